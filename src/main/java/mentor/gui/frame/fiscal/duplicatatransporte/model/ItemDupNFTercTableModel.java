package mentor.gui.frame.fiscal.duplicatatransporte.model;

public class ItemDupNFTercTableModel {
}
