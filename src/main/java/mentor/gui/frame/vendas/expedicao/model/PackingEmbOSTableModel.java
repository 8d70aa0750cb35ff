package mentor.gui.frame.vendas.expedicao.model;

public class PackingEmbOSTableModel {
}
