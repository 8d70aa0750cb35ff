package mentor.utilities.centrocusto.exceptions;

public class CentroCustoNotFoundException {
}
