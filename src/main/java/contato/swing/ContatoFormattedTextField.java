package contato.swing;

public class ContatoFormattedTextField {
}
