/*
 * Edits the payment lines (InfPagamentoPedido) of an order in a thirteen-column table. Alongside
 * value it shows the surcharge and net amounts as read-only columns. Choosing a condition fills in
 * its payment method and that method's NFe payment type. The card fields are cleared only when the
 * NFe type itself is set in column 3 and is not a card type. The card columns (authorization,
 * brand, acquirer button, integration type) unlock when the NFe type has getCartaoDebCred equal to
 * 1. The acquirer is chosen through a finder started from the button column in action.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class InfPagamentoPedidoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public InfPagamentoPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row is read first because the installment and card columns depend on its current
        // condition and NFe type.
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0: //Cond
                return true;
            case 1: //Parcelas
                // Installments are typed by hand only for a mutable condition (CondMutante 1) that
                // is not fixed (MutanteFixa 0). With no condition the cell is locked.
                if ((vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getCondMutante().equals((short) 1)) && (vo.getCondicoesPagamento().getMutanteFixa().equals((short) 0))) {
                    return true;
                } else {
                    return false;
                }
            case 2: //Meio
                return true;
            case 3: //Tipo NFe
                return true;
            case 4: //valor
                return true;
            case 5: //valor acrescimo
                // Surcharge and net value are display-only. setValueAt has no case for columns 5
                // and 6, so they are never written from the table.
                return false;
            case 6: //valor liquido
                return false;
            case 7: //nrAutorizacao
                // Columns 7, 8, 10 and 11 share this rule: they are editable only when an NFe type
                // is set and its getCartaoDebCred is 1.
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 8: //Bandeira
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 9: //Credenciadora
                // The acquirer text cannot be typed. It is changed only through the button in
                // column 10.
                return false;
            case 10: //Botao Credenciadora
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 11:
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 12:
                // The commission flag is editable on every row, whatever the payment type.
                return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return ContatoComboBox.class;
            case 1:
                return String.class;
            case 2:
                return ContatoComboBox.class;
            case 3:
                return ContatoComboBox.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCondicoesPagamento();
            case 1:
                return vo.getParcelas();
            case 2:
                return vo.getMeioPagamento();
            case 3:
                return vo.getTipoPagamentoNFe();
            case 4:
                return vo.getValor();
            case 5:
                // Surcharge and net value are returned exactly as stored on the row. This model
                // does not compute them.
                return vo.getValorAcrescimo();
            case 6:
                return vo.getValorLiquido();
            case 7:
                // A null authorization is shown as an empty string, the same value case 3 of
                // setValueAt stores when it clears card data.
                return vo.getNrAutorizacao() != null ? vo.getNrAutorizacao() : "";
            case 8:
                return vo.getBandeiraCartaoNFe();
            case 9:
                // The acquirer is shown through its toString, or as an empty string when none is
                // set.
                return vo.getCredenciadoraCreditoDebito() != null ? vo.getCredenciadoraCreditoDebito().toString() : "";
            case 11:
                // Integration type 1 shows the TEF label and 2 the POS label. Null or any other
                // value leaves the cell empty.
                if ((vo.getTipoIntegracao() != null) && (vo.getTipoIntegracao().equals(new Short("1")))) {
                    return "1-Integrado (TEF)";
                } else if ((vo.getTipoIntegracao() != null) && (vo.getTipoIntegracao().equals(new Short("2")))) {
                    return "2-Nao Integrado (POS)";
                }
                return null;
            case 12:
                // The stored short 1 shows as checked, and anything else as unchecked.
                if (ToolMethods.isEquals(vo.getNaoGerarComissao(), (short) 1)) {
                    return true;
                }
                return false;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(row);
        switch (column) {
            case 0:
                // Selecting a condition copies its payment method, then that method's NFe type.
                // Card fields are not cleared on this path, so card data entered earlier survives
                // a change of condition.
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                if ((vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getMeioPagamento() != null)) {
                    vo.setMeioPagamento(vo.getCondicoesPagamento().getMeioPagamento());
                    if ((vo.getMeioPagamento() != null) && (vo.getMeioPagamento().getTipoPagamentoNFe() != null)) {
                        vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                    }
                }
                break;
            case 1:
                vo.setParcelas((String) aValue);
                break;
            case 2:
                // Setting the method copies its NFe type when it has one. Otherwise the current
                // type is left in place.
                vo.setMeioPagamento((MeioPagamento) aValue);
                if ((vo.getMeioPagamento() != null) && (vo.getMeioPagamento().getTipoPagamentoNFe() != null)) {
                    vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                }
                break;
            case 3:
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                // Card data is cleared only here: when the type is removed, or when the new type's
                // getCartaoDebCred is 0. Choosing a card type keeps the brand, acquirer,
                // authorization and integration type.
                if ((vo.getTipoPagamentoNFe() == null) || (vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 0))) {
                    vo.setBandeiraCartaoNFe(null);
                    vo.setCredenciadoraCreditoDebito(null);
                    vo.setNrAutorizacao("");
                    vo.setTipoIntegracao(null);
                }
                break;
            case 4:
                // The value is accepted only after a payment method exists. Otherwise an error
                // dialog is shown and the typed value is dropped.
                if (vo.getMeioPagamento() != null) {
                    vo.setValor((Double) aValue);
                } else {
                    DialogsHelper.showError("Primeiro, informe o Meio de Pagamento!");
                }
                break;
            case 7:
                vo.setNrAutorizacao((String) aValue);
                break;
            case 8:
                vo.setBandeiraCartaoNFe((BandeiraCartaoNFe) aValue);
                break;
            case 11:
                String tipo = (String) aValue;
                // The label is turned back into a number by checking for the digit 1. The TEF
                // label gives 1, and every other text gives 2.
                if (tipo.contains("1")) {
                    vo.setTipoIntegracao(new Short("1"));
                } else {
                    vo.setTipoIntegracao(new Short("2"));
                }
                break;
            case 12:
                Boolean b = (Boolean) aValue;
                // True is stored as 1 and false as 0.
                if (b) {
                    vo.setNaoGerarComissao((short) 1);
                } else {
                    vo.setNaoGerarComissao((short) 0);
                }
                break;
        }
    }

    @Override
    public void action(JTable jtable, int row, int column) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(row);
        // Only the button column (10) opens the Pessoa finder. Its result, including null, becomes
        // the row's acquirer.
        if (column == 10) {

            Pessoa pessoa = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
            vo.setCredenciadoraCreditoDebito(pessoa);
        }
    }
}
