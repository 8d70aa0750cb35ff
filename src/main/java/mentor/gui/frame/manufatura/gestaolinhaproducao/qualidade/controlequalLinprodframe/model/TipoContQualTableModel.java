/*
 * Backs the verification rows of a quality control. Each row is an ItemTipoControleQual showing
 * its control type, verification date and verified quantity. Edits are written straight onto the
 * row object, so changes take effect when the owning record is saved.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import com.touchcomp.basementor.model.vo.ItemTipoControleQual;
import com.touchcomp.basementor.model.vo.TipoControleQualidade;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

/**
 * The verification events of a quality control, one ItemTipoControleQual a row; the type, the
 * date and the verified quantity can be edited.
 */
public class TipoContQualTableModel extends StandardTableModel {

    public TipoContQualTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell of every row is editable.
        return true;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            default:
                // Column 0 returns the TipoControleQualidade object itself, so it is declared as
                // Object rather than String.
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemTipoControleQual vo = (ItemTipoControleQual) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoControleQualidade();
            case 1:
                return vo.getDataVerificacao();
            case 2:
                return vo.getQtdVerificada();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemTipoControleQual vo = (ItemTipoControleQual) getObject(rowIndex);
        // Columns outside 0 to 2 are ignored; there is no default branch.
        switch (columnIndex) {
            case 0:
                // The value must be a TipoControleQualidade, as chosen from the combo that
                // TipoContQualColumnModel puts on this column.
                vo.setTipoControleQualidade((TipoControleQualidade) aValue);
                break;
            case 1:
                // The date arrives from the editor as text and is parsed by DateUtil.strToDate;
                // when that returns null, the previous date stays on the row.
                Date data = DateUtil.strToDate((String) aValue);
                if (data != null) {
                    vo.setDataVerificacao(data);
                }
                break;
            case 2:
                // The quantity is taken as a Double with no conversion, so the column's editor
                // must deliver a Double.
                vo.setQtdVerificada((Double) aValue);
                break;
        }
    }
}
