package mentor.gui.frame.rh.provisao.relatorio;

public class ListagemProvisaoFeriasAcumuladaFrame {
}
