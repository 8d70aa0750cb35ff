package mentor.gui.frame.locacao.notacontratolocacao.model;

public class NotaLocacaoContratoBemTableModel {
}
