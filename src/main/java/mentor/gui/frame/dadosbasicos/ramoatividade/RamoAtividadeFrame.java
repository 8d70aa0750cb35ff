package mentor.gui.frame.dadosbasicos.ramoatividade;

public class RamoAtividadeFrame {
}
