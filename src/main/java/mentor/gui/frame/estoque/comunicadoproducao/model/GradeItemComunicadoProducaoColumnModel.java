package mentor.gui.frame.estoque.comunicadoproducao.model;

public class GradeItemComunicadoProducaoColumnModel {
}
