package mentor.utilities;

public class ConsumoAtivoUtilities {
}
