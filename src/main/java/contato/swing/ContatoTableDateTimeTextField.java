package contato.swing;

public class ContatoTableDateTimeTextField {
}
