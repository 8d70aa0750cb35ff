package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

public class SaneamentoRubricaTableModel {
}
