package mentor.gui.frame.vendas.lotefaturamentonfe;

public class ConsultLotesFatRunnable {
}
