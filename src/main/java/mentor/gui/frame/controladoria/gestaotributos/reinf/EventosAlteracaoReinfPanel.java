package mentor.gui.frame.controladoria.gestaotributos.reinf;

public class EventosAlteracaoReinfPanel {
}
