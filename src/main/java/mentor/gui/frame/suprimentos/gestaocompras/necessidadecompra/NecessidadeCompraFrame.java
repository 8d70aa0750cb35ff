package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra;

public class NecessidadeCompraFrame {
}
