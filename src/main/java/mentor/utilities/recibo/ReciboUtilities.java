package mentor.utilities.recibo;

public class ReciboUtilities {
}
