/*
 * Turns a parsed CTe transport document into a NotaFiscalTerceiros that carries exactly one item,
 * the freight service, valued from vPrest/vRec. importarNota drives the work: it reads the infCte
 * element, sets header flags and payment data, and calls dadosDocumentosCte, dadosEmit,
 * dadosRemetenteDestinatario, dadosIde, outrosDados and dadosDet in that order. It then runs the
 * tax calculation, the fiscal book summary, the totalizers and dadosTotal, and can build an
 * accounting batch. The item's tax settings come from the caller's ModeloFiscal, which may be
 * swapped for one from the freight tax parametrization found through the first referenced NF-e
 * key. Session-wide settings are read from StaticObjects, and failures are logged and rethrown as
 * ExceptionService.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DocCteNotaTeceiros;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ParamImpFreteNcmMod;
import com.touchcomp.basementor.model.vo.ParamImpFreteProdMod;
import com.touchcomp.basementor.model.vo.ParametrizacaoImpostosFrete;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.SCompToolsContabilNotaTerceiros;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.parametrizacaoimpostosfrete.ServiceParametrizacaoImpostosFreteImpl;
import com.touchcomp.basementorservice.service.impl.tipomodal.ServiceTipoModalImpl;
import com.touchcomp.basementorservice.service.impl.unidadefederativa.ServiceUnidadeFederativaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;
import mentor.utilities.notafiscalterceiros.exceptions.CFOPNotFoundException;
import mentor.utilities.notafiscalterceiros.exceptions.ProdutoSemGradesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Package-private helper that holds no per-import state, so one instance can serve several
 * imports.
 */
class AuxImportaXMLCTe {

    private static final TLogger logger = TLogger.get(AuxImportarNotaTerceiros.class);
    /**
     * Every getChild and getChildText lookup on the XML is qualified with this namespace, so
     * elements outside it are not found.
     */
    private Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
    /**
     * Both services are resolved from the application context once, when the instance is created,
     * and are used only by the parametrization lookup chain.
     */
    private final ServiceNotaFiscalTerceirosImpl serviceNotaFiscalTerceirosImpl = (ServiceNotaFiscalTerceirosImpl) Context.get(ServiceNotaFiscalTerceirosImpl.class);
    private final ServiceParametrizacaoImpostosFreteImpl serviceParametrizacaoImpostosFreteImpl = (ServiceParametrizacaoImpostosFreteImpl) Context.get(ServiceParametrizacaoImpostosFreteImpl.class);

