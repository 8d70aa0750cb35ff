package mentor.utilities.naturezaoperacao;

public class NaturezaOperacaoUtilities {
}
