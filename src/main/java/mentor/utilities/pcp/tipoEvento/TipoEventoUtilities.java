package mentor.utilities.pcp.tipoEvento;

public class TipoEventoUtilities {
}
