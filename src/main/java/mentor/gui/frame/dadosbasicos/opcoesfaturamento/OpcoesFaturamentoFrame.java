package mentor.gui.frame.dadosbasicos.opcoesfaturamento;

public class OpcoesFaturamentoFrame {
}
