package mentor.utilities.calculofrete;

public class CalculoFreteUtilities {
}
