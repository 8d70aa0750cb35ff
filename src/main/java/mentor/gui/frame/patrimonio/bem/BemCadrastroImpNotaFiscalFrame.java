/*
 * Declares a frame that extends BemFrameMigWEB and implements the sub-resource interface, with
 * empty confirm and delete actions.
 */
package mentor.gui.frame.patrimonio.bem;

import contato.interfaces.ContatoControllerSubResourceInterface;

import mentorcore.exceptions.ExceptionService;

public class BemCadrastroImpNotaFiscalFrame extends BemFrameMigWEB implements ContatoControllerSubResourceInterface {

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

}
