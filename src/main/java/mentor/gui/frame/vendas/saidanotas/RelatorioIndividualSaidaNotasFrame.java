package mentor.gui.frame.vendas.saidanotas;

public class RelatorioIndividualSaidaNotasFrame {
}
