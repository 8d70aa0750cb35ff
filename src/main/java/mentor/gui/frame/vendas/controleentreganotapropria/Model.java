package mentor.gui.frame.vendas.controleentreganotapropria;

public class Model {
    public static class ItemControleEntregaNotaPropriaColumnModel {
    }
    public static class ItemControleEntregaNotaPropriaTableModel {
    }
}
