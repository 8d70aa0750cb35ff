package mentor.gui.frame.dadosbasicos.modelorps.model;

public class ModeloRpsCidadeColumnModel {
}
