package mentor.gui.frame.fiscal.spedpiscofins.model;

public class IncidenciaPisCofinsMonofasicoTableModel {
}
