package mentor.gui.frame.estoque.transferenciaestoquepcplin.model;

public class ItemTransfEstPCPColumnModel {
}
