package mentor.gui.frame.rh.integracoes.financeira.model;

public class GeracaoOutrosTitulosFolhaColumnModel {
}
