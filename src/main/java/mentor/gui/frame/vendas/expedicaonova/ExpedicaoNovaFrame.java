package mentor.gui.frame.vendas.expedicaonova;

public class ExpedicaoNovaFrame {
}
