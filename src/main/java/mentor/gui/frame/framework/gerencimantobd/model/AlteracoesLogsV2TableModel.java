package mentor.gui.frame.framework.gerencimantobd.model;

public class AlteracoesLogsV2TableModel {
}
