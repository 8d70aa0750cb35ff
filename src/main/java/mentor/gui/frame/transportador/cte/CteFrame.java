package mentor.gui.frame.transportador.cte;

import mentor.gui.frame.BasePanel;

/**
 * The CT-e screen. Its form is not part of this program; other screens open it to show a CT-e.
 */
public class CteFrame extends BasePanel {
}
