package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial;

public class SaneamentoRubricaPopup {
}
