package contato.swing;

public class ContatoImagePanel {
}
