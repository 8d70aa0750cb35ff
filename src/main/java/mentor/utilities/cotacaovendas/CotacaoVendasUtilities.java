package mentor.utilities.cotacaovendas;

public class CotacaoVendasUtilities {
}
