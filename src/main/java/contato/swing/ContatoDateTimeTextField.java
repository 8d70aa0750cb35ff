package contato.swing;

public class ContatoDateTimeTextField {
}
