package contato.swing.wizard;

public interface WizardInterface {
}
