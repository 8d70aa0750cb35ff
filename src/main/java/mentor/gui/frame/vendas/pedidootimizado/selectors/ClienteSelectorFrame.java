package mentor.gui.frame.vendas.pedidootimizado.selectors;

public class ClienteSelectorFrame {
}
