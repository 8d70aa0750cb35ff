package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

public class PlanoContaSpedTableModel {
}
