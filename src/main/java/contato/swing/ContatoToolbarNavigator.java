package contato.swing;

public class ContatoToolbarNavigator {
}
