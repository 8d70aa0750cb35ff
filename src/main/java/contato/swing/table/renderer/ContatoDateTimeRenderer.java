package contato.swing.table.renderer;

public class ContatoDateTimeRenderer {
}
