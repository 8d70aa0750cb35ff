package contato.swing;

public class ContatoButtonGroup {
}
