package mentor.utilities.evento;

public class EventoUtilities {
}
