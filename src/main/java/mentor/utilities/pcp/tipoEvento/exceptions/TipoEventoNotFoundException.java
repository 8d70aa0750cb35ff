package mentor.utilities.pcp.tipoEvento.exceptions;

public class TipoEventoNotFoundException {
}
