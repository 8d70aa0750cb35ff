package mentor.utilities.cliente.exceptions;

public class ClienteNotFoundException {
}
