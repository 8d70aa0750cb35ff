package mentor.utilities.fabricante;

public class FabricanteUtilities {
}
