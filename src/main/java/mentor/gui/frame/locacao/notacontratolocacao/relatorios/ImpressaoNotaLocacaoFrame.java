package mentor.gui.frame.locacao.notacontratolocacao.relatorios;

public class ImpressaoNotaLocacaoFrame {
}
