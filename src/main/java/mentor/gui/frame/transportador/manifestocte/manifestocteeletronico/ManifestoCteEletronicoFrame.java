package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico;

public class ManifestoCteEletronicoFrame {
}
