package mentor.gui.frame.pcp.ordemservicoprodsobenc;

public class FechamentoSimplesOsSobEncPanel {
}
