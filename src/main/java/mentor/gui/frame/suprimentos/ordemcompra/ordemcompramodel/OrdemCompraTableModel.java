package mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel;

public class OrdemCompraTableModel {
}
