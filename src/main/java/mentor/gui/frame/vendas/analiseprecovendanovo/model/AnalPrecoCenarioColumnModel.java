package mentor.gui.frame.vendas.analiseprecovendanovo.model;

public class AnalPrecoCenarioColumnModel {
}
