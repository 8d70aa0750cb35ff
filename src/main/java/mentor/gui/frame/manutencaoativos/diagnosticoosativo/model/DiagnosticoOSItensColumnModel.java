package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

public class DiagnosticoOSItensColumnModel {
}
