package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos;

public class CentroEstoqueItemEmbalagemOSPanel {
}
