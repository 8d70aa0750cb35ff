/*
 * Wraps the chart-of-accounts finder with a typed getter and setter for its current object and a
 * method that shows that object.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;

/**
 * Finder of an account of the chart of accounts, held as a PlanoConta.
 */
public class PlanoContaFindPanel extends PlanoContaSearchFrame {

    public PlanoContaFindPanel() {
        super();
    }

    public PlanoConta getPlanoConta() {
        return (PlanoConta) getCurrentObject();
    }

    public void setPlanoConta(PlanoConta planoConta) {
        setCurrentObject(planoConta);
    }

    /**
     * With no account held, the finder's display is cleared; otherwise the held account is written
     * to the screen.
     */
    public void planoContaToScreen() {
        if (getCurrentObject() == null) {
            clearScreen();
        } else {
            currentObjectToScreen();
        }
    }
}
