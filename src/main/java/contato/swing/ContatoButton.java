package contato.swing;

public class ContatoButton {
}
