package contato.swing;

public class ContatoTabbedPane {
}
