package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

public class ProdutoImpCTeColumnModel {
}
