/*
 * Raises or lowers, in one transaction, the value of every monthly cost whose final date is empty
 * or not yet passed, multiplying it by one plus the typed percentage, then reports how many rows
 * changed. The button's listener calls reajustar, which checks the field, runs one bulk HQL update
 * through CoreBdUtil and shows either the count or the error message.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Readjusts by a percentage the monthly costs of the clients that are in force (no final date or
 * a final date still to come).
 */
public class AtualizarValoresClientesFrame extends ContatoPanel {

    private final ContatoDoubleTextField txtPercentual = new ContatoDoubleTextField(2);

    public AtualizarValoresClientesFrame() {
        ContatoButton btnReajustar = new ContatoButton();
        btnReajustar.setText("Reajustar");
        btnReajustar.addActionListener(e -> reajustar());
        add(new ContatoLabel("Percentual de reajuste"));
        add(txtPercentual);
        add(btnReajustar);
    }

    private void reajustar() {
        Double perc = txtPercentual.getDouble();
        // An empty or zero percentage stops here with a message, because a factor of exactly 1
        // would rewrite the rows without changing any value.
        if (perc == null || perc == 0) {
            DialogsHelper.showInfo("Informe o percentual de reajuste.");
            return;
        }
        try {
            // The factor is 1 + perc / 100, so typing 10 gives 1.1 and a value of 200 becomes 220,
            // while typing -5 gives 0.95 and 200 becomes 190; executeUpdate returns the number of
            // rows touched.
            int qtd = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("update CustoMensal c set c.valor = c.valor * :fator where c.dataFinal is null or c.dataFinal >= :hoje")
                    .setParameter("fator", 1 + perc / 100)
                    .setParameter("hoje", new Date())
                    .executeUpdate());
            DialogsHelper.showInfo(qtd + " valores reajustados.");
        } catch (Exception ex) {
            // Any failure of the update or transaction ends here, and the message of the exception
            // is shown to the user.
            DialogsHelper.showError("Erro ao reajustar os valores: " + ex.getMessage());
        }
    }
}
