package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model;

public class IntegrandoNfTerceirosColumnModel {
}
