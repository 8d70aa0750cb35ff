package mentor.gui.frame.financeiro.baixatitulo;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.grupodebaixa.HelperGrupoDeBaixa;
import com.touchcomp.basementorservice.service.impl.grupodebaixa.ServiceGrupoDeBaixaFormas;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.dao.DAOFactory;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OrigemTituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OrigemTituloTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OutrasInfTituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OutrasInfTituloTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ValoresFormasPagamentoColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ValoresFormasPagamentoTableModel;
import mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel.BaixaTituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel.BaixaTituloTableModel;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.util.ExceptionUtilities;

public class BaixaTituloFrame extends BasePanel implements ActionListener, PessoaSelectorFrame.ClienteSelectorListener, FocusListener, Edit, Delete, New
        , OptionMenuClass, AfterShow {

    private InstituicaoFinanceiraPanel pnlInstituicaoFinanceira;
    private ApuracaoValoresCooperados apuracao;
    private List<ChequeTerceiros> listChequeRemover = new ArrayList<ChequeTerceiros>();
    private ContatoButton btnPesquisar;
    private ContatoCheckBox chcModoMarcacao;
    private ContatoComboBox cmbFiltros;
    private ContatoList listFormasPagamento;
    private ContatoScrollPane pnlPagamento;
    private ContatoRadioButton rdbCalcularTodos;
    private ContatoRadioButton rdbPagamento;
    private ContatoTable tblLancamentos;
    private ContatoTable tblOrigemTitulo;
    private ContatoTable tblOutrasInfTitulo;
    private ContatoTable tblTitulos;
    private ContatoTable tblValFormasPag;
    private ContatoDateTextField txtDataVencFinal;
    private ContatoDateTextField txtDataVencInicial;
    private ContatoLongTextField txtNrTitulo;
    private ContatoTextArea txtObsBaixa;

    private void initTable() {
        // Every cell edit recalculates the totals and then the payment-form total, in that order,
        // so a changed value shows up at once in both.
        tblTitulos.setModel(new BaixaTituloTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                BaixaTituloFrame.this.calcularTotalizadores();
                BaixaTituloFrame.this.recalcularTotalFormaPagamento();
            }

        });
        tblTitulos.setColumnModel(new BaixaTituloColumnModel(StaticObjects.getOpcaoFinanceira()));
        tblTitulos.setReadWrite();

        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                List aux = tblTitulos.getSelectedObjects();
                Object[] o = (Object[]) tblTitulos.getSelectedObject();

                // The detail table shows exactly one row. With several rows selected, or none, it
                // is emptied rather than showing the first one.
                if ((aux != null) && (!aux.isEmpty()) && (aux.size() == 1)) {
                    tblOutrasInfTitulo.clear();
                    tblOutrasInfTitulo.addRow(aux.get(0));
                } else {
                    tblOutrasInfTitulo.clear();
                }

                // With "calculate all" chosen, the totals come from every row. Otherwise only the
                // selected title is summed, so the totals shown depend on this radio button and
                // not just on the table contents.
                if (rdbCalcularTodos.isSelected()) {
                    calcularTotalizadores();
                } else {
                    somarTitulo();
                }

                selectUnselectTitulos(aux);

                // The origin table and the observation field are refreshed only when a row is
                // selected. With no selection they keep whatever was shown last.
                if (o != null) {
                    tblOrigemTitulo.clear();
                    tblOrigemTitulo.addRow(o);
                }
                mostrarObs(o);
            }

            // Outside marking mode, the table's selection decides which titles are marked: every
            // row's flag at index 1 is cleared, then set again only for the selected rows. In
            // marking mode the flags are left as they are, so they can differ from the selection.
            private void selectUnselectTitulos(List<Object[]> sel) {
                if (!chcModoMarcacao.isSelected()) {
                    for (Object obj : tblTitulos.getObjects()) {
                        Object[] o = (Object[]) obj;
                        o[1] = false;
                    }
                    for (Object[] obj : sel) {
                        Object[] o = obj;
                        o[1] = true;
                    }
                }
            }

            private void mostrarObs(Object[] o) {
                if (o == null) {
                    return;
                }
                // Column 0 of each row always holds the BaixaTitulo, and column 1 holds the
                // marking flag set by selectUnselectTitulos.
                BaixaTitulo b = (BaixaTitulo) o[0];
                txtObsBaixa.setText(b.getObservacao());
            }
        });

        tblOutrasInfTitulo.setModel(new OutrasInfTituloTableModel(new ArrayList<>()));
        tblOutrasInfTitulo.setColumnModel(new OutrasInfTituloColumnModel());
        tblOutrasInfTitulo.setReadOnly();

        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();

        // Stops keyboard navigation from leaving the titles table after its last cell, which keeps
        // focus inside it while values are typed in.
        tblTitulos.setGetOutTableLastCell(false);

        tblValFormasPag.setModel(new ValoresFormasPagamentoTableModel(new ArrayList<>()));
        tblValFormasPag.setColumnModel(new ValoresFormasPagamentoColumnModel());
        tblValFormasPag.setReadOnly();

        tblOrigemTitulo.setModel(new OrigemTituloTableModel(new ArrayList<>()));
        tblOrigemTitulo.setColumnModel(new OrigemTituloColumnModel());
        tblOrigemTitulo.setReadOnly();
    }

    //Verifica se a data Inicial eh menor ou igual a data Final
    private void verificarDataInicial() {
        Date dataInicial = txtDataVencInicial.getCurrentDate();
        Date dataFinal = txtDataVencFinal.getCurrentDate();

        if ((dataInicial != null) && (dataFinal != null)) {
            // An invalid range clears only the start date and puts focus back on it. The end date
            // is kept.
            if (!validDate(dataInicial, dataFinal)) {
                ContatoDialogsHelper.showError("Data de Vencimento Inicial deve ser menor ou igual a Data de Vencimento Final.");
                txtDataVencInicial.setCurrentDate(null);
                txtDataVencInicial.requestFocus();
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The checks run from the broadest reason to refuse down to the per-cheque checks. The
        // first one that fails stops the deletion, and super.deleteAction runs only if none of
        // them throws.
        GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
        if (existeBloqueio(vo)) {
            throw new ExceptionService("N\u00c3\u00a3o \u00c3\u00a9 possivel excluir esta Baixa, pois existe um Bloqueio de Baixas nessa data.");
        }

        if (existeCnabBaixa(vo)) {
            throw new ExceptionService("N\u00c3\u00a3o \u00c3\u00a9 poss\u00c3\u00advel excluir essa Baixa pois os a mesma origina-se de um arquivo de retorno do CNAB");
        }

        // A non-empty result lists the other write-offs that used titles paid in advance by this
        // one. It is appended to the message so the user can see what blocks the deletion.
        StringBuilder string = existeBaixaDependente(vo);
        if ((string != null) && (string.length() > 0)) {
            throw new ExceptionService("N\u00c3\u00a3o \u00c3\u00a9 poss\u00c3\u00advel excluir essa Baixa pois a mesma cont\u00c3\u00a9m T\u00c3\u00adtulos antecipados que foram usados para baixar outros T\u00c3\u00adtulos \n\n" + string.toString());
        }

        if (vo.getRenegociacaoTitulos() != null) {
            throw new ExceptionService("N\u00c3\u00a3o \u00c3\u00a9 possivel excluir esta Baixa, pois  a mesma origina-se de uma Substitui\u00c3\u00a7\u00c3\u00a3o de Titulos.");
        }

        // Cheques are checked only for certain pairs of getPagRec and getFormaPagamento codes.
        // Form code 4 is checked with either pagRec value, and form code 0 only when pagRec is 0.
        // Any other pair is deleted without a cheque check.
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            if ((vo.getPagRec() == 1) && (gbf.getFormaPagamento() == 4)) {
                validarCompensacaoCHTerceirosRec(gbf);
            } else if ((vo.getPagRec() == 0) && (gbf.getFormaPagamento() == 0)) {
                validarCompensacaoCHProprios(gbf);
            } else if ((vo.getPagRec() == 0) && (gbf.getFormaPagamento() == 4)) {
                validarCompensacaoCHTerceirosPag(gbf);
            }
        }

        super.deleteAction();
    }

    private void validarCompensacaoCHTerceirosPag(GrupoDeBaixaFormas vo) throws ExceptionService {
        // One compensated cheque is enough to refuse. The loop stops at the first cheque whose
        // getCompensacaoCheque is not null.
        List chequeTeceiros = vo.getChequeTerceirosPag();
        boolean compensado = false;

        for (Object o : chequeTeceiros) {
            ChequeTerceiros c = (ChequeTerceiros) o;

            if (c.getCompensacaoCheque() != null) {
                compensado = true;
                break;
            }
        }

        if (compensado) {
            throw new ExceptionService("N\u00c3\u00a3o \u00c3\u00a9 poss\u00c3\u00advel excluir essa Baixa pois os cheques utilizados pela mesma j\u00c3\u00a1 foram compensados.");
        }
    }

    private void validarCompensacaoCHTerceirosRec(GrupoDeBaixaFormas vo) throws ExceptionService {
        List chequeTeceiros = vo.getChequeTerceirosRec();
        boolean compensado = false;

        for (Object o : chequeTeceiros) {
            ChequeTerceiros c = (ChequeTerceiros) o;

            if (c.getCompensacaoCheque() != null) {
                compensado = true;
                break;
            }
        }

        if (compensado) {
            throw new UnsupportedOperationException("N\u00c3\u00a3o \u00c3\u00a9 poss\u00c3\u00advel excluir essa Baixa pois os cheques utilizados pela mesma j\u00c3\u00a1 foram compensados.");
        }
    }

    private void validarCompensacaoCHProprios(GrupoDeBaixaFormas vo) throws ExceptionService {
        boolean compensado = false;
        // Every BaixaTitulo in this form is expected to carry a cheque, because getCheque() is
        // dereferenced without a null check.
        for (BaixaTitulo b : vo.getBaixaTitulo()) {
            if (b.getCheque().getCompensacaoCheque() != null) {
                compensado = true;
                break;
            }
        }

        if (compensado) {
            throw new UnsupportedOperationException("N\u00c3\u00a3o \u00c3\u00a9 poss\u00c3\u00advel excluir essa Baixa pois os cheques utilizados pela mesma j\u00c3\u00a1 foram compensados.");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Waits one second before saving. An interrupt is only logged and the save still goes
        // ahead.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            logger.error(ex.getMessage(), ex);
        }
        try {
            GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
            // PIS/COFINS entries are set on the group before the forms are processed and before
            // anything is sent to the service.
            new HelperGrupoDeBaixa(vo).setLancamentoPisCofins();

            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
                if ((gbf.getFormaPagamento() == 7) || (gbf.getFormaPagamento() == 6)) {
                    updatePcAntecipacaoContasBaixa(gbf);
                }
                if ((gbf.getFormaPagamento().equals((short) 10)) || (gbf.getFormaPagamento().equals((short) 9))) {
                    criarTituloCartao(gbf);
                }
                // Movements take the form's value account only when no change account is set. With
                // a change account present, each movement keeps its own account.
                if ((gbf.getContaValor() != null) && (gbf.getContaValorTroco() == null)) {
                    for (MovimentoBancario m : gbf.getMovimentoBancario()) {
                        m.setContaValor(gbf.getContaValor());
                    }
                }
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grupoDeBaixa", vo);
            r.setAttribute("integrarOnLine", StaticObjects.getEmpresaContabil().getLancBaixaTitulos());
            r.setAttribute("listChequeRemover", listChequeRemover);
            // The card-title update is run before the save, and both calls use the same context
            // built above.
            ServiceFactory.getBaixaTituloService().execute(r, "atualizarTituloCartao");
            currentObject = (GrupoDeBaixa) ServiceFactory.getBaixaTituloService().execute(r, "salvarBaixaTitulo");
            // The saved group is reloaded by its identifier. Later steps then work on the stored
            // state and not on the object returned by the service.
            currentObject = (GrupoDeBaixa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory
                    .getInstance().getDAOGrupoDeBaixaTitulo(), ((GrupoDeBaixa) currentObject).getIdentificador());
            // The link to the cooperative appraisal is made only after the save, because it needs
            // the reloaded group. It reuses the same context, with grupoDeBaixa replaced.
            if (apuracao != null) {
                r.setAttribute("grupoDeBaixa", currentObject);
                r.setAttribute("apuracaoValores", apuracao);
                ServiceFactory.getBaixaTituloService().execute(r, "vincularGrupoBaixaApuracaoCooperados");
            }
            updateTituloSetLancGerencial((GrupoDeBaixa) currentObject);
        } catch (ExceptionService ex) {
            // Two specific database messages are turned into user messages: the cheque uniqueness
            // constraint, and a title whose balance was used up by another write-off at the same
            // time. Any other ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CHEQUE")) {
                throw new ExceptionService("J\u00c3\u00a1 existe um cheque cadastrado com o n\u00c3\u00bamero informado para essa Institui\u00c3\u00a7\u00c3\u00a3o Financeira.");
            } else if (ExceptionUtilities.findMessage(ex, "BAIXA_EXCEDE_VALOR_TITULO")) {
                throw new ExceptionService("Um dos t\u00c3\u00adtulos foi baixado enquanto era feito o processo de baixa." +
                        "T\u00c3\u00adtulo: " + getTituloJaBaixado(ex));
            } else {
                throw (ex);
            }
        }
    }

    /**
     * Never returns true. When a linked compensation form exists it throws, and the message names
     * the group found.
     */
    private boolean existeBaixaCompensacao(GrupoDeBaixa vo) {
        ServiceGrupoDeBaixaFormas service = getBean(ServiceGrupoDeBaixaFormas.class);
        GrupoDeBaixaFormas found = service.getGrupoDeBaixaVinculadoCompensacao(vo);
        if (found != null)
            throw new UnsupportedOperationException("N\u00c3\u00a3o \u00c3\u00a9 possivel alterar esta Baixa, pois existe a mesma foi gerada e vinculada a outra por processo de Compensa\u00c3\u00a7\u00c3\u00a3o de t\u00c3\u00adtulos: " + found.getGrupoDeBaixa());
        return false;
    }

    /**
     * Valida se a baixa pode ser alterada.
     * Exibe msg sobre a alteracao.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (currentObject != null) {
            GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;

            if (existeBloqueio(vo)) {
                throw new UnsupportedOperationException("N\u00c3\u00a3o \u00c3\u00a9 possivel alterar esta Baixa, pois existe um Bloqueio com esta data.");
            }

            if (existeBaixaCompensacao(vo)) {
                throw new UnsupportedOperationException("N\u00c3\u00a3o \u00c3\u00a9 possivel alterar esta Baixa, pois existe a mesma foi gerada e vinculada a outra por processo de Compensa\u00c3\u00a7\u00c3\u00a3o de t\u00c3\u00adtulos.");
            }

            // A CNAB return file blocks editing only when the financial option forbids editing
            // CNAB write-offs. Otherwise it is allowed.
            if ((existeCnab(vo)) && (StaticObjects.getOpcaoFinanceira().getEditarBaixaPorCnab().equals(EnumConstantsMentorSimNao.NAO.getValue()))) {
                throw new ExceptionService("Opera\u00c3\u00a7\u00c3\u00a3o n\u00c3\u00a3o permitida. J\u00c3\u00a1 existe um Arquivo de Retorno CNAB com esta Baixa.");
            }

            if (vo.getRenegociacaoTitulos() != null) {
                throw new ExceptionService("Opera\u00c3\u00a7\u00c3\u00a3o n\u00c3\u00a3o permitida. Esta baixa foi gerada por uma Renegocia\u00c3\u00a7\u00c3\u00a3o de Titulos.");
            }

            // Any form with advance-payment write-offs blocks editing. The only way to change it
            // is to delete the write-off and make it again.
            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
                if ((gbf.getBaixaTitulosAntecipados() != null) && (!gbf.getBaixaTitulosAntecipados().isEmpty())) {
                    throw new ExceptionService("N\u00c3\u00a3o \u00c3\u00a9 poss\u00c3\u00advel alterar esta Baixa, pois ela foi feita por Antecipa\u00c3\u00a7\u00c3\u00a3o! Exclua a baixa e fa\u00c3\u00a7a novamente!");
                }
            }
            DialogsHelper.showInfo("A altera\u00c3\u00a7\u00c3\u00a3o desta Baixa pode acarretar em v\u00c3\u00a1rios problemas dentro do sistema, altere por sua conta e risco!");
            // Once an existing write-off passes the checks, payable/receivable can no longer be
            // switched, and the first payment form is selected if there is one.
            habilitarPagRec(false);
            if ((listFormasPagamento.getObjects() != null) && (!listFormasPagamento.getObjects().isEmpty())) {
                listFormasPagamento.setSelectedIndex(0);
            }
        }
        // Marking mode is turned on even when there is no current object, so selecting rows does
        // not reset the marks.
        chcModoMarcacao.setSelected(true);
    }

    private boolean existeCnab(GrupoDeBaixa grupoBaixa) throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), "grupoBaixa", grupoBaixa, 0) != null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new write-off starts with the liquidation date and both due-date bounds set to today.
        // The payment panel is emptied and the institution panel dropped before the automatic
        // search runs.
        getTxtDataLiquidacao().setCurrentDate(new Date());
        habilitarPagRec(true);
        btnPesquisar.setEnabled(true);
        pnlPagamento.setViewportView(null);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
        pnlInstituicaoFinanceira = null;
        txtDataVencFinal.setCurrentDate(new Date());
        txtDataVencInicial.setCurrentDate(new Date());
        liberarTipoTituloPagRec();
        try {
            // Errors from the automatic search are only logged, so a failed search never stops a
            // new record from being created.
            realizarPesquisaAutomaticaTitulos();
        } catch (Exception ex) {
            logger.error(ex);
        }
        chcModoMarcacao.setSelected(true);
    }

    private void btnPesquisarTituloActionPerformed() throws Exception {
        List titulosSelecionados = FinderFrame.find(DAOFactory.getInstance().getTituloDAO(), getRestrictions());
        processarTitulos(titulosSelecionados);
        cmbFiltros.clear();
    }

    private List getRestrictions() {
        List restrictions = new ArrayList();
        // Only provisioned titles with a positive balance and the current payable/receivable side
        // are searched for. The same filters also apply to the lookup by number.
        restrictions.add(new BaseFilter("provisao", EnumConstantsCriteria.EQUAL, (short) 1));
        restrictions.add(new BaseFilter("valorSaldo", EnumConstantsCriteria.GREATER, new Double(0)));
        restrictions.add(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, getPagRec()));

//Verifica se a opção financeira esta configurado para Não Permitir Visualizar Titulos OutrasEmpresas.

        if (rdbPagamento.isSelected()) {
            if (isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas(), EnumConstantsMentorSimNao.NAO.getValue())) {
                restrictions.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
            }
        } else {
            if (isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec(), EnumConstantsMentorSimNao.NAO.getValue())) {
                restrictions.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
            }
        }
        return restrictions;
    }

    private void btnPesquisarTituloActionPerformed(Long idTitulo) throws Exception {
        // Null, zero or negative numbers are ignored. A title that is missing, or filtered out by
        // balance or company, resets the field to 0 and shows a message.
        if ((idTitulo != null) && (idTitulo > 0)) {
            try {
                Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTituloDAO(), idTitulo, StaticObjects.getRepoObjects(), getRestrictions());

                if (titulo == null) {
                    DialogsHelper.showInfo("Titulo n\u00c3\u00a3o encontrado. Verifique o saldo  e/ou empresa do mesmo.");
                    txtNrTitulo.setLong(0L);
                    return;
                }

                // The field is cleared only after the title has been processed. If viewing is not
                // allowed, the number stays in the field.
                if (permiteVisualizarTitEmpresa(titulo)) {
                    List<Titulo> titulosSelecionados = new ArrayList<Titulo>();
                    titulosSelecionados.add(titulo);
                    processarTitulos(titulosSelecionados);

                    txtNrTitulo.clear();
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar o T\u00c3\u00adtulo.\n" + ex.getMessage());
            }
        }
    }

}
