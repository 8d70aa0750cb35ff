package mentor.gui.frame.contabilidadefinanceira.historicopadrao;

public class DefaultHistoricoPadraoFrame {
}
