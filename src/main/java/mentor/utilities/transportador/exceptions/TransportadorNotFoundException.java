package mentor.utilities.transportador.exceptions;

public class TransportadorNotFoundException {
}
