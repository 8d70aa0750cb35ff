package contato.swing;

public class ContatoLabel {
}
