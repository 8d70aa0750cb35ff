package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte;

import mentor.gui.frame.BasePanel;

/**
 * The manifesto billing lot screen. Its form is not part of this program; the other screens only
 * recognise it as the open screen and show their lot on it.
 */
public class LoteFaturamentoManifestoCteFrame extends BasePanel {
}
