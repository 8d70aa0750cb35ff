package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel;

public class AlteracaoAtendHotPanelDialogFrame {
}
