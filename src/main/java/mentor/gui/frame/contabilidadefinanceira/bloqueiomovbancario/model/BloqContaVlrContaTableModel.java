package mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.model;

public class BloqContaVlrContaTableModel {
}
