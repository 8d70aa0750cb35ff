package mentor.utilities.despesaviagem;

public class DespesaViagemUtilities {
}
