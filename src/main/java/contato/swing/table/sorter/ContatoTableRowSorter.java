package contato.swing.table.sorter;

public class ContatoTableRowSorter {
}
