package contato.swing.wizard;

import java.awt.Component;
import java.util.HashMap;

/**
 * A step of a wizard. The action given on showing it is 2 when the wizard starts, 1 when coming
 * forward and 0 when coming back; on closing it, 1 when going forward and 0 when going back. The
 * map that a step gives on closing goes to the next one.
 */
public interface WizardInterface {

    void showPanel(HashMap parameters, int action) throws ContatoWizardException;

    HashMap closePanel(int action) throws ContatoWizardException;

    boolean isValidNext() throws ContatoWizardException;

    boolean isValidPrior() throws ContatoWizardException;

    Component getViewComponent();

    String getDescription();
}
