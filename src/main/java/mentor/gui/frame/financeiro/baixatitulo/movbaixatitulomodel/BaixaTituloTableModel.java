/*
 * Serves the rows of the editable title-settlement grid, where each row is an Object[] holding a
 * BaixaTitulo at index 0 and a Boolean selection flag at index 1. getValueAt reads title data and
 * settlement amounts for fixed columns 0 to 13. setValueAt writes edits back to the BaixaTitulo
 * and asks HelperBaixaTitulos, taken from the Spring context, to recompute embedded interest and
 * fine or to rebuild the settlement accounts. Which columns are visible is decided separately by
 * BaixaTituloColumnModel.
 */
package mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel;

import com.touchcomp.basementor.constants.enums.baixatitulo.EnumConstTipoBaixaTitulos;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.baixatitulos.HelperBaixaTitulos;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class BaixaTituloTableModel extends StandardTableModel {

    private HashMap map = new HashMap<>();
    private TLogger logger = TLogger.get(this.getClass());

    public BaixaTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false; // Numero
            case 1:
                return false; //identificador
            case 2:
                return false; //Pessoa
            case 3:
                return false; // Data Emissão
            case 4:
                return false;  //Data Venc
            case 5:
                return false; //Valor Titulo
            case 6:
                return false; //Valor Saldo
            case 7:
                return true;  //Valor Baixa
            case 8:
                return true; //Juros
            case 9:
                return true;  // Desconto
            case 10:
                return true; // Multa
            case 11:
                return false; //Total Operação
            case 12:
                return true; //Excluir ou baixar Coluna
            case 13:
                return false; //Tipo de documento
            default:
                return true;
        }
    }

    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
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
                return Boolean.class;
            case 13:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every list entry to be an Object[] of the form {BaixaTitulo, Boolean};
        // a bare BaixaTitulo in the list would throw ClassCastException here.
        Object[] o = (Object[]) getObjects().get(rowIndex);
        BaixaTitulo vo = (BaixaTitulo) o[0];

        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                // A title without an identifier shows 0 rather than an empty cell.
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
                return vo.getVrMulta();
            case 11:
                return vo.getTotalOperacao();
            case 12:
                // Column 12 is read from the row array rather than from the BaixaTitulo, so it
                // shows whatever setValueAt last stored there.
                return o[1];
            case 13:
                return vo.getTitulo().getTipoDoc() != null ? vo.getTitulo().getTipoDoc().toString() : null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object[] o = (Object[]) getObjects().get(row);
        BaixaTitulo vo = (BaixaTitulo) o[0];
        Titulo t = vo.getTitulo();

        // Fetched from the Spring context on every edit, including for column 12, which does not
        // use it.
        HelperBaixaTitulos helper = Context.get(HelperBaixaTitulos.class);
        switch (column) {
            case 7: // BAIXA
                // The limit is the title balance, plus the amount already on this settlement when
                // it has an identifier. Example: a balance of 100 and a stored settlement of 40
                // with an identifier give a limit of 140, so 150 is refused and reset to 0.0 while
                // 120 is kept; without an identifier the limit stays 100.
                Double valor = vo.getTitulo().getValorSaldo();
                if (vo.getIdentificador() != null) {
                    valor += vo.getValor();
                }
                if ((Double) aValue > valor) {
                    DialogsHelper.showError("O valor da Baixa do Título não pode ser maior que o saldo do título.");
                    vo.setValor(0.0);
                } else {
                    vo.setValor((Double) aValue);
                }
                // Runs after both branches, so embedded interest and fine are recomputed even when
                // the value was just reset to 0.0.
                vo.setVrJurosEmbutido(helper.calcularJurosEmbutidos(vo, t));
                vo.setVrMultaEmbutido(helper.calcularMultaEmbutida(vo, t));
                break;

            case 8://Juros
                vo.setVrJuros((Double) aValue);
                // Each change to interest, discount or fine rebuilds the settlement's accounts
                // through the helper, using the logged company and the management options from
                // StaticObjects.
                helper.build(vo)
                        .createAndSetContasBaixa(t, EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesGerenciais());
                break;
            case 9://Desconto

                vo.setVrDesconto((Double) aValue);
                helper.build(vo)
                        .createAndSetContasBaixa(t, EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesGerenciais());

                break;
            case 10://Multa
                vo.setVrMulta((Double) aValue);
                helper.build(vo)
                        .createAndSetContasBaixa(t, EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesGerenciais());
                break;

            case 12: //Baixar para Excluir Baixa TItulo
                // The flag is always stored in the row so the check box keeps its state. It is
                // copied into the BaixaTitulo as 1 or 0 only when the current financial options
                // have TipoAlteracaoBaixa 2, the "Baixar" mode; in mode 1 only the row array holds
                // it.
                o[1] = aValue;
                //Habilita baixar/excluir quando a opção esta definida
                if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null && StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {
                    if ((Boolean) o[1]) {
                        vo.setBaixarTituloTransiente((short) 1);
                    } else {
                        vo.setBaixarTituloTransiente((short) 0);
                    }
                }

                break;

        }
    }

    /**
     * Picks the document label by priority: own invoice ("NP: "), third-party invoice ("NT: "),
     * commercial order with its installment ("Ped: "), RPS with its NFS-e number, then the manual
     * origin document when it is not empty, and finally the observation. Example: a title linked
     * to both an own invoice and an order shows "NP: " followed by the invoice number.
     */
    private Object getNumeroNota(Titulo t) {
        if ((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) { //Essa linha verificar se estao todos os campos preenchidos para evitar erros
            return "NP: " + t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        } else if ((t.getInfPagamentoNfTerceiros() != null) && (t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)) {
            return "NT: " + t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        } else if (t.getPedidoComercio() != null) {
            return "Ped: " + t.getPedidoComercio().getIdentificador() + " Parc:" + t.getNumParcTituloEstnota();
        } else if (t.getRps() != null) {
            return "RPS/NFSe: " + t.getRps().getNumero() + "/" + t.getRps().getNumeroNFse();
        } else if (t.getNrDocOrigemManual() != null && !t.getNrDocOrigemManual().isEmpty()) {
            return t.getNrDocOrigemManual();
        } else {
            return t.getObservacao();
        }
    }

    private String getParcelaTituloCupomCartao(Titulo titulo) {
        return titulo.getNumParcTituloEstnota() != null ? titulo.getNumParcTituloEstnota().toString() : null;
    }

    @Override
    public void clear() {
        super.clear();
        this.map = new HashMap();
    }

}
