package mentor.gui.frame.locacao.apuracaolocacaoindividual;

public class ApuracaoLocacaoContratoPopup {
}
