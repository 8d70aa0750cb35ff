package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.provisaopiscofins.ProvisaoBaixaTituloPisCofinsFrame;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.utilities.recibo.ReciboUtilities;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private boolean agrupa;    
    private BorderoTitulos bordero;
    private boolean tipoBaixaCompensacao;
    private ApuracaoValoresCooperados apuracao;
    private ContatoList listFormasPagamento;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;    
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataLiquidacao;

    //Baixar Títulos Cooperados
    public void baixarTitulosCooperados(List<Titulo> titulos, Short tipoTitulos, ApuracaoValoresCooperados ap) throws Exception {
        apuracao = ap;
        // Pre-fills the settlement date with today, so the user only needs to change it for
        // back-dated settlements.
        txtDataLiquidacao.setCurrentDate(new Date()); // PARA DEFAULT
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTituloLiberado = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (tipoTitulos.equals((short) 0)) {
            if (tipoTituloLiberado.isRecebimento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00c3\u00a1rio n\u00c3\u00a3o possui previl\u00c3\u00a9gios para realizar baixas de Pagamento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbPagamento.setSelected(true);
            // Unlike the exibirTitulos overloads, this path disables only the opposite button
            // through direct calls. That bypasses the compensation rule in habilitarPagRec.
            rdbRecebimento.setEnabled(false);
            rdbPagamentoActionPerformed();
        } else {
            if (tipoTituloLiberado.isPagamento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00c3\u00a1rio n\u00c3\u00a3o possui previl\u00c3\u00a9gios para realizar baixas de Recebimento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbRecebimento.setSelected(true);
            rdbPagamento.setEnabled(false);
            rdbRecebimentoActionPerformed();
        }
        processarTitulos(titulos);
    }

    /**
     * Wraps a single title in a list and follows the same permission and side-locking rules as the
     * list overload.
     */
    public void exibirTitulos(Titulo t) throws Exception {
        List titulos = new ArrayList<>();
        titulos.add(t);
        txtDataLiquidacao.setCurrentDate(new Date()); // PARA DEFAULT
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTituloLiberado = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (t.getPagRec().shortValue() == 0) {
            if (tipoTituloLiberado.isRecebimento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00c3\u00a1rio n\u00c3\u00a3o possui previl\u00c3\u00a9gios para realizar baixas de Pagamento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbPagamento.setSelected(true);
            habilitarPagRec(false);
            rdbPagamentoActionPerformed();
        } else {
            if (tipoTituloLiberado.isPagamento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00c3\u00a1rio n\u00c3\u00a3o possui previl\u00c3\u00a9gios para realizar baixas de Recebimento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbRecebimento.setSelected(true);
            habilitarPagRec(false);
            rdbRecebimentoActionPerformed();
        }
        processarTitulos(titulos);
    }

    /**
     * Enables or disables both radio buttons together. With a Boolean parameter, passing null
     * throws when it is unboxed.
     */
    private void habilitarPagRec(Boolean pagRec) {
        // In compensation mode the payment/receipt choice stays locked even when a caller asks to
        // unlock it, for example after the table is emptied.
        if ((pagRec) && (this.tipoBaixaCompensacao == true)) {
            pagRec = false;
        }
        rdbPagamento.setEnabled(pagRec);
        rdbRecebimento.setEnabled(pagRec);
    }

    /**
     * The side for the whole list is taken from the first title only. An empty list throws
     * IndexOutOfBoundsException. Titles of the other side are expected to be filtered out later
     * with a rejection message.
     */
    public void exibirTitulos(List<Titulo> titulos) throws Exception {
        Titulo t = titulos.get(0);
        txtDataLiquidacao.setCurrentDate(new Date()); // PARA DEFAULT
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTituloLiberado = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (t.getPagRec().shortValue() == 0) {
            if (tipoTituloLiberado.isRecebimento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00c3\u00a1rio n\u00c3\u00a3o possui previl\u00c3\u00a9gios para realizar baixas de Pagamento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbPagamento.setSelected(true);
            habilitarPagRec(false);
            rdbPagamentoActionPerformed();
        } else {
            if (tipoTituloLiberado.isPagamento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00c3\u00a1rio n\u00c3\u00a3o possui previl\u00c3\u00a9gios para realizar baixas de Recebimento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbRecebimento.setSelected(true);
            habilitarPagRec(false);
            rdbRecebimentoActionPerformed();
        }
        processarTitulos(titulos);
    }

    /**
     * Splits the proposed settlements into those that can join the given payment-form group and a
     * text listing why each of the others was refused. pagRec selects the side: 0 is payment, and
     * any other value is the other side.
     */
    private HashMap filtrarTitulos(List<BaixaTitulo> lista, int pagRec, GrupoDeBaixaFormas gbf) throws ExceptionService {
        StringBuilder sb = new StringBuilder();
        List titulos = new ArrayList();
        HashMap h = new HashMap();
        for (Object o : lista) {
            BaixaTitulo baixa = (BaixaTitulo) o;
            boolean adicionarTitulo = true;
            adicionarTitulo = adicionarTitulo && (baixa.getTitulo().getPagRec().intValue() == pagRec);
            if (baixa.getTitulo().getPagRec().intValue() != pagRec) {
                sb.append("O T\u00c3\u00adtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00c3\u00a3o foi adicionado pois o mesmo \u00c3\u00a9 de " + getDescricaoPagRec(baixa.getTitulo().getPagRec().intValue()) + "\n");
            }
            adicionarTitulo = adicionarTitulo && (baixa.getTitulo().getValorSaldo() > 0);
            if (baixa.getTitulo().getValorSaldo() <= 0) {
                sb.append("O T\u00c3\u00adtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00c3\u00a3o foi adicionado pois n\u00c3\u00a3o possui saldo!\n");
            }
            // Together with the check below, a provision value of 0 both blocks the title and adds
            // a rejection line. Any value other than 0 or 1 blocks it with no line, so the
            // rejection text can come out empty even though the title was left out.
            adicionarTitulo = adicionarTitulo && (baixa.getTitulo().getProvisao().shortValue() == 1);
            // The rejection checks are not else-if branches, so one title can add several lines to
            // the rejection text, one per failed rule.
            if (baixa.getTitulo().getProvisao().shortValue() == 0) {
                sb.append("O T\u00c3\u00adtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00c3\u00a3o foi adicionado pois o mesmo \u00c3\u00a9 Provisionado!\n");
            }
            adicionarTitulo = adicionarTitulo && (!tituloJaAdicionado(baixa, gbf));
            if (tituloJaAdicionado(baixa, gbf)) {
                sb.append("O T\u00c3\u00adtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00c3\u00a3o foi adicionado pois o mesmo j\u00c3\u00a1 se encontra inserido na baixa!\n");
            } 
            // The release check calls the title service once per title. It runs only for payments
            // (pagRec 0), and only when the financial option "bloquear títulos" is SIM. It runs
            // even when the title has already failed an earlier rule, so such a title can collect
            // one more rejection line.
            if ((pagRec == 0) && (StaticObjects.getOpcaoFinanceira().getBloquearTitulos().shortValue() == EnumConstantsMentorSimNao.SIM.getValue())){
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("titulo", baixa.getTitulo());
                Boolean ret = (Boolean) ServiceFactory.getTituloService().execute(r, TituloService.TITULO_ESTA_LIBERADO);
                // If the service returns null, unboxing it in this comparison throws
                // NullPointerException. The result must always be a non-null Boolean.
                if (ret != true){
                    sb.append("O T\u00c3\u00adtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00c3\u00a3o foi adicionado pois o mesmo n\u00c3\u00a3o possui libera\u00c3\u00a7\u00c3\u00a3o!\n");
                    // At this point ret is false, so the title is excluded whatever the earlier
                    // rules decided.
                    adicionarTitulo  = ret;
                }
            }
            if (adicionarTitulo) {
                titulos.add(baixa);
            }
        }
        // Callers read the map under the keys "rejeicoes" (a StringBuilder, possibly empty) and
        // "titulos" (the accepted BaixaTitulo rows, in input order). Renaming either key breaks
        // those lookups.
        h.put("rejeicoes", sb);
        h.put("titulos", titulos);
        return h;
    }

    private void somarTitulo() {
        calcularTotalizadoresSel();
    }

    /**
     * The financial option tipoAlteracaoBaixa decides how rows are removed. When it is 1, rows
     * marked in the exclude column are dropped. For any other value, the selected rows are
     * deleted. Once the table is empty, the payment/receipt choice can be changed again.
     */
    private void btnRemoverTituloActionPerformed() {
        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) listFormasPagamento.getSelectedValue();
        if (gbf != null) {
            if (!StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 1)) {
                tblTitulos.deleteSelectedRowsFromStandardTableModel();
                if (tblTitulos.getObjects().isEmpty()) {
                    habilitarPagRec(true);
                } else {
                    habilitarPagRec(false);
                }
                calcularTotalizadores();
            } else {
                excluirBaixasMarcadas();
                if (tblTitulos.getObjects().isEmpty()) {
                    habilitarPagRec(true);
                } else {
                    habilitarPagRec(false);
                }
                calcularTotalizadores();
            }
            // Keeps the selected payment-form group in sync with what is left in the table. With
            // no form selected, only the table changes.
            gbf.setBaixaTitulo(getListaBaixa());
        } else {
            if (!StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 1)) {
                tblTitulos.deleteSelectedRowsFromStandardTableModel();
                if (tblTitulos.getObjects().isEmpty()) {
                    habilitarPagRec(true);
                } else {
                    habilitarPagRec(false);
                }
                calcularTotalizadores();
            } else {
                excluirBaixasMarcadas();
                if (tblTitulos.getObjects().isEmpty()) {
                    habilitarPagRec(true);
                } else {
                    habilitarPagRec(false);
                }
                calcularTotalizadores();
            }
        }
        recalcularTotalFormaPagamento();
    }

    private void excluirBaixasMarcadas() {
        List aux = new ArrayList();
        for (Object obj : tblTitulos.getObjects()) {
            Object[] o = (Object[]) obj;
            BaixaTitulo b = (BaixaTitulo) o[0];
            // Column 1 of each table row holds the "exclude" flag as a Boolean. A null value there
            // would throw when unboxed.
            boolean excluir = (boolean) o[1];
            if (!excluir) {
                aux.add(b);
            }
        }
        // Rewrites the table with only the unmarked rows. The false argument is passed through to
        // addRows as is.
        tblTitulos.addRows(convertBaixas(aux), false);
        recalcularTotalFormaPagamento();
    }

    public ContatoDateTextField getTxtDataLiquidacao() {
        return txtDataLiquidacao;
    }

    public void setTxtDataLiquidacao(ContatoDateTextField txtDataLiquidacao) {
        this.txtDataLiquidacao = txtDataLiquidacao;
    }

    public boolean isAgrupa() {
        return agrupa;
    }

    public void setAgrupa(boolean agrupa) {
        this.agrupa = agrupa;
    }

    public BorderoTitulos getBordero() {
        return bordero;
    }

    public void setBordero(BorderoTitulos bordero) {
        this.bordero = bordero;
    }

    public Date getDateLiquidGrupoBaixa() {
        return txtDataLiquidacao.getCurrentDate();
    }

    private void btnBaixaTitulosVlrRemascenteActionPerformed(List baixasConvertidas) {
        for (Object obj : baixasConvertidas) {
            Object[] o = (Object[]) obj;
            BaixaTitulo b = (BaixaTitulo) o[0];
            // A new settlement (no identifier yet) takes the title's whole open balance. A
            // settlement already saved adds the balance to its stored value, because that stored
            // amount is no longer part of the balance. Example: balance 40 plus saved value 60
            // gives 100.
            if (b.getIdentificador() == null) {
                b.setValor(b.getTitulo().getValorSaldo());
            } else {
                b.setValor(b.getTitulo().getValorSaldo() + b.getValor());
            }
        }
        // Rows are changed in place, so the table only needs a repaint, not a reload.
        tblTitulos.repaint();
        calcularTotalizadores();
    }

    @Override
    public List getOptions() {
        // The option ids here must match the branches in processOption.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Emitir Recibos"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Emitir BI PDF"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Emitir BI Visualizar"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Emitir BI Impresso"));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto("Pesquisar por Titulo"));
        l.add(OptionMenu.newInstance().setIdOption(6).setTexto("Pesquisar por Saida de Notas"));
        l.add(OptionMenu.newInstance().setIdOption(7).setTexto("Alterar Situacao Titulo"));
        l.add(OptionMenu.newInstance().setIdOption(8).setTexto("Atualizar provis\u00c3\u00b5es pis/cofins"));
        l.add(OptionMenu.newInstance().setIdOption(9).setTexto("Inf. Multiplos Valores"));
        l.add(OptionMenu.newInstance().setIdOption(10).setTexto("Atualizar Conta Baixa Atual"));
        l.add(OptionMenu.newInstance().setIdOption(11).setTexto("Atualizar Conta Baixas Por Intervalo"));
        l.add(OptionMenu.newInstance().setIdOption(12).setTexto("Regerar Movimentos Financeiros"));
        l.add(OptionMenu.newInstance().setIdOption(13).setTexto("Regerar Lan\u00c3\u00a7amentos Gerenciais"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {            
            GrupoDeBaixa t = (GrupoDeBaixa) currentObject;
            if (t != null) {
                // Answer 0 (the first button) prints one combined receipt for the whole
                // settlement. Any other answer prints one receipt per BaixaTitulo in every
                // payment-form group.
                int op = DialogsHelper.showQuestion("Imprimir um \u00c3\u00banico recibo totalizando as informa\u00c3\u00a7\u00c3\u00b5es da Baixa?");
                if (op == 0) {
                    ReciboUtilities.getInstance().gerarRecibo(t);
                } else {
                    for (GrupoDeBaixaFormas gbf : t.getGrupoDeBaixaFormas()) {
                        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                            ReciboUtilities.getInstance().gerarRecibo(b);
                        }
                    }
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Baixa de T\u00c3\u00adtulos.");
            }
        }
        if (option.getIdOption() == 2) {
            gerarBI(ConstEnumFormImprBI.PDF);
        }
        if (option.getIdOption() == 3) {
            gerarBI(ConstEnumFormImprBI.VISUALIZAR);
        }
        if (option.getIdOption() == 4) {
            gerarBI(ConstEnumFormImprBI.IMPRIMIR);
        }
        if (option.getIdOption() == 5) {
            pesqBaixaPorTitulo();
        }
        if (option.getIdOption() == 6) {
            try {
                buscarTitulosPorSaidaNotas();
            } catch (Exception ex) {
                // Errors from the invoice-based search are only logged. The user gets no dialog
                // for them.
                logger.error(ex);
            }
        }
        if (option.getIdOption() == 7) {
            alterarSituacaoTitulo();
        }
        if (option.getIdOption() == 8) {
            ProvisaoBaixaTituloPisCofinsFrame.showDialog();
        }
        if (option.getIdOption() == 9) {            
            informarMultiplosValores();
        }
        if (option.getIdOption() == 10) {            
            atualizarContaBaixaAtual();
        }
        if (option.getIdOption() == 11) {
            atualizarContaBaixaPorIntervalo();
        }
        if (option.getIdOption() == 12) {
            regerarMovimentosFinanceiros();
        }
        if (option.getIdOption() == 13) {
            regerarLancamentosGerencias();
        }        
    }

}
