package mentor.gui.frame.rh.pesquisacbo;

public class PesquisaCboFrame {
}
