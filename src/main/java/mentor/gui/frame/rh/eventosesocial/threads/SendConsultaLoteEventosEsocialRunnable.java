package mentor.gui.frame.rh.eventosesocial.threads;

public class SendConsultaLoteEventosEsocialRunnable {
}
