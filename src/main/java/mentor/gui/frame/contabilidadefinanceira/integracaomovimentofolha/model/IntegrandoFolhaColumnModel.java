package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

public class IntegrandoFolhaColumnModel {
}
