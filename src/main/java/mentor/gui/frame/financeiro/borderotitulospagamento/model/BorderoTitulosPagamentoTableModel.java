/*
 * Backs the payment bordero table, where each row is a HashMap holding the ItemBorderoPagamento
 * under "ITEM_BORDERO" and an amount already paid under "VALOR_BORDERO". Title data comes from the
 * item's release item when it has one, otherwise from the title linked directly to the item.
 * Editing depends on the main frame's body panel state. For the payment method and the amount to
 * pay, it also depends on whether the title is tied to payroll, which is checked through
 * UtilityArquivoCnab. setValueAt writes the payment date, method, amount and remittance flag back
 * onto the item.
 */
package mentor.gui.frame.financeiro.borderotitulospagamento.model;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import mentorcore.tools.DateUtil;

public class BorderoTitulosPagamentoTableModel extends StandardTableModel {

    /**
     * Records failures of the payroll lookup done while deciding whether a cell can be edited.
     */
    private TLogger logger = TLogger.get(BorderoTitulosPagamentoTableModel.class);

    public BorderoTitulosPagamentoTableModel(List objects) {
        super(objects);
    }

    /**
     * Returns false for every column while the body panel state is 0. Otherwise only the payment
     * date (9), payment method (10), amount to pay (12) and remittance flag (13) can be edited,
     * and 10 and 12 also depend on the payroll check.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap itemData = (HashMap) getObjects().get(rowIndex);
        ItemBorderoPagamento vo = (ItemBorderoPagamento) itemData.get("ITEM_BORDERO");

        if (MainFrame.getInstance().getBodyPanel().getCurrentState() == 0) {
            return false;

        } else {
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
                case 9:
                    return true;
                case 10:
                    // Editable when there is no item or no release item. It is also editable when
                    // the release item's title has no payroll closing, no payroll titles, and
                    // findOutrosTitulosFolha returns false. Because of short-circuiting, the
                    // service lookup runs only when both getters return null.
                    try {
                        if ((vo == null)
                                || (vo.getItemLiberacao() == null)
                                || ((vo.getItemLiberacao().getTitulo().getFechamentoFolha() == null)
                                && (vo.getItemLiberacao().getTitulo().getTitulosFolha() == null)
                                && (!UtilityArquivoCnab.findOutrosTitulosFolha(vo.getItemLiberacao().getTitulo())))) {

                            return true;

                        } else {
                            return false;

                        }

                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar vinculação do Título com Folha de Pagamento!");
                        return false;

                    }
                case 11:
                    return false;
                case 12:
                    // Applies the same payroll rule as column 10, here to the amount to pay.
                    try {
                        if ((vo == null)
                                || (vo.getItemLiberacao() == null)
                                || ((vo.getItemLiberacao().getTitulo().getFechamentoFolha() == null)
                                && (vo.getItemLiberacao().getTitulo().getTitulosFolha() == null)
                                && (!UtilityArquivoCnab.findOutrosTitulosFolha(vo.getItemLiberacao().getTitulo())))) {

                            return true;

                        } else {
                            return false;

                        }

                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar vinculação do Título com Folha de Pagamento!");
                        return false;

                    }
                case 13:
                    return true;

                default:
                    return false;

            }

        }
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];

    }
    /**
     * Indexed by column in the same order as getValueAt and setValueAt, and its length must equal
     * getColumnCount.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, //Identificador
        java.lang.Integer.class,//Numero Nota
        java.lang.String.class, //Pessoa
        java.lang.String.class, //CPF/CNPJ
        java.lang.String.class, //Tipo de Pessoa
        java.lang.Double.class, //Valor
        java.util.Date.class, //Emissao
        java.util.Date.class, //Vencimento
        java.lang.String.class, //Cart. Cobrança
        java.util.Date.class, //Data Pagamento
        ContatoButtonColumn.class, // Forma Pagamento
        java.lang.Double.class, // Valor Saldo
        java.lang.Double.class,// Valor a Pagar
        java.lang.Boolean.class // Compoe Remessa

    };

    public int getColumnCount() {
        return 14;

    }

    /**
     * Each title column prefers the release item's title and falls back to the item's own title.
     * When neither exists it returns a neutral default: 0L, 0, "", 0.0 or null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap itemData = (HashMap) getObjects().get(rowIndex);
        ItemBorderoPagamento vo = (ItemBorderoPagamento) itemData.get("ITEM_BORDERO");
        // Used only by the balance column, where it is compared without a null check, so rows with
        // a release item must carry this value.
        Double valorPagoBordero = (Double) itemData.get("VALOR_BORDERO");

        switch (columnIndex) {
            case 0:
                if ((vo != null) && (vo.getItemLiberacao() != null)) {
                    return vo.getItemLiberacao().getTitulo().getIdentificador();

                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getIdentificador();

                } else {
                    return 0L;

                }
            case 1:
                // Numero Nota
                if ((vo != null) && (vo.getItemLiberacao() != null)) {
                    return getNumeroNota(vo.getItemLiberacao().getTitulo());

                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return getNumeroNota(vo.getTitulo());

                } else {
                    return 0;

                }
            case 2:
                // Pessoa
                if ((vo != null) && (vo.getItemLiberacao() != null)) {
                    return vo.getItemLiberacao().getTitulo().getPessoa().getNome();

                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getPessoa().getNome();

                } else {
                    return "";

                }
            // The CPF/CNPJ comes from the person's complement, which is read without a null check.
            case 3:
                if ((vo != null) && (vo.getItemLiberacao() != null)) {
                    return vo.getItemLiberacao().getTitulo().getPessoa().getComplemento().getCnpj();

                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getPessoa().getComplemento().getCnpj();

                } else {
                    return "";

                }
            // The type label is built only for rows with a release item, and rows backed by a
            // direct title show an empty string. Any type other than FISICA or JURIDICA shows as
            // CEI.
            case 4:
                if ((vo != null) && (vo.getItemLiberacao() != null)) {
                    switch (EnumConstTipoPessoaComplementar.get(vo.getItemLiberacao().getTitulo().getPessoa().getComplemento().getTipoPessoa())) {
                        case FISICA:
                            return "Física";
                        case JURIDICA:
                            return "Jurídica";
                        default:
                            return "CEI";

                    }
                } else {
                    return "";

                }
            case 5:
                // Valor
                if ((vo != null) && (vo.getItemLiberacao() != null)) {
                    return vo.getItemLiberacao().getTitulo().getValor();

                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getValor();

                } else {
                    return 0.0;

                }
            case 6:
                // Emissão
                if ((vo != null) && (vo.getItemLiberacao() != null)) {
                    return vo.getItemLiberacao().getTitulo().getDataEmissao();

                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getDataEmissao();

                } else {
                    return null;

                }
            case 7:
                // Vencimento
                if ((vo != null) && (vo.getItemLiberacao() != null)) {
                    return vo.getItemLiberacao().getTitulo().getDataVencimento();

                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getDataVencimento();

                } else {
                    return null;

                }
            case 8:
                // Carteira Cobrança
                if ((vo != null) && (vo.getItemLiberacao() != null)) {
                    // Unlike the receivables table, this column returns the CarteiraCobranca
                    // object rather than its name, and an empty string when there is no title at
                    // all.
                    return vo.getItemLiberacao().getTitulo().getCarteiraCobranca();

                } else if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getCarteiraCobranca();

                } else {
                    return "";

                }
            case 9:
                // Data de Pagamento
                if ((vo != null) && (vo.getDataPagamento() != null)) {
                    return vo.getDataPagamento();

                } else {
                    return null;

                }
            case 10:
                // Forma de Pagamento
                if ((vo != null) && (vo.getMeioPagamento() != null)) {
                    return vo.getMeioPagamento();

                } else {
                    return null;

                }
            // Computes the balance after this bordero from title value V, current balance S and
            // bordero amount P. If S equals V and P is 0, it returns S. If S equals V and P is not
            // 0, it returns S−P (V=100, P=30 gives 70). If S is below V and P equals V, it returns
            // S (S=60 gives 60). If S is below V and P is below V, it returns S−P (S=60, P=30
            // gives 30). Any other combination, such as P above V, returns 0.0. Equality uses
            // Double.equals, so values must match exactly.
            case 11:
                // Valor Saldo
                if ((vo != null) && (vo.getItemLiberacao() != null)
                        && (vo.getItemLiberacao().getTitulo() != null)) {
                    Double saldoAtual = vo.getItemLiberacao().getTitulo().getValorSaldo();

                    if ((saldoAtual.equals(vo.getItemLiberacao().getTitulo().getValor()))
                            &&
                            (valorPagoBordero.equals(0.0))) {
                        return saldoAtual;

                    } else if ((saldoAtual.equals(vo.getItemLiberacao().getTitulo().getValor()))
                            &&
                            (!valorPagoBordero.equals(0.0))) {
                        return saldoAtual - valorPagoBordero;

                    } else if ((saldoAtual < vo.getItemLiberacao().getTitulo().getValor())
                            &&
                            (valorPagoBordero.equals(vo.getItemLiberacao().getTitulo().getValor()))) {
                        return saldoAtual;

                    } else if ((saldoAtual < vo.getItemLiberacao().getTitulo().getValor())
                            &&
                            (valorPagoBordero < vo.getItemLiberacao().getTitulo().getValor())) {

                        return saldoAtual - valorPagoBordero;

                    } else {
                        return 0.0;

                    }
                } else {
                    return 0.0;

                }
            case 12:
                // Shows the amount to pay stored on the item, or 0.0 when it is not set.
                if ((vo != null) && (vo.getValorPago() != null)) {
                    return vo.getValorPago();

                } else {
                    return 0.0;

                }
            case 13:
                // Compoe Remessa
                if ((vo != null) && (vo.getCompoeRemessa() != null)) {
                    // The remittance flag is stored as a short, and only the value 1 counts as
                    // included.
                    return (vo.getCompoeRemessa().shortValue() == (short) 1) ? true : false;

                } else {
                    return false;

                }
            default:
                return null;

        }
    }

    /**
     * Uses the same lookup as the receivables table: the own invoice's note number first, then the
     * third-party invoice's, otherwise null.
     */
    private Object getNumeroNota(Titulo titulo) {
        if ((titulo.getInfPagamentoNfPropria() != null) && (titulo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
            return titulo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();

        } else if ((titulo.getInfPagamentoNfTerceiros() != null) && (titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)) {
            return titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();

        }

        return null;

    }

    /**
     * Writes edits onto the item held in the row map. A null value leaves the previous value in
     * place, and columns other than 9, 10, 12 and 13 are ignored. The item is read without a null
     * check, so every edited row must hold one.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap itemData = (HashMap) getObjects().get(row);

        ItemBorderoPagamento vo = (ItemBorderoPagamento) itemData.get("ITEM_BORDERO");

        switch (column) {
            case 9:
                if ((aValue != null)) {
                    // The editor value is cast to String and parsed by DateUtil.strToDate, so this
                    // column must receive text, not a Date.
                    vo.setDataPagamento(castDataPagamento((String) aValue));

                }
                break;
            case 10:
                if ((aValue != null)) {
                    // The value must be a MeioPagamento, as the cast requires, and it is stored on
                    // the item as given.
                    vo.setMeioPagamento((MeioPagamento) aValue);

                }
                break;
            case 12:
                if ((aValue != null)) {
                    vo.setValorPago((Double) aValue);

                }
                break;
            // Toggling the remittance flag also resets the amount to pay: 0 when excluded, the
            // full title value when included, taken from the release item or else the item's own title.
            case 13:
                if ((aValue != null)) {
                    // true is stored as 1 and false as 0, which is the encoding getValueAt reads
                    // back for column 13.
                    vo.setCompoeRemessa((Boolean) aValue ? (short) 1 : (short) 0);
                    if (((Boolean) aValue) == false) {
                        vo.setValorPago(0.0);

                    } else if (vo.getItemLiberacao() != null) {
                        vo.setValorPago(vo.getItemLiberacao().getTitulo().getValor());

                    } else {
                        vo.setValorPago(vo.getTitulo().getValor());

                    }
                }
                break;

        }


    }

    private Date castDataPagamento(String strDate) {

        if (strDate != null) {
            return DateUtil.strToDate(strDate);

        }

        return null;

    }

}
