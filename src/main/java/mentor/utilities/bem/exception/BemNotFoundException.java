package mentor.utilities.bem.exception;

public class BemNotFoundException {
}
