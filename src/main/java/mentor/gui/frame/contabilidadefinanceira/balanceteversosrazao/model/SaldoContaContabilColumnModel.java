package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

public class SaldoContaContabilColumnModel {
}
