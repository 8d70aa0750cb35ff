package mentor.utilities.notafiscalterceiros;

public class UtilNotaFiscalTerceiros {
}
