package contato.swing;

public class ContatoDateTextField {
}
