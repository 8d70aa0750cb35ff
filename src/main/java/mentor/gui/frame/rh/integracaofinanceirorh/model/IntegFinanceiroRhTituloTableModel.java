package mentor.gui.frame.rh.integracaofinanceirorh.model;

public class IntegFinanceiroRhTituloTableModel {
}
