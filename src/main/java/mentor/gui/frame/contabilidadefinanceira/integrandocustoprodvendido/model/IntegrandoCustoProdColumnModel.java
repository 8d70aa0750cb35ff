package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

public class IntegrandoCustoProdColumnModel {
}
