/*
 * Lists the responsible entries of a contact (RelPessoaContatoResp) with sector, user, movement
 * date and a force-user flag. Only the flag is written back through setValueAt. Reassigning the
 * user goes through action, which requires the flag to be set, lets the operator choose a user in
 * a FinderFrame search, and accepts the choice only when that user's sector matches the row's
 * sector.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoResp;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

public class RelPesContRespTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(RelPesContRespTableModel.class);

    public RelPesContRespTableModel(final List objects) {
        super(objects);
    }

    /**
     * Only columns 3 and 4 are open. Column 4 has no case in setValueAt, so whatever is edited
     * there is not written to the row.
     */
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        final RelPessoaContatoResp vo = (RelPessoaContatoResp) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                return true;
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final RelPessoaContatoResp vo = (RelPessoaContatoResp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSetorUsuario();
            case 1:
                return vo.getUsuario();
            case 2:
                return vo.getDataMovimentacao();
            case 3:
                // The short forcarUsuario flag is turned into a Boolean for the checkbox.
                return ToolMethods.isAffirmative(vo.getForcarUsuario());
        }
        return null;
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        final RelPessoaContatoResp vo = (RelPessoaContatoResp) getObject(row);
        switch (column) {
            case 3:
                final Boolean temp = (Boolean) aValue;
                // Expects a non-null Boolean from the checkbox, since unboxing null would throw.
                // True is stored as 1 and false as 0.
                vo.setForcarUsuario(temp ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public void action(final JTable table, final int rowIndex, final int columnIndex) {
        final RelPessoaContatoResp vo = (RelPessoaContatoResp) getObject(rowIndex);
        // The checks run in this order so the finder is never opened while the force flag is off.
        // Cancelling the finder yields null and changes nothing.
        if (vo == null) {
            return;
        }
        if (!ToolMethods.isAffirmative(vo.getForcarUsuario())) {
            DialogsHelper.showInfo("Marque Forçar Usuario antes de continuar.");
            return;
        }
        final Usuario user = (Usuario) FinderFrame.findOne(DAOFactory.getInstance().getDAOUsuario());
        if (user == null) {
            return;
        }
        // Sectors are compared with ToolMethods.isEquals; on a mismatch the row keeps its current
        // user.
        if (!ToolMethods.isEquals(user.getSetorUsuario(), vo.getSetorUsuario())) {
            DialogsHelper.showInfo("Usuário selecionado deve ser do mesmo setor do registro selecionado.");
            return;
        }
        vo.setUsuario(user);
    }
}
