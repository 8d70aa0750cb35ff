package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

public class TempoSubdivisaoOSLinFase {
}
