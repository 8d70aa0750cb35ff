package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato;

public class ProcedenciaSolicitacaoContatoFrame {
}
