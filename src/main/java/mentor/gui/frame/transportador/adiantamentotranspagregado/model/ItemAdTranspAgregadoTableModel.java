/*
 * Table model that shows, for each haul-carrier advance item, the installment number, amount, due
 * date and identifier of its title. Only the due date can be edited, and an edit updates the
 * title's due dates and then its management entries through the context helper.
 */
package mentor.gui.frame.transportador.adiantamentotranspagregado.model;

import com.touchcomp.basementor.model.vo.ItemAdTransportadorAgregado;
import com.touchcomp.basementorservice.helpers.impl.titulo.HelperTitulos;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ItemAdTranspAgregadoTableModel extends StandardTableModel {

    public ItemAdTranspAgregadoTableModel(List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column: 0 installment, 1 amount, 2 due date, 3 identifier. Only
     * column 2 is editable.
     */
    boolean[] canEdit = new boolean[]{false, false, true, false};
    Class[] types = new Class[]{Short.class, Double.class, Date.class, Long.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemAdTransportadorAgregado vo = (ItemAdTransportadorAgregado) getObjects().get(row);
        switch (column) {
            case 2:
                // The edited value is cast to String and parsed. Due date and base due date get
                // the same date before the title's management entries are updated.
                vo.getTitulo().setDataVencimento(DateUtil.strToDate((String) aValue));
                vo.getTitulo().setDataVencimentoBase(DateUtil.strToDate((String) aValue));
                ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo.getTitulo());
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAdTransportadorAgregado vo = (ItemAdTransportadorAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTitulo().getNumParcTituloEstnota();
            case 1:
                return vo.getTitulo().getValor();
            case 2:
                return vo.getTitulo().getDataVencimento();
            case 3:
                // Only this column checks for a missing title, and it returns 0 when there is
                // none.
                if   (vo.getTitulo() != null) {
                    return vo.getTitulo().getIdentificador();
                }
                return 0l;
        }
        return null;
    }
}
