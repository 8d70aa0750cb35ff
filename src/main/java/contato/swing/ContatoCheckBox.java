package contato.swing;

public class ContatoCheckBox {
}
