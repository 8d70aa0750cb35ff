/*
 * Shows orders read-only, one Pedido per row across a fixed twelve columns. Most cells copy one
 * field of the order. Column 3 builds a payment-condition label through
 * verificarCondicaoPagamento. Columns 9 and 10 take the invoice number and issue date from the
 * order's expedition. Column 11 joins the billing client's identifier and name.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelacionamentoPessoaPedidoTableModel extends StandardTableModel {

    public RelacionamentoPessoaPedidoTableModel(List object) {
        super(object);
    }

    @Override
    public int getColumnCount() {
        // Twelve matches the cases handled in getColumnClass and getValueAt.
        return 12;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so the table never opens an editor.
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
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return Double.class;
            case 8:
                return String.class;
            case 9:
                return Integer.class;
            case 10:
                return Date.class;
            case 11:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Pedido vo = (Pedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoPedido();
            case 2:
                return vo.getSituacaoPedido();
            case 3: {
                // With no payment-info entries, the order's own installment text and condition
                // decide the label. Otherwise each entry that has a condition adds its label;
                // entries without one are skipped.
                if (!ToolMethods.isWithData(vo.getInfPagamentoPedido())) {
                    return verificarCondicaoPagamento(vo.getCondPagMut(), vo.getCondicoesPagamento());
                } else {
                    String condicaoPagamento = "";
                    for (InfPagamentoPedido infPagamentoPedido : vo.getInfPagamentoPedido()) {
                        if (ToolMethods.isNotNull(infPagamentoPedido.getCondicoesPagamento())) {
                            // The bar goes in only before the second and later labels, so entries
                            // labelled A and B give "A|B" with no leading or trailing separator.
                            if (ToolMethods.isStrWithData(condicaoPagamento)) {
                                condicaoPagamento += "|";
                            }
                            condicaoPagamento += verificarCondicaoPagamento(infPagamentoPedido.getParcelas(), infPagamentoPedido.getCondicoesPagamento());
                        }
                    }
                    return condicaoPagamento;
                }
            }
            case 4:
                return vo.getDataEmissao();
            case 5:
                return vo.getDataPrevisaoFat();
            case 6:
                return vo.getDataPrevisaoSaida();
            case 7:
                return vo.getValorTotal();
            case 8:
                return vo.getNrPedidoCliente();
            case 9:
                // Invoice data appears only when the order has exactly one expedition and it
                // carries its own invoice. No expeditions, several expeditions, or a missing
                // invoice leave the cell empty.
                if (
                    ToolMethods.isWithData(vo.getExpedicao()) &&
                    ToolMethods.isEquals(vo.getExpedicao().size(), 1) &&
                    ToolMethods.isNotNull(((Expedicao) vo.getExpedicao().get(0)).getNotaFiscalPropria())
                ){
                    return ((Expedicao) vo.getExpedicao().get(0)).getNotaFiscalPropria().getNumeroNota();
                } else {
                    return null;
                }
            case 10:
                // Same test as column 9, so the number and the date always come from the same
                // invoice.
                if (
                    ToolMethods.isWithData(vo.getExpedicao()) &&
                    ToolMethods.isEquals(vo.getExpedicao().size(), 1) &&
                    ToolMethods.isNotNull(((Expedicao) vo.getExpedicao().get(0)).getNotaFiscalPropria())
                ) {
                    return ((Expedicao) vo.getExpedicao().get(0)).getNotaFiscalPropria().getDataEmissaoNota();
                } else {
                    return null;
                }
            case 11:
                // A client with identifier 42 shows as "42 - " followed by the client person's
                // name.
                return String.valueOf(vo.getUnidadeFatCliente().getCliente().getIdentificador()) + " - " +
                        vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();
            default:
                return Object.class;
        }
    }

    /**
     * Returns parcelas only when the condition's mutante flag equals the SIM value and parcelas
     * holds text; otherwise it returns the condition's name. For example, a mutante condition with
     * parcelas "30/60" shows "30/60", and with empty parcelas it shows its name. The condition
     * itself is dereferenced, so it must not be null.
     */
    private String verificarCondicaoPagamento(String parcelas, CondicoesPagamento condicoesPagamento) {
        if (ToolMethods.isNotNull(condicoesPagamento.getCondMutante()) &&
                ToolMethods.isEquals(condicoesPagamento.getCondMutante(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())) &&
                ToolMethods.isStrWithData(parcelas)) {
            return parcelas;
        } else {
            return condicoesPagamento.getNome();
        }
    }

}
