package contato.swing;

public class ContatoToolbar {
}
