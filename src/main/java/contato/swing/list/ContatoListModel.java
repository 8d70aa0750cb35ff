package contato.swing.list;

public class ContatoListModel {
}
