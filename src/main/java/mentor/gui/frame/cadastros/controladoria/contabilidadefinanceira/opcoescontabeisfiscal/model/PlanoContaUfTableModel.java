/*
 * Table model that shows one row per OpcoesContabeisGNREUF: the UF sigla, then the linked plano de
 * conta's getReduzida, getCodigo and getDescricao values, with an empty string wherever the UF or
 * the account link is null. It also listens to a button column, so a click there picks an analytic
 * account through PlanoContaUtilities and stores it on that row's object. A
 * ContaSinteticaException from the lookup is logged and shown in an error dialog.
 */
package mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.model;

import com.touchcomp.basementor.model.vo.OpcoesContabeisGNREUF;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

public class PlanoContaUfTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public PlanoContaUfTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column number; only index 4, the button column, is editable.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true};
    Class[] types = new Class[]{String.class, String.class, String.class, String.class, ContatoButtonColumn.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to OpcoesContabeisGNREUF, so the list given to the constructor must
        // hold only that type.
        OpcoesContabeisGNREUF vo = (OpcoesContabeisGNREUF) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getUnidadeFederativa() != null) {
                    return vo.getUnidadeFederativa().getSigla();
                }
                return "";
            case 1:
                if (vo.getPlanoConta() != null) {
                    return vo.getPlanoConta().getReduzida();
                }
                return "";
            case 2:
                if (vo.getPlanoConta() != null) {
                    return vo.getPlanoConta().getCodigo();
                }
                return "";
            case 3:
                if (vo.getPlanoConta() != null) {
                    return vo.getPlanoConta().getDescricao();
                }
                return "";
            default:
                return null;
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        OpcoesContabeisGNREUF vo = (OpcoesContabeisGNREUF) getObject(rowIndex);
        // Clicks in any other column are ignored, so only column 4 can change the row.
        if (columnIndex == 4) {
            setPlanoConta(vo);
        }
    }

    private void setPlanoConta(OpcoesContabeisGNREUF vo) {
        try {
            // The chosen account replaces the row's previous one on that same object; when the
            // lookup throws, the row keeps its old account.
            vo.setPlanoConta(PlanoContaUtilities.findPlanoContaAnalitico());
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

}
