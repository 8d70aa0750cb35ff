package mentor.gui.frame.controladoria.gestaotributos.reinf.threads;

public class SendConsultaLoteEventosReinfRunnable {
}
