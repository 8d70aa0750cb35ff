package mentor.gui.frame.suprimentos.recepcaomercadorias;

public class OrdemCompraPopUpFrame {
}
