package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao;

public class IntegrandoComunicadoProducaoFrame {
}
