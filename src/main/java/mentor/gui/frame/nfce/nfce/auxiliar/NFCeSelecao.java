package mentor.gui.frame.nfce.nfce.auxiliar;

public class NFCeSelecao {
}
