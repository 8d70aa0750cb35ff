package mentor.utilities.tipoproducao;

public class TipoProducaoUtilities {
}
