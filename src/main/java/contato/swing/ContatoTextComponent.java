package contato.swing;

public class ContatoTextComponent {
}
