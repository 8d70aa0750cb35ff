package mentor.gui.frame.rh.aquisicaoprodrural.model;

public class ClienteAquisicaoProdRuralColumnModel {
}
