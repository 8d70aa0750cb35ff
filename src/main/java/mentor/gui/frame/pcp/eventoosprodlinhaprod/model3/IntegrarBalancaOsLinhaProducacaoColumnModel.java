package mentor.gui.frame.pcp.eventoosprodlinhaprod.model3;

public class IntegrarBalancaOsLinhaProducacaoColumnModel {
}
