package contato.swing;

public class ContatoTable {
}
