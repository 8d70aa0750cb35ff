package mentor.gui.frame.pcp.tipoeventoosprod;

public class TipoEventoFrame {
}
