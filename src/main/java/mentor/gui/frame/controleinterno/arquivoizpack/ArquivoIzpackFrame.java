package mentor.gui.frame.controleinterno.arquivoizpack;

public class ArquivoIzpackFrame {
}
