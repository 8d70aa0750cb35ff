package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

public class ItemTerminoSemVinculoTableModel {
}
