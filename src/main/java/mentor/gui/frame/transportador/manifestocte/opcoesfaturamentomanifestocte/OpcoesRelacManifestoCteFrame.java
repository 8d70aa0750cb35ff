package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte;

public class OpcoesRelacManifestoCteFrame {
}
