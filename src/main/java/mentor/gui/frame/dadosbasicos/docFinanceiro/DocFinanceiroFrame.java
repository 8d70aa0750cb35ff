package mentor.gui.frame.dadosbasicos.docFinanceiro;

public class DocFinanceiroFrame {
}
