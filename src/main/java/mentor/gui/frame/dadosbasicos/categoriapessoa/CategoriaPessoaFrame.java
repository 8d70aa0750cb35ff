package mentor.gui.frame.dadosbasicos.categoriapessoa;

public class CategoriaPessoaFrame {
}
