package contato.swing;

public class ContatoTree {
}
