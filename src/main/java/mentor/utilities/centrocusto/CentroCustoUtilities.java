package mentor.utilities.centrocusto;

public class CentroCustoUtilities {
}
