package mentor.gui.frame.fiscal.prefaturamentonf;

public class PreFaturamentoNFFrame {
}
