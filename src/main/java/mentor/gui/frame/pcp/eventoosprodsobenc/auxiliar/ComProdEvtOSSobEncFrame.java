package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar;

public class ComProdEvtOSSobEncFrame {
}
