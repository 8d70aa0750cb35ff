/*
 * Binds DeParaEventosHomolognet rows to a table that maps each event, shown by the code and
 * description of its calculation type's event, to a Homolognet rubric, a percentage, a calculation
 * base and a discount table. Rubric and discount cells show the linked entity's toString but
 * receive entity objects back when edited. The calculation base cannot be typed in; instead the
 * button column's action opens a formula picker and stores the chosen formula in that row.
 */
package mentor.gui.frame.rh.recisao.homolognet.model;

import com.touchcomp.basementor.model.vo.DeParaEventosHomolognet;
import com.touchcomp.basementor.model.vo.TabelaDescontoHomolognet;
import com.touchcomp.basementor.model.vo.TabelaRubricaHomolognet;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.rh.recisao.homolognet.BuscarFormulaFrame;

public class EventosHomolognetTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public EventosHomolognetTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column; the base column 4 is read-only here because it is filled through the
     * button in column 5.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true, false, true, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, String.class, ContatoButtonColumn.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaEventosHomolognet vo = (DeParaEventosHomolognet) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                // Rubric, base and discount fall back to an empty string when unset, so their
                // cells show blank text rather than null.
                if (vo.getRubricasHomolognet() != null) {
                    return vo.getRubricasHomolognet().toString();
                } else {
                    return "";
                }
            case 3:
                // A missing value is returned as null so the Double column renders an empty cell.
                if (vo.getPercentualEvento() != null) {
                    return vo.getPercentualEvento();
                } else {
                    return null;
                }
            case 4:
                if (vo.getBaseCalculoEvento() != null) {
                    return vo.getBaseCalculoEvento();
                } else {
                    return "";
                }
            case 6:
                if (vo.getDescontosHomolognet() != null) {
                    return vo.getDescontosHomolognet().toString();
                } else {
                    return "";
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DeParaEventosHomolognet vo = (DeParaEventosHomolognet) getObjects().get(row);
        switch (column) {
            case 2:
                if (aValue != null) {
                    // A null value is skipped, so clearing the cell leaves the previous rubric in
                    // place; a non-null value must be a TabelaRubricaHomolognet, not the text that
                    // getValueAt shows.
                    vo.setRubricasHomolognet((TabelaRubricaHomolognet) aValue);
                }
                break;
            case 3:
                vo.setPercentualEvento((Double) aValue);
                break;
            case 4:
                vo.setBaseCalculoEvento((String) aValue);
                break;
            case 6:
                vo.setDescontosHomolognet(((TabelaDescontoHomolognet) aValue));
                break;
        }
    }

    @Override
    public void action(JTable arg0, int arg1, int arg2) {
        // arg1 is used as the row index of the clicked button.
        DeParaEventosHomolognet vo = (DeParaEventosHomolognet) getObject(arg1);
        // Opens BuscarFormulaFrame for a formula; an empty result leaves the row's existing base
        // unchanged.
        String baseCalculo = new BuscarFormulaFrame().showTipoCalculo();
        if (!baseCalculo.isEmpty()) {
            vo.setBaseCalculoEvento(baseCalculo);
        }
    }
}
