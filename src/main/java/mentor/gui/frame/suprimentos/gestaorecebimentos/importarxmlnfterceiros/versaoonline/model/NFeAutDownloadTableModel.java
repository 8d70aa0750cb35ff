package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model;

public class NFeAutDownloadTableModel {
}
