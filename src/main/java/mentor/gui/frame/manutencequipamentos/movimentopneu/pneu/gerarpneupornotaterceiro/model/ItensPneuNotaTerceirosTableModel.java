/*
 * Drives the table used to create tyres from third-party invoice items. Each row is a HashMap
 * holding a Pneu under "PNEU", an ItemNotaTerceiros under "ITEM" and a Short include flag under
 * "INCLUIR_PNEU". The column 3 checkbox sets that flag to 1 or 0. Only while the flag is 1 can the
 * tyre columns 5 to 10 be edited. Clicking the column 5 button calls action, which opens a finder
 * to choose a ModeloPneu; the chosen model's description then shows in column 4. All edits go
 * straight into the Pneu stored in the row's map.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.gerarpneupornotaterceiro.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class ItensPneuNotaTerceirosTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Records errors raised while opening the tyre model finder.
     */
    private static final TLogger logger = TLogger.get(ItensPneuNotaTerceirosTableModel.class);

    public ItensPneuNotaTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButtonColumn.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Double.class;
            case 10:
                return ContatoComboBox.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The map keys must be exactly these strings; a missing key yields null, and each column
        // below falls back to a default for a null item or tyre.
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        Pneu pneu = (Pneu) hash.get("PNEU");
        ItemNotaTerceiros item = (ItemNotaTerceiros) hash.get("ITEM");
        Short incluir = (Short) hash.get("INCLUIR_PNEU");
        switch (columnIndex) {
            case 0:
                if (item != null) {
                    return item.getIdentificador();
                }
                // A row without an invoice item still renders, with 0 and empty text in the item
                // columns.
                return 0L;
            case 1:
                if (item != null) {
                    return item.getProduto().getIdentificador();
                }
                return 0L;
            case 2:
                if (item != null) {
                    return item.getProduto().toString();
                }
                return "";
            case 3:
                // The box is ticked only when the flag is exactly 1; a null or 0 flag shows
                // unticked.
                return ((incluir != null && incluir == 1) ? true : false);
            case 4:
                if ((pneu != null) && (pneu.getModeloPneu() != null)) {
                    return pneu.getModeloPneu().getDescricao();
                } else {
                    return "";
                }
            // Column 5, the button column, has no case here and so reads as null.
            case 6:
                if (pneu != null) {
                    return pneu.getSerie();
                } else {
                    return "";
                }
            case 7:
                if (pneu != null) {
                    return pneu.getNumeroFogo();
                } else {
                    return "";
                }
            case 8:
                if (pneu != null) {
                    return pneu.getCodigoDOT();
                } else {
                    return "";
                }
            case 9:
                if (pneu != null) {
                    return pneu.getSulco();
                } else {
                    // Without a tyre the groove value shows 0 rather than null, matching the
                    // Double class declared for column 9.
                    return 0D;
                }
            case 10:
                if (pneu != null) {
                    // With a tyre this returns its Recap object, which is what the combo box in
                    // column 10 holds; without a tyre it returns empty text.
                    return pneu.getRecap();
                } else {
                    return "";
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap hash = (HashMap) getObjects().get(row);
        Pneu pneu = (Pneu) hash.get("PNEU");
        switch (column) {
            case 3:
                if (aValue != null) {
                    // A null value leaves the flag as it was; true and false become short 1 and 0,
                    // the values that getValueAt and isCellEditable compare against.
                    hash.put("INCLUIR_PNEU", (((Boolean) aValue) ? ((short) 1) : ((short) 0)));
                }
                break;
            case 6:
                // The Pneu taken from the row's map is changed in place, so edits are visible to
                // anything else that holds the same map.
                pneu.setSerie((String) aValue);
                break;
            case 7:
                pneu.setNumeroFogo((String) aValue);
                break;
            case 8:
                pneu.setCodigoDOT((String) aValue);
                break;
            case 9:
                // The value must be a Double, as declared for column 9, or this cast throws
                // ClassCastException.
                pneu.setSulco((Double) aValue);
                break;
            case 10:
                // The value must be the Recap picked in the combo box; any other type throws
                // ClassCastException.
                pneu.setRecap((Recap) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        // The flag is read again on every call, so ticking column 3 unlocks the tyre columns at
        // once.
        Short incluirPneu = (Short) hash.get("INCLUIR_PNEU");
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                // Columns 5 to 10 all follow the same rule: editable only while the flag equals 1.
                return ((incluirPneu != null && incluirPneu == 1) ? true : false);
            case 6:
                return ((incluirPneu != null && incluirPneu == 1) ? true : false);
            case 7:
                return ((incluirPneu != null && incluirPneu == 1) ? true : false);
            case 8:
                return ((incluirPneu != null && incluirPneu == 1) ? true : false);
            case 9:
                return ((incluirPneu != null && incluirPneu == 1) ? true : false);
            case 10:
                return ((incluirPneu != null && incluirPneu == 1) ? true : false);
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // The row's tyre is taken before checking the column, because only the column 5 button
        // uses it.
        HashMap hash = (HashMap) getObject(row);
        Pneu vo = (Pneu) hash.get("PNEU");
        
        // Column 5 is the only button column; an action from any other column shows an error and
        // changes nothing.
        if (column == 5) {
            setFinderModeloPneu(vo);
        } else {
            DialogsHelper.showError("erro ao abrir finder");
        }
    }

    private void setFinderModeloPneu(Pneu vo) {
        try {
            ModeloPneu m;
            // Opens a lookup over the tyre model DAO and assigns the selected model directly to
            // the row's tyre.
            m = (ModeloPneu) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOModeloPneu());
            vo.setModeloPneu(m);
        } catch (Exception e) {
            // On any exception the error is logged and its message shown; setModeloPneu is never
            // reached, so the tyre keeps its previous model.
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
        }
    }
}
