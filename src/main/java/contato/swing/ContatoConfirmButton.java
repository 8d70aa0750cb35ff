package contato.swing;

public class ContatoConfirmButton {
}
