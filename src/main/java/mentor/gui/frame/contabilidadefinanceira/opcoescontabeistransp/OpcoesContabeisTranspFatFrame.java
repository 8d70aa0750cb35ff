package mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp;

public class OpcoesContabeisTranspFatFrame {
}
