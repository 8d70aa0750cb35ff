/*
 * Static helpers that build and look up make-to-order production service orders
 * (OrdemServicoProdSobEnc) and the documents tied to them. An order is built from a production
 * route and a formulation. Each phase returned by CompRoteiroProducao.getFasesAtivas becomes a
 * subdivision with forecast hours, material needs, cell occupation and resource occupation, and
 * the route's technical sheets are then copied onto the order. From an order the code also builds
 * a production notice (ComunicadoProducao) with items and grade lines, and material requisitions
 * whose grade lines are split across open manufacturing lots by stock balance. Lookups go to the
 * service layer through a CoreRequestContext of named attributes, and many choices depend on
 * global PCP, stock and billing options read from StaticObjects.
 */
package mentor.utilities.ordemservproducaosobenc;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.opcoespcp.EnumConstOpcoesPCPOP;
import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutivaTpRecurso;
import com.touchcomp.basementor.model.vo.FichaTecOSProdSobEnc;
import com.touchcomp.basementor.model.vo.FichaTecRoteiroProducao;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemPerdaFormFasesProd;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.PrevOcupTipoRecursoPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.ValorFichaTecOSProdSobEnc;
import com.touchcomp.basementor.model.vo.ValorFichaTecRotProducao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.comunicadoproducao.HelperItemComunicadoProducao;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoespcp.HelperOpcoesPCP;
import com.touchcomp.basementorservice.helpers.impl.ossobencomenda.HelperOrdemServicoProdSobEnc;
import com.touchcomp.basementorservice.service.impl.itemrequisicao.SCompItemRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Holds no instance state: every member is static, and the logger is the only field.
 */
public class OrdemServicoProdSobEncUtilities {

    private static final TLogger logger = TLogger.get(OrdemServicoProdSobEncUtilities.class);

