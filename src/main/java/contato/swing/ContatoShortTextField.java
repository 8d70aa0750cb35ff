package contato.swing;

public class ContatoShortTextField {
}
