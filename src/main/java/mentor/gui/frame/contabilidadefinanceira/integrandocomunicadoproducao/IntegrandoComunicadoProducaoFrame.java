package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao;

import mentor.gui.frame.BasePanel;

/**
 * The screen that the first commit only links to; its own content is not part of it.
 */
public class IntegrandoComunicadoProducaoFrame extends BasePanel {
}
