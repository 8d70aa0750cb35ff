package mentor.utilities.apuracaolocacao;

public class ApuracaoLocacaoUtilities {
}
