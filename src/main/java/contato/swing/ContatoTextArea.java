package contato.swing;

public class ContatoTextArea {
}
