/*
 * Edits the payment lines (InfPagamentoPedido) of an order in a table with twelve columns.
 * Choosing a payment condition or a payment method fills in the fields that follow from it.
 * Condition leads to method, method leads to NFe payment type, and the card fields are cleared
 * whenever the resulting type is not a card type. Card columns (authorization number, card brand,
 * acquirer button, integration type) unlock only when the NFe type has getCartaoDebCred equal to
 * 1. The acquirer is not typed in: it is picked through a finder opened by the button column in
 * action.
 */
package mentor.gui.frame.vendas.pedido_1.geracaotitulopedidomodel;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.DateUtil;

public class InfPagamentoPedidoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public InfPagamentoPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row is fetched up front because several columns decide editability from that row's
        // own state.
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0: //Cond
                return true;
            case 1: //Parcelas
                // Installments can be typed only when the condition is mutable (CondMutante 1) and
                // not fixed (MutanteFixa 0). Without a condition the column stays locked.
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
            case 5: //nrAutorizacao
                // The card columns 5, 6, 8 and 9 share this rule: they are editable only when an
                // NFe payment type is set and its getCartaoDebCred is 1. A null type locks them.
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 6: //Bandeira
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 7: //Credenciadora
                // The acquirer is displayed as text and is only changed through the button in
                // column 8.
                return false;
            case 8: //Botao Credenciadora
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 9:
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 10:
                // The commission flag and the financial date are always editable. Column 11 checks
                // the payment type itself in setValueAt.
                return true;
            case 11:
                return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Columns 0, 2, 3, 6 and 9 are declared as ContatoComboBox, so the value they hold
                // is the selected entity (or label) rather than free text.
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
                return String.class;
            case 6:
                return ContatoComboBox.class;
            case 7:
                return String.class;
            case 8:
                return ContatoButton.class;
            case 9:
                return ContatoComboBox.class;
            case 10:
                return Boolean.class;
            case 11:
                return Date.class;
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
                // A null authorization number is shown as an empty string, which matches what
                // limparDadosCartao stores when it clears the field.
                return vo.getNrAutorizacao() != null ? vo.getNrAutorizacao() : "";
            case 6:
                return vo.getBandeiraCartaoNFe();
            case 7:
                // The acquirer is rendered with toString because column 7 is declared as String.
                return vo.getCredenciadoraCreditoDebito() != null ? vo.getCredenciadoraCreditoDebito().toString() : "";
            case 9:
                // Integration type 1 maps to the TEF label and 2 to the POS label. Null or any
                // other value shows an empty cell. setValueAt case 9 turns these labels back into
                // numbers.
                if ((vo.getTipoIntegracao() != null) && (vo.getTipoIntegracao().equals(new Short("1")))) {
                    return "1-Integrado (TEF)";
                } else if ((vo.getTipoIntegracao() != null) && (vo.getTipoIntegracao().equals(new Short("2")))) {
                    return "2-Nao Integrado (POS)";
                }
                return null;
            case 10:
                // The stored short 1 shows as checked, and any other value shows as unchecked.
                if (ToolMethods.isEquals(vo.getNaoGerarComissao(), (short) 1)) {
                    return true;
                }
                return false;
            case 11:
                return vo.getDataFinanceiraCartao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(row);
        switch (column) {
            case 0:
                // Selecting a condition copies its payment method into the row, then that method's
                // NFe type, and only then clears card data if the new type is not a card. If the
                // condition has no method, the method and type stay as they were.
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                if ((vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getMeioPagamento() != null)) {
                    vo.setMeioPagamento(vo.getCondicoesPagamento().getMeioPagamento());
                    if ((vo.getMeioPagamento() != null) && (vo.getMeioPagamento().getTipoPagamentoNFe() != null)) {
                        vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                        limparDadosCartao(vo);
                    }
                }
                break;
            case 1:
                vo.setParcelas((String) aValue);
                break;
            case 2:
                // Setting the method directly takes the same cascade one step shorter. A method
                // without an NFe type leaves the current type and card data untouched.
                vo.setMeioPagamento((MeioPagamento) aValue);
                if ((vo.getMeioPagamento() != null) && (vo.getMeioPagamento().getTipoPagamentoNFe() != null)) {
                    vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                    limparDadosCartao(vo);
                }
                break;
            case 3:
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                // A type chosen by hand always runs the card cleanup, including when it is null.
                limparDadosCartao(vo);
                break;
            case 4:
                // A value is accepted only after a payment method is set. Otherwise the edit is
                // discarded and an error dialog is shown.
                if (vo.getMeioPagamento() != null) {
                    vo.setValor((Double) aValue);
                } else {
                    DialogsHelper.showError("Primeiro, informe o Meio de Pagamento!");
                }
                break;
            case 5:
                vo.setNrAutorizacao((String) aValue);
                break;
            case 6:
                vo.setBandeiraCartaoNFe((BandeiraCartaoNFe) aValue);
                break;
            case 9:
                // The combo label is parsed back by looking for the digit 1. "1-Integrado (TEF)"
                // becomes 1, while "2-Nao Integrado (POS)", or any text without a 1, becomes 2.
                String tipo = (String) aValue;
                if (tipo.contains("1")) {
                    vo.setTipoIntegracao(new Short("1"));
                } else {
                    vo.setTipoIntegracao(new Short("2"));
                }
                break;
            case 10:
                Boolean b = (Boolean) aValue;
                // The checkbox is stored as a short: true gives 1 and false gives 0.
                if (b) {
                    vo.setNaoGerarComissao((short) 1);
                } else {
                    vo.setNaoGerarComissao((short) 0);
                }
                break;
            case 11:
                // The date arrives as text and is parsed only when the NFe type code is "03" or
                // "04". For any other type, or no type, an error is shown and the date is cleared.
                if (vo.getTipoPagamentoNFe() != null && (ToolMethods.isEquals(vo.getTipoPagamentoNFe().getCodigo(), "03") || ToolMethods.isEquals(vo.getTipoPagamentoNFe().getCodigo(), "04"))) {
                    vo.setDataFinanceiraCartao(DateUtil.strToDate((String) aValue));
                } else {
                    DialogsHelper.showError("Data Financeira só é preenchida em operações com cartões de débito ou crédito!");
                    vo.setDataFinanceiraCartao(null);
                }
                break;
        }
    }

    /**
     * Clears the card-only fields when there is no NFe type or the type's getCartaoDebCred is 0. A
     * card type (1) keeps whatever brand, acquirer, authorization and integration type were
     * already entered.
     */
    private void limparDadosCartao(InfPagamentoPedido vo) {
        if ((vo.getTipoPagamentoNFe() == null) || (vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 0))) {
            vo.setBandeiraCartaoNFe(null);
            vo.setCredenciadoraCreditoDebito(null);
            vo.setNrAutorizacao("");
            vo.setTipoIntegracao(null);
        }
    }

    @Override
    public void action(JTable jtable, int row, int column) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(row);
        // Only the button column (8) reacts. Whatever the Pessoa finder returns is stored as the
        // acquirer, so a null result leaves the acquirer empty.
        if (column == 8) {

            Pessoa pessoa = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
            vo.setCredenciadoraCreditoDebito(pessoa);
        }
    }
}
