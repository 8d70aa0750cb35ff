package contato.swing.toolbaritens;

public class ContatoToolbarCancelButton {
}
