package contato.swing.table.column;

public class ContatoTableColumn {
}
