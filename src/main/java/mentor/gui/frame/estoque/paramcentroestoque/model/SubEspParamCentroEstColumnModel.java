package mentor.gui.frame.estoque.paramcentroestoque.model;

public class SubEspParamCentroEstColumnModel {
}
