package contato.swing;

public class ContatoList {
}
