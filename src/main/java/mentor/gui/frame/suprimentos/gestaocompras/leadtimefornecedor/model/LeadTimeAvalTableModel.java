package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

public class LeadTimeAvalTableModel {
}
