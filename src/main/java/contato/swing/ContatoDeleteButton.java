package contato.swing;

public class ContatoDeleteButton {
}
