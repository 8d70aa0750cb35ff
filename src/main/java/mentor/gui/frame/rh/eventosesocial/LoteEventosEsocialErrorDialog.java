package mentor.gui.frame.rh.eventosesocial;

public class LoteEventosEsocialErrorDialog {
}
