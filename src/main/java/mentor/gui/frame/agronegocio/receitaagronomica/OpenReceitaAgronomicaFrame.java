/*
 * Finds the ReceitaAgronomica records whose own invoice is one of the given invoices and opens the
 * recipe screen with them as its list, or tells the user that none exist.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import java.util.List;

import mentor.gui.model.LinkClass;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Opens the agronomic prescriptions of the given own invoices in their screen.
 */
public class OpenReceitaAgronomicaFrame {

    public void openReceitasAgronomicas(List notas) {
        // With no invoices the empty list itself is taken as the result and no query is run;
        // otherwise one HQL query binds the whole list to the in parameter.
        List receitas = notas.isEmpty() ? notas : CoreBdUtil.getInstance().getSession()
                .createQuery("from ReceitaAgronomica r where r.notaPropria in (:notas)")
                .setParameterList("notas", notas)
                .list();
        if (receitas.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma receita agronômica encontrada para as notas.");
            return;
        }
        // The recipe screen opens with the found recipes as its list and state 0.
        MenuDispatcher.gotToResource(LinkClass.newInstance(ReceitaAgronomicaFrame.class).setCurrentList(receitas).setState(0));
    }
}
