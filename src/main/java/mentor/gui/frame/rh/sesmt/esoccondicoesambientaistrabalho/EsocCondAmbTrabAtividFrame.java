package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho;

public class EsocCondAmbTrabAtividFrame {
}
