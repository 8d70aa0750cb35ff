package mentor.gui.frame.fiscal.tipopagamentonfe.model;

public class TipoBandeiraTEFEmpresaColumnModel {
}
