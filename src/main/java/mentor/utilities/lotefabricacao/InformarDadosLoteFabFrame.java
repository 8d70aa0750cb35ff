/*
 * Collects a lot code plus manufacturing and expiry dates in a three-row form shown inside a
 * confirm dialog. Valid input becomes a new, unsaved LoteFabricacao. The dialog repeats until the
 * input is valid or the user cancels.
 */
package mentor.utilities.lotefabricacao;

import com.touchcomp.basementor.model.vo.LoteFabricacao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridLayout;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Asks the user for the code and dates of a new manufacturing lot.
 */
public class InformarDadosLoteFabFrame extends ContatoPanel {

    private final ContatoTextField txtLote = new ContatoTextField();
    private final ContatoDateTextField txtDataFabricacao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataValidade = new ContatoDateTextField();

    private InformarDadosLoteFabFrame() {
        setLayout(new GridLayout(3, 2, 5, 5));
        add(new ContatoLabel("Lote de Fabricação"));
        add(txtLote);
        add(new ContatoLabel("Data de Fabricação"));
        add(txtDataFabricacao);
        add(new ContatoLabel("Data de Validade"));
        add(txtDataValidade);
        // The manufacturing date defaults to today; the expiry date starts empty and may stay that
        // way.
        txtDataFabricacao.setCurrentDate(new Date());
    }

    /**
     * The lot typed in (not saved), or null when the user cancels.
     */
    public static LoteFabricacao showDialog() {
        InformarDadosLoteFabFrame panel = new InformarDadosLoteFabFrame();
        // Every pass reuses the same panel, so typed values survive a failed validation.
        while (JOptionPane.showConfirmDialog(null, panel, "Informe os dados do Lote", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            String lote = panel.txtLote.getText() == null ? "" : panel.txtLote.getText().trim();
            // The lot code and manufacturing date are required; a null expiry date is accepted.
            if (lote.isEmpty() || panel.txtDataFabricacao.getCurrentDate() == null) {
                DialogsHelper.showError("Informe o lote e a data de fabricação.");
                continue;
            }
            LoteFabricacao l = new LoteFabricacao();
            // Stored trimmed and upper-cased, so " ab12 " becomes "AB12".
            l.setLoteFabricacao(lote.toUpperCase());
            l.setDataFabricacao(panel.txtDataFabricacao.getCurrentDate());
            l.setDataValidade(panel.txtDataValidade.getCurrentDate());
            return l;
        }
        // Cancelling or closing the dialog ends the loop here with null.
        return null;
    }
}
