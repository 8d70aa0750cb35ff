package mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.model;

public class ItemOrdemCompraColumnModel {
}
