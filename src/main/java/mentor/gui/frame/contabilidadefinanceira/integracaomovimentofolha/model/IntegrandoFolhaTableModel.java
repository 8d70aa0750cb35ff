package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

public class IntegrandoFolhaTableModel {
}
