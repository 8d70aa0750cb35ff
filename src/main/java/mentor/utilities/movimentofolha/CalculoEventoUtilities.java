package mentor.utilities.movimentofolha;

public class CalculoEventoUtilities {
}
