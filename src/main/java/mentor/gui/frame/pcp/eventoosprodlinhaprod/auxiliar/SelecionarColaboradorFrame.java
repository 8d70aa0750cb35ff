package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

public class SelecionarColaboradorFrame {
}
