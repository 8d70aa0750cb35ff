/*
 * Table model for the order-status maintenance grid. Each row summarizes one order with its
 * client, dates, expedition and invoice counts, status and a release marker. Only the expected
 * departure date in column 4 and the status in column 10 are editable, and edits are written back
 * into the row object. The status is stored as an identifier and turned back into a status entity
 * through the service on each read.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManutencSitPedTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The service is fetched once from the application context when the model is built, then used
     * on every read of column 10.
     */
    private ServiceSituacaoPedidosImpl serviceSituacaoPedido = (ServiceSituacaoPedidosImpl) ConfApplicationContext.getBean(ServiceSituacaoPedidosImpl.class);

    public ManutencSitPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 10 (status) and column 4 (expected departure date) are the only editable cells.
        if (columnIndex == 10) {
            return true;
        }
        if (columnIndex == 4) {
            return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Integer.class;
            case 7:
                return Integer.class;
            case 8:
                return Integer.class;
            case 9:
                return Integer.class;
            case 10:
                return ContatoComboBox.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        TempManutencaoSituacaoPedidos p = (TempManutencaoSituacaoPedidos) getObject(row);

        switch (column) {
            case 4:
                // The cell value is cast to String and parsed with the pattern dd/MM/yyyy-HH:mm,
                // where a hyphen separates the date from the time.
                p.setDataPrevSaida(ToolDate.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 10:
                // Only the chosen status's identifier is kept. getValueAt loads the entity again
                // from that identifier.
                p.setIdentificadorSituacaoPedido(((SituacaoPedidos) aValue).getIdentificador());
                break;
        }

    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.getIdentificador();
            case 1:
                String nrPedido = h.getNrPedido();
                if (nrPedido != null) {
                    return nrPedido;
                }
                // without an order number, the cell stays empty
                return null;
            case 2:
                return h.getIdentificadorCliente();

            case 3:
                return h.getNomeCliente();
            case 4:
                return h.getDataPrevSaida();
            case 5:
                return h.getDataPrevisaoFat();
            case 6:
                // Shows how many entries the row's expedition list has.
                return h.getExpedicoes().size();
            case 7:
                return h.getQtdNotasConferidas();
            case 8:
                return h.getQtdNotas();
            case 9:
                return "";
            case 10:
                // The status is looked up through the service on every read of this cell, so each
                // repaint repeats one lookup per visible row.
                return serviceSituacaoPedido.get(h.getIdentificadorSituacaoPedido());
            case 11:
                Short liberado = h.getLiberado();
                // Returns true when the release flag is null or anything other than 1, and null
                // (an empty cell) when it is 1, so the column marks orders that are not released.
                if (liberado == null || liberado != 1) {
                    return true;
                } else {
                    return null;
                }

            default:
                return null;
        }
    }

}
