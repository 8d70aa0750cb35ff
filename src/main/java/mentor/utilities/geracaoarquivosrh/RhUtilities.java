package mentor.utilities.geracaoarquivosrh;

public class RhUtilities {
}
