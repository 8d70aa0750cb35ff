package contato.swing;

public class ContatoMaskTextField {
}
