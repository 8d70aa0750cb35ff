/*
 * Backs a read-mostly table in which each row is a
 * VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens, a group of order items that share one RPS
 * service. Columns 0–2 are computed on every read from the group's list of ParametrosItensPedido:
 * the item identifiers, the product codes and names, and the summed item totals. Column 3 shows
 * the group's RPS service. Column 4, the ModeloRPS, is the only one the user can edit, and
 * setValueAt writes it straight back into the row object.
 */
package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.model;

import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementorservice.components.criacaorpsporpedidodivisaopedido.VOCriacaoRpsPorPedidoDivisaoPedido;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CriacaoRpsPorPedidoDivisaoPedidoParametrosItensTableModel extends StandardTableModel {

    public CriacaoRpsPorPedidoDivisaoPedidoParametrosItensTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
            case 4:
                return String.class;

        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 4 (the RPS model) accepts edits. Every other column is derived, so there is
        // nothing behind it to write back.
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
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object comes from the list passed to the constructor and is read again on each
        // call, so the cells always reflect the current contents of that list.
        VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens vo = (VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                // The separator is appended only after text already exists, so the first entry has
                // no leading " / ". For example, items 10 and 12 give "10 / 12", and an empty
                // group gives "".
                String idsItemPedido = "";
                for (VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItensPedido parametrosItensPedido : vo.getListParametrosItensPedido()) {
                    if (ToolMethods.isStrWithData(idsItemPedido)) {
                        idsItemPedido += " / ";
                    }
                    idsItemPedido += parametrosItensPedido.getItemPedido().getIdentificador();
                }
                return idsItemPedido;
            }
            case 1: {
                String produtos = "";
                for (VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItensPedido parametrosItensPedido : vo.getListParametrosItensPedido()) {
                    if (ToolMethods.isStrWithData(produtos)) {
                        produtos += " / ";
                    }
                    // Each product is shown as "identifier - name", so two products give "P1 -
                    // Name1 / P2 - Name2".
                    produtos += parametrosItensPedido.getItemPedido().getProduto().getIdentificador() + " - " + parametrosItensPedido.getItemPedido().getProduto().getNome();
                }
                return produtos;
            }
            case 2: {
                // The total starts at 0.0 and adds each item's valorTotal. For example, 100.0 plus
                // 50.5 gives 150.5, and an empty group shows 0.0.
                Double valor = 0.0;
                for (VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItensPedido parametrosItensPedido : vo.getListParametrosItensPedido()) {
                    valor += parametrosItensPedido.getItemPedido().getValorTotal();
                }
                return valor;
            }

            case 3:
                return vo.getServicoRps().getIdentificador() + " - " + vo.getServicoRps().getDiscriminacao();
            case 4:
                return vo.getModeloRps();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens vo = (VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens) getObject(rowIndex);
        switch (columnIndex) {
            // Only column 4 is written. Values set on other columns are ignored.
            case 4:
                vo.setModeloRps((ModeloRPS) aValue);
                break;
        }
    }
}
