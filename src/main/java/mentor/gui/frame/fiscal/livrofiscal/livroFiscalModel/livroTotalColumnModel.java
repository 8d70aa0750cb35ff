package mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel;

public class livroTotalColumnModel {
}
