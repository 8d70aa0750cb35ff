package mentor.gui.frame.controleinterno.relpessoacontato;

public class RelPessoaContatoFrame {
}
