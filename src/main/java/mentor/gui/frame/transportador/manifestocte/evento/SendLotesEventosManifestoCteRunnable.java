package mentor.gui.frame.transportador.manifestocte.evento;

public class SendLotesEventosManifestoCteRunnable {
}
