package mentor.gui.frame.rh.colaborador.model;

public class ParametrizacaoAdmissaoColumnModel {
}
