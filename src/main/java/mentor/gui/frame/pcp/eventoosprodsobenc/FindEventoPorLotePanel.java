package mentor.gui.frame.pcp.eventoosprodsobenc;

public class FindEventoPorLotePanel {
}
