package mentor.gui.frame.financeiro.baixatitulo;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.situacaocobranca.EnumConstSituacaoCobranca;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Swing panel for settling titles in groups. It checks its dependencies on show, resets all
 * per-session state in clearScreen, and checks every payment form before save. The rows of
 * tblTitulos hold a BaixaTitulo in slot 0.
 */
public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private Timestamp dataAtualizacao = null;
    private ChequePanel pnlCheque;
    private boolean agrupa;
    private List formasPagamentoCartao;
    private HashMap atencipacoes = new HashMap();
    private boolean tipoBaixaCompensacao;
    private Cliente clienteFinal;
    private List<ChequeTerceiros> listChequeRemover = new ArrayList<ChequeTerceiros>();
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarPessoa;
    private ContatoComboBox cmbFiltros;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoButtonGroup groupFormaPagamento;
    private ContatoButtonGroup groupPagamentoRecebimento;
    private ContatoPanel pnlFiltroCliente;
    private ContatoPanel pnlFiltroEmpresa;
    private ContatoPanel pnlFiltroPessoa;
    private ContatoScrollPane pnlPagamento;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataLiquidacao;
    private ContatoTextField txtEmpresa;

    /**
     * Prepares every title row for the given payment form and returns them. It changes the
     * BaixaTitulo objects in place: each is linked to vo, its cheque is cleared, and its
     * PIS/Cofins lists are made non-null. It also drops advance payments of zero or less from vo.
     */
    private List<BaixaTitulo> getBaixasTitulosAntecipados(GrupoDeBaixaFormas vo, Date dataBaixa) {
        List<BaixaTitulo> aux = new ArrayList<BaixaTitulo>();
        BaixaTitulo baixa = null;
        for (Object obj : tblTitulos.getObjects()) { // todos os titulos na tabela
            Object[] o = (Object[]) obj;
            baixa = ((BaixaTitulo) o[0]);
            baixa.setGrupoDeBaixaFormas(vo);
            // The cheque is cleared because this form settles with advance payments, so a cheque
            // left from an earlier form selection would go along with the row.
            baixa.setCheque(null);
            // Empty lists stand in for null so that later code can iterate over them without a
            // null check.
            if (baixa.getBaixaTituloSpedPis() == null) {
                baixa.setBaixaTituloSpedPis(new ArrayList());
            }
            if (baixa.getBaixaTituloSpedCofins() == null) {
                baixa.setBaixaTituloSpedCofins(new ArrayList());
            }
            aux.add(baixa);
        }
        List<BaixaTituloAntecipado> antecipacoes = new ArrayList<BaixaTituloAntecipado>();
        // Every advance payment gets the group and the date, even one about to be discarded. Only
        // those with a value above 0 are kept in the new list that replaces the old one.
        for (BaixaTituloAntecipado b : vo.getBaixaTitulosAntecipados()) {
            if (b.getValor() > 0) {
                antecipacoes.add(b);
            }
            b.setGrupoDeBaixaFormas(vo);
            b.setDataBaixa(dataBaixa);
        }
        vo.setBaixaTitulosAntecipados(antecipacoes);
        return aux;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        if (StaticObjects.getLogedEmpresa() != null) {
            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        }
        groupPagamentoRecebimento.clearSelection();
        groupFormaPagamento.clearSelection();
        agrupa = false;
        dataAtualizacao = null;
        pnlFiltroPessoa.setVisible(false);
        pnlFiltroEmpresa.setVisible(false);
        pnlFiltroCliente.setVisible(false);
        chcFiltrarPessoa.setSelected(false);
        chcFiltrarEmpresa.setSelected(false);
        chcFiltrarCliente.setSelected(false);
        tblTitulos.clear();
        // An empty panel is put in the viewport rather than null, so the payment area stays laid
        // out but blank.
        pnlPagamento.setViewportView(new ContatoPanel());
        atencipacoes = new HashMap();
        tipoBaixaCompensacao = false;
        clienteFinal = null;
        listChequeRemover = new ArrayList<ChequeTerceiros>();
    }

    /**
     * b enables both payment/receipt radios. The payment detail panel is cleared only when b is
     * true, so the user chooses the direction again before a new form is built.
     */
    public void bloquearBaixa(boolean b) {
        rdbPagamento.setEnabled(b);
        rdbRecebimento.setEnabled(b);
        if (b) {
            pnlPagamento.setViewportView(null);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = Service.simpleFindByCriteria(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar as Opcoes Financeiras." + ex.getMessage());
        }
        // c stays null when the lookup throws. After the error dialog, that case ends in the same
        // dependency exception as an empty result.
        if (c == null || c.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(OpcoesFinanceirasFrame.class).setTexto("Primeiro, cadastre uma op\u00c3\u00a7\u00c3\u00a3o financeira."));
        }
        try {
            if (formasPagamentoCartao == null || formasPagamentoCartao.isEmpty()) {
                // An empty list is assigned first so the field is not left null if the service
                // call throws before the assignment.
                formasPagamentoCartao = new ArrayList<>();
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                request.setAttribute("formaPagamento", null);
                formasPagamentoCartao = (List) ServiceFactory.getBaixaTituloService().execute(request, "buscarFormaPagamentoCartao");
            }
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Formas de Pagamento de Cupom Fiscal!");
        }
        carregaFormasPagamentos();
        List lista = new ArrayList();
        lista.add("Pesquisar T\u00c3\u00adtulo");
        lista.add("Pesquisar Nota Fiscal");
        lista.add("Pesquisar Rota");
        lista.add("Pesquisar por Pessoa");
        // The position of these filter labels is their identity in the combo model, so reordering
        // them changes the meaning of each index.
        cmbFiltros.setModel(new DefaultComboBoxModel(lista.toArray()));

        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
            if ((aux == null) || (aux.isEmpty())) {
                // This is thrown inside the try but is not an ExceptionService, so it escapes the
                // catch below unchanged.
                throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
            }
            DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
            cmbMeioPagamento.setModel(model);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios Pagamentos." + e.getMessage());
        }

    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getGrupodeBaixaDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataLiquidacao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe a Data de Liquida\u00c3\u00a7\u00c3\u00a3o!");
            getTxtDataLiquidacao().requestFocus();
            return false;
        }

        retValue = isValidFormaPagamento(vo);
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe a Forma de Pagamento!");
            getTxtDataLiquidacao().requestFocus();
            return false;
        }

        retValue = isValidTituloBaixa(vo);
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe os t\u00c3\u00adtulos a serem baixados!");
            return false;
        }

        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            //Formas de pagamento 1 e 0 exigem a conta valor
            if ((gbf.getFormaPagamento() == 1) || (gbf.getFormaPagamento() == 0)) {
                retValue = TextValidation.validateRequired(gbf.getContaValor());
                if (retValue == false) {
                    ContatoDialogsHelper.showError("Informe a Conta para o pagamento das Baixas de T\u00c3\u00adtulos!");
                    return false;
                }

                // A null active flag counts as inactive, the same as an explicit NAO.
                if ((gbf.getContaValor().getAtivo() == null) || (gbf.getContaValor().getAtivo().equals(EnumConstantsMentorSimNao.NAO.getValue()))) {
                    DialogsHelper.showError("Conta Valor Inativa!");
                    return false;
                }
                if (!validarInstituicaoTitulo(gbf)) {
                    DialogsHelper.showInfo("Conforme op\u00c3\u00a7oes financeiras, existem t\u00c3\u00adtulos onde a carteira finaceira do mesmo \u00c3\u00a9 incompat\u00c3\u00advel com a conta valor informada.");
                    return false;
                }

            }

            //Verifica forma pagamento
            if ((gbf.getFormaPagamento() == 1) && (!ToolMethods.isWithData(gbf.getMovimentoBancario()))) {
                // Any title in a non-discounted portfolio blocks form 1 when no financial movement
                // was generated.
                Boolean achou = false;
                for (BaixaTitulo baixa : gbf.getBaixaTitulo()) {
                    if (baixa.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca() != EnumConstSituacaoCobranca.DESCONTADA.getEnumId()) {
                        achou = true;
                    }
                }
                if (achou == true) {
                    DialogsHelper.showInfo("Baixa de Titulos feito com Conta Valor deve ser gerado os movimentos financeiros, exceto para Carteiras Descontadas!");
                    return (false);
                }
            }
            //Se for forma pagameno Cheque 0
            if (gbf.getFormaPagamento() == 0) {
                retValue = isInformadoCheques(gbf); //Valida se tem os cheques informados
                if (retValue == false) {
                    ContatoDialogsHelper.showError("Informe o(s) cheque(s) para realizar o pagamento das Baixas de T\u00c3\u00adtulos!");
                    return false;
                }

                retValue = validarValoresCheque(gbf);
                if (!retValue) {
                    DialogsHelper.showInfo("O valor do cheque n\u00c3\u00a3o confere com o valor total das baixa(s)!");
                    return false;
                }

                if (!validarInstituicaoTitulo(gbf)) {
                    DialogsHelper.showInfo("Conforme op\u00c3\u00a7oes financeiras, existem t\u00c3\u00adtulos onde a carteira finaceira do mesmo \u00c3\u00a9 incompat\u00c3\u00advel com a conta valor informada.");
                    return false;
                }

            }

            if (gbf.getFormaPagamento() == 5) {
                retValue = TextValidation.validateRequired(gbf.getBorderoTitulos());
                if (retValue == false) {
                    ContatoDialogsHelper.showError("Carteira de Cobran\u00c3\u00a7a \u00c3\u00a9 obrigat\u00c3\u00b3rio!");
                    return false;
                }

                retValue = TextValidation.validateRequired(gbf.getBorderoTitulos().getItemBorderoCobranca());
                if (retValue == false) {
                    ContatoDialogsHelper.showError("O Titulo \u00c3\u00a9 obrigat\u00c3\u00b3rio!");
                    return false;
                }

            }

            if (gbf.getFormaPagamento() == 4) {
                // getPagRec 1 checks the receiving cheque list and 0 checks the paying list. Any
                // other value skips the cheque checks but still reaches the change check.
                if (vo.getPagRec() == 1) {
                    retValue = ((gbf.getChequeTerceirosRec() != null) && (!gbf.getChequeTerceirosRec().isEmpty()));
                    if (retValue == false) {
                        ContatoDialogsHelper.showError("Informe o(s) cheque(s) de terceiros para o pagamento das baixas!");
                        return false;
                    }
                    retValue = validarValoresChequesTerceiros(gbf, false);
                    if (!retValue) {
                        DialogsHelper.showInfo("O valor do(s) cheque(s) n\u00c3\u00a3o confere com o valor total da(s) baixa(s)!");
                        return false;
                    }
                } else if (vo.getPagRec() == 0) {
                    retValue = ((gbf.getChequeTerceirosPag() != null) && (!gbf.getChequeTerceirosPag().isEmpty()));
                    if (retValue == false) {
                        ContatoDialogsHelper.showError("Informe o(s) cheque(s) de terceiros para o pagamento das baixas!");
                        return false;
                    }
                    retValue = validarValoresChequesTerceiros(gbf, true);
                    if (!retValue) {
                        ContatoDialogsHelper.showError("O valor do(s) cheque(s) de terceiros \u00c3\u00a9 diferente do valor total das Baixas!");
                        return false;
                    }
                }
                Double troco = getTrocoChequeTerceiros(gbf);
                // Change is only a problem when it is positive and no change account is set. Null
                // or zero change passes.
                if (troco != null && troco > 0 && gbf.getContaValorTroco() == null) {
                    ContatoDialogsHelper.showError("Informe a Conta Valores que ser\u00c3\u00a1 utilizada para contabilizar o troco");
                    return (false);
                }
            }
            //Titulos Antecipados
            if (gbf.getFormaPagamento() == 7) {
                // The same title cannot be an advance credit in form 7 and a settled title in
                // another form of this group, because its balance would be used twice.
                for (BaixaTituloAntecipado a : gbf.getBaixaTitulosAntecipados()) {
                    for (GrupoDeBaixaFormas gr : vo.getGrupoDeBaixaFormas()) {
                        if (gr.getFormaPagamento() != 7) {
                            for (BaixaTitulo bi : gr.getBaixaTitulo()) {
                                if (isEquals(a.getTitulo(), bi.getTitulo())) {
                                    DialogsHelper.showError("O titulo " + a.getTitulo().getIdentificador() + " n\u00c3\u00a3o possui saldo para utiliza\u00c3\u00a7\u00c3\u00a3o.");
                                    return (false);
                                }
                            }
                        }
                    }
                }
                if (!verificarTitulosAntecipados(gbf)) {
                    return (false);
                }
            }
            for (Object o : gbf.getBaixaTitulo()) {
                BaixaTitulo b = (BaixaTitulo) o;
                // Both date locks are driven by the accounting options. A title dated after the
                // settlement date is rejected only when the matching flag is SIM.
                if (isEquals(StaticObjects.getOpcoesContabeis().getBloqIntDataBaixaMenorEntEmi(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    if (isAfter(b.getTitulo().getDataEntradaSaida(), vo.getDataLiquidacao())) {
                        DialogsHelper.showError("Data de Liquida\u00c3\u00a7\u00c3\u00a3o \u00c3\u00a9 menor que a data de entrada/saida do t\u00c3\u00adtulo.");
                        return (false);
                    }
                }
                if (isEquals(StaticObjects.getOpcoesContabeis().getBloqIntDataBaixaMenorEmissao(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    if (isAfter(b.getTitulo().getDataEmissao(), vo.getDataLiquidacao())) {
                        DialogsHelper.showError("Data de emiss\u00c3\u00a3o \u00c3\u00a9 menor que a data de entrada/saida do t\u00c3\u00adtulo.");
                        return (false);
                    }
                }

                // SPED data is required only when PIS or Cofins is above zero. Every entry then
                // needs a nature indicator, a non-blank revenue code and a revenue nature.
                if ((b.getVrPis() != null) && (b.getVrPis() > 0)) {
                    if((b.getBaixaTituloSpedPis() == null) || (b.getBaixaTituloSpedPis().isEmpty())){
                        DialogsHelper.showError("Cadastre os dados do Sped Pis Cofins no Plano de Conta da Baixa!");
                        return (false);
                    }
                    for(Object oo: b.getBaixaTituloSpedPis()){
                        BaixaTituloSpedPis bb = (BaixaTituloSpedPis) oo;
                        if(bb.getIndicadorNaturezaRetencaoFonte() == null){
                            DialogsHelper.showError("Selecione um Indicador de Natureza da Reten\u00c3\u00a7\u00c3\u00a3o Fonte no Plano de Conta da Baixa para PIS!");
                            return(false);
                        }
                        if((bb.getCodRec() == null) || (bb.getCodRec().trim().length() == 0)){
                            DialogsHelper.showError("Informe o C\u00c3\u00b3digo da Receita no Plano de Conta da Baixa para PIS!");
                            return(false);
                        }
                        if(bb.getIndNatRec() == null){
                            DialogsHelper.showError("Informe o Indicador da Natureza da Receita no Plano de Conta da Baixa para PIS!");
                            return(false);
                        }
                    }
                }

                if ((b.getVrConfins() != null) && (b.getVrConfins() > 0)) {
                    if((b.getBaixaTituloSpedCofins() == null) || (b.getBaixaTituloSpedCofins().isEmpty())){
                        DialogsHelper.showError("Cadastre os dados do Sped Pis Cofins no Plano de Conta da Baixa!");
                        return (false);
                    }
                    for(Object oo: b.getBaixaTituloSpedCofins()){
                        BaixaTituloSpedCofins bb = (BaixaTituloSpedCofins) oo;
                        if(bb.getIndicadorNaturezaRetencaoFonte() == null){
                            DialogsHelper.showError("Selecione um Indicador de Natureza da Reten\u00c3\u00a7\u00c3\u00a3o Fonte no Plano de Conta da Baixa para Cofins!");
                            return(false);
                        }
                        if((bb.getCodRec() == null) || (bb.getCodRec().trim().length() == 0)){
                            DialogsHelper.showError("Informe o C\u00c3\u00b3digo da Receita no Plano de Conta da Baixa para Cofins!");
                            return(false);
                        }
                        if(bb.getIndNatRec() == null){
                            DialogsHelper.showError("Informe o Indicador da Natureza da Receita no Plano de Conta da Baixa para Cofins!");
                            return(false);
                        }
                    }
                }

                // The bank expense paid on the settlement cannot be less than the one recorded on
                // the title, for example 5.00 against 7.50 fails.
                if (b.getVrDespBancariaPaga() < b.getTitulo().getValorDespBancPaga()) {
                    DialogsHelper.showError("O valor de despesa banc\u00c3\u00a1ria paga informada na baixa deve ser maior ou igual ao valor informado no titulo.\nConfira o titulo " + b.getTitulo().getIdentificador());
                    return (false);
                }

                // This does not depend on b, yet it runs once for each title in gbf.
                if (!validarMovimentosFinanceiros(gbf)) {
                    return (false);
                }

                if (!validarPlanosContas(b)) {
                    return (false);
                }

            }

            if ((gbf.getFormaPagamento() == 3) && (StaticObjects.getEmpresaContabil().getPlanoFaltaPagamentoGerencial() == null)) {
                ContatoDialogsHelper.showError("Informar o Plano de Contas Gerencial para Falta de Pagamento no Cadastro da Empresa Contabilidade");
                return (false);
            }
            //Baixa Envolvendo compensacao
            if (gbf.getFormaPagamento() == 11) {
                if (gbf.getGrupoBaixaCompensacao() == null) {
                    ContatoDialogsHelper.showError("Informar o grupo de baixas relativos a compensa\u00c3\u00a7\u00c3\u00a3o.");
                    return (false);
                }
                if (!validarGrFormaCompensacao(gbf)) {
                    return (false);
                }
            }

            if (!validarValoresUsuario(gbf)) {
                return (false);
            }

        }

        //Verifica bloqueios
        try {
            if (this.existeBloqueio(vo)) {
                DialogsHelper.showError("N\u00c3\u00a3o \u00c3\u00a9 possivel salvar esta Baixa, pois existe um Bloqueio de Baixas com esta data.");
                txtDataLiquidacao.requestFocus();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Bloqueios de Baixas.");
            return false;
        }
        BaixaTitulo baixa = null;
        // This final pass reads the table rather than the forms, so every row needs a value that
        // is non-null and nonzero.
        for (Object obj : tblTitulos.getObjects()) {
            Object[] o = (Object[]) obj;
            baixa = ((BaixaTitulo) o[0]);
            if ((baixa.getValor() == null) || (baixa.getValor().doubleValue() == 0)) {
                ContatoDialogsHelper.showError("Primeiro informe Valores para todas as Baixas de Titulo!");
                return false;
            }

        }
        return retValue;

    }

    /**
     * Compares the total operation amount of the titles with the cheque value, both rounded to 2
     * places. It passes when the cheques do not exceed the titles: titles 100.00 with a cheque
     * 100.00 or 90.00 pass, and 100.01 fails. In grouped mode only the cheque of the first title
     * is counted, so the list must not be empty and that title must carry the shared cheque.
     */
    private boolean validarValoresCheque(GrupoDeBaixaFormas vo) {
        Double valor = 0.0d;
        Double valorCheque = 0.0d;
        for (BaixaTitulo t : vo.getBaixaTitulo()) {
            valor += t.getTotalOperacao();
        }
        if (pnlCheque.getAgrupado()) {
            valorCheque += vo.getBaixaTitulo().get(0).getCheque().getValor();
        } else {
            for (BaixaTitulo t : vo.getBaixaTitulo()) {
                valorCheque += t.getCheque().getValor();
            }
        }
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        valorCheque = ContatoFormatUtil.arrredondarNumero(valorCheque, 2);
        if ((valorCheque - valor) <= 0) {
            return true;
        }
        return false;
    }

}
