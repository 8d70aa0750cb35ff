package contato.swing;

public class ContatoComboBox {
}