    /**
     * Entry point that passes every argument straight to importarNota and turns the ICMS, IPI and
     * PIS/COFINS calculation exceptions into ExceptionService with the same message. Any other
     * ExceptionService or ExceptionInvalidData passes through unchanged.
     */
    NotaFiscalTerceiros importarNotaTercCTeFromXML(Document doc, Produto produto, Fornecedor fornecedor, ModeloFiscal modelo, NaturezaOperacao natureza, CondicoesPagamento cond, NaturezaFrete nat, UnidadeFatFornecedor unidade, NaturezaBCCredito natBCPisCofins, Date dataEntrada, Date dataCompetencia, TipoFrete tipoFrete, UnidadeFederativa ufPrestacao, Cidade cidadePrestacao, CentroCusto centroCusto, Short respeitarUfXml, UnidadeFederativa ufPrestacaoOrigem, Cidade cidadePrestacaoOrigem) throws ExceptionDatabase, ExceptionService, ExceptionInvalidData {
        try {

            return importarNota(fornecedor, unidade, produto, doc, modelo, natureza, cond, nat, natBCPisCofins, dataEntrada, dataCompetencia, tipoFrete, ufPrestacao, cidadePrestacao, centroCusto, respeitarUfXml, ufPrestacaoOrigem, cidadePrestacaoOrigem);
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    //STEP 01
    public NotaFiscalTerceiros importarNota(Fornecedor f, UnidadeFatFornecedor u, Produto prod, Document doc, ModeloFiscal modelo, NaturezaOperacao natureza, CondicoesPagamento cond, NaturezaFrete nat, NaturezaBCCredito natBCPisCofins, Date dataEntrada, Date dataCompetencia, TipoFrete tipoFrete, UnidadeFederativa ufPrestacao, Cidade cidadePrestacao, CentroCusto centroCusto, Short respeitarUfXml, UnidadeFederativa ufPrestacaoOrigem, Cidade cidadePrestacaoOrigem) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionInvalidData {
        // Any exception raised inside this block ends in ExceptionService through the catch
        // clauses below. This includes a NullPointerException from a missing XML element or a
        // NumberFormatException from a malformed number.
        try {

            NotaFiscalTerceiros notaTerceiros = new NotaFiscalTerceiros();
            // The root must contain CTe, and CTe must contain infCte. If either is absent, inf is
            // null and the first use below throws.
            Element inf = doc.getRootElement().getChild("CTe", n).getChild("infCte", n);

            //<editor-fold defaultstate="collapsed" desc=" 1 - Verifica basicos ">
            notaTerceiros.setNaoRatearVlrAcess((short) 1);
            notaTerceiros.setNaoRatearVlrAgregado((short) 1);
            notaTerceiros.setNaoRatearVlrDesconto((short) 1);
            notaTerceiros.setNaoRatearVlrFrete((short) 1);
            notaTerceiros.setNaoRatearVlrSeguro((short) 1);
            // A new note has no values record yet.
            notaTerceiros.setValoresNfTerceiros(new ValoresNfTerceiros());
            notaTerceiros.getValoresNfTerceiros().setNotaFiscalTerceiros(notaTerceiros);
            notaTerceiros.getValoresNfTerceiros().setValorFreteCtrc(0D);

            notaTerceiros.setDataCadastro(new Date());
            notaTerceiros.setEmpresa(StaticObjects.getLogedEmpresa());
            notaTerceiros.setCondicoesPagamento(cond);
            // Referenced NF-e keys are read only when infCTeNorm and infDoc are both present. They
            // must be stored before dadosDet runs, because the parametrization lookup reads the
            // first key.
            if (((inf.getChild("infCTeNorm", n)) != null) && ((inf.getChild("infCTeNorm", n).getChild("infDoc", n)) != null) && ((inf.getChild("infCTeNorm", n).getChild("infDoc", n).getChildren("infNFe", n)) != null)) {
                dadosDocumentosCte(inf, notaTerceiros, n);
            }
            // The payment means comes from the payment condition when it has one. Otherwise the
            // default from the financial options is used.
            if ((notaTerceiros.getCondicoesPagamento() != null) && (notaTerceiros.getCondicoesPagamento().getMeioPagamento() != null)) {
                notaTerceiros.setMeioPagamento(notaTerceiros.getCondicoesPagamento().getMeioPagamento());
            } else {
                notaTerceiros.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            }
            // The tpCTe text is parsed as a Short. A value of 0 selects the normal CTe type and
            // any other value selects the complement type. A missing or non-numeric tpCTe throws
            // and ends up wrapped in ExceptionService.
            if (ToolMethods.isEquals(Short.valueOf(inf.getChild("ide", n).getChildText("tpCTe", n)), (short) 0)) {
                notaTerceiros.setTipoCte(DAOFactory.getInstance().getTipoCteDAO().findTipoCteNormal());
            } else {
                notaTerceiros.setTipoCte(DAOFactory.getInstance().getTipoCteDAO().findTipoCteComplemento());
            }
            // The transport modal is looked up by the code text in ide/modal.
            notaTerceiros.setTipoModal(((ServiceTipoModalImpl) ConfApplicationContext.getBean(ServiceTipoModalImpl.class)).findByCodigo(inf.getChild("ide", n).getChildText("modal", n)));
            notaTerceiros.setNaturezaFrete(nat);
            notaTerceiros.setTipoFrete(tipoFrete);
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc=" 2 - Atualiza Notas Fiscais ">
            //2.1 - Fiscal
            dadosEmit(inf, notaTerceiros, f, u, ufPrestacao, cidadePrestacao, respeitarUfXml, ufPrestacaoOrigem, cidadePrestacaoOrigem);
            // City lookups for sender and recipient are optional and do not feed any later step of
            // this method.
            dadosRemetenteDestinatario(inf, notaTerceiros);
            //2.2 - Compras
            dadosIde(inf, notaTerceiros, n, dataEntrada, dataCompetencia);
            //2.3 - Informacoes adicionais
            outrosDados(notaTerceiros);
            //2.4 - Itens
            dadosDet(inf, notaTerceiros, n, modelo, prod, natureza, natBCPisCofins, centroCusto);
            //2.4.1 Faz o calculo do total dos itens
            CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(
                    notaTerceiros.getDataEntrada(),
                    notaTerceiros.getItemNotaTerceiros(),
                    notaTerceiros.getUnidadeFatFornecedor(),
                    notaTerceiros.getUfPrestacao(),
                    notaTerceiros.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    notaTerceiros.getValoresNfTerceiros().getValorFreteInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorFreteCtrc(),
                    notaTerceiros.getValoresNfTerceiros().getValorSeguroInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorDescontoInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorDespAcessoriaInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorAgregadoInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorIcmsInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorIpiInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorTotalInf(),
                    notaTerceiros.getNaoRatearVlrAcess() != null && notaTerceiros.getNaoRatearVlrAcess() == 1,
                    notaTerceiros.getNaoRatearVlrFrete() != null && notaTerceiros.getNaoRatearVlrFrete() == 1,
                    notaTerceiros.getNaoRatearVlrSeguro() != null && notaTerceiros.getNaoRatearVlrSeguro() == 1,
                    notaTerceiros.getNaoRatearVlrDesconto() != null && notaTerceiros.getNaoRatearVlrDesconto() == 1,
                    notaTerceiros.getNaoRatearVlrAgregado() != null && notaTerceiros.getNaoRatearVlrAgregado() == 1,
                    StaticObjects.getEmpresaContabil(),
                    StaticObjects.getOpcoesCompraSuprimentos(),
                    StaticObjects.getOpcoesImpostosEmp());

            // Builds the fiscal book summary from the computed items, using the document model,
            // situation, prestação UF and city set earlier.
            notaTerceiros.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(notaTerceiros.getItemNotaTerceiros(), notaTerceiros.getLivrosFiscais(), notaTerceiros.getModeloDocFiscal(), notaTerceiros.getSituacaoDocumento(), notaTerceiros.getUfPrestacao(), notaTerceiros.getCidadePrestacao()));

            // The totalizer returns a values object that replaces the note's current one. It is
            // linked back to the note so that the two-way relation stays intact.
            ValoresNfTerceiros vr = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(notaTerceiros.getValoresNfTerceiros(), notaTerceiros.getItemNotaTerceiros(), notaTerceiros.getNotaTerceirosFreteCtrc());
            vr.setNotaFiscalTerceiros(notaTerceiros);
            notaTerceiros.setValoresNfTerceiros(vr);

            // Runs after the totalizers because it copies the computed ICMS and total into the
            // "informed" fields.
            dadosTotal(inf, notaTerceiros, n);
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc=" 6 - Lancamentos Contabeis ">
            if (StaticObjects.getEmpresaContabil() != null) {
                if (notaTerceiros.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) {
                    if (StaticObjects.getEmpresaContabil().getLancNotaTerceiros() == 0) {
                        CompLancamentosEntradaSaidaFiscais comp = (CompLancamentosEntradaSaidaFiscais) ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
                        LoteContabil lote = comp.contabilizar(notaTerceiros, StaticObjects.getOpcoesContabeis());
                        IntegracaoNotaTerceirosNotas i = notaTerceiros.getIntegracaoNotaTerceiros();
                        // An existing integration record is reused. Otherwise a new one is created
                        // and linked to the note before the batch is attached.
                        if (i == null) {
                            i = new IntegracaoNotaTerceirosNotas();
                            i.setNotaFiscalTerceiros(notaTerceiros);
                        }
                        i.setLoteContabil(lote);
                        notaTerceiros.setIntegracaoNotaTerceiros(i);
                    }
                }
            }
            //</editor-fold>
            return notaTerceiros;
        } catch (CFOPNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo.", ((Throwable) (ex)));
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    //STEP 2.1
    private boolean dadosEmit(Element inf, NotaFiscalTerceiros nota, Fornecedor f, UnidadeFatFornecedor un, UnidadeFederativa ufPrestacao, Cidade cidadePrestacao, Short respeitarUfXml, UnidadeFederativa ufPrestacaoOrigem, Cidade cidadePrestacaoOrigem) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        // The caller's billing unit wins. When it is null, the supplier's first billing unit is
        // used, so the supplier must then be non-null and have at least one unit.
        if (un != null) {
            nota.setUnidadeFatFornecedor(un);
        } else {
            nota.setUnidadeFatFornecedor(f.getUnidadesFatForn().get(0));

        }

        // Origin and prestação UF and city come from the caller as given. Neither respeitarUfXml
        // nor the XML changes them here.
        nota.setUfPrestacaoOrigem(ufPrestacaoOrigem);
        nota.setCidadePrestacaoOrigem(cidadePrestacaoOrigem);

        nota.setUfPrestacao(ufPrestacao);
        nota.setCidadePrestacao(cidadePrestacao);

        // Person category and classification are copied from the unit's supplier only when a unit
        // was resolved.
        if (nota.getUnidadeFatFornecedor() != null) {
            nota.setCategoriaPessoa(nota.getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
            nota.setClassificacaoPessoas(nota.getUnidadeFatFornecedor().getFornecedor().getClassificacaoPessoa());
        }

        return true;
    }

    //STEP 2.2
    private boolean dadosIde(Element inf, NotaFiscalTerceiros nota, Namespace n, Date dataEntrada, Date dataCompetencia) throws ExceptionService {
        // nCT is parsed as an Integer, so a non-numeric value throws NumberFormatException.
        String ide = inf.getChild("ide", n).getChild("nCT", n).getText();
        Integer numNota = Integer.parseInt(ide);
        nota.setNumeroNota(numNota);

        ide = inf.getChild("ide", n).getChild("serie", n).getText();
        nota.setSerie(ide);

        ide = inf.getChild("ide", n).getChild("mod", n).getText();
        // The document model is found by its codigo field using the XML mod value. This is a
        // unique-result search.
        nota.setModeloDocFiscal((ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", ide, 0));

        ide = ((Element) inf.getChild("ide", n)).getChild("dhEmi", n).getText();
        // Only the first ten characters of dhEmi are parsed with the pattern yyyy-MM-dd, so the
        // time and offset parts are dropped.
        nota.setDataEmissao(DateUtil.strToDate(ide.substring(0, 10), "yyyy-MM-dd"));
        // Competence and entry dates default to the current moment and are replaced by the
        // caller's dates when those are not null.
        nota.setDataCompetencia(new Date());
        if (ToolMethods.isNotNull(dataCompetencia)) {
            nota.setDataCompetencia(dataCompetencia);
        }
        nota.setDataEntrada(new Date());
        if (ToolMethods.isNotNull(dataEntrada)) {
            nota.setDataEntrada(dataEntrada);
        }
        ide = inf.getAttributeValue("Id");
        // Drops the first three characters of the Id attribute and keeps the next 44 as the access
        // key. An Id shorter than 47 characters throws StringIndexOutOfBoundsException.
        String id = ide.substring(3, 47);

        nota.setChaveNFE(id);
        // Every imported note gets the document situation whose code is "00".
        nota.setSituacaoDocumento(getSitDoc("00"));

        return true;
    }

    /**
     * Looks up a document situation through the core service, passing the code as the request
     * attribute "codigo".
     */
    private SituacaoDocumento getSitDoc(String cod) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", cod);
        return CoreServiceFactory.getServiceSituacaoDocumento().getSituacaoDocumento(cq);
    }

    //STEP 2.3
    private void outrosDados(NotaFiscalTerceiros nota) {
        // Sets the registration date and the logged company again. Both were already set in
        // importarNota.
        Date dataAtual = new Date();
        nota.setDataCadastro(dataAtual);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        nota.setEmpresa(empresa);
    }

    //STEP 2.4.0
    private void dadosTotal(Element inf, NotaFiscalTerceiros nota, Namespace n) {
        // Informed freight, discount, accessory expenses, insurance and IPI are forced to zero.
        // Informed ICMS and total mirror the computed values, so the informed and computed figures
        // match. For example, a computed total of 150.0 makes the informed total 150.0.
        nota.getValoresNfTerceiros().setValorFreteInf(0D);
        nota.getValoresNfTerceiros().setValorDescontoInf(0D);
        nota.getValoresNfTerceiros().setValorDespAcessoriaInf(0D);
        nota.getValoresNfTerceiros().setValorSeguroInf(0D);
        nota.getValoresNfTerceiros().setValorIpiInf(0D);
        nota.getValoresNfTerceiros().setValorIcmsInf(nota.getValoresNfTerceiros().getValorIcms());
        nota.getValoresNfTerceiros().setValorTotalInf(nota.getValoresNfTerceiros().getValorTotal());
        // A CTe import always produces exactly one item.
        nota.setNumeroItensInf(1);
    }

    //STEP 2.4
    public void dadosDet(Element inf, NotaFiscalTerceiros nota, Namespace n, ModeloFiscal mod, Produto prod, NaturezaOperacao nat, NaturezaBCCredito natBCPisCofins, CentroCusto centroCusto) throws ExceptionService, ProdutoSemGradesException, CFOPNotFoundException {

        //<editor-fold defaultstate="collapsed" desc=" 2.4.1 Dados do Produto ">
        List<ItemNotaTerceiros> itens = new ArrayList<ItemNotaTerceiros>();
        // vPrest must exist, and its vRec child supplies every monetary value of the item: unit
        // value, service or product value, and grade cost.
        Element valores = inf.getChild("vPrest", n);
        ItemNotaTerceiros vo = new ItemNotaTerceiros();

        vo.setNotaFiscalTerceiros(nota);
        vo.setValorUnitario(new Double(valores.getChildText("vRec", n)));
        // A product whose tipoProduto is 1 stores vRec as the service value. Any other type stores
        // it as the product value. The tax bases in valoresImpostos read only the product value.
        if (prod.getTipoProduto() == 1) {
            vo.setVrServico(new Double(valores.getChildText("vRec", n)));
        } else {
            vo.setVrProduto(new Double(valores.getChildText("vRec", n)));
        }
        vo.setNumeroItem(1);
        vo.setQuantidadeTotal(1.0);
        //Informaçoes Gerais
        vo.setProduto(prod);

        //<editor-fold defaultstate="collapsed" desc="2.4.2 Busca Modelo Fiscal.">
        vo.setModeloFiscal(mod);
        // May replace the caller's fiscal model with a parametrized one. It must run before the
        // incidence, modality and tribution fields are copied from the model on the following
        // lines.
        pesquisarModeloFiscalParametrizacaoImpostosFrete(vo, nota);

        //</editor-fold>
        vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
        vo.setNaturezaOperacao(nat);
        vo.setIncidenciaIcms(vo.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        vo.setIncidenciaIpi(vo.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
        vo.setIncidenciaPisCofins(vo.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());

        vo.setModalidadeIcms(vo.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
        vo.setModalidadeIcmsSt(vo.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        vo.setCodigoTributacaoDia(vo.getModeloFiscal().getModeloFiscalIcms().getCodigoTributacaoDia());

        vo.setUnidadeMedida(vo.getProduto().getUnidadeMedida());
        vo.setQuantidadeTotal(1.0);
        vo.setFatorConversao(1.0);

        vo.setPlanoContaGerencial(vo.getProduto().getPlanoContaGerencial());

        vo.setCentroCusto(centroCusto);

        vo.setNaturezaBCCredito(natBCPisCofins);
        // The caller's credit base nature wins. Otherwise it falls back to the one on the fiscal
        // model's PIS/COFINS settings, when those exist.
        if ((vo.getNaturezaBCCredito() == null) && (vo.getModeloFiscal() != null) && (vo.getModeloFiscal().getModeloFiscalPisCofins() != null)) {
            vo.setNaturezaBCCredito(vo.getModeloFiscal().getModeloFiscalPisCofins().getNaturezaBCCredito());
        }
        vo.setGrade(UtilNotaFiscalTerceiros.findGradesNotaTerceiros(vo.getProduto(), true, nota.getDataEntrada(), StaticObjects.getLogedEmpresa()));
        // An item without grades cannot be imported, so the import stops with this message.
        if (vo.getGrade().isEmpty()) {
            throw new ExceptionService("No item definido como fretes deve possuir ao menos uma grade.");
        }
        // Each grade costs vRec, has quantity 1 and uses the model's physical movement flag. A
        // product whose loteUnico is set to anything other than 1 aborts the import. A null
        // loteUnico is accepted.
        for (GradeItemNotaTerceiros g : vo.getGrade()) {
            g.setItemNotaTerceiros(vo);
            g.setDataEntradaSaida(nota.getDataEntrada());
            g.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
            g.setValorCusto(Double.valueOf(valores.getChildText("vRec", n)));
            if (vo.getProduto().getLoteUnico() != null && (vo.getProduto().getLoteUnico() != 1)) {
                throw new ExceptionService("No item definido como fretes deve estar definido como lote único.");
            }
            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(null, vo.getProduto()));
            g.setQuantidade(1.0);
        }

        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="2.4.3 Atualiza Plano de Contas Contabeis">
        try {
            // Fills the item's accounting plans. A failure here is rethrown using the formatted
            // message of ExceptionBase.
            SCompToolsContabilNotaTerceiros comp = (SCompToolsContabilNotaTerceiros) Context.get(SCompToolsContabilNotaTerceiros.class);
            comp.atualizarPlanosContaNF(vo, nota);
        } catch (ExceptionBase ex) {
            TLogger.get(ex.getClass()).error(ex);
            throw new ExceptionService(ex.getFormattedMessage());
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="2.4.4 Atualiza Livros Fiscais">
        ItemNotaLivroFiscal in = new ItemNotaLivroFiscal();
        in.setValorStCustoCompTotNota((short) 0);
        // The CFOP is chosen from the origin UF, the prestação UF and the fiscal model.
        in.setCfop(UtilNotaFiscalTerceiros.findCfopEntrada(nota.getUfPrestacaoOrigem(), nota.getUfPrestacao(), vo.getModeloFiscal()));
        vo.setItemNotaLivroFiscal(in);
        in.setItemNotaTerceiros(vo);
        vo.setItemNotaLivroFiscal(in);
        // Fills the fiscal book rates and bases. This needs the book record linked to the item
        // just above.
        valoresImpostos(vo);

        // The rate set by valoresImpostos is always overwritten here. Tipo 2 takes the model's
        // fixed rate, and any other tipo takes the rate for the prestação UF against the logged
        // company's UF for this product.
        double alICMS = in.getAliquotaIcms();
        if (vo.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
            alICMS = vo.getModeloFiscal().getModeloFiscalIcms().getAliquotaIcms();
        } else {
            // Calculo da aliquota pelo estado da prestacao e o estado da empresa
            alICMS = UtilNotaFiscalTerceiros.getAliquotaICMS(nota.getUfPrestacao(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), vo.getProduto());
        }
        in.setAliquotaIcms(alICMS);
        in.setAliquotaIpi(0.0);

        vo.setValorFrete(0.0);
        vo.setVrSeguro(0.0);
        vo.setValorDespAcessoria(0.0);
        // The stock center is resolved after the fiscal model is final, and is then copied into
        // every grade.
        vo.setCentroEstoque(getCentroEstoque(nota.getEmpresa(), vo));

        // The total quantity is the sum of the grade quantities. Since each grade was set to 1.0,
        // two grades give a total of 2.0, replacing the 1.0 set earlier.
        Double quantidadeTotal = 0.0;
        for (GradeItemNotaTerceiros a : vo.getGrade()) {
            quantidadeTotal += a.getQuantidade();
            a.setCentroEstoque(vo.getCentroEstoque());
            a.setEmpresa(nota.getEmpresa());
            a.setFatorConversao(vo.getFatorConversao());
        }
        vo.setQuantidadeTotal(quantidadeTotal);
        vo.setCest(vo.getProduto().getCest());
        vo.setNcm(vo.getProduto().getNcm());
        itens.add(vo);
        //</editor-fold>

        nota.setItemNotaTerceiros(itens);
        // The informed item count equals the list size, which is always 1 here.
        nota.setNumeroItensInf(itens.size());

    }

    //STEP 2.4.4
    private void valoresImpostos(ItemNotaTerceiros vo) {
        valoresImpostosICMS(vo);
        valoresImpostosIPI(vo);
        valoresImpostosPIS(vo);
        valoresImpostosCofins(vo);
    }

    /**
     * The ICMS base is the item's product value. Tipo 2 takes the model's rate and tipo 1 takes
     * the product's rate; any other tipo leaves the rate unchanged. The base reduction comes from
     * the model when its tipo is 2, otherwise from the product when the product's value is above
     * zero. ICMS ST values are all zeroed.
     */
    private void valoresImpostosICMS(ItemNotaTerceiros vo) {
        //1.1 - Totaliza os impostos do item.

        //1.1.1 - Icms
        vo.getItemNotaLivroFiscal().setModalidadeIcmsSt(vo.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        vo.setIncidenciaIcms(vo.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(vo.getVrProduto());

        //Aliquota de ICMS
        if (vo.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() == 2)
        {
            vo.getItemNotaLivroFiscal().setAliquotaIcms(vo.getModeloFiscal().getModeloFiscalIcms().getAliquotaIcms());
        } else if (vo.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() == 1)
        {
            vo.getItemNotaLivroFiscal().setAliquotaIcms(vo.getProduto().getAliquotaIcms());
        }

        //Percentual de Redução da Base de Cálculo ICMS
        if (ToolMethods.isEquals(vo.getModeloFiscal().getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
            vo.getItemNotaLivroFiscal().setPercReducaoBCIcms(vo.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else if (vo.getProduto().getReducaoBaseCalcIcms() > 0) {
            vo.getItemNotaLivroFiscal().setPercReducaoBCIcms(vo.getProduto().getReducaoBaseCalcIcms());
        }

        //1.1.2 - Icms ST
        vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(0.0);
        vo.getItemNotaLivroFiscal().setAliquotaIcmsST(0.0);
        vo.getItemNotaLivroFiscal().setVrIcmsSt(0.0);
        vo.getItemNotaLivroFiscal().setDescontoPadraoIcmsST(0.0);
    }

    /**
     * IPI values are all zeroed except the "outros" value, which receives the full product value.
     * For example, a vRec of 80.0 on a non-service product gives 80.0 in vrIpiOutros.
     */
    private void valoresImpostosIPI(ItemNotaTerceiros vo) {
        //1.1.3 - Ipi
        vo.setIncidenciaIpi(vo.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
        vo.getItemNotaLivroFiscal().setAliquotaIpi(0.0);

        vo.getItemNotaLivroFiscal().setVrIpiComercio(0.0);
        vo.getItemNotaLivroFiscal().setVrIpiIndustria(0.0);
        vo.getItemNotaLivroFiscal().setVrIpiObservacao(0.0);
        vo.getItemNotaLivroFiscal().setVrIpiOutros(vo.getVrProduto());
        vo.getItemNotaLivroFiscal().setVrIpiTributado(0.0);
        vo.getItemNotaLivroFiscal().setVrIpiIsento(0.0);
    }

    /**
     * The PIS rate comes from the product and the base is the product value. The per-quantity rate
     * and the PIS and PIS ST amounts are left at zero.
     */
    private void valoresImpostosPIS(ItemNotaTerceiros vo) {
        //1.1.4 - Pis/Cofins
        vo.setIncidenciaPisCofins(vo.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        vo.getItemNotaLivroFiscal().setAliquotaPis(vo.getProduto().getAliquotaPis());
        vo.getItemNotaLivroFiscal().setAliquotaPisQtde(0.0);
        vo.getItemNotaLivroFiscal().setVrPis(0.0);
        vo.getItemNotaLivroFiscal().setVrPisSt(0.0);
        vo.getItemNotaLivroFiscal().setVrBCPis(vo.getVrProduto());

    }

    /**
     * Mirrors the PIS handling for COFINS, taking the rate from the product and the base from the
     * product value, with the amounts left at zero.
     */
    private void valoresImpostosCofins(ItemNotaTerceiros vo) {
        vo.getItemNotaLivroFiscal().setAliquotaCofins(vo.getProduto().getAliquotaCofins());
        vo.getItemNotaLivroFiscal().setAliquotaCofinsQtde(0.0);
        vo.getItemNotaLivroFiscal().setVrCofins(0.0);
        vo.getItemNotaLivroFiscal().setVrCofinsSt(0.0);
        vo.getItemNotaLivroFiscal().setVrBCCofins(vo.getVrProduto());

    }

    /**
     * The origin city comes from rem/enderReme/cMun and the destination city from
     * dest/enderDest/cMun. Either can be absent or empty, in which case that city is simply not
     * set.
     */
    private boolean dadosRemetenteDestinatario(Element inf, NotaFiscalTerceiros nota) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {

        // Capturando dados de Origem da prestação de serviço
        String codMunOrigem = (inf.getChild("rem", n) != null && inf.getChild("rem", n).getChild("enderReme", n) != null) ? inf.getChild("rem", n).getChild("enderReme", n).getChildText("cMun", n) : null;
        if (codMunOrigem != null && !codMunOrigem.isEmpty()) {
            Cidade cidade = findCidadePorCodigoMunicipio(codMunOrigem);
            nota.setCidadeOrigem(cidade);
        }

        // Capturando dados de Destino da prestação de serviço
        String codMunDest = (inf.getChild("dest", n) != null && inf.getChild("dest", n).getChild("enderDest", n) != null) ? inf.getChild("dest", n).getChild("enderDest", n).getChildText("cMun", n) : null;
        if (codMunDest != null && !codMunDest.isEmpty()) {
            Cidade cidade = findCidadePorCodigoMunicipio(codMunDest);
            nota.setCidadeDestino(cidade);
        }

        return true;
    }

    /**
     * Finds a city whose codIbgeCompleto equals the given code. The search expects at most one
     * match and returns null when none exists.
     */
    private Cidade findCidadePorCodigoMunicipio(String codMunicipio) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCidade().getVOClass());
        bc.and().equal("codIbgeCompleto", codMunicipio);
        return (Cidade) Service.executeSearchUniqueResult(bc);
    }

    /**
     * Delegates to the stock center helper using the stock options, the current user and the item.
     */
    private CentroEstoque getCentroEstoque(Empresa empresa, ItemNotaTerceiros item) {
        return ((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class)).getCentroEstoque(empresa, StaticObjects.getOpcoesEstoque(false), item, StaticObjects.getUsuario());
    }

    /**
     * Creates one linked DocCteNotaTeceiros per infNFe element, holding its chave text, and
     * replaces the note's list. With no infNFe elements the list is empty.
     */
    private void dadosDocumentosCte(Element inf, NotaFiscalTerceiros notaTerceiros, Namespace n) {
        List<DocCteNotaTeceiros> listDocCte = new ArrayList<DocCteNotaTeceiros>();
        for (Element infNfe : (List<Element>) inf.getChild("infCTeNorm", n).getChild("infDoc", n).getChildren("infNFe", n)) {
            DocCteNotaTeceiros d = new DocCteNotaTeceiros();
            d.setNotaFiscalTerceiros(notaTerceiros);
            d.setChaveNfeCte(infNfe.getChildText("chave", n));
            listDocCte.add(d);

        }
        notaTerceiros.setDocCteNotaTeceiros(listDocCte);
    }

    private void pesquisarModeloFiscalParametrizacaoImpostosFrete(ItemNotaTerceiros vo, NotaFiscalTerceiros nota) {
        // Only when both the linking option in billing options and the parametrization lookup
        // option in purchase options are SIM is the model looked up. Otherwise the caller's fiscal
        // model is kept.
        if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamento().getVincNotaOrigemCteImp(), EnumConstantsMentorSimNao.SIM.getValue()))
            if (ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getBuscarModeloFiscalParamImpFrete(), EnumConstantsMentorSimNao.SIM.getValue())) {
                pesquisarNotaFiscalTerceriosOriginaria(vo, nota);
            }
    }

    /**
     * Uses only the first referenced key. When that note is not found, an error dialog is shown
     * and the import continues with the current model.
     */
    private void pesquisarNotaFiscalTerceriosOriginaria(ItemNotaTerceiros vo, NotaFiscalTerceiros nota) {
        if (nota.getDocCteNotaTeceiros() == null || nota.getDocCteNotaTeceiros().isEmpty()) {
            return;
        }
        NotaFiscalTerceiros notaFiscalTerceiros =
                serviceNotaFiscalTerceirosImpl.findNotaTerceirosPorChave(nota.getDocCteNotaTeceiros().get(0).getChaveNfeCte());
        if (notaFiscalTerceiros != null) {
            pesquisarParametrizacaoImpostosFreteGrupoEmpresa(vo, notaFiscalTerceiros);
        } else {
            DialogsHelper.showError("Não foi encontrado nenhuma Nota com a chave "+nota.getDocCteNotaTeceiros().get(0).getChaveNfeCte());
        }
    }

    /**
     * The parametrization is looked up by the logged company's company group. When none exists,
     * the dialog names that group and the model stays unchanged.
     */
    private void pesquisarParametrizacaoImpostosFreteGrupoEmpresa(ItemNotaTerceiros vo, NotaFiscalTerceiros notaFiscalTerceiros) {
        ParametrizacaoImpostosFrete parametrizacaoImpostosFrete =
                serviceParametrizacaoImpostosFreteImpl.pesquisarParametrizacaoImpostosFreteModeloFiscalPorGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        if (parametrizacaoImpostosFrete != null) {
            validarModeloFiscalPorParametrizacao(vo, notaFiscalTerceiros, parametrizacaoImpostosFrete);
        } else {
            DialogsHelper.showError("Não foi encontrado nenhuma Parametrização Impostos Frete para o Grupo de Empresa "+StaticObjects.getLogedEmpresa().getGrupoEmpresa().getDescricao());
        }
    }

    /**
     * Matches against the product of the originating note's first item, so that note must have at
     * least one item.
     */
    private void validarModeloFiscalPorParametrizacao(ItemNotaTerceiros vo, NotaFiscalTerceiros notaFiscalTerceiros,
            ParametrizacaoImpostosFrete parametrizacaoImpostosFrete) {

        ModeloFiscal modeloFiscal = null;

        // Tipo NAO matches by product, and any other tipo matches by the product's NCM. The loops
        // do not stop early, so the last matching entry decides the model.
        if (ToolMethods.isEquals(parametrizacaoImpostosFrete.getTipoParametrizacao(), EnumConstantsMentorSimNao.NAO.getValue())) {
            for (ParamImpFreteProdMod paramProd : parametrizacaoImpostosFrete.getParamImpFreteProdMod()) {
                if (ToolMethods.isEquals(paramProd.getProduto(), notaFiscalTerceiros.getItemNotaTerceiros().get(0).getProduto())) {
                    modeloFiscal = paramProd.getModeloFiscal();
                }
            }
        } else {
            for (ParamImpFreteNcmMod paramNcm : parametrizacaoImpostosFrete.getParamImpFreteNcmMod()) {
                if (ToolMethods.isEquals(paramNcm.getNcm(), notaFiscalTerceiros.getItemNotaTerceiros().get(0).getProduto().getNcm())) {
                    modeloFiscal = paramNcm.getModeloFiscal();
                }
            }
        }

        // When no entry matches, an error dialog is shown and the item keeps its current model.
        if (modeloFiscal != null) {
            vo.setModeloFiscal(modeloFiscal);
        } else {
            DialogsHelper.showError("Não foi encontrado nenhuma Parametrização Impostos Frete para o Produto "+notaFiscalTerceiros.getItemNotaTerceiros().get(0).getProduto());
        }
    }

    /**
     * Looks up a federative unit by its abbreviation through the UF service bean.
     */
    private UnidadeFederativa getUF(String siglaUF) {
        ServiceUnidadeFederativaImpl service = (ServiceUnidadeFederativaImpl) ConfApplicationContext.getBean(ServiceUnidadeFederativaImpl.class);
        return service.getBySigla(siglaUF);
    }

    /**
     * Looks up a city by its full IBGE code through the city service bean.
     */
    private Cidade getCidade(String codMunicipio) {
        ServiceCidadeImpl service = (ServiceCidadeImpl) ConfApplicationContext.getBean(ServiceCidadeImpl.class);
        return service.getByCodigoIBGECompleto(codMunicipio);
    }
}
