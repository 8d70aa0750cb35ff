package contato.swing;

public class ContatoRangeDateTimeField {
}
