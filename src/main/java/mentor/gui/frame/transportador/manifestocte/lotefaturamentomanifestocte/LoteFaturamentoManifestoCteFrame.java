package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte;

public class LoteFaturamentoManifestoCteFrame {
}
