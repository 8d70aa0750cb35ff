package mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios;

public class IndividualOPSobEncDetFrame {
}
