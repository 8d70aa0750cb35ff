package mentor.gui.frame.framework.gerencimantobd.model;

public class AlteracoesLogsColumnModel {
}
