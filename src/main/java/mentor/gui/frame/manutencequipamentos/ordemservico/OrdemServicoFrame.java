package mentor.gui.frame.manutencequipamentos.ordemservico;

import mentor.gui.frame.BasePanel;

/**
 * The screen of the equipment maintenance service orders (OrdemServico).
 */
public class OrdemServicoFrame extends BasePanel {
}
