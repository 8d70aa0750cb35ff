package mentor.utilities.ordemservproducaolinhaprod;

public class OrdemServicoProdLinhaProdUtilities {
}
