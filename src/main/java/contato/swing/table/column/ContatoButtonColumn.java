package contato.swing.table.column;

public class ContatoButtonColumn {
}
