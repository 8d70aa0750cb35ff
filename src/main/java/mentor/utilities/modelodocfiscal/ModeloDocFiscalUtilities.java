package mentor.utilities.modelodocfiscal;

public class ModeloDocFiscalUtilities {
}
