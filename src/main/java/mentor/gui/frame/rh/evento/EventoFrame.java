package mentor.gui.frame.rh.evento;

public class EventoFrame {
}
