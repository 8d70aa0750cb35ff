/*
 * Table model for the archiving records list, mapping each row to an ArquivamentoDoc. It shows the
 * identifier as a Long, the description and the type. The identifier is read-only, edited
 * descriptions are cut to 200 characters, and the type column takes the object picked in the
 * column's combo editor.
 */
package mentor.gui.frame.arquivamentodoc.model;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.TipoArquivamentoDoc;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ArquivamentoTableModel extends StandardTableModel {

	private TLogger logger = TLogger.get(this.getClass());

	public ArquivamentoTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return false;
		case 1:
			return true;
		case 2:
			return true;
		default:
			return false;
		}
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Long.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		default:
			return Object.class;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ArquivamentoDoc vo = ((ArquivamentoDoc) this.getObjects().get(rowIndex));
		switch (columnIndex) {
		case 0:
			return vo.getIdentificador();
		case 1:
			return vo.getDescricao();
		case 2:
			return vo.getTipoArquivamentoDoc();
		default:
			return null;
		}
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		ArquivamentoDoc vo = ((ArquivamentoDoc) this.getObjects().get(row));
		switch (column) {
		// Column 0 has no case here, so a write to it changes nothing, in line with isCellEditable
		// returning false for it.
		case 1:
			vo.setDescricao((String) aValue);
			if (vo.getDescricao() != null && vo.getDescricao().length() > 200) {
				vo.setDescricao(vo.getDescricao().substring(0, 200));
			}
			break;
		case 2:
			// The value comes from the combo editor built for column 2, whose items are
			// TipoArquivamentoDoc objects. Any other object would fail the cast.
			vo.setTipoArquivamentoDoc((TipoArquivamentoDoc) aValue);
			break;
		}
	}
}
