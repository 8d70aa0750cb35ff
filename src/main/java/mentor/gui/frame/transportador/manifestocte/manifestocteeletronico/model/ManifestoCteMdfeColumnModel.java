package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

public class ManifestoCteMdfeColumnModel {
}
