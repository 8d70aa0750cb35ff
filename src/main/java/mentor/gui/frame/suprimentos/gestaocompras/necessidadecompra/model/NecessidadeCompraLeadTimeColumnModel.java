package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

public class NecessidadeCompraLeadTimeColumnModel {
}
