package contato.swing;

public class ContatoTextField {
}
