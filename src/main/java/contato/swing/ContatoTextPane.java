package contato.swing;

public class ContatoTextPane {
}
