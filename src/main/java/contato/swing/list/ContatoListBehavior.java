package contato.swing.list;

public class ContatoListBehavior {
}
