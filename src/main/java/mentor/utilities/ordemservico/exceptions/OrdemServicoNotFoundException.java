package mentor.utilities.ordemservico.exceptions;

public class OrdemServicoNotFoundException {
}
