package mentor.personalizacao.polar.lancamentofrete.model;

public class LancamentoFreteAdiantamentoTranspAgregadoTableModel {
}
