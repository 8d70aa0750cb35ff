package mentor.gui.frame.locacao.apuracaolocacao.model;

public class ApuracaoLocacaoContratoTableModel {
}
