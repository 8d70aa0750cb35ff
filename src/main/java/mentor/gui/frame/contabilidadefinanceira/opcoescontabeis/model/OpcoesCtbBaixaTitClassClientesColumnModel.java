package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

public class OpcoesCtbBaixaTitClassClientesColumnModel {
}
