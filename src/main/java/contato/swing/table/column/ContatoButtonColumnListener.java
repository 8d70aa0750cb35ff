package contato.swing.table.column;

public interface ContatoButtonColumnListener {
}
