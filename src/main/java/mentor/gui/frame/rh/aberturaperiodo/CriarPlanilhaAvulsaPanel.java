package mentor.gui.frame.rh.aberturaperiodo;

public class CriarPlanilhaAvulsaPanel {
}
