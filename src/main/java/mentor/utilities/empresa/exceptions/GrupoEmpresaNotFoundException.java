package mentor.utilities.empresa.exceptions;

public class GrupoEmpresaNotFoundException {
}
