package mentor.gui.frame.manufatura.periodoproducaopcp;

public class PeriodoProducaoFrame {
}
