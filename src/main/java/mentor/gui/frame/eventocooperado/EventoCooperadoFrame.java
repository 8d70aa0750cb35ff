package mentor.gui.frame.eventocooperado;

public class EventoCooperadoFrame {
}
