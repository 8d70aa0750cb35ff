/*
 * Edits DeParaNaturezaOpPC mappings in a table where column 0 holds an account group the user
 * types, columns 1 and 2 show the code and description of the linked PlanoContaSped, and column 3
 * holds a button. setValueAt checks the group before storing it. The button's action opens
 * FinderFrame.findOne over the PlanoContaSped DAO and links the chosen account only if it is
 * analytic.
 */
package mentor.gui.frame.contabilidadefinanceira.naturezaoperacaopc.model;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.DeParaNaturezaOpPC;
import com.touchcomp.basementor.model.vo.PlanoContaSped;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

public class DeParaNaturezaOpTableModel extends StandardTableModel implements ContatoButtonColumnListener {

	public DeParaNaturezaOpTableModel(List objects) {
		super(objects);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return String.class;
			case 1:
				return String.class;
			case 2:
				return String.class;
			case 3:
				return ContatoButton.class;
			default:
				return Object.class;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the typed group (0) and the button (3) are editable; the account columns change
		// only through the button's action.
		switch (columnIndex) {
			case 0:
				return true;
			case 1:
				return false;
			case 2:
				return false;
			case 3:
				return true;
			default:
				return false;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DeParaNaturezaOpPC vo = (DeParaNaturezaOpPC) getObject(rowIndex);
		switch (columnIndex) {
			case 0:
				return vo.getGrupoConta();
			case 1:
				// A row with no linked account shows empty strings in columns 1 and 2.
				if (vo.getPlanoContaSped() != null) {
					return vo.getPlanoContaSped().getCodigo();
				} else {
					return "";
				}
			case 2:
				if (vo.getPlanoContaSped() != null) {
					return vo.getPlanoContaSped().getDescricao();
				} else {
					return "";
				}
		}
		// Column 3 and any index beyond it have no value to show.
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		DeParaNaturezaOpPC vo = (DeParaNaturezaOpPC) getObject(row);
		// Only column 0 is stored, so edits reported for other columns change nothing.
		switch (column) {
			case 0:
				String st = (String) aValue;
				// The group is required and may hold at most 5 characters after trimming, e.g. "
				// 1234 " is stored as "1234". Null, blank or longer input clears the field and shows an
				// error.
				if (st != null && !st.trim().isEmpty() && st.trim().length() <= 5) {
					vo.setGrupoConta(st.trim());
				} else {
					vo.setGrupoConta(null);
					DialogsHelper.showError("Grupo de conta é obrigatório e deve possuir no máximo 5 caracteres.");
				}
		}
	}

	@Override
	public void action(JTable table, int row, int column) {
		DeParaNaturezaOpPC vo = (DeParaNaturezaOpPC) getObject(row);
		// The chosen account is linked only when findOne returns one; a null result leaves the row
		// as it was.
		PlanoContaSped pc = (PlanoContaSped) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaSpedDAO());
		if (pc != null) {
			// The account's marca must equal the ANALITICO value. A synthetic account is rejected
			// with a message, and the previous account stays linked.
			if (pc.getMarca().equals(EnumConstSinteticoAnalitico.ANALITICO.getValue()))  {
				vo.setPlanoContaSped(pc);
			} else {
				DialogsHelper.showInfo("Plano de Conta Sped não pode ser sintética.");
			}
		}
	}

}
