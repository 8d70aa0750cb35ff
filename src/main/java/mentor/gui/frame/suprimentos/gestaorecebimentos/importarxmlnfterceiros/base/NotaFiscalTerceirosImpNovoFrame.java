package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

public class NotaFiscalTerceirosImpNovoFrame {
}
