package mentor.gui.frame.pessoas.tomadorprestador.model;

public class TomadorCentroCustoTableModel {
}
