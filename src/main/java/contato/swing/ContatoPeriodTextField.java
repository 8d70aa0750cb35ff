package contato.swing;

public class ContatoPeriodTextField {
}
