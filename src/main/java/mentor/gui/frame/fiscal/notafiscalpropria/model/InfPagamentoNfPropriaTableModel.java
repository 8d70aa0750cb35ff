/*
 * Backs an eleven-column table over InfPagamentoNfPropria rows, the payment entries of an own
 * invoice. Most columns map straight to one field of the row object, with some derived rules. The
 * installments text is editable only for certain payment conditions. The card columns
 * (authorization number, card brand, acquirer button, integration type) are editable only when the
 * payment type is flagged as card. Choosing a payment type without that flag wipes those card
 * fields. The acquirer shown in column 7 is set only through the button in column 8, which opens a
 * person finder in action.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class InfPagamentoNfPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public InfPagamentoNfPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return true;
            }
            case 1: {
                // Installments can be typed only when the chosen condition has condMutante 1 and
                // mutanteFixa 0; with no condition or other values, the column stays locked.
                if (vo.getCondicoesPagamento() != null) {
                    if (vo.getCondicoesPagamento().getCondMutante().equals(Short.parseShort("1"))
                            && vo.getCondicoesPagamento().getMutanteFixa().equals(Short.parseShort("0"))) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            case 2: {
                return true;
            }
            case 3: {
                return true;
            }
            case 4: {
                return true;
            }
            case 5: {
                // Columns 5, 6, 8 and 9 share this rule: they are editable only when a payment
                // type is set and its getCartaoDebCred equals 1.
                if ((vo.getTipoPagamentoNFe() != null) && (vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.parseShort("1")))) {
                    return true;
                } else {
                    return false;
                }
            }
            case 6: {
                if ((vo.getTipoPagamentoNFe() != null) && (vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.parseShort("1")))) {
                    return true;
                } else {
                    return false;
                }
            }
            case 7: {
                // The acquirer name is never typed; it is filled by the button in column 8.
                return false;
            }
            case 8: {
                if ((vo.getTipoPagamentoNFe() != null) && (vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.parseShort("1")))) {
                    return true;
                } else {
                    return false;
                }
            }
            case 9: {
                if ((vo.getTipoPagamentoNFe() != null) && (vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.parseShort("1")))) {
                    return true;
                } else {
                    return false;
                }
            }
            case 10: {
                return true;
            }
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                // Columns 0, 2, 3, 6 and 9 are drop-downs. setValueAt casts their picked items to
                // CondicoesPagamento, MeioPagamento, TipoPagamentoNFe, BandeiraCartaoNFe and
                // String respectively.
                return ContatoComboBox.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return ContatoComboBox.class;
            }
            case 3: {
                return ContatoComboBox.class;
            }
            case 4: {
                return Double.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return ContatoComboBox.class;
            }
            case 7: {
                return String.class;
            }
            case 8: {
                return ContatoButton.class;
            }
            case 9: {
                return ContatoComboBox.class;
            }
            case 10: {
                return Boolean.class;
            }
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getCondicoesPagamento();
            }
            case 1: {
                return vo.getParcelas();
            }
            case 2: {
                return vo.getMeioPagamento();
            }
            case 3: {
                return vo.getTipoPagamentoNFe();
            }
            case 4: {
                return vo.getValor();
            }

            case 5: {
                // A null authorization number, and a null acquirer below, are shown as empty text
                // rather than null.
                return (vo.getNrAutorizacao() != null) ? vo.getNrAutorizacao() : "";
            }
            case 6: {
                return vo.getBandeiraCartaoNFe();
            }
            case 7: {
                return (vo.getCredenciadoraCreditoDebito() != null) ? vo.getCredenciadoraCreditoDebito().toString() : "";
            }

            case 9: {

                // Integration code 1 is shown as the TEF label and 2 as the POS label; any other
                // code, including null, gives null. setValueAt maps these labels back by looking
                // for "1" in the text.
                if ((vo.getTipoIntegracao() != null) && vo.getTipoIntegracao().equals(new Short("1"))) {
                    return ("1-Integrado (TEF)");
                } else {
                    if ((vo.getTipoIntegracao() != null) && vo.getTipoIntegracao().equals(new Short("2"))) {
                        return ("2-Integrado (POS)");
                    } else {
                        return (null);
                    }
                }
            }

            case 10: {
                // The Short flag becomes a Boolean, true only when it equals 1.
                if (ToolMethods.isEquals(vo.getNaoGerarComissao(), Short.valueOf("1"))) {
                    return true;
                } else {
                    return false;
                }
            }

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) this.getObject(row);
        switch (column) {
            case 0: {
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                break;
            }
            case 1: {
                vo.setParcelas((String) aValue);
                break;
            }
            case 2: {
                vo.setMeioPagamento((MeioPagamento) aValue);
                // Choosing a means of payment also copies its payment type into the row when it
                // has one. This writes the field directly, so the card-field reset of column 3
                // does not run here.
                if (vo.getMeioPagamento() != null && vo.getMeioPagamento().getTipoPagamentoNFe() != null) {
                    vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                }
                break;
            }

            case 3: {
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                // Card fields survive only when a type is set and its card flag is not 0. A null
                // type or flag 0 clears brand, acquirer, integration type and authorization, which
                // is set to empty text. Editability requires the flag to be exactly 1.
                if ((vo.getTipoPagamentoNFe() != null && !vo.getTipoPagamentoNFe().getCartaoDebCred().equals(Short.parseShort("0")))) {
                    break;
                } else {
                    vo.setBandeiraCartaoNFe(null);
                    vo.setCredenciadoraCreditoDebito(null);
                    vo.setNrAutorizacao("");
                    vo.setTipoIntegracao(null);
                    break;
                }
            }

            case 4: {
                // A value is accepted only after a means of payment is chosen; otherwise an error
                // dialog is shown and the value is dropped.
                if (vo.getMeioPagamento() != null) {
                    vo.setValor((Double) aValue);
                    break;
                } else {
                    DialogsHelper.showError("Primeiro, informe o Meio de Pagamento!");
                }
                break;
            }

            case 5: {
                vo.setNrAutorizacao((String) aValue);
                break;
            }
            case 6: {
                vo.setBandeiraCartaoNFe((BandeiraCartaoNFe) aValue);
                break;
            }
            case 9: {
                // Any text containing "1" gives type 1 and anything else type 2; for example,
                // "2-Integrado (POS)" gives 2.
                String tipo = (String) aValue;
                if (tipo.contains("1")) {
                    vo.setTipoIntegracao(Short.parseShort("1"));
                    break;
                } else {
                    vo.setTipoIntegracao(Short.parseShort("2"));
                    break;
                }
            }

            case 10: {
                Boolean b = (Boolean) aValue;
                // Unboxing expects a non-null Boolean; true stores 1 and false stores 0.
                if (b) {
                    vo.setNaoGerarComissao(Short.parseShort("1"));
                    break;
                } else {
                    vo.setNaoGerarComissao(Short.parseShort("0"));
                    break;
                }
            }

        }
    }

    @Override
    public void action(JTable jtable, int row, int column) {
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) this.getObject(row);
        // Only the button column (8) reacts here. The chosen person replaces the acquirer, and
        // column 7 then shows it through toString.
        if (column == 8) {

            Pessoa pessoa = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
            vo.setCredenciadoraCreditoDebito(pessoa);
        }
    }
}
