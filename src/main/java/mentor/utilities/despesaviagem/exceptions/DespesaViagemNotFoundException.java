package mentor.utilities.despesaviagem.exceptions;

public class DespesaViagemNotFoundException {
}
