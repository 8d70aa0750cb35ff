package contato.swing.wizard;

public class WizardFrame {
}
