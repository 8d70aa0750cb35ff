package contato.swing;

public class ContatoToolbarItens {
}
