package mentor.gui.frame.locacao.grupoapuraco;

public class Model {
    public static class GrupoApuracaoColumnModel {
    }
    public static class GrupoApuracaoTableModel {
    }
}
