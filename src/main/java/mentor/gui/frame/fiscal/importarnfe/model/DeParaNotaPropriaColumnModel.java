package mentor.gui.frame.fiscal.importarnfe.model;

public class DeParaNotaPropriaColumnModel {
}
