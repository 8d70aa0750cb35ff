package mentor.utilities.agenciavalor.exception;

public class ContaValorNotFoundException {
}
