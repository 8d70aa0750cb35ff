package mentor.gui.components.swing.entityfinder.especificos.centrocusto;

public class CentroCustoSearchFrame {
}
