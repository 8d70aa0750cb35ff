/*
 * Lists Lancamento entries in a ten-column grid: id, lot number, debit account code and
 * description, credit account code and description, value, lot date, history and result center.
 * Account codes are shown through PlanoContaFormatter.formatterConta. Of all the columns, only the
 * history in column 8 is written back to the entry by setValueAt.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter.PlanoContaFormatter;

public class LancamentoTableModel extends StandardTableModel{

	/**
	 * Read by column index; entry 8 is what makes the history cell editable.
	 */
	boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false, false, true, true, false };

	public LancamentoTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		// With ten columns, getColumnClass and getValueAt cover indexes 0 to 9.
		return 10;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return java.lang.Long.class;
			case 1:
				return java.lang.Integer.class;
			case 2:
				return String.class;
			case 3:
				return String.class;
			case 4:
				return String.class;
			case 5:
				return String.class;
			case 6:
				return java.lang.Double.class;
			case 7:
				return java.util.Date.class;
			case 8:
				return String.class;
			case 9:
				return String.class;
			default:
				return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The null checks on l below let a row hold null, which then shows 0, 0.0 or an empty
		// value.
		Lancamento l = (Lancamento) getObjects().get(rowIndex);
		switch (columnIndex) {
			case 0:
				if ((l != null) && (l.getIdentificador() != null))
					return l.getIdentificador();
				return 0l;
			case 1:
				// A missing lot or lot number shows 0, which matches the Integer class declared
				// for column 1.
				if ((l != null) && (l.getLoteContabil() != null) && (l.getLoteContabil().getNumeroLote() != null))
					return l.getLoteContabil().getNumeroLote();
				return 0;
			case 2:
				if ((l != null) && (l.getPlanoContaDeb() != null))
					return PlanoContaFormatter.formatterConta(l.getPlanoContaDeb().getCodigo());
				return null;
			case 3:
				if ((l != null) && (l.getPlanoContaDeb() != null))
					return l.getPlanoContaDeb().getDescricao();
				return null;
			case 4:
				if ((l != null) && (l.getPlanoContaCred() != null))
					return PlanoContaFormatter.formatterConta(l.getPlanoContaCred().getCodigo());
				return null;
			case 5:
				if ((l != null) && (l.getPlanoContaCred() != null))
					return l.getPlanoContaCred().getDescricao();
				return null;
			case 6:
				if (l != null)
					return l.getValor();
				return 0.0;
			case 7:
				// The date shown is the date of the entry's lot, so an entry without a lot has no
				// date.
				if (l != null && l.getLoteContabil() != null) {
					return l.getLoteContabil().getDataLote();
				}
				return null;
			case 8:
				if (l != null)
					return l.getHistorico();
				return "";
			case 9:
				// The result center is shown as its toString text.
				if (l != null && l.getCentroResultadoContFin() != null)
					return l.getCentroResultadoContFin().toString();
				return "";
		}
		return null;
	}
	
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		Lancamento l = (Lancamento) getObjects().get(row);
		switch (column) {
			case 8:
				// The value is cast to String, which matches the String class that getColumnClass
				// declares for column 8.
				l.setHistorico((String) aValue);
		}
	}
}
