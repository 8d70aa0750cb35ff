package contato.swing.wizard;

public interface WizardListener {
}
