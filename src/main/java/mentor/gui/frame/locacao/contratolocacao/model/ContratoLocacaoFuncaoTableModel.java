/*
 * Shows and edits ContratoLocacaoFuncao rows in twelve table columns. Columns 0 to 2 show the
 * linked function's identifier and description and the cost centre's name, and are read-only. The
 * cost centre is changed only through the button in column 3, whose action opens a finder. Columns
 * 4 to 11 map to the record's description, start and end dates, quantity, unit, cost and total
 * values, and active flag; getValueAt reads them and setValueAt writes them back.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ContratoLocacaoFuncao;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;

public class ContratoLocacaoFuncaoTableModel
        extends StandardTableModel
        implements ContatoButtonColumnListener {

    public ContratoLocacaoFuncaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The indexes here must stay aligned with getValueAt, setValueAt and isCellEditable. Index
        // 3 is declared as ContatoButtonColumn, the column that this class's action method serves.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return ContatoButtonColumn.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return Integer.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the three columns taken from the linked function and cost centre are locked; every
        // other index, including button column 3, returns true.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ContratoLocacaoFuncao vo = (ContratoLocacaoFuncao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null row or a missing function gives the placeholders 0L and empty text, so
                // the cell still receives a value of its declared column class.
                if (vo != null && vo.getFuncao() != null) {
                    return vo.getFuncao().getIdentificador();
                }
                return 0L;
            case 1:
                if (vo != null && vo.getFuncao() != null) {
                    return vo.getFuncao().getDescricao();
                }
                return "";
            case 2:
                if (vo != null && vo.getCentroCusto() != null) {
                    return vo.getCentroCusto().getNome();
                }
                return "";
            // Column 3, the button column, has no case here and gets null from default.
            case 4:
                if (vo != null) {
                    return vo.getDescricao();
                }
                return "";
            case 5:
                if (vo != null) {
                    return vo.getDataInicial();
                }
                return null;
            case 6:
                if (vo != null) {
                    return vo.getDataFinal();
                }
                return null;
            case 7:
                if (vo != null) {
                    return vo.getQuantidade();
                }
                return 0;
            case 8:
                if (vo != null) {
                    return vo.getValorUnitario();
                }
                return 0.0;
            case 9:
                if (vo != null) {
                    return vo.getValorCusto();
                }
                return 0.0;
            case 10:
                if (vo != null) {
                    return vo.getValorTotal();
                }
                return 0.0;
            case 11:
                // The active status is stored as a short flag and shown as true only when it
                // equals 1.
                return vo.getStatusAtivo() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ContratoLocacaoFuncao vo = (ContratoLocacaoFuncao) getObject(row);
        switch (column) {
            case 4:
                vo.setDescricao((String) aValue);
                break;
            case 5:
                // Date cells arrive as text and are parsed with DateUtil.strToDate, so the editor
                // must hand over a String, not a Date.
                vo.setDataInicial(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                vo.setDataFinal(DateUtil.strToDate((String) aValue));
                break;
            case 7:
                vo.setQuantidade((Integer) aValue);
                break;
            case 8:
                vo.setValorUnitario((Double) aValue);
                break;
            case 9:
                vo.setValorCusto((Double) aValue);
                break;
            case 10:
                vo.setValorTotal((Double) aValue);
                break;
            case 11:
                // Turns the check-box value back into the short flag, true to 1 and false to 0,
                // the reverse of column 11 in getValueAt.
                vo.setStatusAtivo((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        ContratoLocacaoFuncao vo = (ContratoLocacaoFuncao) getObject(rowIndex);
        // The finder lists only cost centres whose marca field equals 1, and whatever it returns
        // is stored as the row's cost centre.
        CentroCusto centroCusto = (CentroCusto) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCentroCusto(),
                Arrays.asList(new BaseFilter("marca", EnumConstantsCriteria.EQUAL, (short)1)));
        vo.setCentroCusto(centroCusto);
    }
}
