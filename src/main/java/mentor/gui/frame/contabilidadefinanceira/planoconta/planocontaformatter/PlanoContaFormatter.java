package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter;

public class PlanoContaFormatter {
}