    /**
     * With a null id a finder dialog lets the user pick a subdivision; otherwise the subdivision
     * is loaded by primary key. Any ExceptionService is logged and replaced by a new one with a
     * fixed message, so the caller does not see the original message.
     */
    public static SubdivisaoOSProdSobEnc findSubDivOrdemServicoProducaoSobEnc(Long id) throws ExceptionService {
        SubdivisaoOSProdSobEnc subDivisaoOS = null;
        try {
            if (id == null) {
                subDivisaoOS = (SubdivisaoOSProdSobEnc) FinderFrame.findOne(DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO());
            } else {
                subDivisaoOS = (SubdivisaoOSProdSobEnc) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO(), id);
            }
            return subDivisaoOS;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Subdivisão da Ordem Servico Produção");
        }
    }

    /**
     * Returns null without querying unless both the order code and the subdivision code are given;
     * a query that finds nothing raises OrdemServicoProducaoNotFoundException.
     */
    public static SubdivisaoOSProdSobEnc findSubDivOSProducao(Long codOS, Short codSubOS, Empresa empresa, OpcoesPCP opcoes) throws OrdemServicoProducaoNotFoundException, ExceptionService {
        SubdivisaoOSProdSobEnc subDiviOSProd = null;
        try {

            if (codOS != null && codSubOS != null) {
                HelperOpcoesPCP helper = (HelperOpcoesPCP) Context.get(HelperOpcoesPCP.class);
                // The company-filter flag comes from the PCP option
                // RESPEITAR_EMPRESA_OS_APONTAMENTO; get yields null when the option has no mapped
                // value, and the branch below then falls back to filtering.
                EnumConstantsMentorSimNao filtrarEmpresaApontamento = EnumConstantsMentorSimNao.get(CompOpcoes.getOption(helper.build(opcoes).getItens(), EnumConstOpcoesPCPOP.RESPEITAR_EMPRESA_OS_APONTAMENTO, Short.class));
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("codOS", codOS);
                r.setAttribute("codSubOS", codSubOS);
                r.setAttribute("empresa", empresa);
                if (filtrarEmpresaApontamento != null) {
                    r.setAttribute("filtrarEmpresa", filtrarEmpresaApontamento.getValue()); // Respeitar o parametro de OpcoesPCP
                } else {
                    r.setAttribute("filtrarEmpresa", EnumConstantsMentorSimNao.SIM.getValue()); // Padrao: filtrar pela empresa
                }

                // The action name is passed to the service exactly as written; it must match the
                // name the service registers.
                subDiviOSProd = (SubdivisaoOSProdSobEnc) ServiceFactory.getOrdemServicoProdSobEncService().execute(r, "procuarSubDivOsProducao");
                if (subDiviOSProd == null) {
                    throw new OrdemServicoProducaoNotFoundException("Ordem Servico de Produção Inexistente");
                }

            }
            return subDiviOSProd;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }

    }

    /**
     * Finds the highest numeroOrdem among the route's phases and compares the given phase with it.
     * For example, with phases numbered 1, 2 and 5, only the phase numbered 5 returns true. If the
     * route yields no phases the maximum stays 0.
     */
    public static boolean ehUltimaFaseRoteiro(FaseProdutiva faseProd, SubdivisaoOSProdSobEnc subDivisaoOSProd) {
        int maxFase = 0;
        for (FaseProdutiva f : CompRoteiroProducao.getFasesAtivas(subDivisaoOSProd.getOrdemServicoProdSobEnc().getRoteiroProducao())) {
            if (f.getNumeroOrdem() > maxFase) {
                maxFase = f.getNumeroOrdem();
            }
        }

        return faseProd.getNumeroOrdem().shortValue() == maxFase;

    }

    /**
     * Builds only the notice header. Both dates are set to the current moment, and the company and
     * SPED production type are copied from the order; criarComunicadoProdSobEnc attaches the items
     * afterwards.
     */
    public static ComunicadoProducao getComunicadoProducaoSobEncomenda(OrdemServicoProdSobEnc os, CentroCusto cc) throws ExceptionService {
        ComunicadoProducao c = new ComunicadoProducao();

        c.setDataCadastro(new Date());
        c.setDataEntradaSaida(new Date());
        c.setEmpresa(os.getEmpresa());
        c.setTipoProducaoSped(os.getTipoProducaoSped());
        return c;
    }

    /**
     * When the PCP option CriarItensLotesConfQtdSE is 1, one item of quantity 1.0 is created for
     * each unit to produce: a forecast of 3.0 gives three items. A forecast of 2.5 also gives
     * three items, because j = 2 is still below 2.5. In every other case a single item carries the
     * whole forecast quantity.
     */
    private static List criarItensProducaoSobEncomenda(OrdemServicoProdSobEnc os, CentroCusto cc) throws ExceptionService {
        List dados = new ArrayList();
        if ((StaticObjects.getOpcoesPCP().getCriarItensLotesConfQtdSE() != null) && (StaticObjects.getOpcoesPCP().getCriarItensLotesConfQtdSE() == 1)) {
            for (int j = 0; j < os.getQuantidadePrevProd(); j++) { // cria um item para cada unidade da quantidade prevista para produzir
                dados.add(newItem(os, cc, 1.0));
            }
        } else {
            dados.add(newItem(os, cc, os.getQuantidadePrevProd()));
        }
        return dados;
    }

    /**
     * Fails before setting anything else when the order has no stock center, because the grade
     * line copies this center. The grade list is built last, since getGrades reads the item's
     * quantity and stock center.
     */
    private static ItemComunicadoProducao newItem(OrdemServicoProdSobEnc os, CentroCusto cc, double qtde) throws ExceptionService {
        ItemComunicadoProducao i = new ItemComunicadoProducao();
        i.setCentroEstoque(os.getCentroEstoque()); // todo item recebe o centro de estoque definido na OS
        if (i.getCentroEstoque() == null) {
            throw new ExceptionService("Centro de estoque nao informado para gerar o comunicado de producao.");
        }
        i.setFormulacaoFases(os.getFormulacaoFases());
        i.setProduto(os.getGradeCor().getProdutoGrade().getProduto());
        i.setCentroCusto(cc);
        i.setValorAdCusto(0.0);
        i.setQuantidadeTotalRef(qtde);
        i.setTipoProducao(TipoProducaoUtilities.getTipoProducao(EnumConstTipoProducao.PRODUCAO.getValue()));
        i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
        i.setGradeItemComunicadoProducao(getGrades(os, i));
        return i;
    }

    /**
     * Produces exactly one grade line carrying the order's lot and grade/colour. The reference
     * quantity is always the item quantity, but the stock quantity stays 0 while the order has no
     * closing date. The movement date is the order's registration date.
     */
    private static List<GradeItemComunicadoProducao> getGrades(OrdemServicoProdSobEnc os, ItemComunicadoProducao i) {
        List grades = new ArrayList();
        GradeItemComunicadoProducao gi = new GradeItemComunicadoProducao();
        gi.setLoteFabricacao(os.getLoteFabricacao());
        gi.setGradeCor(os.getGradeCor());
        gi.setQuantidadeReferencia(i.getQuantidadeTotalRef());

        if (os.getDataFechamento() == null) {
            gi.setQuantidade(0.0);
        } else {
            gi.setQuantidade(i.getQuantidadeTotalRef());
        }
        gi.setItemComunicadoProducao(i);
        gi.setValorUnitario(0.0);
        gi.setValorUnitario(0.0);
        gi.setDataMovimentacao(os.getDataCadastro());
        gi.setCentroEstoque(i.getCentroEstoque());
        gi.setEmpresa(os.getEmpresa());
        grades.add(gi);

        return grades;
    }

    /**
     * Builds a loss or surplus item for one formulation loss line. The stock center comes from the
     * product's output parameters, the cost center from the subdivision phase's productive cell,
     * and the single grade line starts at quantity 0. Totals are computed by the helper only after
     * the grade list is attached to the item.
     */
    public static ItemComunicadoProducao criarItensPerdaSobraSobEncomenda(SubdivisaoOSProdSobEnc subDivisaoOSProd, Double qtdProducao, ItemPerdaFormFasesProd it) throws ExceptionService {
        ItemComunicadoProducao i = new ItemComunicadoProducao();
        i.setFormulacaoFases(subDivisaoOSProd.getOrdemServicoProdSobEnc().getFormulacaoFases());

        i.setProduto(it.getGradeCor().getProdutoGrade().getProduto());

        i.setCentroEstoque(getCentroEstoque(i.getProduto()));
        i.setCentroCusto(subDivisaoOSProd.getFaseProdutiva().getCelulaProdutiva().getCentroCusto());
        i.setValorAdCusto(0.0);
        i.setTipoProducao(it.getTipoProducao());
        i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
        List grades = new ArrayList();
        GradeItemComunicadoProducao gi = new GradeItemComunicadoProducao();
        gi.setLoteFabricacao(getLoteFabricacao(subDivisaoOSProd, it.getGradeCor()));
        gi.setGradeCor(it.getGradeCor());
        gi.setValorUnitario(0.0);
        gi.setQuantidade(0.0);
        gi.setValorUnitario(0.0);
        gi.setCentroEstoque(i.getCentroEstoque());
        gi.setEmpresa(StaticObjects.getLogedEmpresa());
        grades.add(gi);
        i.setGradeItemComunicadoProducao(grades);
        ((HelperItemComunicadoProducao) Context.get(HelperItemComunicadoProducao.class)).calcularTotais(i);

        gi.setItemComunicadoProducao(i);
        return i;
    }

    /**
     * Resolves the center through HelperCentroEstoque using the stock options, the logged company,
     * the product, the current user and the SAIDA direction.
     */
    private static CentroEstoque getCentroEstoque(Produto produto) {
        return ((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class)).getCentroEstoque(StaticObjects.getOpcoesEstoque(false), StaticObjects.getLogedEmpresa(), produto, StaticObjects.getUsuario(), EnumConstParamCenEstEntSai.SAIDA);
    }

    /**
     * Returns null when the order has no lot. Otherwise it looks up the lot with the same code for
     * the given product. If none exists, it builds an unsaved lot that copies the code and the
     * manufacturing and expiry dates from the order's lot. An ExceptionService from the lookup is
     * logged and also ends in null.
     */
    private static LoteFabricacao getLoteFabricacao(SubdivisaoOSProdSobEnc subDivisaoOSProd, GradeCor gc) {
        try {
            if (subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao() == null) {
                return null;
            }
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao().getLoteFabricacao(), gc.getProdutoGrade().getProduto());
            if (l == null) {
                l = new LoteFabricacao();
                l.setDataFabricacao(subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao().getDataFabricacao());
                l.setDataValidade(subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao().getDataValidade());
                l.setLoteFabricacao(subDivisaoOSProd.getOrdemServicoProdSobEnc().getLoteFabricacao().getLoteFabricacao());
                l.setProduto(gc.getProdutoGrade().getProduto());
                l.setUnico(gc.getProdutoGrade().getProduto().getLoteUnico());
                // Status and the blocked flag come from the product's default lot status only when
                // the lot has no status yet.
                if (ToolMethods.isNull(l.getStatusLoteFabricacao())) {
                    l.setStatusLoteFabricacao(gc.getProdutoGrade().getProduto().getStatusLoteFabricacao());
                    l.setLoteBloqueado(gc.getProdutoGrade().getProduto().getStatusLoteFabricacao().getLoteBloqueado());
                }
            }
            return l;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    /**
     * Returns the first item whose production type is PRODUCAO and whose product equals the
     * product of the order's grade/colour, or null when none matches.
     */
    public static ItemComunicadoProducao getItemComunicadoProdOS(SubdivisaoOSProdSobEnc subDivisaoOSProd, List itensComunicado) {
        for (Object o : itensComunicado) {
            ItemComunicadoProducao it = (ItemComunicadoProducao) o;
            Produto p = null;
            if (subDivisaoOSProd.getOrdemServicoProdSobEnc().getGradeCor() != null) {
                p = subDivisaoOSProd.getOrdemServicoProdSobEnc().getGradeCor().getProdutoGrade().getProduto();
            } else {
                p = subDivisaoOSProd.getOrdemServicoProdSobEnc().getGradeCor().getProdutoGrade().getProduto();
            }
            if ((it.getTipoProducao().getTipo().shortValue() == EnumConstTipoProducao.PRODUCAO.getValue()) && (it.getProduto().equals(p))) {
                return it;
            }
        }
        return null;
    }

    /**
     * A null movement date becomes the current moment; the item list starts empty and mutable so
     * callers can replace or fill it.
     */
    public static Requisicao getRequisicaoVazia(Date dataMov) {
        if (dataMov == null) {
            dataMov = new Date();
        }
        Requisicao r = new Requisicao();
        r.setDataCadastro(new Date());
        r.setDataRequisicao(dataMov);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setItensRequisicao(new ArrayList());
        return r;
    }

    /**
     * Returns null when the subdivision has no formulation item, or when no requisition items come
     * out of it. Otherwise it returns an empty requisition dated dataNov, filled with those items.
     */
    public static Requisicao getRequisicaoEstProprioSobEncomenda(Date dataNov, ItemComunicadoProducao com1, SubdivisaoOSProdSobEnc subDivisaoOSProd, FaseProdutiva f) throws ExceptionService {
        if (subDivisaoOSProd.getItemFormulacaoFases() == null) {
            return null;
        }
        ItemFormulacaoFases itemFormFases = subDivisaoOSProd.getItemFormulacaoFases();
        if (itemFormFases == null) {
            return null;
        }
        List itens = getItensRequisicaoSobEnc(dataNov, com1, itemFormFases);

        Requisicao r = null;

        if (itens.size() > 0) {
            r = getRequisicaoVazia(dataNov);
            r.setItensRequisicao(itens);
        }
        return r;
    }

    /**
     * Collects the items built for each notice grade and formulation component into one list.
     */
    private static List getItensRequisicaoSobEnc(Date dataMov, ItemComunicadoProducao it, ItemFormulacaoFases form) throws ExceptionService {
        List itensReq = new ArrayList();

        itensReq.addAll(getItemReqSobEnc(dataMov, it, form));
        return itensReq;
    }

    /**
     * Splits the quantity needed for one component across lots. The need is qtd times the
     * component quantity, for example 10 × 2.5 = 25. Each loop pass creates one grade line. A lot
     * with stock gives at most its balance, and the loop stops once lots run out or PEPS billing
     * is off; any remainder is then added to the last line. Open lots are searched in own-property
     * stock, and when the search throws NotFoundLotesException the list simply stays empty.
     */
    private static List<GradeItemRequisicao> getGradesRequisicaoSobEnc(Date dataMov, ItemRequisicao ir, ItemFormFasesProdutivas ig, Double qtd) throws ExceptionService {
        List ret = new ArrayList();
        List lotes;
        lotes = new ArrayList();
        try {
            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(ig.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
        }

        int i = 0;
        // qtdRemas is the quantity still to be assigned; qtdTotal only accumulates while the PEPS
        // path keeps looping.
        double qtdRemas = qtd * ig.getQuantidade();
        double qtdTotal = 0;
        do {
            GradeItemRequisicao gr = new GradeItemRequisicao();
            gr.setCentroEstoque(ir.getCentroEstoque());
            gr.setEmpresa(StaticObjects.getLogedEmpresa());
            gr.setGradeCor(ig.getGradeCor());
            gr.setItemRequisicao(ir);
            gr.setDataMovimentacao(dataMov);
            ret.add(gr);
            LoteFabricacao l = null;
            // The product's unique lot is used only when the product is flagged lote único and no
            // open lot was found; otherwise lot i of the open-lot list is taken, if there is one.
            if ((gr.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (gr.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) && (lotes.isEmpty())) {
                l = LoteFabricacaoUtilities.findLoteUnico(gr.getGradeCor().getProdutoGrade().getProduto());
            } else {
                if (lotes.size() > 0) {
                    l = (LoteFabricacao) lotes.get(i);
                }
            }
            if (l != null) {
                Produto produto = (ig.getGradeCor() != null) ? ig.getGradeCor().getProdutoGrade().getProduto() : null;
                // The balance is read for today, for this grade and lot in the requisition's stock
                // center, quantity only. The center's property type is used, or own property when
                // the item has no center.
                SaldoEstoqueGeral sal = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, ig.getGradeCor(), new Date(), l, ir.getCentroEstoque(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), (ir.getCentroEstoque() != null) ? ir.getCentroEstoque().getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                // Takes the smaller of the balance and the remaining need. For example, with 25
                // needed and a balance of 10, the line gets 10 and 15 remain.
                if (qtdRemas > sal.getQuantidade()) {
                    qtdRemas -= sal.getQuantidade();
                    gr.setQuantidade(sal.getQuantidade());
                } else {
                    gr.setQuantidade(qtdRemas);
                    qtdRemas = 0;
                }
                gr.setLoteFabricacao(l);
            }

            i++;

            // With no further lot, the remainder is added to this line, so the lines add up to the
            // full need even when the balances fall short.
            if (i >= lotes.size()) {
                gr.setQuantidade(gr.getQuantidade() + qtdRemas);
                break;
            }

            // Unless PEPS billing is 1, the loop stops after the first line, which receives the
            // whole remainder. With PEPS on and lots A (10) and B (20) for a need of 25, the lines
            // become A = 10 and B = 15.
            if ((StaticObjects.getOpcoesFaturamento().getFaturamentoPeps() == null) || (StaticObjects.getOpcoesFaturamento().getFaturamentoPeps() != 1)) {

                gr.setQuantidade(gr.getQuantidade() + qtdRemas);
                break;
            } else {
                qtdTotal += gr.getQuantidade();
            }
        } while (qtdRemas > 0);

        // Both callers replace this total right away with a value recomputed from the grade lines.
        ir.setQuantidadeTotal(qtdTotal);

        return ret;

    }

    /**
     * Creates one requisition item for every pair of notice grade line and formulation component,
     * so 2 grade lines and 3 components give 6 items. Each item's quantity comes from the notice
     * item's total quantity.
     */
    private static List getItemReqSobEnc(Date dataMov, ItemComunicadoProducao i, ItemFormulacaoFases form) throws ExceptionService {

        List itens = new ArrayList();
        for (Object o : i.getGradeItemComunicadoProducao()) {

            for (Object ob : form.getItensFormFasesProdutivas()) {

                ItemFormFasesProdutivas ig = (ItemFormFasesProdutivas) ob;

                ItemRequisicao ir = new ItemRequisicao();
                // The stock center is the requisition-enabled center of the phase's productive
                // cell in the logged company, and may be null.
                ir.setCentroEstoque(getCentroEstoque(form));
                ir.setCentroCusto(i.getCentroCusto());
                ir.setNaturezaRequisicao(ig.getNaturezaRequisicao());
                ir.setProduto(ig.getGradeCor().getProdutoGrade().getProduto());
                ir.setGradeItemRequisicao(getGradesRequisicaoSobEnc(dataMov, ir, ig, i.getQuantidadeTotal()));
                ir.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(ir));
                itens.add(ir);
            }
        }
        return itens;
    }

    /**
     * Builds the requisition item for a single component. The cost center comes from the
     * subdivision phase's cell, and the quantity is the order's forecast production quantity.
     */
    private static ItemRequisicao getItemReqSobEnc(Date dataMov, SubdivisaoOSProdSobEnc sub, ItemFormFasesProdutivas form) throws ExceptionService {
        ItemRequisicao ir = new ItemRequisicao();
        ir.setCentroEstoque(getCentroEstoque(form.getItemFormulacaoFase()));
        ir.setCentroCusto(sub.getFaseProdutiva().getCelulaProdutiva().getCentroCusto());
        ir.setNaturezaRequisicao(form.getNaturezaRequisicao());
        ir.setProduto(form.getGradeCor().getProdutoGrade().getProduto());
        ir.setGradeItemRequisicao(getGradesRequisicaoSobEnc(dataMov, ir, form, sub.getOrdemServicoProdSobEnc().getQuantidadePrevProd()));
        ir.setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(ir));
        SCompItemRequisicaoImpl helper = (SCompItemRequisicaoImpl) ConfApplicationContext.getBean(SCompItemRequisicaoImpl.class);
        return ir;
    }

    /**
     * Matches by phase equality and returns the first hit. Null means the formulation lacks this
     * phase, which gerarNecessidadeMateriais later rejects.
     */
    private static ItemFormulacaoFases getItemFormulacaoFases(FormulacaoFases formulacaoFases, FaseProdutiva f) {
        for (ItemFormulacaoFases i : formulacaoFases.getItemFormulacaoFases()) {
            if (i.getFaseProdutiva().equals(f)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Registration, entry/exit and final dates all share the same instant. The company and SPED
     * type come from the subdivision's order, and the item list starts empty.
     */
    public static ComunicadoProducao getComunicadoProducaoVazio(SubdivisaoOSProdSobEnc subDivisaoOSProd, CelulaProdutiva celulaProdutiva) {
        ComunicadoProducao c = new ComunicadoProducao();

        c.setDataCadastro(new Date());
        c.setDataEntradaSaida(c.getDataCadastro());
        c.setDataFinal(c.getDataCadastro());
        c.setEmpresa(subDivisaoOSProd.getOrdemServicoProdSobEnc().getEmpresa());
        c.setItemComunicadoProducao(new ArrayList());
        c.setTipoProducaoSped(subDivisaoOSProd.getOrdemServicoProdSobEnc().getTipoProducaoSped());

        return c;
    }

    /**
     * The steps run in a set order. The base order must exist first, because building the
     * subdivisions reads its forecast start and period. The total hours can only be summed after
     * the subdivisions exist.
     */
    public static OrdemServicoProdSobEnc getOrdemServicoProducao(OrdemServicoProdSobEnc old, Date dataInicioProd, Date dataFinalProd, GradeCor gradeCor, Double quantidadeProducao, RoteiroProducao roteiroProducao, FormulacaoFases formulacaoFases, CentroCusto cc, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        OrdemServicoProdSobEnc os = getOrdemServicoProducaoSobEnc(old, dataInicioProd, dataFinalProd, gradeCor, quantidadeProducao, gerarCom, centroEstoque, per);
        os.setRoteiroProducao(roteiroProducao);
        os.setDataPrevFechamento(dataFinalProd);
        os.setFormulacaoFases(formulacaoFases);
        os.setCentroCusto(cc);
        completarOSProducaoSobEncomenda(os, roteiroProducao, quantidadeProducao, formulacaoFases, dataFinalProd);
        setFichaTecRoteiro(os, roteiroProducao);
        os.setTotalHoras(calcularTotalHorasOS(os.getSubDivisoesOS()));
        // A unique lot is assigned when the PCP option SugerirLoteFabUnicoSE is 1 or when the
        // product itself is flagged lote único.
        if ((StaticObjects.getOpcoesPCP().getSugerirLoteFabUnicoSE() != null) && (StaticObjects.getOpcoesPCP().getSugerirLoteFabUnicoSE() == 1)
                || (gradeCor.getProdutoGrade().getProduto().getLoteUnico() != null && gradeCor.getProdutoGrade().getProduto().getLoteUnico() == 1)) {
            os.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(gradeCor.getProdutoGrade().getProduto()));
        }

        // When NaoAtDtPorDtSubOSSobEnc is set and not 1, the forecast closing date becomes the
        // latest subdivision date found by the helper. A null option keeps dataFinalProd.
        if (StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != null && StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != 1) {
            os.setDataPrevFechamento(((HelperOrdemServicoProdSobEnc) Context.get(HelperOrdemServicoProdSobEnc.class)).getMaxDate(os.getSubDivisoesOS()));
        }

        // Final fallback: an order left without a closing date closes on its forecast start date.
        if (os.getDataPrevFechamento() == null) {
            os.setDataPrevFechamento(dataInicioProd);
        }

        return os;
    }

    /**
     * Always returns a new order. Its technical-sheet list starts empty, so setFichaTecRoteiro
     * copies every sheet of the route.
     */
    private static OrdemServicoProdSobEnc getOrdemServicoProducaoSobEnc(OrdemServicoProdSobEnc old, Date dataInicio, Date dataPrevFech, GradeCor gradeCor, Double quantidadeProducao, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) {
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        if (old == null) {
            os = new OrdemServicoProdSobEnc();
        }
        os.setTipoProducaoSped(StaticObjects.getOpcoesPCP().getTipoProducaoSpedPadrao());
        os.setPeriodoProducao(per);
        os.setGerarComProd(gerarCom);
        os.setDataCadastro(new Date());
        os.setDataPrevInicio(dataInicio);
        os.setDataPrevFechamento(dataPrevFech);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setFichasTecnicas(new ArrayList<>());
        os.setGradeCor(gradeCor);
        os.setQuantidadePrevProd(quantidadeProducao);
        os.setCentroEstoque(centroEstoque);
        return os;
    }

    private static void completarOSProducaoSobEncomenda(OrdemServicoProdSobEnc os, RoteiroProducao rot, Double quantidadeProducao, FormulacaoFases form, Date dataPrevFech) throws ExceptionService {
        os.setSubDivisoesOS(getSubdivisoesOSSobEncomenda(rot, quantidadeProducao, form, dataPrevFech, os));
    }

    /**
     * Creates one subdivision per phase returned for the route, linked to the matching formulation
     * item and to the order. Hours are first set to quantity divided by qtdePorHora, rounded to 2
     * places (120 / 40 = 3). The line after next replaces that value with the efficiency-adjusted
     * hours from setHorasPrevistas.
     */
    public static List getSubdivisoesOSSobEncomenda(RoteiroProducao roteiroProducao, Double quantidadeProducao, FormulacaoFases form, Date dataFinalPlanOS, OrdemServicoProdSobEnc os) throws ExceptionService {
        List<SubdivisaoOSProdSobEnc> aux = new LinkedList<>();
        for (FaseProdutiva fase : CompRoteiroProducao.getFasesAtivas(roteiroProducao)) {
            SubdivisaoOSProdSobEnc subOs = new SubdivisaoOSProdSobEnc();
            subOs.setFaseProdutiva(fase);
            subOs.setItemFormulacaoFases(getItemFormulacaoFases(form, fase));
            subOs.setDescricao(roteiroProducao.getDescricao());
            if (subOs.getItemFormulacaoFases() != null) {
                // The phase's auxiliary description is appended after " - " only when present;
                // otherwise the route description is used alone.
                if (subOs.getItemFormulacaoFases().getFaseProdutiva().getDescricaoAuxiliar() != null) {
                    subOs.setDescricao(subOs.getDescricao() + " - " + subOs.getItemFormulacaoFases().getFaseProdutiva().getDescricaoAuxiliar());
                }
            }
            subOs.setDataPrevFechamento(dataFinalPlanOS);
            subOs.setHorasPrevistas(ContatoFormatUtil.arrredondarNumero(quantidadeProducao / fase.getQtdePorHora(), 2));
            // With DividirTempoNrGrades set to 1, the hours are divided by the number of
            // grade/colours on the route: 3 hours over 4 grades gives 0.75.
            if ((fase.getRoteiroProducao().getDividirTempoNrGrades() != null) && (fase.getRoteiroProducao().getDividirTempoNrGrades() == 1)) {
                subOs.setHorasPrevistas(ContatoFormatUtil.arrredondarNumero(subOs.getHorasPrevistas() / fase.getRoteiroProducao().getRoteiroProducaoGrCor().size(), 2));
            }
            subOs.setOrdemServicoProdSobEnc(os);
            // Throws when the phase is missing from the formulation, so one missing phase aborts
            // the whole build.
            subOs.setNecessidadeProducao(gerarNecessidadeMateriais(subOs, quantidadeProducao));
            subOs.setHorasPrevistas(setHorasPrevistas(quantidadeProducao, subOs.getFaseProdutiva(), subOs, os.getDataPrevInicio(), os.getPeriodoProducao()));
            setPrevUsoRecursos(subOs, quantidadeProducao, os.getPeriodoProducao());
            aux.add(subOs);

        }

        // Numbers the subdivisions 1..n in route order.
        for (int i = 1; i < aux.size() + 1; i++) {
            aux.get(i - 1).setNrOrdem((short) i);
        }

        // The returned hours are discarded here, so horasPrevistas keeps the value based on the
        // order's start. Only the cell occupation, and under the option the closing date, are
        // rebuilt starting from dataFinalPlanOS.
        for (SubdivisaoOSProdSobEnc s : aux) {
            setHorasPrevistas(quantidadeProducao, s.getFaseProdutiva(), s, dataFinalPlanOS, os.getPeriodoProducao());
        }

        return aux;

    }

    /**
     * Asks the event service for the requisition registered for this subdivision and event type.
     */
    public static Requisicao findRequisicaoSubdivisaoOS(SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc, TipoEvento tipo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();

        r.setAttribute("subdivisao", subdivisaoOSProdSobEnc);
        r.setAttribute("tipoEvento", tipo);
        return (Requisicao) ServiceFactory.getEventoOSProdSobEncService().execute(r, "findRequisicaoSubdivisaoTpEvento");
    }

    /**
     * Adds up the forecast hours of all subdivisions; an empty list gives 0.0.
     */
    public static Double calcularTotalHorasOS(List sub) {
        double soma = 0.0;
        for (Object o : sub) {
            SubdivisaoOSProdSobEnc s = (SubdivisaoOSProdSobEnc) o;
            soma += s.getHorasPrevistas();
        }
        return soma;
    }

    /**
     * Public entry for building a requisition item from a single formulation component of a
     * subdivision.
     */
    public static ItemRequisicao getItemRequisicaoSobEncomenda(ItemFormFasesProdutivas ig, SubdivisaoOSProdSobEnc sub, Date dataReq) throws ExceptionService {
        return getItemReqSobEnc(dataReq, sub, ig);
    }

    /**
     * The route service decides whether the phase is the first in its route; the reply is cast to
     * Boolean.
     */
    public static boolean isFirstFaseProdutiva(FaseProdutiva faseProdutiva) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("faseProdutiva", faseProdutiva);
        return (Boolean) ServiceFactory.getRoteiroProducaoService().execute(r, "isFirstFaseProdutiva");
    }
    
    /**
     * When gerarComProd is 1, a notice with items is created if the order has none, and then its
     * dates and quantities are refreshed. Any other value detaches the notice from the order.
     * Every item still attached is then linked back to the returned notice.
     */
    public static ComunicadoProducao criarComunicadoProdSobEnc(OrdemServicoProdSobEnc vo) throws ExceptionService {  
        ComunicadoProducao comProducao = vo.getComunicadoProducao();        
        if (vo.getGerarComProd() != null && vo.getGerarComProd() == 1) {
            if(comProducao == null){
                comProducao = getComunicadoProducaoSobEncomenda(vo, vo.getCentroCusto());                    
                comProducao.setItemComunicadoProducao(criarItensProducaoSobEncomenda(vo, vo.getCentroCusto()));
                vo.setComunicadoProducao(comProducao);                
            }    
            updateComunicadoProducao(vo);     
            vo.setComunicadoProducao(comProducao);            
        } else {
            vo.setComunicadoProducao(null);
        }
        if (vo.getComunicadoProducao() != null) {
            for (ItemComunicadoProducao it : vo.getComunicadoProducao().getItemComunicadoProducao()) {
                it.setComunicadoProducao(comProducao);
            }
        }
        return comProducao;
    }
    
    /**
     * The final date follows the order's closing date and entry/exit follows its forecast start.
     * Each grade line's movement date uses the final date when there is one, otherwise the start
     * date.
     */
    private static void updateComunicadoProducao(OrdemServicoProdSobEnc vo){
        if(vo.getComunicadoProducao() != null){       
            vo.getComunicadoProducao().setDataFinal(vo.getDataFechamento());
            vo.getComunicadoProducao().setDataEntradaSaida(vo.getDataPrevInicio());    
            for(Object o : vo.getComunicadoProducao().getItemComunicadoProducao()){
                ItemComunicadoProducao i = (ItemComunicadoProducao) o;
                i.setComunicadoProducao(vo.getComunicadoProducao());
                Double qtde = 0.0;
                Double qtdeRef = 0.0;
                for(GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()){
                    if(vo.getComunicadoProducao().getDataFinal() != null){
                        g.setDataMovimentacao(vo.getComunicadoProducao().getDataFinal());
                    }else{
                        g.setDataMovimentacao(vo.getComunicadoProducao().getDataEntradaSaida());
                    }
                    // quantidades so sao atualizadas quando a OS esta fechada
                    if(vo.getDataFechamento() != null){
                        // A positive reference quantity wins, so per-unit items keep 1.0 each. A
                        // zero reference takes the order's whole forecast quantity.
                        if(g.getQuantidadeReferencia() > 0){
                            g.setQuantidade(g.getQuantidadeReferencia());
                        }else{
                            g.setQuantidade(vo.getQuantidadePrevProd());
                        }
                    }
                    
                   qtde = g.getQuantidade().doubleValue();
                   qtdeRef = g.getQuantidadeReferencia().doubleValue();
                }
                ((HelperItemComunicadoProducao) Context.get(HelperItemComunicadoProducao.class)).calcularTotais(i);
            }
        }
    }        
    /**
     * Re-plans an order's existing subdivisions against the route. A fresh subdivision is built
     * for each phase flagged active. Existing subdivisions with the same phase take its
     * formulation item and hours, and phases not yet present are appended. Existing entries keep
     * their place: existing A, B against route A, C ends as A, B, C numbered 1, 2, 3.
     */
    public static List getSubdivisoesOSSobEncomenda(RoteiroProducao roteiroProducao, Double quantidadeProducao, FormulacaoFases form, List<SubdivisaoOSProdSobEnc> subDivisao, Date dataInicio, PeriodoProducao per) throws ExceptionService {
        List<SubdivisaoOSProdSobEnc> aux = new LinkedList<>();
        for (FaseProdutiva fase : CompRoteiroProducao.getFasesAtivas(roteiroProducao)) {
            if (fase.getAtivo().shortValue() == 1) {
                SubdivisaoOSProdSobEnc subOs = new SubdivisaoOSProdSobEnc();
                subOs.setFaseProdutiva(fase);
                subOs.setItemFormulacaoFases(getItemFormulacaoFases(form, fase));
                subOs.setDescricao(roteiroProducao.getDescricao() + " - " + fase.getDescricaoAuxiliar());
                subOs.setHorasPrevistas(ContatoFormatUtil.arrredondarNumero(quantidadeProducao / fase.getQtdePorHora(), 2));
                aux.add(subOs);
            }
        }
        // The flag is reset after each new subdivision so every phase is matched on its own.
        boolean exists = false;
        for (SubdivisaoOSProdSobEnc subNova : aux) {
            for (SubdivisaoOSProdSobEnc subAntiga : subDivisao) {
                if (subNova.getFaseProdutiva().equals(subAntiga.getFaseProdutiva())) {
                    exists = true;
                    subAntiga.setItemFormulacaoFases(subNova.getItemFormulacaoFases());
                    subAntiga.setDataPrevFechamento(subNova.getDataPrevFechamento());
                    subAntiga.setHorasPrevistas(subNova.getHorasPrevistas());
                    subAntiga.setNecessidadeProducao(subNova.getNecessidadeProducao());
                    subAntiga.setNrOrdem(subNova.getNrOrdem());
                    break;
                }
            }
            if (!exists) {
                subDivisao.add(subNova);
            }
            exists = false;
        }
        // Needs, efficiency-adjusted hours, dates and resource occupation are recomputed for every
        // subdivision in the list, including ones whose phase no longer appears in the route.
        for (SubdivisaoOSProdSobEnc s : subDivisao) {
            s.setNecessidadeProducao(gerarNecessidadeMateriais(s, quantidadeProducao));
            s.setHorasPrevistas(setHorasPrevistas(quantidadeProducao, s.getFaseProdutiva(), s, dataInicio, per));
            setPrevUsoRecursos(s, quantidadeProducao, per);
        }

        for (int i = 1; i < subDivisao.size() + 1; i++) {
            subDivisao.get(i - 1).setNrOrdem((short) i);
        }



        return subDivisao;

    }

    /**
     * Creates one occupation per resource of the phase whose ativo is 1, scaled by the forecast
     * quantity. For example, 50 units with 0.2 resources and 0.1 hours per unit give 10 resources
     * and 5 hours. The subdivision's previous list is replaced.
     */
    private static void setPrevUsoRecursos(SubdivisaoOSProdSobEnc subOs, Double qtdPrevProd, PeriodoProducao periodo) {
        List<PrevOcupTipoRecursoPCP> ocupacoes = new LinkedList<>();
        for (FaseProdutivaTpRecurso recurso : subOs.getFaseProdutiva().getRecursos()) {
            if (recurso.getAtivo().shortValue() == 1) {
                PrevOcupTipoRecursoPCP p = new PrevOcupTipoRecursoPCP();
                p.setPeriodoProducao(periodo);
                p.setSubdivisaoOsSobEnc(subOs);
                p.setQuantidadeRecursos(qtdPrevProd * recurso.getQuantidadeRecursos());
                p.setNumeroHoras(qtdPrevProd * recurso.getQuantidadeHoras());
                p.setFaseProdTipoRecursoPCP(recurso);
                ocupacoes.add(p);
            }
        }
        subOs.setPrevOcupTipoRecursos(ocupacoes);
    }

    /**
     * Only components flagged producaoPropria = 1 produce a need, with quantity qtd times the
     * component quantity (20 × 1.5 = 30). A subdivision without a formulation item throws instead
     * of returning an empty list.
     */
    public static List gerarNecessidadeMateriais(SubdivisaoOSProdSobEnc s, Double qtd) throws ExceptionService {
        List l = new ArrayList();
        if (s.getItemFormulacaoFases() == null) {
            throw new ExceptionService("A formulação está com problemas. Algumas fases do roteiro não estão presentes na formulação. Corrija a formulação adicionando estas fases.");
        }
        for (ItemFormFasesProdutivas f : s.getItemFormulacaoFases().getItensFormFasesProdutivas()) {
            if (f.getProducaoPropria() != null && f.getProducaoPropria() == 1) {
                NecessidadeProducao np = new NecessidadeProducao();
                np.setQuantidade(qtd * f.getQuantidade());
                np.setSubdivisaoOSProdSobEnc(s);
                np.setGradeCor(f.getGradeCor());
                l.add(np);
            }
        }
        return l;
    }

    /**
     * Builds the subdivision's single cell-occupation record and returns its efficiency-adjusted
     * hours, replacing any earlier occupation list.
     */
    public static double setHorasPrevistas(Double quantidadePrevProd, FaseProdutiva f, SubdivisaoOSProdSobEnc vo, Date dataInicio, PeriodoProducao per) {
        Double d = 0.0;

        List ocList = new ArrayList();
        PrevOcupCelulaProdutiva oc = new PrevOcupCelulaProdutiva();
        oc.setCelulaProdutiva(f.getCelulaProdutiva());
        oc.setPeriodoProducao(per);
        oc.setSubdivisaoOsSobEnc(vo);
        oc.setDataInicial(dataInicio);

        double qtdHora = f.getQtdePorHora();
        double eficEsperada = f.getEficienciaEsperada();
        // A zero or negative expected efficiency is treated as 100%, so the adjusted hours equal
        // the plain hours.
        if (eficEsperada <= 0) {
            eficEsperada = 100;
        }
        // For 100 units at 40 per hour with 80% efficiency, the plain hours are 2.5 and the
        // adjusted hours are 100 / (40 × 0.8) = 3.125. Without a positive rate no hours are set.
        if (qtdHora > 0) {
            oc.setNumeroHoras(quantidadePrevProd / qtdHora);
            // horas ajustadas pela eficiencia esperada da fase produtiva
            oc.setNumeroHorasEficEsperada(quantidadePrevProd / (qtdHora * (eficEsperada / 100)));
        }

        if (oc.getDataInicial() != null) {
            // The end date is the start date plus the adjusted hours; with no start date the end
            // date stays null.
            oc.setDataFinal(new Date(oc.getDataInicial().getTime() + Math.round(oc.getNumeroHorasEficEsperada() * 3600000L)));
        } else {
            oc.setDataFinal(oc.getDataInicial());
        }
        d += oc.getNumeroHorasEficEsperada();
        ocList.add(oc);
        //Set Ocupação das celula Produtiva                                        
        vo.setPrevOcupCelProdutiva(ocList);

        // The subdivision's closing date follows the occupation end only when
        // NaoAtDtPorDtSubOSSobEnc is set and differs from 1; with the 3.125 hours above, that is 3
        // h 07 min 30 s after the start.
        if (StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != null && StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != 1) {
            vo.setDataPrevFechamento(oc.getDataFinal());
        }

        return d.doubleValue();
    }

    /**
     * Copies each route sheet whose model the order does not yet hold, together with every value
     * field, and links the copies back to the order. A later route sheet with an already present
     * model is skipped, because the first copy is added to the same list.
     */
    private static void setFichaTecRoteiro(OrdemServicoProdSobEnc os, RoteiroProducao roteiroProducao) {
        for (FichaTecRoteiroProducao fichasTecnica : roteiroProducao.getFichasTecnicas()) {
            Optional<FichaTecOSProdSobEnc> found = os.getFichasTecnicas().stream().filter(f -> f.getModeloFichaTecnica().equals(fichasTecnica.getModeloFichaTecnica())).findFirst();
            if (!found.isPresent()) {
                FichaTecOSProdSobEnc f = new FichaTecOSProdSobEnc();
                f.setModeloFichaTecnica(fichasTecnica.getModeloFichaTecnica());
                f.setOrdemServicoProdSobEnc(os);
                for (ValorFichaTecRotProducao v : fichasTecnica.getValoresFichaTec()) {
                    ValorFichaTecOSProdSobEnc vos = new ValorFichaTecOSProdSobEnc();
                    vos.setChave(v.getChave());
                    vos.setFichaTecOSProducaoSobEnc(f);
                    vos.setItemModeloFichaTecnica(v.getItemModeloFichaTecnica());
                    vos.setValor(v.getValor());
                    vos.setValorObrigatorio(v.getValorObrigatorio());
                    vos.setVlrPadraoSelecionado(v.getVlrPadraoSelecionado());
                    f.getValoresFichaTecOSProd().add(vos);
                }
                os.getFichasTecnicas().add(f);
            }
        }
    }

    /**
     * Follows the same pattern as findSubDivOSProducao: it returns null without querying when the
     * product or lot code is missing, throws when nothing is found, and logs and replaces any
     * ExceptionService.
     */
    public static SubdivisaoOSProdSobEnc findSubDivOSProducaoPorProdutoAndLote(Produto produto, String loteFab) throws OrdemServicoProducaoNotFoundException, ExceptionService {
        SubdivisaoOSProdSobEnc subDiviOSProd = null;
        try {

            if (produto != null && loteFab != null) {
                CoreRequestContext r = new CoreRequestContext();

                r.setAttribute("produto", produto);
                r.setAttribute("loteFabricacao", loteFab);

                subDiviOSProd = (SubdivisaoOSProdSobEnc) ServiceFactory.getOrdemServicoProdSobEncService().execute(r, "findOsSobEncPorProdutoAndLote");
                if (subDiviOSProd == null) {
                    throw new OrdemServicoProducaoNotFoundException("Ordem Servico de Produção Inexistente");
                }

            }
            return subDiviOSProd;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Ordem Servico Producao");
        }

    }

    /**
     * Returns the first center linked to the phase's productive cell that belongs to the logged
     * company and has utilizarReq equal to 1, or null when none qualifies.
     */
    private static CentroEstoque getCentroEstoque(ItemFormulacaoFases form) {
        for (CelulaProdCentroEstoque c : form.getFaseProdutiva().getCelulaProdutiva().getCentroEstoque()) {
            if (TMethods.isEquals(c.getCentroEstoque().getEmpresa(), StaticObjects.getLogedEmpresa()) && TMethods.isEquals(c.getUtilizarReq(), Short.valueOf((short) 1))) {
                return c.getCentroEstoque();
            }
        }
        return null;
    }
}
