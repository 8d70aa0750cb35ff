package contato.swing;

public class ContatoDialog {
}
