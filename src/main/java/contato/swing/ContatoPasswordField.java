package contato.swing;

public class ContatoPasswordField {
}
