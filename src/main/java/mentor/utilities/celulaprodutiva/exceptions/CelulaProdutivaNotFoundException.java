package mentor.utilities.celulaprodutiva.exceptions;

public class CelulaProdutivaNotFoundException {
}
