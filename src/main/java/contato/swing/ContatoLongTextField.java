package contato.swing;

public class ContatoLongTextField {
}
