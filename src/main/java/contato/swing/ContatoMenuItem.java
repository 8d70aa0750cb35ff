package contato.swing;

public class ContatoMenuItem {
}
