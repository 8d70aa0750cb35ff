package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

public class ItemOrdemCompraAbertaTableModel {
}
