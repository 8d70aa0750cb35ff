package mentor.gui.components.swing.entityfinder.especificos.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.ValidateEntityDefaultImp;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of an account of the chart of accounts (plano de contas); an inactive account is
 * refused unless that check is turned off.
 */
public class PlanoContaSearchFrame extends SearchEntityFrame {

    public PlanoContaSearchFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta());
        setInstanceValidadeEntity(true);
    }

    /**
     * Turns the refusal of inactive accounts on or off.
     */
    public void setInstanceValidadeEntity(boolean validar) {
        if (!validar) {
            setValidadeEntity(new ValidateEntityDefaultImp());
            return;
        }
        setValidadeEntity((currentObject, source) -> {
            if (currentObject instanceof PlanoConta && Short.valueOf((short) 0).equals(((PlanoConta) currentObject).getAtivo())) {
                DialogsHelper.showError("Conta inativa.");
                return false;
            }
            return true;
        });
    }
}
