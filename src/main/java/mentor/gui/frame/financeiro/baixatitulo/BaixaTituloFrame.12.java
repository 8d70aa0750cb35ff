package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloBaixaCartao;
import com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos.ServiceOpcoesContabeisBaixaTitulosImpl;
import com.touchcomp.basementorspringcontext.Context;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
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
import mentor.service.impl.TituloService;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private BorderoTitulos bordero;
    private ChequeTerceirosPanel pnlChequeTerceirosPanel;
    private ChequePanel pnlCheque;
    private boolean tipoBaixaCompensacao = false;
    private final ServiceOpcoesContabeisBaixaTitulosImpl serviceOpcoesContabeisBaixaTitulosImpl = (ServiceOpcoesContabeisBaixaTitulosImpl) Context.get(ServiceOpcoesContabeisBaixaTitulosImpl.class);
    private ContatoComboBox cmbFormaPagamento;
    private ContatoList listFormasPagamento;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoLongTextField txtNrBoleto;


    /**
     * Renders each list entry as the label text of its payment form.
     */
    class MyCellRenderer extends JLabel implements ListCellRenderer {

        public MyCellRenderer() {
            // Left transparent, so the list background shows through.
            setOpaque(false);
            setToolTipText("Forma de Pagamento");
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setText(getLabelFormaPagamento(value));
            return this;
        }
    }

    /**
     * Validates the card form first, so the service is never called without a form, centro de
     * custo and gerencial plan. Each returned title is then linked back to vo.
     */
    private void criarTituloCartao(GrupoDeBaixaFormas vo) throws ExceptionService {
        validarCampos(vo.getFormaPagamentoCartao());
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grupoBaixaFormas", vo);
        List<TituloBaixaCartao> titulos = (List) ServiceFactory.getBaixaTituloService().execute(request, "criarTituloBaixa");
        vo.setTitulos(titulos);
        for (TituloBaixaCartao titulo : vo.getTitulos()) {
            titulo.setGrupoBaixaFormas(vo);
        }
    }

    /**
     * Checks run in this order and the first missing item raises the error; a null form is
     * reported before its fields are read.
     */
    private void validarCampos(FormasPagCupomFiscal forma) throws ExceptionService {
        if (forma == null) {
            throw new ExceptionService("Primeiro, informe a Forma de Pagamento do CartÃ£o.");
        }
        if (forma.getCentroCusto() == null) {
            throw new ExceptionService("Primeiro, informe um centro de custo para a Forma de Pagamento selecionada.");
        }
        if (forma.getPlanoContaGerencial() == null) {
            throw new ExceptionService("Primeiro, informe um plano de conta Gerencial para a Forma de Pagamento selecionada.");
        }
    }

    /**
     * Returns false and shows an error at the first contra-partida missing a plano de contas, or a
     * gerencial plano when a gerencial entry exists. It also rejects a gerencial entry without a
     * centro de custo when lancarCentroCusto is SIM. Null movimentos are skipped.
     */
    private boolean validarMovimentosFinanceiros(GrupoDeBaixaFormas vo) {
        OpcoesGerenciais opGerenciais = StaticObjects.getOpcoesGerenciais();
        for (MovimentoBancario m : vo.getMovimentoBancario()) {
            if (m != null) {
                for (Object oc : m.getContraPartMovimentoBancario()) {
                    ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) oc;
                    if (c.getPlanoConta() == null) {
                        DialogsHelper.showError("Existe uma Contra Partida sem Plano de Contas! Verifique o cadastro de Plano Contas no cadastro de OpÃ§Ãµes ContÃ¡beis para Baixa de TÃ­tulos, na aba Contas ContÃ¡beis.\n Verifique, por exemplo na baixa de tÃ­tulos, se existe juros, e se o Plano de Conta de Juros foi informado no cadastro de OpÃ§Ãµes ContÃ¡beis para Baixa de TÃ­tulos.");
                        return false;
                    }
                    if ((c.getLancamentoCtbGerencial() != null) && (c.getLancamentoCtbGerencial().getPlanoContaGerencial() == null)) {
                        DialogsHelper.showError("Existe uma Contra Partida sem Plano de Contas Gerencial! Verifique o cadastro de Plano Contas Gerencial no cadastro de OpÃ§Ãµes ContÃ¡beis para Baixa de TÃ­tulos, na aba Contas Gerencias.\n Verifique, por exemplo na baixa de tÃ­tulos, se existe juros, e se o Plano de Conta Gerencial de Juros foi informado no cadastro de OpÃ§Ãµes ContÃ¡beis para Baixa de TÃ­tulos.");
                        return false;
                    }
                    // The cost-centre rule applies only when gerencial options exist and are set
                    // to SIM.
                    if ((opGerenciais != null && opGerenciais.getLancarCentroCusto() == EnumConstantsMentorSimNao.SIM.getValue())
                            && (c.getLancamentoCtbGerencial() != null && c.getLancamentoCtbGerencial().getCentroCusto() == null)) {
                        DialogsHelper.showError("Existe uma Contra Partida sem Centro de Custos! Verifique o cadastro de Centro de Custos no cadastro de OpÃ§Ãµes ContÃ¡beis para Baixa de TÃ­tulos, na aba Centro de Custo.\n Verifique, por exemplo na baixa de tÃ­tulos, se existe juros, e se o Centro de Custos foi informado no cadastro de OpÃ§Ãµes ContÃ¡beis para Baixa de TÃ­tulos.");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Realiza a busca de Titulos por data de baixa, dependendo do que esta
     * setado nas Opcoes Financeiras
     *
     * @throws java.lang.Exception
     */
    private void realizarPesquisaAutomaticaTitulos() throws Exception {
        // Searching by liquidation date runs only when the financial option to suggest titles is
        // SIM. A null or empty dialog result does nothing.
        if ((StaticObjects.getOpcaoFinanceira() != null)
                && (StaticObjects.getOpcaoFinanceira().getSugerirTitulosDiaBaixa() != null)
                && (StaticObjects.getOpcaoFinanceira().getSugerirTitulosDiaBaixa().equals(EnumConstantsMentorSimNao.SIM.getValue()))) {
            List titulos = FindTituloFromDataFrame.showDialog();
            if (titulos != null && (titulos.size() > 0)) {
                processarTitulos(titulos);

            }
        }
    }

    private void btnPesquisarTituloByBoletoActionPerformed(Long nossoNumero) throws Exception {
        // Null, zero and negative numbers are ignored without any message.
        if ((nossoNumero != null) && (nossoNumero > 0)) {
            try {
                List<Titulo> aux = new ArrayList<>();
                Titulo titulo = null;
                BaseCriteria bc = BaseCriteria.create(BoletoTitulo.class);
                bc.and().equal("numeroTituloInst", nossoNumero);
                bc.and().equal("ativo", EnumConstantsMentorSimNao.SIM.getValue());
                List<BoletoTitulo> boletos = CoreService.executeSearch(bc);
                if ((boletos == null) || (boletos.isEmpty())) {
                    return;
                }
                // When one boleto number matches several active boletos, only titles with a
                // positive balance are kept. A single one is used directly; with several, the user
                // picks one. With none, titulo stays null and the search ends.
                if (boletos.size() > 1) {
                    for (BoletoTitulo b : boletos) {
                        if (b.getTitulo().getValorSaldo() > 0) {
                            aux.add(b.getTitulo());
                        }
                    }
                    if (!aux.isEmpty()) {
                        if (aux.size() == 1) {
                            titulo = aux.get(0);
                        } else {
                            titulo = EscolherTituloVinculadoBoletoFrame.showTitulosByNrBoletoRepetidos(aux);
                        }
                    }
                } else {
                    // With exactly one boleto, its title is used even if its balance is zero.
                    for (BoletoTitulo b : boletos) {
                        titulo = b.getTitulo();
                    }
                }
                if (titulo == null) {
                    return;
                }
                if (!permiteVisualizarTitEmpresa(titulo)) {
                    return;
                }
                List<Titulo> titulosSelecionados = new ArrayList<>();
                titulosSelecionados.add(titulo);
                processarTitulos(titulosSelecionados);
                // The boleto field is cleared only after a title was processed, so a number that
                // finds nothing stays in the field.
                txtNrBoleto.clear();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Boleto.\n" + ex.getMessage());
                return;
            }
        }
    }

    /**
     * True when at least one payment info of the note has a non-empty title list; a null note or a
     * null or empty payment list gives false.
     */
    private boolean existeTitulosNFePropria(NotaFiscalPropria vo) {
        if ((vo != null) && (vo.getInfPagamentoNfPropria() != null) && (vo.getInfPagamentoNfPropria().size() > 0)) {
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                if ((i.getTitulos() != null) && (i.getTitulos().size() > 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike existeTitulosNFePropria, this does not check the payment list or the title lists for
     * null. A null note gives an empty list.
     */
    private List<Titulo> getTitulosAllNFePropria(NotaFiscalPropria vo) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        if (vo != null) {
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }

    private void updateTituloSetLancGerencial(GrupoDeBaixa vo) {
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                for (LancamentoCtbGerencial l : b.getLancCTbGerencialLiquidacao()) {
                    try {
                        // The cost-centre override applies only to form codes 2, 8 and 3. Other
                        // codes keep the centre already on the lancamento.
                        if (isEquals(b.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 2) || isEquals(b.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 8) || isEquals(b.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 3)) {
                            OpcoesContabeisBaixaTitulos opcoesContabeisBaixaTitulos = serviceOpcoesContabeisBaixaTitulosImpl.getOpcoesContabeisByBaixa(b, b.getTitulo().getEmpresa());
                            l.setCentroCusto(opcoesContabeisBaixaTitulos.getCentroCustoLiquidacao());
                        }
                        String historico = "Baixa:" + b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador() + "  Titulo/Parcela: " + b.getTitulo().getIdentificador() + "/" + b.getTitulo().getNumParcTituloEstnota() + ". Pessoa: " + b.getTitulo().getPessoa().getNome();
                        if ((b.getTitulo().getObservacao() != null) && (b.getTitulo().getObservacao().trim().length() > 0)) {
                            historico += " OBS: " + b.getTitulo().getObservacao();
                        }
                        // The history text is cut to its first 500 characters. For example, a
                        // 620-character text keeps characters 0 to 499.
                        if (historico.length() > 500) {
                            historico = historico.substring(0, 500);
                        }
                        CoreRequestContext c = new CoreRequestContext();
                        c.setAttribute("idLancGeren", l.getIdentificador().intValue());
                        c.setAttribute("historico", historico);
                        ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError("Erro ao atualizar os LanÃ§amentos do TÃ­tulo");
                    }
                }
            }
        }
    }

    /**
     * Replaces the list model with the group's forms, in the same order.
     */
    private void currentObjectGrupoFormasPagamento(GrupoDeBaixa vo) {
        DefaultListModel m = new DefaultListModel();
        for (GrupoDeBaixaFormas g : vo.getGrupoDeBaixaFormas()) {
            m.addElement(g);
        }
        listFormasPagamento.setModel(m);
        // Selects the first form; with no forms the model is empty and index 0 selects nothing.
        listFormasPagamento.setSelectedIndex(0);
    }

    private List<GrupoDeBaixaFormas> getGrupoBaixaFormas(GrupoDeBaixa gr) {

        List<GrupoDeBaixaFormas> grupoFormas = new ArrayList<GrupoDeBaixaFormas>();
        for (Object o : listFormasPagamento.getObjects()) {
            GrupoDeBaixaFormas vo = (GrupoDeBaixaFormas) o;
            // Each branch below rebuilds the baixas for one forma-de-pagamento code. A checked
            // ExceptionService is rethrown unchecked, so the first failure aborts the whole loop.
            if (vo.getFormaPagamento() == 0) {
                addCheque();
                vo.setAgrupamento(pnlCheque.getAgrupado() ? (short) 1 : (short) 0);
                vo.setContaValor(pnlCheque.getConta());
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 1) {
                getPnlInstFinanceira(vo);
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 3) {
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 4) {
                getChequeTerceirosPanel(vo);
                // Cheques go to the payment list or the receipt list by radio button; with neither
                // selected, no cheque list is set.
                if (rdbPagamento.isSelected()) {
                    vo.setChequeTerceirosPag(pnlChequeTerceirosPanel.getChequesTerceiros());
                    setVoInChequesTerceiros(vo, vo.getChequeTerceirosPag(), false);
                } else {
                    if (rdbRecebimento.isSelected()) {
                        vo.setChequeTerceirosRec(pnlChequeTerceirosPanel.getChequesTerceiros());
                        setVoInChequesTerceiros(vo, vo.getChequeTerceirosRec(), true);
                    }
                }
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                // Third-party cheque forms are always saved grouped, whatever was chosen; codes 9,
                // 10 and 11 are always saved ungrouped.
                vo.setAgrupamento(EnumConstantsMentorSimNao.SIM.getValue());
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 5) {
                vo.setBorderoTitulos(bordero);
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 7) {
                // This first assignment is overwritten by the getBaixasTitulo call below; any
                // effect that getBaixasTitulosAntecipados has on vo happens before that rebuild.
                vo.setBaixaTitulo(getBaixasTitulosAntecipados(vo, gr.getDataLiquidacao()));
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 2) {
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 8) {
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 10) {
                vo.setAgrupamento(EnumConstantsMentorSimNao.NAO.getValue());
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 9) {
                vo.setAgrupamento(EnumConstantsMentorSimNao.NAO.getValue());
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 11) {
                if (vo.getGrupoBaixaCompensacao() != null) {
                    vo.setAgrupamento(EnumConstantsMentorSimNao.NAO.getValue());
                    // The liquidation date is copied from the group onto the compensation group
                    // before the panel's group replaces it, so the date lives on the object that
                    // was current before the swap.
                    vo.getGrupoBaixaCompensacao().setDataLiquidacao(gr.getDataLiquidacao());
                    // Code 11 is handled only when a compensation group is already set; without
                    // one the form is skipped here.
                    vo.setGrupoBaixaCompensacao(getCompensacaoTitulosPanel(vo).getGrupoBaixaCompensacao());
                    try {
                        vo.setBaixaTitulo(getBaixasTitulo(vo));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        throw new RuntimeException(ex.getMessage());
                    }
                    grupoFormas.add(vo);
                }
            }
        }
        // The list model is returned rather than grupoFormas, so a form whose code matches none of
        // the branches (or a type 11 form without a compensation group) is still returned, just
        // without rebuilt baixas.
        return listFormasPagamento.getObjects();
    }

    /**
     * A null or empty forms list is invalid.
     */
    private boolean isValidFormaPagamento(GrupoDeBaixa vo) {
        if ((vo.getGrupoDeBaixaFormas() != null) && !(vo.getGrupoDeBaixaFormas().isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Every form needs at least one baixa; an empty forms list passes, so isValidFormaPagamento
     * should be checked as well.
     */
    private boolean isValidTituloBaixa(GrupoDeBaixa vo) {
        for (GrupoDeBaixaFormas g : vo.getGrupoDeBaixaFormas()) {
            if ((g.getBaixaTitulo() == null) || g.getBaixaTitulo().isEmpty()) {
                return false;
            }
        }
        return true;
    }


    private void getFormaPagamentoItemStateChange() throws Exception {
        FormaPagamentoBaixa fp = (FormaPagamentoBaixa) cmbFormaPagamento.getSelectedItem();

        if (fp == null) {
            return;
        }

        // Code 11 is refused while tipoBaixaCompensacao is set, and the combo is cleared so the
        // same choice is not processed again.
        if (isEquals(fp.getTipo(), (short) 11) && tipoBaixaCompensacao == true) {
            DialogsHelper.showInfo("Este tipo nÃ£o Ã© vÃ¡lido para este tipo de operaÃ§Ã£o.");
            cmbFormaPagamento.setSelectedItem(null);
            return;
        }
        boolean achou = false;
        DefaultListModel ds = (DefaultListModel) listFormasPagamento.getModel();
        for (int i = 0; i < ds.size(); i++) {
            GrupoDeBaixaFormas item = (GrupoDeBaixaFormas) ds.get(i);
            if (fp.getTipo().shortValue() == item.getFormaPagamento()) {
                // Codes 9, 10 and 1 may appear more than once in the list: a match on them resets
                // achou and stops the scan, so a new entry is always added. Any other code already
                // present blocks a duplicate.
                if ((fp.getTipo().shortValue() == 9) || (fp.getTipo().shortValue() == 10) || (fp.getTipo().shortValue() == 1)) {
                    achou = false;
                    break;
                }
                achou = true;
            }
        }

        if (!achou) {
            GrupoDeBaixaFormas gbf = new GrupoDeBaixaFormas();
            gbf.setFormaPagamento(fp.getTipo());
            gbf.setBaixaTitulo(getNewListaBaixa());
            this.listFormasPagamento.addObject(gbf);
            this.listFormasPagamento.setSelectedValue(gbf, true);
            bloquearBaixa(false);
        }
        // The combo is cleared on every path past the checks above, so choosing the same form
        // again fires a new selection.
        this.cmbFormaPagamento.clear();
    }

    private ContatoList getContatoList() {
        ContatoList cl = new ContatoList();
        cl.setCellRenderer(new MyCellRenderer());
        return cl;
    }
}
