package contato.swing.wizard;

public class WizardPanel {
}
