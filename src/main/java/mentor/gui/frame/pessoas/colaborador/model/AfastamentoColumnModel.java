package mentor.gui.frame.pessoas.colaborador.model;

public class AfastamentoColumnModel {
}
