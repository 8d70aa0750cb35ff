package contato.swing;

public class ContatoRadioButtonMenuItem {
}
