package contato.swing;

public class ContatoNewButton {
}
