/*
 * Serves the grid of settlements already recorded, where each entry in the list is a BaixaTitulo
 * itself. getValueAt exposes title data plus settlement value, interest, discount, bank charges
 * paid and received, fine, total and a "Pesquisar" caption at column 14. setValueAt writes edits
 * back, checking the settlement value against the title balance and a per-user payment limit, and
 * the discount against a per-user percentage. The ContatoButtonColumn callback, action, hands the
 * clicked row's settlement to ContasBaixaPanel.
 */
package mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.ContasBaixaPanel;
import mentor.service.StaticObjects;

public class TituloBaixadoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private HashMap map = new HashMap<>();
    private TLogger logger = TLogger.get(this.getClass());

    public TituloBaixadoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by model column: 7 to 12 and 14 are editable, while the title columns 0 to 6 and the
     * total at 13 are not.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, true, true, true, true, true, true, false, true
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Unlike the settlement-entry grid, columns 10 and 11 hold bank charges, the fine moves to
        // 12 and the total to 13; column 14 is typed as ContatoButtonColumn for the search button.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;
            case 14:
                return ContatoButtonColumn.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are cast straight to BaixaTitulo, so this list must not hold the Object[] rows used
        // by BaixaTituloTableModel.
        BaixaTitulo vo = (BaixaTitulo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                return vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador() : 0L;
            case 2:
                return vo.getTitulo().getPessoa().getNome();
            case 3:
                return vo.getTitulo().getDataEmissao();
            case 4:
                return vo.getTitulo().getDataVencimento();
            case 5:
                return vo.getTitulo().getValor();
            case 6:
                return vo.getTitulo().getValorSaldo();
            case 7:
                return vo.getValor();
            case 8:
                return vo.getVrJuros();
            case 9:
                return vo.getVrDesconto();
            case 10:
                return vo.getVrDespBancariaPaga();
            case 11:
                return vo.getVrDespBancariaRecebida();
            case 12:
                return vo.getVrMulta();
            case 13:
                return vo.getTotalOperacao();
            case 14:
                // Fixed caption of the button cell; the click itself is handled in action.
                return "Pesquisar";
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BaixaTitulo vo = (BaixaTitulo) getObjects().get(row);
        switch (column) {
            case 7:
                // Same balance limit as the entry grid: the balance plus the stored amount when
                // the settlement has an identifier; a value above it is reset to 0.0.
                Double valor = vo.getTitulo().getValorSaldo();
                if (vo.getIdentificador() != null) {
                    valor += vo.getValor();
                }
                if ((Double) aValue > valor) {
                    DialogsHelper.showError("O valor da Baixa do Título não pode ser maior que o saldo do título.");
                    vo.setValor(0.0);
                } else {
                    // For PagRec 0 titles with BloquearBaixaPAgMaior set to 1, a value above the
                    // user's ValorPagamentoBaixaTitulo is refused with a message and the previous
                    // value is kept rather than zeroed. Example: with a user limit of 500 and a
                    // balance of 800, typing 600 leaves the old value in place.
                    if (vo.getTitulo().getPagRec().equals((short) 0)) {
                        if (StaticObjects.getOpcaoFinanceira().getBloquearBaixaPAgMaior().equals((short) 1)) {
                            if ((Double) aValue > StaticObjects.getUsuario().getUsuarioConfiguracoes().getValorPagamentoBaixaTitulo()) {
                                DialogsHelper.showError("Valor de Pagamento maior que o autorizado para este usuario.");
                            } else {
                                vo.setValor((Double) aValue);
                            }
                        } else {
                            vo.setValor((Double) aValue);
                        }
                    } else {
                        vo.setValor((Double) aValue);
                    }
                }
                break;
            case 8:
                vo.setVrJuros((Double) aValue);
                break;
            case 9:
                // The discount cap applies only to PagRec 1 titles when BloquearBaixaDescMaior is
                // 1. The user's PercDescontoBaixaTitulo is compared with the discount as a
                // percentage of the current settlement value, so the result depends on the
                // settlement value entered before the discount.
                if (vo.getTitulo().getPagRec().equals((short) 1) && StaticObjects.getOpcaoFinanceira().getBloquearBaixaDescMaior().equals((short) 1)) {
                    Double valorPermitido = StaticObjects.getUsuario().getUsuarioConfiguracoes().getPercDescontoBaixaTitulo();

                    // Example: a settlement of 200 and a discount of 30 give 15; with an allowed
                    // 10 the discount is refused and left unchanged, and with an allowed 20 it is
                    // stored.
                    if (valorPermitido < verificarValorDescontoBaixa(vo.getValor(), aValue)) {
                        DialogsHelper.showError("Valor de desconto maior que o permitido para este usuario.");
                    } else {
                        vo.setVrDesconto((Double) aValue);
                    }
                } else {
                    vo.setVrDesconto((Double) aValue);
                }
                break;
            case 10:
                // Bank charges, interest and fine are stored without any check.
                vo.setVrDespBancariaPaga((Double) aValue);
                break;
            case 11:
                vo.setVrDespBancariaRecebida((Double) aValue);
                break;
            case 12:
                vo.setVrMulta((Double) aValue);
                break;

        }
    }

    private Object getNumeroNota(Titulo t) {
        if ((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) { //Essa linha verificar se estao todos os campos preenchidos para evitar erros
            return "NP: " + t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        } else if ((t.getInfPagamentoNfTerceiros() != null) && (t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)) {
            return "NT: " + t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        } else if (t.getPedidoComercio() != null) {
            return "Ped: " + t.getPedidoComercio().getIdentificador() + " Parc:" + t.getNumParcTituloEstnota();
        }
        return t.getObservacao();
    }

    private String getParcelaTituloCupomCartao(Titulo titulo) {
        return titulo.getNumParcTituloEstnota() != null ? titulo.getNumParcTituloEstnota().toString() : null;
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        // Triggered by the button column; passes the row's settlement to
        // ContasBaixaPanel.showContasBaixas together with 0.
        BaixaTitulo vo = (BaixaTitulo) getObject(rowIndex);
        vo = ContasBaixaPanel.showContasBaixas(vo, 0);
    }

    // Percentual do desconto sobre o valor da baixa
    private Double verificarValorDescontoBaixa(Double valorBaixa, Object valorDesconto) {
        // With a settlement value of 0.0 the double division yields Infinity for any positive
        // discount, so setValueAt always refuses such a discount when the cap applies.
        Double valorDescontoNum = (Double) valorDesconto;
        Double valorBaixaNum = valorBaixa;
        valorDescontoNum = valorDescontoNum * 100;
        return valorDescontoNum / valorBaixaNum;
    }

    @Override
    public void clear() {
        super.clear();
        this.map = new HashMap();
    }

}
