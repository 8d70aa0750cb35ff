package mentor.gui.frame.patrimonio.baixabem;

import mentor.gui.frame.BasePanel;

/**
 * The screen that the first commit only links to; its own content is not part of it.
 */
public class BaixaBemFrame2 extends BasePanel {
}
