/*
 * Backs a table of DIRF event mappings in which each row is a DeParaTipoEventoDirf. Columns 0 to 3
 * show the payroll event's code, its description, whether it is a Provento or Desconto, and the
 * linked health plan agreement. Column 4 is a button that picks the agreement through a finder,
 * and column 5 is a checkbox bound to eventoDependentePSE. Both of these columns open only when
 * the row's DIRF type has informarPlanoSaude equal to 1.
 */
package mentor.gui.frame.rh.tipoeventodirf.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.DeParaTipoEventoDirf;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class TipoEventoDirfTableModel extends StandardTableModel implements ContatoButtonColumnListener {

	boolean[] canEdit = new boolean[]{false, false, false, false, true, true};

	@SuppressWarnings("rawtypes")
	Class[] types = new Class[]{Long.class, String.class, String.class, String.class, ContatoButton.class, Boolean.class};

	public TipoEventoDirfTableModel(List objects) {
		super(objects);
	}

	/**
	 * Columns 0 to 3 are always read-only, and columns 4 and 5 follow the row's tipoEventoDirf, so
	 * a type with informarPlanoSaude 0 locks the whole row.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		DeParaTipoEventoDirf vo = (DeParaTipoEventoDirf) getObjects().get(rowIndex);
		switch (columnIndex) {
		case 0:
			return false;
		case 1:
			return false;
		case 2:
			return false;
		case 3:
			return false;
		case 4:
			if (vo.getTipoEventoDirf().getInformarPlanoSaude() == (short) 1) {
				return true;
			} else {
				return false;
			}
		case 5:
			if (vo.getTipoEventoDirf().getInformarPlanoSaude() == (short) 1) {
				return true;
			} else {
				return false;
			}
			
		default:
			return false;
		}

	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return this.types[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	/**
	 * Column 4 has no case and yields null because the button draws itself, and column 3 shows an
	 * empty string when no agreement is linked.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DeParaTipoEventoDirf vo = (DeParaTipoEventoDirf) getObjects().get(rowIndex);
		switch (columnIndex) {
		case 0:
			return vo.getEvento().getCodigo();
		case 1:
			return vo.getEvento().getDescricao();
		case 2:
			return getProventoDesconto(vo.getEvento().getTipoEvento());
		case 3:
			if (vo.getConvenioPlanoSaude() != null) {
				return vo.getConvenioPlanoSaude().getDescricao();
			}
			return "";
		case 5:
			// A stored short 1 is shown as checked, and any other stored value as unchecked.
			if (vo.getEventoDependentePSE().equals((short) 1)) {
				return true;
			} else 
				return false;
		}
		return null;
	}

	/**
	 * Only the provento constant maps to "Provento"; every other type code is labelled "Desconto".
	 */
	private String getProventoDesconto(Short tipoEvento) {
		if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
			return "Provento";
		}
		return "Desconto";
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		DeParaTipoEventoDirf vo = (DeParaTipoEventoDirf) getObjects().get(row);
		switch (column) {
		case 5:
			// Only column 5 is written back, turning the checkbox Boolean into 1 or 0; edits
			// reported for any other column are ignored.
			boolean retValue = (boolean) aValue;
			if (retValue) {
				vo.setEventoDependentePSE((short) 1);
			} else {
				vo.setEventoDependentePSE((short) 0);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void action(JTable jtable, int rowIndex, int columnIndex) {
		if (columnIndex == 4) {
			findConvenioPlanoSaude(jtable, rowIndex, columnIndex);
		}
	}

	/**
	 * Opens the agreement finder and stores its result on the row, so a null result removes any
	 * linked agreement; the repaint makes column 3 show the change at once.
	 */
	private void findConvenioPlanoSaude(JTable jtable, int rowIndex, int columnIndex) {
		ConvenioPlanoSaude cc = (ConvenioPlanoSaude) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOConvenioPlanoSaude());
		DeParaTipoEventoDirf dePara = (DeParaTipoEventoDirf) getObject(rowIndex);
		if (cc != null) {
			dePara.setConvenioPlanoSaude(cc);
			jtable.repaint();
		} else {
			dePara.setConvenioPlanoSaude(null);
			jtable.repaint();
		}

	}

}
