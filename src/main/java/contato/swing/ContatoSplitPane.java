package contato.swing;

public class ContatoSplitPane {
}
