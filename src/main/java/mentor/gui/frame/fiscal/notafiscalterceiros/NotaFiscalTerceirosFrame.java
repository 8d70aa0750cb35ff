package mentor.gui.frame.fiscal.notafiscalterceiros;

import mentor.gui.frame.BasePanel;

/**
 * The screen that the first commit only links to; its own content is not part of it.
 */
public class NotaFiscalTerceirosFrame extends BasePanel {
}
