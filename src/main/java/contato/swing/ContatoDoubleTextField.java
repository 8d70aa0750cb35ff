package contato.swing;

public class ContatoDoubleTextField {
}
