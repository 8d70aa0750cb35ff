package mentor.gui.frame.financeiro.baixatitulo;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.impl.baixatitulo.SCompBaixaTituloLancamentoGerenciais;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private ChequeTerceirosPanel pnlChequeTerceirosPanel;
    private InstituicaoFinanceiraPanel pnlInstituicaoFinanceira;
    private CompensacaoTitulosPanel pnlCompensacaoTitulosPanel;
    private ChequePanel pnlCheque;
    private BorderoCobrancaPanel pnlBordero;
    private CartaoDebitoCreditoPanel pnlCartao;
    private SCompBaixaTituloLancamentoGerenciais sCompBaixaTituloLancamentoGerenciais = getBean(SCompBaixaTituloLancamentoGerenciais.class);
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarMeioPagamento;
    private ContatoCheckBox chcFiltrarPessoa;
    private ContatoCheckBox chkExibirFiltros;
    private ContatoComboBox cmbFiltros;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupFormaPagamento;
    private ContatoList listFormasPagamento;
    private ContatoScrollPane pnlPagamento;
    private ContatoRadioButton rdbCalcularTodos;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblLancamentos;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataVencFinal;
    private ContatoDateTextField txtDataVencInicial;
    private ContatoLongTextField txtIdCliente;
    private ContatoLongTextField txtIdEmpresa;
    private ContatoLongTextField txtIdPessoa;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNomeEmpresa;
    private ContatoLongTextField txtNrNota;
    private ContatoShortTextField txtParcela;
    private ContatoTextField txtPessoa;
    private ContatoDoubleTextField txtRecebido;
    private ContatoDoubleTextField txtRecebido1;
    private ContatoDoubleTextField txtTroco;
    private ContatoDoubleTextField txtTroco1;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorTotal1;
    private ContatoDoubleTextField txtVrRecebidoBaixas;
    private ContatoDoubleTextField txtVrRecebidoBaixas1;

    /**
     * Shows the payment form selected in the list. Each payment-form code loads its own panel,
     * then fills the títulos table and the accounting-entry table. The totals are always
     * recalculated at the end, except on the early return for a missing título type. Codes with no
     * branch here still get their títulos loaded and totals recalculated.
     */
    private void getFormasPagamentoValueChanged() {
        GrupoDeBaixaFormas g = (GrupoDeBaixaFormas) this.listFormasPagamento.getSelectedValue();
        if (g != null) {
            this.tblTitulos.addRows(this.convertBaixas(g.getBaixaTitulo()), false);
            if (g.getFormaPagamento().shortValue() == 0) {
                this.addCheque();
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
                this.pnlCheque.currentObjecToScreen(g);
            } else if (g.getFormaPagamento().shortValue() == 1) {
                // The panel reference is cleared first so the show method builds it again for this
                // group and does not reuse the one from a previously selected form. The same
                // applies to the third-party cheque, card and compensation panels.
                this.pnlInstituicaoFinanceira = null;
                this.showPanelInstituicao(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 2) {
                PlanoContaGerencial pcGerencial = null;
                // The management account plan for returns depends on whether the group is a
                // payment or a receipt, so a título type must be chosen before it can be resolved.
                if (this.rdbPagamento.isSelected()) {
                    pcGerencial = StaticObjects.getEmpresaContabil().getPlanoDevGerenPagamento();
                } else if (this.rdbRecebimento.isSelected()) {
                    pcGerencial = StaticObjects.getEmpresaContabil().getPlanoDevGerenRecebimento();
                } else {
                    DialogsHelper.showError("Primeiro selecione um tipo de t\u00c3\u00adtulo!");
                    return;
                }
                // Without that account the selection is undone, so the form cannot be used until
                // the company setup is filled in.
                if (pcGerencial == null) {
                    this.groupFormaPagamento.clearSelection();
                    ContatoDialogsHelper.showError("Informar o Plano de Contas Gerencial para Devolu\u00c3\u00a7\u00c3\u00a3o no Cadastro da Empresa Contabilidade");
                } else {
                    this.pnlPagamento.setViewportView(null);
                    this.addTitulosToTable(g.getBaixaTitulo(), false);
                    this.putLancamentosInTable(g);
                }
            } else if (g.getFormaPagamento().shortValue() == 3) {
                this.isFaltapagamento();
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 4) {
                this.pnlChequeTerceirosPanel = null;
                this.verificarChequeTerceiros(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 5) {
                this.borderoCobrancaSelected(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                // Bordero groups fill the entries table only when a lote exists. Unlike
                // putLancamentosInTable, the table is not cleared otherwise, so earlier rows can
                // remain.
                if (g.getIntegracaoBaixaTituloGrupoBaixaFormas() != null
                    && g.getIntegracaoBaixaTituloGrupoBaixaFormas().getLoteContabil() != null) {
                    this.tblLancamentos.addRows(g.getIntegracaoBaixaTituloGrupoBaixaFormas().getLoteContabil().getLancamentos(), false);
                }
                try {
                    // A failure while loading the bordero is only logged, and the remaining totals
                    // are still recalculated.
                    this.pnlBordero.currentObjectToScreen(g.getBorderoTitulos());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                }
            } else if (g.getFormaPagamento().shortValue() == 7) {
                if (this.isValidBeforeShow()) {
                    this.carregaPnlAntecipado(g);
                    this.addTitulosToTable(g.getBaixaTitulo(), false);
                    this.putLancamentosInTable(g);
                }
            } else if (g.getFormaPagamento().shortValue() == 6) {
                this.pnlPagamento.setViewportView(null);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 8) {
                this.pnlPagamento.setViewportView(null);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 9) {
                this.pnlCartao = null;
                this.cartaoDebitoCreditoSelecionado(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                // cartaoDebitoCreditoSelecionado must have recreated pnlCartao, because it was set
                // to null just above. Debit and credit cards share the same flow.
                this.pnlCartao.setTitulo(g.getTitulos());
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 10) {
                this.pnlCartao = null;
                this.cartaoDebitoCreditoSelecionado(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.pnlCartao.setTitulo(g.getTitulos());
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 11) {
                this.pnlCompensacaoTitulosPanel = null;
                // Compensation groups do not add their baixas through addTitulosToTable. Their
                // rows come only from the addRows call at the top.
                this.getCompensacaoTitulosPanel(g).currentObjectToScreen();
                this.putLancamentosInTable(g);
            }
            this.somarTitulo();
            this.calcularTotalizadores();
            this.recalcularTotalFormaPagamento();
        }
    }

    /**
     * Shows the accounting entries of the group's integration lote, or empties the table when
     * there is no integration or lote yet.
     */
    private void putLancamentosInTable(GrupoDeBaixaFormas g) {
        if (g.getIntegracaoBaixaTituloGrupoBaixaFormas() != null
            && g.getIntegracaoBaixaTituloGrupoBaixaFormas().getLoteContabil() != null) {
            tblLancamentos.addRows(g.getIntegracaoBaixaTituloGrupoBaixaFormas().getLoteContabil().getLancamentos(), false);
        } else {
            tblLancamentos.clear();
        }
    }
    
    /**
     * The short codes must match the ones handled when a payment form is selected and when bank
     * movements are generated. Card forms 9 and 10 are offered only when the financial option
     * enables card baixas. Codes 6 and 8 are not offered here.
     */
    private void carregaFormasPagamentos() {
        List listFormaPagamento = new ArrayList();
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 0), "Cheque"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 1), "Conta Valor"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 2), "Devolu\u00c3\u00a7\u00c3\u00a3o"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 3), "Falta de Pagamento"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 4), "Cheque de Terceiros"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 5), "Border\u00c3\u00b4 de Cobran\u00c3\u00a7a"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 7), "Titulo Antecipado"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 11), "Compensa\u00c3\u00a7\u00c3\u00a3o T\u00c3\u00adtulos"));

        // A null option is treated the same as not enabled.
        if (StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao() != null
            && StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
            listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 9), "Cart\u00c3\u00a3o de D\u00c3\u00a9bito"));
            listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 10), "Cart\u00c3\u00a3o de Cr\u00c3\u00a9dito"));

        }

        cmbFormaPagamento.setModel(new DefaultComboBoxModel(listFormaPagamento.toArray()));
    }

    private List<BaixaTitulo> getNewListaBaixa() throws Exception {
        List<Titulo> titulos = new ArrayList<>();
        List<BaixaTitulo> baixaTitulo = new ArrayList<>();

        try {
            // When payment forms already exist, new baixas come only from títulos still partly
            // open in them. With no forms but rows in the table, the existing table baixas are
            // returned as they are, and createBaixaTitulos is skipped.
            if (!listFormasPagamento.getObjects().isEmpty()) {
                for (Object o : this.listFormasPagamento.getObjects()) {
                    GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                    for (BaixaTitulo baixa : gbf.getBaixaTitulo()) {
                        // A baixa whose total operation is below the título's value is a partial
                        // settlement, so its título becomes a candidate for a new baixa covering
                        // the rest.
                        if (baixa.getTotalOperacao() < baixa.getTitulo().getValor()) {
                            // A título is added only once, and only while the amounts already
                            // settled across all payment forms in this group stay below its value.
                            if ((this.possuiSaldoNaBaixaAtual(baixa.getTitulo()) < baixa.getTitulo().getValor()) && (!titulos.contains(baixa.getTitulo()))) {
                                titulos.add(baixa.getTitulo());
                            }
                        }
                    }
                }
            } else if (!tblTitulos.getObjects().isEmpty()) {

                List<BaixaTitulo> list = new ArrayList<>();

                for (Object obj : this.tblTitulos.getObjects()) {
                    Object[] o = (Object[]) obj;
                    BaixaTitulo baixa = (BaixaTitulo) o[0];
                    list.add(baixa);
                }

                return list;

            } else {
                // This branch runs only when the table is empty, so the loop adds nothing and
                // createBaixaTitulos receives an empty list.
                for (Object obj : this.tblTitulos.getObjects()) {
                    Object[] o = (Object[]) obj;
                    BaixaTitulo baixa = (BaixaTitulo) o[0];
                    titulos.add(baixa.getTitulo());
                }
            }

            baixaTitulo = this.createBaixaTitulos(titulos, null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao criar Baixa T\u00c3\u00adtulo");
        }
        return baixaTitulo;
    }

    private Double getValorBaixa(Titulo t) {
        // Starts from the título's open balance and subtracts every baixa value already given to
        // it in any payment form. For example, a balance of 100.0 with baixas of 30.0 and 20.0
        // leaves 50.0. The result can go negative if the baixas exceed the balance.
        Double valorBaixa = t.getValorSaldo();
        if (this.listFormasPagamento.getObjects() != null && !this.listFormasPagamento.getObjects().isEmpty()) {
            for (Object o : this.listFormasPagamento.getObjects()) {
                GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                if (gbf.getBaixaTitulo() != null && !gbf.getBaixaTitulo().isEmpty()) {
                    for (BaixaTitulo bt : gbf.getBaixaTitulo()) {
                        if (bt.getTitulo().equals(t)) {
                            valorBaixa = valorBaixa - bt.getValor();
                        }
                    }
                }
            }
        }

        return valorBaixa;
    }

    /**
     * Links every form to the group and resets its bank movements before generating them again, so
     * running this twice does not pile up movements. Only cheque, conta valor and third-party
     * cheque (0, 1 and 4) produce bank movements. Management entries are generated for the whole
     * group afterwards. A service failure is turned into an unchecked exception so the caller's
     * save stops.
     */
    public void setarLancamentosGerenciaisAndMovimentosBancarios(GrupoDeBaixa vo) {
        // A group with no payment forms is left untouched.
        if (vo.getGrupoDeBaixaFormas() != null && !vo.getGrupoDeBaixaFormas().isEmpty()) {
            try {
                for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
                    gbf.setGrupoDeBaixa(vo);
                    gbf.setMovimentoBancario(new ArrayList<>());
                    if (gbf.getFormaPagamento() != null && (gbf.getFormaPagamento().shortValue() == 0
                        || gbf.getFormaPagamento().shortValue() == 1
                        || gbf.getFormaPagamento().shortValue() == 4)) {
                        UtilityFinanceiro.gerarMovimentosBancarios(gbf, StaticObjects.getLogedEmpresa(), StaticObjects.getOpcaoFinanceira().getToleranciaValorMovimentoFinanceiro());
                    }
                }

                //Seta os lançamentos gerenciais...
                this.sCompBaixaTituloLancamentoGerenciais.gerarLancamentosGerenciais(vo);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new RuntimeException("Erro ao criar Baixa T\u00c3\u00adtulo. " + ex.getMessage());
            }
        }
    }

    private void btnRemoverFormaPagamentoActionPerformed() {
        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) this.listFormasPagamento.getSelectedValue();
        if (gbf != null) {
            // Removing a form clears the títulos table and the form combo, so the screen has to be
            // rebuilt from the remaining forms.
            this.listFormasPagamento.removeSelectedObject();
            this.tblTitulos.clear();
            this.cmbFormaPagamento.clear();
            if (this.isValidTituloOutrasFormasPagamento()) {
                habilitarPagRec(true);
            } else {
                // Reselects the first remaining form and locks the payment/receipt choice while
                // other forms still hold baixas.
                this.listFormasPagamento.setSelectedIndex(0);
                habilitarPagRec(false);
            }
            this.calcularTotalizadores();
            this.recalcularTotalFormaPagamento();
        } else {
            DialogsHelper.showError("Primeiro Selecione uma Forma de Pagamento!");
        }
    }

    private void btnPesquisarTituloByNotaFocusLost(Long numeroNota) throws Exception {
        // Searching by note number alone happens only when the financial option does not require a
        // parcel. A null option value would throw here. Search errors are only logged.
        if (StaticObjects.getOpcaoFinanceira().getInfomarParcelaTituloNotaFiscal().equals(EnumConstantsMentorSimNao.NAO.getValue())
                && (numeroNota != null) && (numeroNota > 0)) {
            try {
                this.btnPesquisarTituloByNotaParcela(numeroNota, null);
            } catch (Exception ex) {
                logger.error(ex);
            }
        }
    }

    private void btnPesquisarTituloByNotaParcelaFocusLost(Long numeroNota, Short parcela) throws Exception {
        // Both the note number and the parcel must be positive before searching.
        if ((numeroNota != null) && (numeroNota > 0) && (parcela != null) && (parcela > 0)) {
            btnPesquisarTituloByNotaParcela(numeroNota, parcela);
        }
    }

    private void btnPesquisarTituloByNotaParcela(Long numeroNota, Short parcela) throws Exception {

        CoreRequestContext request = new CoreRequestContext();
        List<Titulo> titulos = new ArrayList<>();

        try {
            // Receipts search the company's own invoices. Payments search third-party invoices
            // first and fall back to own invoices from incoming billing when none are found.
            if (this.rdbRecebimento.isSelected()) {
                request.setAttribute("nrNota", numeroNota);
                request.setAttribute("parcela", parcela);
                titulos = (List) ServiceFactory.getServiceTitulo().execute(request, "findTitulosNFPropria");
            } else {
                request.setAttribute("nrNota", numeroNota);
                request.setAttribute("parcela", parcela);
                titulos = (List) ServiceFactory.getServiceTitulo().execute(request, "findTitulosNFTerceiro");

                if (titulos.isEmpty()) {
                    request.setAttribute("nrNota", numeroNota);
                    request.setAttribute("parcela", parcela);
                    titulos = (List) ServiceFactory.getServiceTitulo().execute(request, "findTitulosNFPropriaFaturamentoEntrada");

                }

            }

            if (titulos != null && !titulos.isEmpty()) {
                for (Titulo t : titulos) {
                    // If the user may not view any one of the títulos' companies, the whole search
                    // is dropped, and the note and parcel fields are kept.
                    if (!(this.permiteVisualizarTitEmpresa(t))) {
                        return;
                    }
                }

                processarTitulos(titulos);

            }
            // The search fields are cleared only after a search that did not fail, whether or not
            // títulos were found.
            this.txtNrNota.clear();
            this.txtParcela.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o T\u00c3\u00adtulo." + "\n" + ex.getMessage());
        }
    }

    private boolean isValidTituloOutrasFormasPagamento() {
        List<BaixaTitulo> aux = new ArrayList<>();
        if (this.listFormasPagamento.getObjects() != null && !this.listFormasPagamento.getObjects().isEmpty()) {

            for (Object o : this.listFormasPagamento.getObjects()) {
                GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                aux.addAll(gbf.getBaixaTitulo());
            }
            if (aux != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private void isSelectedExibirFiltros() {
        // Turning off the filter display also resets every filter, so hidden filters cannot limit
        // later searches.
        if (!chkExibirFiltros.isSelected()) {
            chcFiltrarEmpresa.setSelected(false);
            txtIdEmpresa.setLong(null);
            txtNomeEmpresa.setText("");
            chcFiltrarPessoa.setSelected(false);
            txtIdPessoa.setLong(null);
            txtPessoa.setText("");
            chcFiltrarMeioPagamento.setSelected(false);
            txtDataVencInicial.setCurrentDate(null);
            txtDataVencFinal.setCurrentDate(null);
            chcFiltrarCliente.setSelected(false);
            txtIdCliente.setLong(null);
            txtNomeCliente.setText("");
        }
    }

    /**
     * Adds up the total operation of every baixa for this título across all payment forms. Returns
     * 0.0 when no form holds one.
     */
    private Double possuiSaldoNaBaixaAtual(Titulo titulo) {
        Double valor = 0.0;
        for (Object o : this.listFormasPagamento.getObjects()) {
            GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
            for (BaixaTitulo baixa : gbf.getBaixaTitulo()) {
                if (baixa.getTitulo().equals(titulo)) {
                    valor = valor + baixa.getTotalOperacao();
                }
            }
        }
        return valor;
    }

    private void carregarFiltros() throws Exception {
        // The index follows the order of entries in cmbFiltros: título, invoice,
        // route/customer/order, and open títulos by customer.
        int position = cmbFiltros.getSelectedIndex();

        if (position == 0) {
            this.btnPesquisarTituloActionPerformed();
        } else if (position == 1) {
            try {
                this.btnPesquisarNFActionPerformed();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar o T\u00c3\u00adtulo pela NF." + "\n" + ex.getMessage());
            }
        } else if (position == 2) {
            this.pesquisarTitulosPorRotaClientePedido();
        } else if (position == 3) {
            this.pesquisarTitulosAbertosPorCliente();
        }
    }

    private void calculaTotalizadorConformeTipo() {
        // In calculate-all mode the selection is cleared so the totals cover every título.
        // Otherwise only the selected títulos are summed.
        if (rdbCalcularTodos.isSelected()) {
            tblTitulos.clearSelection();
            this.calcularTotalizadores();
        } else {
            this.somarTitulo();
        }
    }

    private String getDescricaoPagRec(int pagRec) {
        if (pagRec == 0) {
            return "Pagamento! ";
        }
        return "Recebimento! ";
    }

    private void calcularTroco() {
        Double valorBaixas = this.txtValorTotal.getDouble();
        // The amount received is the sum of both received fields, since the totals are shown in
        // two alternate panels.
        Double valorRecebido = this.txtRecebido.getDouble() + this.txtRecebido1.getDouble();
        Double troco = valorRecebido - valorBaixas;
        // Change is written only once something has been received. It may be negative when the
        // amount received is below the total.
        if (valorRecebido > 0.0) {
            this.txtTroco.setDouble(troco);
            this.txtTroco1.setDouble(troco);
        }
    }

    private void pesquisarTitulosAbertosPorCliente() throws Exception {
        // The dialog takes 0 for payment and 1 for receipt, the same encoding used by
        // getDescricaoPagRec.
        List titulos = FindTituloFromClienteFrame.showDialog(this.rdbPagamento.isSelected() ? (short) 0 : (short) 1);
        if ((titulos != null) && (titulos.size() > 0)) {
            processarTitulos(titulos);
        }
    }

    /**
     * The totals are always read-only. The flag only chooses which of the two total panels is
     * visible.
     */
    private void exibirTotalizadores(Boolean flag) {
        this.txtValorTotal.setReadOnly();
        this.txtValorTotal1.setReadOnly();
        this.txtTroco.setReadOnly();
        this.txtTroco1.setReadOnly();
        this.txtVrRecebidoBaixas.setReadOnly();
        this.txtVrRecebidoBaixas1.setReadOnly();
        if (flag) {
            this.contatoPanel2.setVisible(true);
            this.contatoPanel17.setVisible(false);
        } else {
            this.contatoPanel2.setVisible(false);
            this.contatoPanel17.setVisible(true);
        }
    }
}
