package mentor.gui.frame.pcp.eventoosprodsobenc;

public class EventoOsProdSobEncPanel {
}
