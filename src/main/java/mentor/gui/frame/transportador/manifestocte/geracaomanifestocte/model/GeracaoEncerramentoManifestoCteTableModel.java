package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

public class GeracaoEncerramentoManifestoCteTableModel {
}
