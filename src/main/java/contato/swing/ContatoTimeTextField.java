package contato.swing;

public class ContatoTimeTextField {
}
