package contato.swing;

public class ContatoIntegerTextField {
}
