package contato.swing;

public class ContatoSearchButton {
}
