package contato.swing.wizard;

/**
 * Told as a wizard starts, moves between its steps, ends or is cancelled.
 */
public interface WizardListener {

    void openWizard(WizardInterface wizard);

    void goNext(WizardInterface wizard, int counter);

    void goPrevious(WizardInterface wizard, int counter);

    void endWizard(WizardInterface wizard);

    void cancelWizard(WizardInterface wizard);
}
