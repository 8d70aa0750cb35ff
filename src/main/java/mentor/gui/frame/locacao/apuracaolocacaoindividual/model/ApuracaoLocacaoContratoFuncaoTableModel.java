package mentor.gui.frame.locacao.apuracaolocacaoindividual.model;

public class ApuracaoLocacaoContratoFuncaoTableModel {
}
