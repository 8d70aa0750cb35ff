package mentor.utilities.celulaprodutiva;

public class CelulaProdutivaUtilities {
}
