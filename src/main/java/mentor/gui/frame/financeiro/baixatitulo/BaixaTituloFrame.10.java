package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.situacaocobranca.EnumConstSituacaoCobranca;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRec;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos.ServiceOpcoesContabeisBaixaTitulosImpl;
import com.touchcomp.basementorservice.service.impl.saldotitulo.ServiceSaldoTituloImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.table.TableCellRenderer;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.popup.BaixaTituloPopup;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {
    private Empresa empresa;
    private HashMap atencipacoes = new HashMap();
    private Short verificarAntecipado = EnumConstantsMentorSimNao.NAO.getValue();
    private final ServiceOpcoesContabeisBaixaTitulosImpl serviceOpcoesContabeisBaixaTitulosImpl = (ServiceOpcoesContabeisBaixaTitulosImpl) Context.get(ServiceOpcoesContabeisBaixaTitulosImpl.class);
    private ContatoRadioButton rdbPagamento;
    private ContatoTable tblTitulos;
    private ContatoLongTextField txtIdEmpresa;
    private ContatoLongTextField txtIdPessoa;
    private ContatoTextField txtNomeEmpresa;
    private ContatoTextField txtPessoa;

    private void pesquisarEmpresa(Long codigo) {
        try {
            empresa = EmpresaUtilities.findEmpresa(codigo);
            if (empresa != null) {
                txtIdEmpresa.setLong(empresa.getIdentificador());
                txtNomeEmpresa.setText(empresa.getPessoa().getNome());
            }
        } catch (EmpresaNotFoundException ex) {
            txtNomeEmpresa.setText("Empresa inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    public void clearPessoa() {
        txtIdPessoa.clear();
        txtPessoa.clear();
    }

    private void gerarLancamentosGerenciais(BaixaTitulo baixa) {
        String historico = "Valor Dev. NF ";
        CentroCusto centroCusto = null;
        // Only payment forms 2, 8 and 3 fetch the liquidation cost centre from the accounting
        // options; every other form posts with a null cost centre. The fetched options object is
        // dereferenced without a null check.
        if ((isEquals(baixa.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 2)) || (isEquals(baixa.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 8)) || (isEquals(baixa.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 3))) {
            OpcoesContabeisBaixaTitulos opcoesContabeisBaixaTitulos = serviceOpcoesContabeisBaixaTitulosImpl.getOpcoesContabeisByBaixa(baixa, baixa.getTitulo().getEmpresa());
            centroCusto = opcoesContabeisBaixaTitulos.getCentroCustoLiquidacao();
        }

        PlanoContaGerencial pcGerencial;
        Short debCred;
        // PagRec 0 posts a credit to the payment devolution account with "Terceiros"; any other
        // value posts a debit to the receipt devolution account with "Propria".
        if (baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec() == 0){
            debCred = EnumLancamentoCTBGerencial.CREDITO.getValue();
            historico += "Terceiros: ";
            pcGerencial = StaticObjects.getEmpresaContabil().getPlanoDevGerenPagamento();
        } else{
            debCred = EnumLancamentoCTBGerencial.DEBITO.getValue();
            historico += "Propria: ";
            pcGerencial = StaticObjects.getEmpresaContabil().getPlanoDevGerenRecebimento();
        }
        // Appends the Pessoa object itself, so the history text is whatever its toString yields,
        // unlike the other methods which use getNome().
        historico += baixa.getTitulo().getPessoa();

        // Passes the baixa's existing lançamento first so the helper can reuse it; the result
        // replaces the baixa's reference. Both dates are the liquidation date of the group.
        LancamentoCtbGerencial lancamentoCtbGerencial = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(baixa.getLancamentoCtbGerencial(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                debCred,
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa(),
                EnumConstantsMentorSimNao.SIM.getValue(),
                historico,
                pcGerencial,
                baixa.getTitulo().getProvisao(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(),
                centroCusto,
                baixa.getValor(),
                null);

        baixa.setLancamentoCtbGerencial(lancamentoCtbGerencial);
    }

    private void gerarLancamentosGerenciaisRenegociacao(BaixaTitulo baixa) throws ExceptionService {

        PlanoContaGerencial planoContaGerencial;
        Short debCred;
        // Same debit/credit split as the devolution entry: PagRec 0 is credit, anything else
        // debit. A missing renegotiation account fails with ExceptionService before any entry is
        // built.
        if (baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec() == 0){
            debCred = EnumLancamentoCTBGerencial.CREDITO.getValue();
            planoContaGerencial = StaticObjects.getEmpresaContabil().getPcGerRenegociacaoPag();
            if (StaticObjects.getEmpresaContabil().getPcGerRenegociacaoPag() == null) {
                throw new ExceptionService("Informe a conta gerencial de renegociaÃ§Ã£o no cadastro da empresa contabilidade.");
            }
        } else{
            debCred = EnumLancamentoCTBGerencial.DEBITO.getValue();
            planoContaGerencial = StaticObjects.getEmpresaContabil().getPcGerRenegociacaoRec();
            if (StaticObjects.getEmpresaContabil().getPcGerRenegociacaoRec() == null) {
                throw new ExceptionService("Informe a conta gerencial de renegociaÃ§Ã£o no cadastro da empresa contabilidade.");
            }
        }

        LancamentoCtbGerencial lancamentoCtbGerencial = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(baixa.getLancamentoCtbGerencial(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                debCred,
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa(),
                EnumConstantsMentorSimNao.SIM.getValue(),
                "Valor Referente a RenegociaÃ§Ã£o de Titulo de " + baixa.getTitulo().getPessoa().getNome(),
                planoContaGerencial,
                baixa.getTitulo().getProvisao(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(),
                null,
                baixa.getValor(),
                null);
        baixa.setLancamentoCtbGerencial(lancamentoCtbGerencial);
    }

    private void gerarLancamentosGerenciaisFaltaPagamento(BaixaTitulo baixa) throws ExceptionService {

        CentroCusto centroCusto = null;
        // The baixa's own cost centre wins. With none set, the entry goes ahead without one unless
        // the management options require a cost centre, in which case it fails.
        if ((baixa.getContasBaixa() != null) && (baixa.getContasBaixa().getCentroCustoFaltaPagamento()!= null)) {
            centroCusto = baixa.getContasBaixa().getCentroCustoFaltaPagamento();
        } else {
            if ((StaticObjects.getOpcoesGerenciais() != null && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto() != null) && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
                throw new ExceptionService("Informar Centro de Custo para Falta de Pagamento!");
            }
        }
        PlanoContaGerencial planoContaGerencial;
        // Falls back to the company-wide falta-de-pagamento account when the baixa gives none;
        // that fallback may itself be null.
        if ((baixa.getContasBaixa() != null) && (baixa.getContasBaixa().getPlanoContaGerencialFaltaPagamento()!= null))  {
            planoContaGerencial = baixa.getContasBaixa().getPlanoContaGerencialFaltaPagamento();
        } else {
            planoContaGerencial = StaticObjects.getEmpresaContabil().getPlanoFaltaPagamentoGerencial();
        }
        LancamentoCtbGerencial lancamentoCtbGerencial = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(baixa.getLancamentoCtbGerencial(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                EnumLancamentoCTBGerencial.DEBITO.getValue(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa(),
                EnumConstantsMentorSimNao.SIM.getValue(),
                "Titulo/Parcela: " + baixa.getTitulo().getIdentificador() + "/" + baixa.getTitulo().getNumParcTituloEstnota() + ". Pessoa: " + baixa.getTitulo().getPessoa().getNome() +  ". Valor Referente a Falta de Pagamento ",
                planoContaGerencial,
                EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(),
                centroCusto,
                baixa.getValor(),
                null);
        baixa.setLancamentoCtbGerencial(lancamentoCtbGerencial);
    }

    private List addTitulosToTable(List baixas, boolean atualizar) {
        // Totals are recomputed after the rows are added so they include the new rows; the
        // converted list is returned so callers can work with the objects actually placed in the
        // table.
        final List baixasConvertidas = convertBaixas(baixas);
        tblTitulos.addRows(baixasConvertidas, atualizar);
        calcularTotalizadores();
        recalcularTotalFormaPagamento();
        return baixasConvertidas;
    }

    private boolean existeCnabBaixa(GrupoDeBaixa grupo) throws ExceptionService {
        // True when any CNAB return file is linked to this group.
        return Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), "grupoBaixa", grupo, 0) != null;
    }

    private ContatoTable createTable() {
        return new ContatoTable() {

            private int getIdTitulosAntecipacoes(BaixaTitulo baixa) {
                // Cached per Pessoa in atencipacoes, so each person is queried once per cache
                // lifetime; a count of zero is cached too and is not queried again. The cache
                // keeps stale counts until the map is replaced.
                Integer ret = (Integer) atencipacoes.get(baixa.getTitulo().getPessoa());
                if (ret != null) {
                    return ret.intValue();
                }
                // The pag/rec filter comes from the radio button, not from the row's title, so
                // switching the button without clearing atencipacoes leaves counts from the other
                // side in the cache.
                Short pagRec = rdbPagamento.isSelected() ? EnumConstTituloPagRec.TIPO_TITULO_PAG.getValue() : EnumConstTituloPagRec.TIPO_TITULO_REC.getValue();
                Short visualizarTituloEmpresa = ToolMethods.isEqualsNumber(pagRec, EnumConstTituloPagRec.TIPO_TITULO_REC.getValue()) ? StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec() :
                        StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas();

                List aux = ((ServiceSaldoTituloImpl) BaixaTituloFrame.this.getBean(ServiceSaldoTituloImpl.class)).getTitulosAntecipados(
                        pagRec, visualizarTituloEmpresa, EnumConstantsMentorSimNao.SIM.getValue(),
                        baixa.getTitulo().getPessoa().getIdentificador(),
                        baixa.getTitulo().getEmpresa().getIdentificador(),
                        baixa.getTitulo().getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());
                ret = aux.size();
                atencipacoes.put(baixa.getTitulo().getPessoa(), ret);
                return ret.intValue();
            }

            @Override
            public Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // getObject takes a model index; under sorting or filtering the view row differs,
                // so it must be converted first.
                int aux = convertRowIndexToModel(row);
                Object[] valores = (Object[]) getObject(aux);
                BaixaTitulo baixa = (BaixaTitulo) valores[0];
                // Highlights only rows that are not selected and have no identifier, and only
                // while verificarAntecipado is SIM; the antecipation count is fetched lazily from
                // the per-person cache.
                if (verificarAntecipado.shortValue() == EnumConstantsMentorSimNao.SIM.getValue() && (baixa != null && !isLineSelected(row) && (baixa.getIdentificador() == null))) {
                    Integer ret = getIdTitulosAntecipacoes(baixa);
                    if (ret != null && ret > 0) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                // Overrides any yellow set above: a protested or notary-office title is painted
                // red even when it also has antecipations. Throws if the title has no carteira,
                // situação or tipo de cobrança.
                if (baixa != null && (!isLineSelected(row))
                    && ((baixa.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.PROTESTADA.getEnumId())
                    || baixa.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.CARTORIO.getEnumId())))) {
                    comp.setBackground(Color.RED);
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                // Selected rows are view indexes and row is a view index too, so they compare
                // directly without converting to the model index.
                for (int i = 0; i < tblTitulos.getSelectedRows().length; i++) {
                    if (tblTitulos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Collects every antecipated title in the group (antecipado == 1) and asks the service which
     * other baixas used them. Returns an empty builder when there are none, or on a service error
     * after showing a dialog, so callers cannot tell "no dependents" from "lookup failed".
     */
    private StringBuilder existeBaixaDependente(final GrupoDeBaixa grupo) {
        final List<HashMap> titulosAntecipados = new ArrayList<HashMap>();
        CoreRequestContext request = new CoreRequestContext();
        StringBuilder string = new StringBuilder();
        for (GrupoDeBaixaFormas gbf : grupo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo baixaTitulo : gbf.getBaixaTitulo()) {
                Titulo t = baixaTitulo.getTitulo();
                if (t.getAntecipado().equals((short) 1)) {
                    HashMap map = new HashMap();
                    map.put("TITULO", t);
                    titulosAntecipados.add(map);
                }
            }
        }

        //Verifica se algum antecipacao gerado após esta baixa atual foi usado para baixar alguma outra baixa
        if (!titulosAntecipados.isEmpty()) {
            try {
                request.setAttribute("titulos", titulosAntecipados);
                List<HashMap> tituloVerificador = (List) ServiceFactory.getServiceBaixaTitulo().execute(request, ServiceBaixaTitulo.FIND_BAIXAS_ANTECIPACOES_TITULO);
                for (HashMap hashMap : tituloVerificador) {
                    List baixas = (List) hashMap.get("BAIXAS");
                    if ((baixas != null) && (!baixas.isEmpty())) {
                        Titulo t = (Titulo) hashMap.get("TITULO");
                        // One line per title that has dependents, listing the group ids of the
                        // baixas that used it, for example "... Nr: 15 ... ID: 40 ID: 41".
                        string.append("O T\u00c3\u00adtulo Nr: ").append(t.getIdentificador().toString()).append(" foi usado para baixar as seguintes Baixas: ");
                        for (Object o : baixas) {
                            BaixaTitulo b = (BaixaTitulo) o;
                            string.append(" ID: ").append(b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador().toString());
                        }
                        string.append("\n");
                    }
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao procurar dependÃªncias da antes de exclu\u00c3\u00ad-la");
            }
        }
        return string;
    }

    /**
     * Change given back for third-party cheques: rounded cheque total minus rounded operation
     * total of the baixas. Cheques 150.00 against baixas 120.50 give 29.50; a negative result
     * means the cheques fall short. The cheque list is chosen by PagRec: 0 uses the paid cheques,
     * anything else the received ones.
     */
    private Double getTrocoChequeTerceiros(GrupoDeBaixaFormas grupoFormas) {
        Double valorBaixas = 0.0;
        Double valorCheques = 0.0;

        for (Object obj : grupoFormas.getBaixaTitulo()) {
            BaixaTitulo t = (BaixaTitulo) obj;
            // Each part is rounded before summing so that totals match the two-decimal values the
            // user sees.
            valorBaixas += ContatoFormatUtil.arrredondarNumero(t.getTotalOperacao(), 2);
        }

        if (grupoFormas.getGrupoDeBaixa().getPagRec().equals((short) 0)) {
            if (grupoFormas.getChequeTerceirosPag() != null) {
                for (Object obj : grupoFormas.getChequeTerceirosPag()) {
                    ChequeTerceiros ch = (ChequeTerceiros) obj;
                    valorCheques += ContatoFormatUtil.arrredondarNumero(ch.getValor(), 2);
                }
            }
        } else if (grupoFormas.getChequeTerceirosRec() != null) {
            for (Object obj : grupoFormas.getChequeTerceirosRec()) {
                ChequeTerceiros ch = (ChequeTerceiros) obj;
                valorCheques += ContatoFormatUtil.arrredondarNumero(ch.getValor(), 2);
            }
        }

        //Arredondar os valores para duas casas decimais
        valorBaixas = ContatoFormatUtil.arrredondarNumero(valorBaixas, 2);
        valorCheques = ContatoFormatUtil.arrredondarNumero(valorCheques, 2);

        // Double subtraction can leave residue such as 29.499999…, so callers comparing with zero
        // should round again.
        return (valorCheques - valorBaixas);
    }

    private void menuTabelaTitulos(java.awt.event.MouseEvent evt) {
        // Opens the popup only on a right click over a selected row that holds an object.
        if (evt.getButton() == MouseEvent.BUTTON3) {
            if (tblTitulos.getSelectedRow() >= 0) {
                if (tblTitulos.getSelectedObject() != null) {
                    new BaixaTituloPopup(this, tblTitulos, getCurrentState()).show(tblTitulos, evt.getX(), evt.getY());
                }
            }
        }
    }

    private void updatePcAntecipacaoContasBaixa(final GrupoDeBaixaFormas grupoFormas) {
        // Applies only when the antecipation form is 1. Every baixa in the group then takes the
        // plan account of the first antecipated title's title. Fails if that list is empty or a
        // baixa has no ContasBaixa.
        if (StaticObjects.getEmpresaFinanceiro().getFormaAntecipacaoTitulo().equals((short) 1)) {
            PlanoConta planoConta = ((BaixaTituloAntecipado) grupoFormas.getBaixaTitulosAntecipados().get(0)).getTitulo().getPlanoConta();
            for (BaixaTitulo baixa : grupoFormas.getBaixaTitulo()) {
                ContasBaixa contasBaixa = baixa.getContasBaixa();
                contasBaixa.setPlanoContaAntecipacao(planoConta);
            }
        }
    }

    private void gerarBI(final ConstEnumFormImprBI tipoGeracao) {
        final GrupoDeBaixa grupo = (GrupoDeBaixa) currentObject;
        final BusinessIntelligence bi = StaticObjects.getOpcaoFinanceira().getBiVincBaixa();
        // The group is checked before the BI so that the more basic missing selection is reported
        // first.
        if (grupo == null) {
            DialogsHelper.showInfo("Primeiro selecione uma baixa.");
            return;
        }
        if (bi == null) {
            DialogsHelper.showInfo("Primeiro informe o BI em opÃ§oes financeiras.");
            return;
        }
        // The task id combines the class name and group id, so each group gets its own task id.
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName() + grupo.getIdentificador(), "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    final DataOutputBI data = gerarJasperBI(bi, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), grupo);
                    // PDF opens the generated file, VISUALIZAR shows a preview, and any other type
                    // prints. Errors are logged and shown to the user instead of stopping the
                    // background task.
                    if (BaixaTituloFrame.this.isEquals(tipoGeracao, ConstEnumFormImprBI.PDF)) {
                        ContatoOpenToolsUtilities.openFile(data.getFile().getAbsolutePath());
                    } else if (BaixaTituloFrame.this.isEquals(tipoGeracao, ConstEnumFormImprBI.VISUALIZAR)) {
                        previewJasper(data);
                    } else {
                        imprimir(data, bi);
                    }
                } catch (Exception ex) {
                    BaixaTituloFrame.this.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatÃ³rio.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

}
