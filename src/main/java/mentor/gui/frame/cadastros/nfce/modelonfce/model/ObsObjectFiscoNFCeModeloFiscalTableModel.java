package mentor.gui.frame.cadastros.nfce.modelonfce.model;

public class ObsObjectFiscoNFCeModeloFiscalTableModel {
}
