package mentor.utilities.empresa.exceptions;

public class EmpresaNotFoundException {
}
