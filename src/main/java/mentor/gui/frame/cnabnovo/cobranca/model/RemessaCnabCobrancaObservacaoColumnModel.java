package mentor.gui.frame.cnabnovo.cobranca.model;

public class RemessaCnabCobrancaObservacaoColumnModel {
}
