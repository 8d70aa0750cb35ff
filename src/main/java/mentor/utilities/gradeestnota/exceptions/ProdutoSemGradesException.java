package mentor.utilities.gradeestnota.exceptions;

public class ProdutoSemGradesException {
}
