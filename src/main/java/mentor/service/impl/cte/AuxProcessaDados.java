package mentor.service.impl.cte;

import cteapplication2.exception.CteException;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;

public class AuxProcessaDados {

    /**
     * Shows the user why a call to the tax authority's CT-e service failed.
     */
    public void trataExcecoesCTe(Exception ex) {
        String msg = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
        if (ex instanceof CteException || ex instanceof ExceptionService) {
            DialogsHelper.showError(msg);
        } else {
            DialogsHelper.showError("Erro ao processar o CT-e junto à Sefaz:\n" + msg);
        }
    }
}
