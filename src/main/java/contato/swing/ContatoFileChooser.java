package contato.swing;

public class ContatoFileChooser {
}
