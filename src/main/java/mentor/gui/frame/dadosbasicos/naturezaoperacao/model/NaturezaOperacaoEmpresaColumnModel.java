package mentor.gui.frame.dadosbasicos.naturezaoperacao.model;

public class NaturezaOperacaoEmpresaColumnModel {
}
