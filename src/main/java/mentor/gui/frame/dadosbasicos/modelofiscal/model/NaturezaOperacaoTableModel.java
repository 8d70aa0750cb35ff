/*
 * Shows NaturezaOperacaoModFiscal rows. The first two columns come from the linked operation
 * nature: its id and its description. The third column is the only editable one; it shows ativo as
 * a checkbox and writes 1 or 0 back to the row.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NaturezaOperacaoTableModel extends StandardTableModel {

    public NaturezaOperacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NaturezaOperacaoModFiscal vo = (NaturezaOperacaoModFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNaturezaOperacao().getIdentificador();
            case 1:
                // Unlike the other tables here, this one shows the description field rather than
                // toString.
                return vo.getNaturezaOperacao().getDescricao();
            case 2:
                // Only 1 shows checked; any other stored value is shown unchecked.
                return ToolMethods.isEquals(vo.getAtivo(), (short) 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        NaturezaOperacaoModFiscal vo = (NaturezaOperacaoModFiscal) getObject(rowIndex);
        if (columnIndex == 2) {
            // The Boolean cast matches the column class declared for column 2.
            vo.setAtivo(((Boolean) aValue) ? (short) 1 : (short) 0);
        }
    }
}
