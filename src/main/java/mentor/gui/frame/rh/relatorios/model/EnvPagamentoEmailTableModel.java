package mentor.gui.frame.rh.relatorios.model;

public class EnvPagamentoEmailTableModel {
}
