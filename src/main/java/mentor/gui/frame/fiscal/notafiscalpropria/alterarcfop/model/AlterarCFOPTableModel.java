/*
 * Backs a table in which each row is a HashMap holding a note item under "ITEM_NOTA" and, once
 * chosen, a replacement Cfop under "NOVO_CFOP". Columns 0 to 4 are read-only and show the item
 * number, product identifier, product name, the current CFOP code taken from the item's fiscal
 * book entry, and the chosen CFOP code. Column 5 is a button column. Clicking it runs action,
 * which opens a CFOP finder and stores the pick in that row's map, where getValueAt reads it back
 * for column 4.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop.model;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

public class AlterarCFOPTableModel extends StandardTableModel implements ContatoButtonColumnListener{

	private TLogger logger = TLogger.get(this.getClass());

	public AlterarCFOPTableModel(List objects) {
		super(objects);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex){
		switch (columnIndex) {
		case 0:
			return Long.class;
		case 1:
			return Long.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
		case 5:
			// Reporting the button column class lets the table render column 5 as a button.
			return ContatoButtonColumn.class;
		}
		return Object.class;
	}

	@Override
	public int getColumnCount(){
		return 6;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){
		switch (columnIndex){
		case 0:
			return false;
		case 1:
			return false;
		case 2:
			return false;
		case 3:
			return false;
		case 4:
			return false;
		case 5:
			// Only column 5 is editable, so only its button reacts to clicks.
			return true;
		}
		return false;
	}

	@Override
	public void action(JTable table, int row, int column) {
		// The row map is fetched before the column is checked, and a call for any column other
		// than 5 shows an error instead of a finder.
		HashMap hash = (HashMap) this.getObject(row);
		if (column == 5){
			setFinderCFOP(hash);
		}else{
			DialogsHelper.showError("erro ao abrir finder");
		}
	}

	private void setFinderCFOP(HashMap hash){
		try{
			Cfop cc = (Cfop) FinderFrame.findOne(DAOFactory.getInstance().getDAOCfop());
			// A null pick leaves any CFOP chosen earlier in the row. A failure is logged and
			// shown, not rethrown.
			if (cc != null){
				hash.put("NOVO_CFOP", cc);
			}
		} catch (Exception e){
			logger.error(e.getClass(), e);
			DialogsHelper.showError(e.getMessage());
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex){
		// Column 3 checks only the CFOP for null, so every item must carry a fiscal book entry.
		HashMap hash = (HashMap) this.getObjects().get(rowIndex);
		ItemNotaFiscalPropria itemNota = (ItemNotaFiscalPropria) hash.get("ITEM_NOTA");

		switch (columnIndex){
		case 0:
			if (itemNota.getNumeroItem() != null){
				return itemNota.getNumeroItem();
			}
			return 0;
		case 1:
			if (itemNota.getProduto() != null){
				return itemNota.getProduto().getIdentificador();
			}
			return 0;
		case 2:
			if (itemNota.getProduto() != null){
				return itemNota.getProduto().getNome();
			}
			return "";
		case 3:
			if (itemNota.getItemNotaLivroFiscal().getCfop() != null){
				return itemNota.getItemNotaLivroFiscal().getCfop().getCodigo();
			}
			return "";
		case 4:
			if (hash.get("NOVO_CFOP") != null){
				Cfop novoCfop = (Cfop) hash.get("NOVO_CFOP");
				return novoCfop.getCodigo();
			}
			return "";
		}
		return null;
	}

	/**
	 * Edits are discarded, so rows change only through the button action.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column){
	}
	
}
