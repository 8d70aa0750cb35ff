package mentor.gui.frame.pcp.ordemservicoprodsobenc.auxiliar;

public class PesquisarEvtSobEncFrame {
}
