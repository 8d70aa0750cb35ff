package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model;

public class IntegrandoNfPropriasColumnModel {
}
