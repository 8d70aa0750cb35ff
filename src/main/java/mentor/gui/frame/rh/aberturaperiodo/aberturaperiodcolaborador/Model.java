package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador;

public class Model {
    public static class AbPeriodoColumnModel {
    }
    public static class AbPeriodoFeriasTableModel {
    }
    public static class AberturaPeriodoColumnModel {
    }
    public static class AberturaPeriodoTableModel {
    }
}
