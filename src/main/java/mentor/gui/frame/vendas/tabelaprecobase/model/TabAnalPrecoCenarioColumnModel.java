package mentor.gui.frame.vendas.tabelaprecobase.model;

public class TabAnalPrecoCenarioColumnModel {
}
