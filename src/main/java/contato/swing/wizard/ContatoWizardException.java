package contato.swing.wizard;

public class ContatoWizardException {
}
