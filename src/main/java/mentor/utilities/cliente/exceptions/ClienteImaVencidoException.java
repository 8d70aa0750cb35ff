package mentor.utilities.cliente.exceptions;

public class ClienteImaVencidoException {
}
