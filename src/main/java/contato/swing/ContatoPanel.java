package contato.swing;

public class ContatoPanel {
}
