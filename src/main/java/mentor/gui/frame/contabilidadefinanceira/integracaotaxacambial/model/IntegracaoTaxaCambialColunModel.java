package mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.model;

public class IntegracaoTaxaCambialColunModel {
}
