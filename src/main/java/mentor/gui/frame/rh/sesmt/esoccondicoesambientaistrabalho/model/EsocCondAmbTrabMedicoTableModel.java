package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

public class EsocCondAmbTrabMedicoTableModel {
}
