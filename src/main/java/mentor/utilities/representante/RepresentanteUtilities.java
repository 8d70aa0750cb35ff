package mentor.utilities.representante;

public class RepresentanteUtilities {
}
