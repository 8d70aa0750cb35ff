package mentor.utilities.calculofrete.exceptions;

public class CalculoFreteException {
}
