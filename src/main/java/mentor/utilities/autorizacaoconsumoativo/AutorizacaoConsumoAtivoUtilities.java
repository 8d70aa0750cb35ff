package mentor.utilities.autorizacaoconsumoativo;

public class AutorizacaoConsumoAtivoUtilities {
}
