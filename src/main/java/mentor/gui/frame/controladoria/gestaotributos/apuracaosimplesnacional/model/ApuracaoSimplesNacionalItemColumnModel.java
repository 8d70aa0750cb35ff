package mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.model;

public class ApuracaoSimplesNacionalItemColumnModel {
}
