/*
 * Shows PagtoTranspAgregado payments as a 13-column read-only table. The columns are: payment and
 * carrier identifiers, carrier name, five amounts (proventos, discounts, consumption, advances,
 * net), the linked advance's identifier, date and title due date, and the payment's own title
 * identifier and value. Missing advance or title links become placeholder values instead of being
 * dereferenced. setValueAt writes a due date back into the advance's title, then uses
 * HelperTitulos, fetched from the Spring Context, to update the dates of that title's managerial
 * entries.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;
import com.touchcomp.basementorservice.helpers.impl.titulo.HelperTitulos;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class TranspAgregPgtoAgregTableModel extends StandardTableModel {

    public TranspAgregPgtoAgregTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Indexes 0 to 12 line up with the cases of getColumnClass and getValueAt, so changing the
        // count means changing all three.
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Long.class;
            case 9:
                return Date.class;
            case 10:
                return Date.class;
            case 11:
                return Long.class;
            case 12:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Reads the row straight from getObjects(), so rowIndex must be inside the list. Columns 1
        // and 2 assume every payment has an aggregated carrier with a person.
        PagtoTranspAgregado vo = (PagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTransportadorAgregado().getIdentificador();
            case 2:
                return vo.getTransportadorAgregado().getPessoa().getNome();
            case 3:
                return vo.getValorProventos();
            case 4:
                return vo.getValorDescontos();
            case 5:
                return vo.getValorConsumo();
            case 6:
                return vo.getValorAdiantamentos();
            case 7:
                return vo.getValorLiquido();
            case 8:
                // Without an advance, the advance identifier shows 0, while its date in column 9
                // and due date in column 10 show null.
                if (vo.getAdiantamentoTranspAgregado() != null) {
                    return vo.getAdiantamentoTranspAgregado().getIdentificador();
                } else {
                    return 0;
                }
            case 9:
                if (vo.getAdiantamentoTranspAgregado() != null) {
                    return vo.getAdiantamentoTranspAgregado().getData();
                } else {
                    return null;
                }
            case 10:
                // The due date needs both the advance and its title. If either is missing, the
                // cell is left empty.
                if (vo.getAdiantamentoTranspAgregado() != null && vo.getAdiantamentoTranspAgregado().getTitulo() != null) {
                    return vo.getAdiantamentoTranspAgregado().getTitulo().getDataVencimento();
                } else {
                    return null;
                }
            case 11:
                // With no title this column is left empty.
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getIdentificador();
                } else {
                    return null;
                }
            case 12:
                // Without a title the value shows 0.00 rather than empty, unlike the identifier in
                // column 11.
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getValor();
                } else {
                    return 0.00;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PagtoTranspAgregado vo = (PagtoTranspAgregado) getObjects().get(row);
        switch (column) {
            // Only column 9 is handled, and only for payments that have an advance. The string is
            // parsed with DateUtil.strToDate and stored as both the due date and the base due date
            // of the advance's title. After that, the title's managerial entries get their dates
            // updated. Every other column is ignored.
            case 9:
                if (vo.getAdiantamentoTranspAgregado() != null) {
                    vo.getAdiantamentoTranspAgregado().getTitulo().setDataVencimento(DateUtil.strToDate(((String) aValue)));
                    vo.getAdiantamentoTranspAgregado().getTitulo().setDataVencimentoBase(DateUtil.strToDate(((String) aValue)));
                    ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo.getAdiantamentoTranspAgregado().getTitulo());
                }
        }
    }

}
