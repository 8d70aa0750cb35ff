package mentor.personalizacao.polar.lancamentofreteocorrencias;

import mentor.gui.frame.BasePanel;

/**
 * The tab of a freight entry's occurrences: the entry's list of LancamentoFreteOcorrencias,
 * navigated and shown through the BasePanel.
 */
public class LancamentoFreteOcorrenciasFrame extends BasePanel {
}
