package mentor.gui.frame.dadosbasicos.ticketfiscal;

import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Import of entry tickets from the GridNet scale, by ticket number or by period. The scale's
 * server cannot be had here: the import asks what to read and says that the scale is not
 * reachable.
 */
public class BalancaGridNetFrame {

    /**
     * porPeriodo 0 asks a ticket number, 1 a period.
     */
    public static void showDialog(Short porPeriodo) {
        if (porPeriodo != null && porPeriodo == 1) {
            Date dataInicial = DialogsHelper.showInputDate("Informe a data inicial!");
            Date dataFinal = DialogsHelper.showInputDate("Informe a data final!");
            if (dataInicial == null || dataFinal == null) {
                return;
            }
        } else {
            Integer numero = DialogsHelper.showInputInt("Informe o número do ticket na balança:", null);
            if (numero == null) {
                return;
            }
        }
        DialogsHelper.showError("A balança GridNet não está acessível nesta instalação.");
    }
}
