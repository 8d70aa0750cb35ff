package contato.swing.table.model;

public class ContatoTableModel {
}
