package mentor.utilities.ordemservproducaolinhaprod.exceptions;

public class OrdemServicoProducaoNotFoundException {
}
