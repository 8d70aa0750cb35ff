package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

public class BaixaTituloApurComissaoRepresTableModel {
}
