/*
 * Shows ControleCompraTicketItem rows in a Swing table: purchase date, quantity, price per tonne,
 * total, the two balances, dollar reference, closed flag, closing date and updated flag. The
 * closed and updated flags are stored as SIM/NAO values and shown as booleans. Editing depends on
 * the closed flag. isCellEditable opens the purchase fields only while the item is open.
 * setValueAt turns any click on the closed column into a confirmation dialog that closes or
 * reopens the item.
 */
package mentor.personalizacao.toramineracao.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ControleCompraTicketItem;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ControleCompraTicketItemTableModel extends StandardTableModel {

    public ControleCompraTicketItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ControleCompraTicketItem vo = (ControleCompraTicketItem) getObject(rowIndex);
        // Columns 0 to 3 and 6 are editable only while fechado equals NAO, so closing an item
        // locks them. The balances, closing date and updated flag are never editable.
        if ((ToolMethods.isEquals(columnIndex, 0)
                || ToolMethods.isEquals(columnIndex, 1)
                || ToolMethods.isEquals(columnIndex, 2)
                || ToolMethods.isEquals(columnIndex, 3)
                || ToolMethods.isEquals(columnIndex, 6)) && ToolMethods.isEquals(vo.getFechado(), EnumConstantsMentorSimNao.NAO.getValue())) {
            return true;
        } else if (ToolMethods.isEquals(columnIndex, 7)) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Boolean columns 7 and 9 make a standard JTable draw check boxes. An index past 9 gets
        // null.
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Boolean.class;
            case 8:
                return Date.class;
            case 9:
                return Boolean.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ControleCompraTicketItem vo = (ControleCompraTicketItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataCompra();
            case 1:
                return vo.getQuantidade();
            case 2:
                return vo.getValorTonelada();
            case 3:
                return vo.getValorTotal();
            case 4:
                return vo.getSaldoQuantidade();
            case 5:
                return vo.getSaldoValor();
            case 6:
                return vo.getReferenciaDolar();
            case 7:
                // Only SIM counts as checked; any other stored value shows unchecked.
                if (ToolMethods.isEquals(vo.getFechado(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    return true;
                } else {
                    return false;
                }
            case 8:
                return vo.getDataFechamento();
            case 9:
                if (ToolMethods.isEquals(vo.getAtualizado(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    return true;
                } else {
                    return false;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ControleCompraTicketItem vo = (ControleCompraTicketItem) this.getObjects().get(row);
        // Columns 4, 5, 8 and 9 have no case, so values set for them are dropped.
        switch (column) {
            case 0:
                // The edited value must arrive as a String, which ToolDate.strToDate parses. A
                // Date object here would fail the cast.
                vo.setDataCompra(ToolDate.strToDate((String) aValue));
                break;
            case 1:
                vo.setQuantidade((Double) aValue);
                break;
            case 2:
                vo.setValorTonelada((Double) aValue);
                break;
            case 3:
                // The total is stored as typed and is not recomputed from quantity and price here.
                vo.setValorTotal((Double) aValue);
                break;
            case 6:
                vo.setReferenciaDolar((Double) aValue);
                break;
            case 7:
                // aValue is not read. Answer 0 to the question closes the item and stamps the
                // current date; any other answer reopens it and clears the date. This happens
                // whichever way the box was clicked.
                if (ToolMethods.isEquals(DialogsHelper.showQuestion("Deseja realmente fechar este item?"), 0)) {
                    vo.setFechado(EnumConstantsMentorSimNao.SIM.getValue());
                    vo.setDataFechamento(new Date());
                } else {
                    vo.setFechado(EnumConstantsMentorSimNao.NAO.getValue());
                    vo.setDataFechamento(null);
                }
                break;
        }
    }

}
