package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

public class RpsNFSeColumnModel {
}
