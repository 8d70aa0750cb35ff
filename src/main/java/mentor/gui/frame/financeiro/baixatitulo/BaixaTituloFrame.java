package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.impl.baixatitulo.SCompBaixaTituloLancamentoGerenciais;
import com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos.ServiceOpcoesContabeisBaixaTitulosImpl;
import com.touchcomp.basementorspringcontext.Context;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import javax.swing.KeyStroke;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.service.StaticObjects;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private Timestamp dataAtualizacao = null;
    //Filtros
    private Pessoa pessoaInicial = null;
    private Pessoa pessoaFinal = null;
    private BorderoTitulos bordero;
    private ChequeTerceirosPanel pnlChequeTerceirosPanel;
    private InstituicaoFinanceiraPanel pnlInstituicaoFinanceira;
    private CompensacaoTitulosPanel pnlCompensacaoTitulosPanel;
    private ChequePanel pnlCheque;
    private AntecipadoPanel pnlAntecipado;
    private BorderoCobrancaPanel pnlBordero;
    private CartaoDebitoCreditoPanel pnlCartao;
    private boolean agrupa;
    private Empresa empresa;
    private ApuracaoValoresCooperados apuracao;

    private List formasPagamentoCartao;
    private PessoaSelectorFrame clienteSelector;
    private Pessoa cliente;
    private HashMap atencipacoes = new HashMap();
    private  boolean tipoBaixaCompensacao;

    private Cliente clienteFinal;
    /**
     * Cheques gathered here for removal are tracked apart from the selected forms of payment.
     */
    private List<ChequeTerceiros> listChequeRemover = new ArrayList<>();

    /**
     * Starts as NAO until the checkbox for verificarAntecipado changes it.
     */
    private Short verificarAntecipado = EnumConstantsMentorSimNao.NAO.getValue();

    private final ServiceOpcoesContabeisBaixaTitulosImpl serviceOpcoesContabeisBaixaTitulosImpl = (ServiceOpcoesContabeisBaixaTitulosImpl) Context.get(ServiceOpcoesContabeisBaixaTitulosImpl.class);
    private SCompBaixaTituloLancamentoGerenciais sCompBaixaTituloLancamentoGerenciais = getBean(SCompBaixaTituloLancamentoGerenciais.class);

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnPesquisar;
    private contato.swing.ContatoSearchButton btnPesquisarCliente;
    private contato.swing.ContatoSearchButton btnPesquisarEmpresa;
    private contato.swing.ContatoSearchButton btnPesquisarPessoa;
    private contato.swing.ContatoButton btnPesquisarTitulos;
    private contato.swing.ContatoButton btnRemoverTitulo;
    private contato.swing.ContatoButton btnRemoverTituloFormaPagamento;
    private contato.swing.ContatoCheckBox chcFiltrarCliente;
    private contato.swing.ContatoCheckBox chcFiltrarEmpresa;
    private contato.swing.ContatoCheckBox chcFiltrarMeioPagamento;
    private contato.swing.ContatoCheckBox chcFiltrarPessoa;
    private contato.swing.ContatoCheckBox chcModoMarcacao;
    private contato.swing.ContatoCheckBox chkExibirFiltros;
    private contato.swing.ContatoCheckBox chkVerificarAntecipado;
    private contato.swing.ContatoComboBox cmbFiltros;
    private contato.swing.ContatoComboBox cmbFormaPagamento;
    private contato.swing.ContatoComboBox cmbMeioPagamento;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel15;
    private contato.swing.ContatoLabel contatoLabel16;
    private contato.swing.ContatoLabel contatoLabel17;
    private contato.swing.ContatoLabel contatoLabel18;
    private contato.swing.ContatoLabel contatoLabel19;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel21;
    private contato.swing.ContatoLabel contatoLabel29;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel30;
    private contato.swing.ContatoLabel contatoLabel31;
    private contato.swing.ContatoLabel contatoLabel32;
    private contato.swing.ContatoLabel contatoLabel33;
    private contato.swing.ContatoLabel contatoLabel35;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoPanel contatoPanel13;
    private contato.swing.ContatoPanel contatoPanel14;
    private contato.swing.ContatoPanel contatoPanel15;
    private contato.swing.ContatoPanel contatoPanel16;
    private contato.swing.ContatoPanel contatoPanel17;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoButtonGroup groupFormaPagamento;
    private contato.swing.ContatoButtonGroup groupPagamentoRecebimento;
    private contato.swing.ContatoButtonGroup groupTipoData;
    private contato.swing.ContatoButtonGroup groupTipoFiltro;
    private contato.swing.ContatoLabel jLabel12;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private contato.swing.ContatoLabel lblCodigo8;
    private contato.swing.ContatoLabel lblDataVencimentoBaseInicial;
    private contato.swing.ContatoLabel lblDataVencimentoFinal;
    private contato.swing.ContatoLabel lblDataVencimentoInicial;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblIdentificadorCliente;
    private contato.swing.ContatoLabel lblIdentificadorGrupoSituacoes;
    private contato.swing.ContatoLabel lblIdentificadorGrupoSituacoes1;
    private contato.swing.ContatoLabel lblParcela;
    private contato.swing.ContatoLabel lblTodosTotalCofins;
    private contato.swing.ContatoLabel lblValorBaixas;
    private contato.swing.ContatoLabel lblValorRecebido;
    private contato.swing.ContatoLabel lblValorRecebido1;
    private contato.swing.ContatoLabel lblValorTroco;
    private contato.swing.ContatoList listFormasPagamento;
    private contato.swing.ContatoPanel pnlBaixaTitulo;
    private contato.swing.ContatoPanel pnlComplementoBaixa;
    private contato.swing.ContatoPanel pnlFiltrarCliente;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimento;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimentoBase;
    private contato.swing.ContatoPanel pnlFiltrarEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarPessoa;
    private contato.swing.ContatoPanel pnlFiltroCliente;
    private contato.swing.ContatoPanel pnlFiltroDataVencimento;
    private contato.swing.ContatoPanel pnlFiltroEmpresa;
    private contato.swing.ContatoPanel pnlFiltroPessoa;
    private contato.swing.ContatoPanel pnlFiltros;
    private contato.swing.ContatoPanel pnlLancamentos;
    private contato.swing.ContatoPanel pnlMeioPagamento;
    private contato.swing.ContatoScrollPane pnlPagamento;
    private contato.swing.ContatoPanel pnlSubFiltro;
    private contato.swing.ContatoPanel pnlTipoTitulo;
    private contato.swing.ContatoPanel pnlTipoTotalizadores;
    private contato.swing.ContatoPanel pnlTotalizadores;
    private contato.swing.ContatoRadioButton rdbCalcularSelecionados;
    private contato.swing.ContatoRadioButton rdbCalcularTodos;
    private contato.swing.ContatoRadioButton rdbDataNaoFiltrar;
    private contato.swing.ContatoRadioButton rdbDataVencBase;
    private contato.swing.ContatoRadioButton rdbDataVencimento;
    private contato.swing.ContatoRadioButton rdbPagamento;
    private contato.swing.ContatoRadioButton rdbRecebimento;
    private javax.swing.JScrollPane scrollOutrosCampos;
    private contato.swing.ContatoTable tblLancamentos;
    private contato.swing.ContatoTable tblOrigemTitulo;
    private contato.swing.ContatoTable tblOutrasInfTitulo;
    private contato.swing.ContatoTable tblTitulos;
    private contato.swing.ContatoTable tblValFormasPag;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataLiquidacao;
    private contato.swing.ContatoDateTextField txtDataVencFinal;
    private contato.swing.ContatoDateTextField txtDataVencInicial;
    private contato.swing.ContatoTextField txtDescricaoCliente;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdCliente;
    private contato.swing.ContatoLongTextField txtIdEmpresa;
    private contato.swing.ContatoLongTextField txtIdPessoa;
    private contato.swing.ContatoLongTextField txtIdRota;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextField txtNomeCliente;
    private contato.swing.ContatoTextField txtNomeEmpresa;
    private contato.swing.ContatoLongTextField txtNrBoleto;
    private contato.swing.ContatoLongTextField txtNrNota;
    private contato.swing.ContatoLongTextField txtNrTitulo;
    private contato.swing.ContatoTextArea txtObsBaixa;
    private contato.swing.ContatoTextArea txtObsGrupo;
    private contato.swing.ContatoShortTextField txtParcela;
    private contato.swing.ContatoTextField txtPessoa;
    private contato.swing.ContatoDoubleTextField txtRecebido;
    private contato.swing.ContatoDoubleTextField txtRecebido1;
    private contato.swing.ContatoDoubleTextField txtTotalAbatimento;
    private contato.swing.ContatoDoubleTextField txtTotalAtMonetaria;
    private contato.swing.ContatoDoubleTextField txtTotalBaixas;
    private contato.swing.ContatoDoubleTextField txtTotalCartao;
    private contato.swing.ContatoDoubleTextField txtTotalCofins;
    private contato.swing.ContatoDoubleTextField txtTotalContrib;
    private contato.swing.ContatoDoubleTextField txtTotalDesconto;
    private contato.swing.ContatoDoubleTextField txtTotalDespBancariaPag;
    private contato.swing.ContatoDoubleTextField txtTotalDespBancariaRec;
    private contato.swing.ContatoDoubleTextField txtTotalIR;
    private contato.swing.ContatoDoubleTextField txtTotalIofPagamento;
    private contato.swing.ContatoDoubleTextField txtTotalIofRecebimento;
    private contato.swing.ContatoDoubleTextField txtTotalJuros;
    private contato.swing.ContatoDoubleTextField txtTotalMulta;
    private contato.swing.ContatoDoubleTextField txtTotalOperacao;
    private contato.swing.ContatoDoubleTextField txtTotalPis;
    private contato.swing.ContatoDoubleTextField txtTotalTitulos;
    private contato.swing.ContatoDoubleTextField txtTroco;
    private contato.swing.ContatoDoubleTextField txtTroco1;
    private contato.swing.ContatoDoubleTextField txtValorTotal;
    private contato.swing.ContatoDoubleTextField txtValorTotal1;
    private contato.swing.ContatoDoubleTextField txtVrRecebidoBaixas;
    private contato.swing.ContatoDoubleTextField txtVrRecebidoBaixas1;
    // End of variables declaration//GEN-END:variables

    public BaixaTituloFrame() {
        initComponents();
        initTable();
        initFields();
        initListeners();
        // Company filtering is shown when either the payment or the receivable option allows
        // seeing titles of other companies.
        boolean showEmp = (isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas(), EnumConstantsMentorSimNao.SIM.getValue())
                || isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec(), EnumConstantsMentorSimNao.SIM.getValue()));
        pnlFiltrarEmpresa.setVisible(showEmp);
        // getInfomarParcelaTituloNotaFiscal is unboxed here without a null check, so a missing
        // option value throws during construction; the parcela field and its label share this
        // rule.
        txtParcela.setVisible((StaticObjects.getOpcaoFinanceira().getInfomarParcelaTituloNotaFiscal().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()));
        lblParcela.setVisible((StaticObjects.getOpcaoFinanceira().getInfomarParcelaTituloNotaFiscal().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()));
    }

    private void initListeners() {
        clienteSelector = new PessoaSelectorFrame(txtDescricaoCliente);
        // The selector is built tied to txtDescricaoCliente and closed at once, so it starts
        // hidden until something opens it.
        clienteSelector.close();

        // Copies the current forward traversal keys before adding plain TAB, so existing keys are
        // kept and the set passed back is a new one.
        HashSet conj = new HashSet(this.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        clienteSelector.setListener(this);
    }

    /**
     * Returns the rows of the titles table as the table holds them, each an Object[] with the
     * BaixaTitulo at index 0.
     */
    public List getBaixaTitulos() {
        return tblTitulos.getObjects();
    }

    /**
     * Creates the cheque panel on first use and reuses it afterwards.
     */
    private ChequePanel getChequePanel() {
        if (pnlCheque == null) {
            pnlCheque = new ChequePanel(this);
        }
        return pnlCheque;
    }

    private void initFields() {
        txtPessoa.setReadOnly();
        txtNomeEmpresa.setReadOnly();
        txtNomeCliente.setReadOnly();
        listFormasPagamento.setFixedCellHeight(25);
        pnlFiltroPessoa.setVisible(false);
        pnlFiltroEmpresa.setVisible(false);
        pnlFiltroCliente.setVisible(false);

        chcFiltrarPessoa.addActionListener(this);
        chcFiltrarEmpresa.addActionListener(this);
        chcFiltrarCliente.addActionListener(this);

        chkVerificarAntecipado.addActionListener(this);

        // The ACCESS client property is set to 0 on the totalizer panel and 1 on the panel
        // choosing the totalizer type.
        pnlTotalizadores.putClientProperty("ACCESS", 0);
        pnlTipoTotalizadores.putClientProperty("ACCESS", 1);
        this.setMinimumSize(new Dimension(1400, 900));
        // Both due-date radio buttons control the same date panel, so the date fields show for
        // either date type.
        rdbDataVencBase.addComponentToControlVisibility(pnlFiltroDataVencimento);
        rdbDataVencimento.addComponentToControlVisibility(pnlFiltroDataVencimento);
        chcFiltrarMeioPagamento.addComponentToControlVisibility(pnlMeioPagamento);
        chkExibirFiltros.addComponentToControlVisibility(pnlFiltros);
        listFormasPagamento.setDontController();

        // Focus changes on the three id fields are handled by this frame's focusLost logic.
        txtIdPessoa.addFocusListener(this);
        txtIdEmpresa.addFocusListener(this);
        txtIdCliente.addFocusListener(this);
        // Any null option or null flag falls back to hiding the totalizers; only an explicit SIM
        // shows them.
        if ((StaticObjects.getOpcaoFinanceira() != null && StaticObjects.getOpcaoFinanceira().getExibirTotalizadorBaixa() != null) &&
                (StaticObjects.getOpcaoFinanceira().getExibirTotalizadorBaixa().shortValue() == EnumConstantsMentorSimNao.SIM.getValue())) {
            exibirTotalizadores(true);
        } else {
            exibirTotalizadores(false);
        }
        tblTitulos.setExibirTotalizadores(true);
        tblOutrasInfTitulo.setExibirTotalizadores(false);
        txtVrRecebidoBaixas.setReadOnly();
    }

    private void managePnlInstituicaoFinanceira() {
        getPnlInstFinanceira(null);
        // These constraints are built but never applied to any component.
        GridBagConstraints grid = new GridBagConstraints();
        grid.gridx = 0;
        grid.weighty = 2;
        // Matches the panel's editable state to the frame's current state before it is displayed.
        ManageComponents.manageComponentsState(pnlInstituicaoFinanceira, getCurrentState(), false);
        pnlPagamento.setViewportView(pnlInstituicaoFinanceira);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
        pnlPagamento.validate();
    }

    private void managePnlCheque() {
        getChequePanel();
        ManageComponents.manageComponentsState(pnlCheque, getCurrentState(), false);
        // These constraints are built but never applied; setViewportView takes only the panel.
        GridBagConstraints grid = new GridBagConstraints();
        grid.gridx = 0;
        grid.gridy = 0;
        grid.fill = GridBagConstraints.BOTH;
        grid.weightx = 2;
        grid.weighty = 2;
        pnlPagamento.setViewportView(pnlCheque);
    }

    private void addCheque() {
        // Nothing changes unless the selected titles pass validation; then the cheque panel
        // becomes the payment view and baixa is unblocked.
        if (isValidTitulo(null)) {
            ChequePanel chequePanel = getChequePanel();
            chequePanel.desbloquearFavorecido();
            // Reattaches this frame to the cached cheque panel each time a cheque is added.
            chequePanel.setBaixaTituloFrame(this);
            pnlPagamento.setViewportView(chequePanel);
            bloquearBaixa(false);
            managePnlCheque();
        }
    }

    private void borderoCobrancaSelected(GrupoDeBaixaFormas gbf) {
        if (!isValidTitulo(null)) {
            return;
        }
        getBorderoCobrancaPanel(gbf);
        bloquearBaixa(false);
        managePnlBordero(gbf);
    }

    private void cartaoDebitoCreditoSelecionado(GrupoDeBaixaFormas vo) {
        // A null group stops here before validation; the bordero and cheque flows instead validate
        // with a null group.
        if (vo == null || (!isValidTitulo(vo))) {
            return;
        }
        getCartaoDebitoCreditoPanel(vo);
        bloquearBaixa(false);
        managePnlCartaoDebitoCredito();
    }

    private InstituicaoFinanceiraPanel getPnlInstFinanceira(GrupoDeBaixaFormas gbf) {
        if (pnlInstituicaoFinanceira == null) {
            // The instituicao panel is built once and then reused; gbf only influences the first
            // build, so later calls ignore a different gbf until pnlInstituicaoFinanceira is reset
            // to null.
            if (this.rdbRecebimento.isSelected() && tblTitulos.getObjects() != null && !tblTitulos.getObjects().isEmpty() && (gbf == null || gbf.getAgrupamento() == null || gbf.getContaValor() == null)) {
                pnlInstituicaoFinanceira = new InstituicaoFinanceiraPanel(this, false, gbf);
                // Only the first row of tblTitulos supplies the account; each row is an Object[]
                // whose element 0 is the BaixaTitulo, so reordering the table changes which
                // carteira's contaValor is used.
                Object[] o = (Object[]) tblTitulos.getObject(0);
                BaixaTitulo t = (BaixaTitulo) o[0];
                // Assumes the title has a carteira de cobranca with a contaValor; a title without
                // a carteira fails here with a NullPointerException.
                pnlInstituicaoFinanceira.setContaValor(t.getTitulo().getCarteiraCobranca().getContaValor());

                // Writes the derived account back into gbf and marks it as not grouped, so the
                // same group keeps this account and no longer meets the preset-account condition
                // above.
                if (gbf != null) {
                    gbf.setContaValor(t.getTitulo().getCarteiraCobranca().getContaValor());
                    gbf.setAgrupamento(EnumConstantsMentorSimNao.NAO.getValue());
                }
            } else {
                pnlInstituicaoFinanceira = new InstituicaoFinanceiraPanel(this, true, gbf);
            }
        }
        return pnlInstituicaoFinanceira;
    }

    private CartaoDebitoCreditoPanel getCartaoDebitoCreditoPanelSalvar() {
        // Unlike getCartaoDebitoCreditoPanel, this always replaces pnlCartao with a fresh panel
        // built without a group, discarding any panel the card selection flow was showing.
        pnlCartao = new CartaoDebitoCreditoPanel();
        pnlCartao.setBaixaFrame(this);
        return pnlCartao;
    }

    private CartaoDebitoCreditoPanel getCartaoDebitoCreditoPanel(GrupoDeBaixaFormas gbf) {
        if (pnlCartao == null) {
            // Like the instituicao panel, the card panel is created once with the first gbf and
            // formasPagamentoCartao; later groups get the same instance unchanged.
            pnlCartao = new CartaoDebitoCreditoPanel(gbf, formasPagamentoCartao);
            pnlCartao.setBaixaFrame(this);
        }
        return pnlCartao;
    }

    private BorderoCobrancaPanel getBorderoCobrancaPanel(GrupoDeBaixaFormas gbf) {
        if (pnlBordero == null) {
            pnlBordero = new BorderoCobrancaPanel(this);
        }
        // The bordero panel instance is reused, but its group is reassigned on every call, so it
        // always reflects the most recent gbf.
        pnlBordero.setGrupo(gbf);
        return pnlBordero;
    }

    private void managePnlBordero(GrupoDeBaixaFormas gbf) {
        getBorderoCobrancaPanel(gbf);
        ManageComponents.manageComponentsState(pnlBordero, getCurrentState(), false);
        pnlPagamento.setViewportView(pnlBordero);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
        pnlPagamento.validate();
    }

    /**
     * Links every cheque to the given group as the receiving or paying side depending on isRec; a
     * null list is skipped, and any element that is not a ChequeTerceiros throws
     * ClassCastException.
     */
    private void setVoInChequesTerceiros(final GrupoDeBaixaFormas vo, List cheques, boolean isRec) {
        if (cheques != null) {
            for (Object o : cheques) {
                ChequeTerceiros ch = (ChequeTerceiros) o;
                if (isRec) {
                    ch.setGrupoDeBaixaFormasRec(vo);
                } else {
                    ch.setGrupoDeBaixaFormasPag(vo);
                }
            }
        }
    }

    private void showPanelInstituicao(GrupoDeBaixaFormas gbf) {
        // Both checks must pass before the panel is created, so an invalid selection never builds
        // or caches the instituicao panel with that gbf.
        if (!isValidTitulo(gbf) || !validarTitulosDescontados()) {
            return;
        }
        getPnlInstFinanceira(gbf);
        bloquearBaixa(false);
        managePnlInstituicaoFinanceira();
    }

    private void isFaltapagamento() {
        if (isValidTitulo(null)) {
            bloquearBaixa(false);
            // Clears the payment area so no form panel stays visible once titles are valid.
            pnlPagamento.setViewportView(null);
            pnlPagamento.revalidate();
            pnlPagamento.repaint();
        }
    }

}
