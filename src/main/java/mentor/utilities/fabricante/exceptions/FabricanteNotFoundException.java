package mentor.utilities.fabricante.exceptions;

public class FabricanteNotFoundException {
}
