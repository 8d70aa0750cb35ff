package mentor.gui.frame.fiscal.nfeservico;

import mentor.gui.frame.BasePanel;

/**
 * The RPS (service invoice) screen. Its form is not part of this program; other screens open it
 * to show an RPS.
 */
public class RpsFrame extends BasePanel {
}
