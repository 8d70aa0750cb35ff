package mentor.gui.frame.estoque.transferenciaestoque.model;

public class ItemTransfEstColumnModel {
}
