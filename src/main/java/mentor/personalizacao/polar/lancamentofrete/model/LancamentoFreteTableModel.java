/*
 * Adapts a list of RotaClientePedidoPedido rows to a Swing table, reading order data through each
 * row's getPedido(): identifier, customer order number, issue and expected departure dates,
 * customer, number of an authorized invoice and total value. For indexes 7 to 9, getValueAt can
 * also give the customer's city, state code and the row's distance. Every cell is read-only and
 * setValueAt ignores input, so the table only displays what the rows already hold. getColumnClass
 * gives each index the type that getValueAt returns, which the table uses for rendering.
 */
package mentor.personalizacao.polar.lancamentofrete.model;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentoFreteTableModel extends StandardTableModel {

    /**
     * The list is handed to StandardTableModel. getValueAt casts each entry to
     * RotaClientePedidoPedido, so the list must hold only those, though a null entry is tolerated.
     */
    public LancamentoFreteTableModel(List objects) {
        super(objects);
    }

    /**
     * Types follow the values getValueAt returns, so the fallbacks are boxed to match: 0l for the
     * Long columns 0 and 1, int 0 for column 5 and 0.0 for the Double columns 6 and 9.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {

            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Integer.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * Every branch returns false, so no cell opens an editor and setValueAt is never reached
     * through editing.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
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
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object ob = this.getObjects().get(rowIndex);
        RotaClientePedidoPedido vo = (RotaClientePedidoPedido) ob;
        // Each case first checks that the row and its order exist. When either is null, numeric
        // columns show zero and date and text columns show null.
        switch (columnIndex) {
            case 0:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getIdentificador();
                } else {
                    return 0l;
                }
            case 1:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getNrPedidoCliente();
                } else {
                    return 0l;
                }
            case 2:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getDataEmissao();
                } else {
                    return null;
                }
            case 3:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getDataPrevisaoSaida();
                } else {
                    return null;
                }
            case 4:
                if (vo != null && vo.getPedido() != null) {
                    // The customer is shown through its toString, so the text depends on that
                    // class's implementation.
                    return vo.getPedido().getUnidadeFatCliente().getCliente().toString();
                } else {
                    return null;
                }
            case 5:
                // Expeditions are scanned in list order, and the number returned is that of the
                // first one whose own invoice exists and has a status that EnumConstNFeStatus
                // accepts as authorized. For example, if the first expedition's invoice is
                // unauthorized and the second's is authorized, the second number shows. With no
                // match, or no expeditions at all, the cell shows 0.
                if (vo != null && vo.getPedido() != null && vo.getPedido().getExpedicao() != null
                        && !vo.getPedido().getExpedicao().isEmpty()) {
                    for (Expedicao ex : vo.getPedido().getExpedicao()) {
                        if (ex.getNotaFiscalPropria() != null
                                && EnumConstNFeStatus.isStatusAutorizada(ex.getNotaFiscalPropria().getStatus().intValue())) {
                            return ex.getNotaFiscalPropria().getNumeroNota();
                        }
                    }
                    return 0;
                } else {
                    return 0;
                }
            case 6:
                if (vo != null && vo.getPedido() != null) {
                    return vo.getPedido().getValorTotal();
                } else {
                    return 0.0;
                }
            case 7:
                // City and state need both the customer's address and its city to be present;
                // otherwise the cell is null.
                if (vo != null && vo.getPedido() != null
                        && vo.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco() != null
                        && vo.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade() != null) {
                    return vo.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getDescricao();
                } else {
                    return null;
                }
            case 8:
                if (vo != null && vo.getPedido() != null
                        && vo.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco() != null
                        && vo.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade() != null) {
                    // Shows the abbreviation (getSigla) of the state linked to the city.
                    return vo.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().getSigla();
                } else {
                    return null;
                }
            case 9:
                // The distance comes from the row itself, yet it sits behind the same address and
                // city guard. A row whose customer has no city therefore shows 0.0 even when a
                // distance is stored.
                if (vo != null && vo.getPedido() != null
                        && vo.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco() != null
                        && vo.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade() != null) {
                    return vo.getDistanciaKm();
                } else {
                    return 0.0;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
