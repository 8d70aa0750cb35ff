package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico;

import mentor.gui.frame.BasePanel;

/**
 * The electronic manifesto (MDF-e) screen. Its form is not part of this program; the other screens
 * only recognise it as the open screen and read its list.
 */
public class ManifestoCteEletronicoFrame extends BasePanel {
}
