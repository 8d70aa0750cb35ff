package mentor.utilities.transportador.exceptions;

public class VeiculoNotFoundException {
}
