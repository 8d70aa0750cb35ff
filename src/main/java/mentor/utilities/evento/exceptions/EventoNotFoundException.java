package mentor.utilities.evento.exceptions;

public class EventoNotFoundException {
}
