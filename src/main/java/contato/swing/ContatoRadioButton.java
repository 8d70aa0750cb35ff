package contato.swing;

public class ContatoRadioButton {
}
