package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.model;

public class OpcoesFatManifestoContratanteColumnModel {
}
