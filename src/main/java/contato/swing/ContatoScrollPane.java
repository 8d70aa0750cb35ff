package contato.swing;

public class ContatoScrollPane {
}
