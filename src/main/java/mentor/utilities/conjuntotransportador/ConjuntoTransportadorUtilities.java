package mentor.utilities.conjuntotransportador;

public class ConjuntoTransportadorUtilities {
}
