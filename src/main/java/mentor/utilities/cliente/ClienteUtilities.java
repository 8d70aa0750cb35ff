package mentor.utilities.cliente;

public class ClienteUtilities {
}
