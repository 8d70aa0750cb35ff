package mentor.utilities.gradeitemcomunicadoproducao;

public class GradeItemComunicadoProducaoUtilities {
}
