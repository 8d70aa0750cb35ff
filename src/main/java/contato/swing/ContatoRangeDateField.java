package contato.swing;

public class ContatoRangeDateField {
}
