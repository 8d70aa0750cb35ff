package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios;

public class RelatorioIndividualCotacaoFrame {
}
