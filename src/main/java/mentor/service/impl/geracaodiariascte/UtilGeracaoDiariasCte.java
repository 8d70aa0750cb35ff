/*
 * Builds CTe documents that charge diárias, and computes the hours, hourly rate and value stored
 * on each DiariasCte. Generation looks up clients for a date range and operation types. For each
 * client it loads the diárias and clones the diária's source CTe into a new CTe with one freight
 * item worth the diária. It then totals the prestação values of those new CTes. Calculation turns
 * start and end timestamps into chargeable hours and picks a rate from the model's rules. Both
 * paths read shared configuration from StaticObjects (faturamento options, tax options, logged
 * company and user).
 */
package mentor.service.impl.geracaodiariascte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cte.EnumConstFormatoImpressaoCTe;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteTomDiariasCte;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DiariasCte;
import com.touchcomp.basementor.model.vo.ItemClienteTomDiariasCte;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ItemRegraCalcValorModDiaria;
import com.touchcomp.basementor.model.vo.ModeloDiariasCte;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosCTe;
import com.touchcomp.basementorservice.service.impl.livrofiscal.SCompLivroFiscal;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCalcImpostosCTe;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class UtilGeracaoDiariasCte {

    /**
     * Logs the underlying exception before it is replaced by a new ExceptionService with a
     * user-facing message.
     */
    private static final TLogger logger = TLogger.get(UtilGeracaoDiariasCte.class);

    /**
     * Returns one ClienteTomDiariasCte per client, in the order the DAO returns them, each filled
     * by the private overload. An ExceptionService from any client stops the whole loop, so
     * nothing is returned for the clients already processed.
     */
    List gerarDiariasClienteAutomaticamente(Date dataInicial, Date dataFinal, Date dataEmissao, List tipoOperacao) throws ExceptionService {
        List clientes = DAOFactory.getInstance().getDiariasCteDAO().getClientesDiariasCteParaGeracao(dataInicial, dataFinal, tipoOperacao);
        List resultado = new ArrayList();
        for (Object obj : clientes) {
            Cliente clienteItem = (Cliente) obj;
            ClienteTomDiariasCte aux = new ClienteTomDiariasCte();
            aux.setClienteTomador(clienteItem);
            resultado.add(gerarDiariasCte(dataInicial, dataFinal, aux, dataEmissao, tipoOperacao));
        }
        return resultado;
    }

    /**
     * Fills the given wrapper in place and returns that same object. Each diária becomes one item
     * that holds the diária and its newly generated CTe. An empty diária list gives a total of 0
     * and an empty item list.
     */
    private ClienteTomDiariasCte gerarDiariasCte(Date dataInicial, Date dataFinal, ClienteTomDiariasCte cliente, Date dataEmissao, List tipoOperacao) throws ExceptionService {
        List diarias = DAOFactory.getInstance().getDiariasCteDAO().getDiariasCteParaGeracao(dataInicial, dataFinal, cliente.getClienteTomador(), tipoOperacao);
        List itens = new ArrayList();
        double valor = 0;
        for (Object obj : diarias) {
            DiariasCte d = (DiariasCte) obj;
            // The stored diária value is read as is and becomes the only item value of the
            // generated CTe, so it should already have been set, for example by
            // calcularValorDiaria.
            double valorDiaria = d.getValorDiaria();
            ItemClienteTomDiariasCte item = new ItemClienteTomDiariasCte();
            item.setDiariasCte(d);
            item.setCteGerado(getCteDiaria(d.getCteCtrc(), valorDiaria, dataEmissao));
            itens.add(item);
            // The total is summed from each generated CTe's tax record rather than from
            // valorDiaria, so it holds whatever the tax calculation put in vrPrestacao. For
            // example, prestações of 150.00 and 80.50 give a total of 230.50.
            valor += item.getCteGerado().getCteVlrImpostos().getVrPrestacao();
        }
        cliente.setValorTotalDiarias(valor);
        cliente.setItemClienteTomDiariasCte(itens);
        return cliente;
    }

    /**
     * Public entry point for a single client: wraps the client in a new ClienteTomDiariasCte and
     * delegates.
     */
    public ClienteTomDiariasCte gerarDiariasCte(Date dataInicial, Date dataFinal, Cliente cliente, Date dataEmissao, List tipoOperacao) throws ExceptionService {
        ClienteTomDiariasCte c = new ClienteTomDiariasCte();
        c.setClienteTomador(cliente);
        return gerarDiariasCte(dataInicial, dataFinal, c, dataEmissao, tipoOperacao);
    }

    /**
     * Both option checks run before the try, so a missing configuration throws its own message
     * without the generic prefix. Inside the try, any failure, including an ExceptionService or a
     * NullPointerException from a missing origin field, is logged and rethrown with a prefix. The
     * original message is appended to the prefix, and the cause is not attached.
     */
    private Cte getCteDiaria(Cte cteOrigem, double valorDiaria, Date dataEmissao) throws ExceptionService {
        if (StaticObjects.getOpcoesFaturamentoTransp().getComponenteFreteDiarias() == null) {
            throw new ExceptionService("Primeiro, informe o componente de frete em op\u00e7\u00f5es de faturamento.");
        }
        if (StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoDiarias() == null) {
            throw new ExceptionService("Primeiro, informe o tipo de opera\u00e7\u00e3o em op\u00e7\u00f5es de faturamento.");
        }
        try {
            Cte cte = new Cte();
            // A manifesto is not generated automatically for this CTe.
            cte.setGerarManifestoAut(EnumConstantsMentorSimNao.NAO.value);
            cte.setCfop(cteOrigem.getCfop());
            cte.setClienteTomador(cteOrigem.getClienteTomador());
            cte.setCnpj(cteOrigem.getCnpj());
            cte.setCodUF(cteOrigem.getCodUF());
            // Creation and registration dates come from the current clock, while the fiscal dates
            // come from dataEmissao.
            cte.setDataCadastro(new Date());
            cte.setUsuarioCriacao(StaticObjects.getUsuario());
            cte.setDataCriacao(DateUtil.toTimestamp(new Date()));
            // Only the print format is copied into the new CTeInfo, and
            // setarPropriedadesOpFaturamento replaces it later from the faturamento options.
            CTeInfo info = new CTeInfo();
            info.setFormatoImpressao(cteOrigem.getCteInfo().getFormatoImpressao());
            cte.setCteInfo(info);
            cte.setCteLacres(new ArrayList());
            // The note lists are copied, not shared. Each copy points back to the new CTe. A null
            // origin list makes the copy loop throw, and the catch below wraps that error.
            cte.setCteNf(getCteNF(cteOrigem.getCteNf(), cte));
            cte.setCteNfe(getCteNFe(cteOrigem.getCteNfe(), cte));
            cte.setCteOnu(new ArrayList());
            cte.setCteOrdemColeta(new ArrayList());
            cte.setCteOutros(getCteOutros(cteOrigem.getCteOutros(), cte));
            cte.setCteOrdemColeta(new ArrayList());
            // The emission, expected trip and expected delivery dates all take the given emission
            // date.
            cte.setDataEmissao(dataEmissao);
            cte.setDataPrevViagem(dataEmissao);
            cte.setDataPrevEntrega(dataEmissao);
            cte.setEmissorDocAntCTe(new ArrayList());
            cte.setEmpresa(cteOrigem.getEmpresa());
            cte.setFormaPagtoCte(cteOrigem.getFormaPagtoCte());
            cte.setIndicadorLotacao(cteOrigem.getIndicadorLotacao());
            cte.setIndicadorRetira(cteOrigem.getIndicadorRetira());
            cte.setIndicadorTipoFrete(cteOrigem.getIndicadorTipoFrete());
            // The CTe gets exactly one freight item, valued at the diária.
            cte.setItemCte(getItemCte(valorDiaria, cte));
            cte.setLivrosFiscais(new ArrayList());
            cte.setModeloDocFiscal(cteOrigem.getModeloDocFiscal());
            cte.setNaturezaOperacao(cteOrigem.getNaturezaOperacao());
            cte.setObservacaoEstNota(new ArrayList());
            cte.setObservacaoIntFisco(new ArrayList());
            cte.setRecargasValePedagio(new ArrayList());
            cte.setRemetenteDestinatario(cteOrigem.getRemetenteDestinatario());
            cte.setSerie(cteOrigem.getSerie());
            cte.setSituacaoDocumento(cteOrigem.getSituacaoDocumento());
            // The tipo CTe is fetched by a criteria query on codigo equal to 1. A missing row
            // leaves it as whatever that query returns.
            cte.setTipoCte((TipoCTE) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCteDAO(), "codigo", (short) 1, 0));
            cte.setTipoInfCte(cteOrigem.getTipoInfCte());
            cte.setTipoOperacaoCte(cteOrigem.getTipoOperacaoCte());
            cte.setTipoOperacaoFrete(StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoDiarias());
            cte.setUnidadeFatTransporteExpedidor(cteOrigem.getUnidadeFatTransporteExpedidor());
            cte.setUnidadeFatTransporteRecebedor(cteOrigem.getUnidadeFatTransporteRecebedor());
            // The start city comes from the expedidor unit's address when that unit is present,
            // and otherwise from the remetente's address. The remetente/destinatário must already
            // be set, which the lines above ensure.
            if (cte.getUnidadeFatTransporteExpedidor() != null) {
                cte.setCidadeInicio(cte.getUnidadeFatTransporteExpedidor().getEndereco().getCidade());
            } else {
                cte.setCidadeInicio(cte.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade());
            }
            // The end city follows the same rule, using the recebedor unit or else the
            // destinatário's address.
            if (cte.getUnidadeFatTransporteRecebedor() != null) {
                cte.setCidadeFim(cte.getUnidadeFatTransporteRecebedor().getEndereco().getCidade());
            } else {
                cte.setCidadeFim(cte.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade());
            }
            cte.setUnidadeFedFiscal(cteOrigem.getUnidadeFedFiscal());
            // The note totals, volumes and weights are zeroed instead of copied from the origin.
            cte.setVrTotalNotas(0.0);
            cte.setVrTotalVolumesNfes(0.0);
            cte.setPesoTotalNfes(0.0);
            cte.setModeloFiscalCte(cteOrigem.getModeloFiscalCte());
            // The CFOP copied earlier is replaced by the modelo fiscal's CFOP. A null modelo
            // fiscal throws here and is wrapped by the catch.
            cte.setCfop(cteOrigem.getModeloFiscalCte().getCfop());
            // The ledger accounts are resolved from the modelo fiscal, the logged company, the
            // tomador and the operation type, so all of these must be set before this call.
            CompLancamentosCTe.DadosContas contas = ((CompLancamentosCTe) Context.get(CompLancamentosCTe.class)).getPlanoContas(cte.getModeloFiscalCte(), StaticObjects.getLogedEmpresa(), cte.getClienteTomador(), cte.getTipoOperacaoCte());
            cte.setPlanoContaCredor(contas.getPlanoContaCred());
            cte.setPlanoContaDevedor(contas.getPlanoContaDeb());
            cte.setParamTribCbsIbsClass(cteOrigem.getParamTribCbsIbsClass());
            // A fresh tax record carries over only the ICMS rates from the origin. The other
            // amounts are left for the tax calculation to fill.
            CteVlrImpostos vlrImpostos = new CteVlrImpostos();
            vlrImpostos.setAliqIcms(cteOrigem.getCteVlrImpostos().getAliqIcms());
            vlrImpostos.setAliqIcmsOutraUf(cteOrigem.getCteVlrImpostos().getAliqIcmsOutraUf());
            cte.setCteVlrImpostos(vlrImpostos);
            // The origin CTe is linked as the complemented document, and the tax record gets its
            // back-reference to the new CTe.
            cte.setCteComplementar(cteOrigem);
            vlrImpostos.setCte(cte);
            // Regime codes 1 and 2 give tipoTributacao 0, and every other code gives 1. For
            // example, regime code 3 yields 1.
            if (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == 1 || StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == 2) {
                vlrImpostos.setTipoTributacao((short) 0);
            } else {
                vlrImpostos.setTipoTributacao((short) 1);
            }
            // These two calls act on the new CTe. They recompute its CFOP and unidade
            // federativa fiscal.
            setCfop(cte);
            setUnidadeFedFiscal(cte);
            // Fails with a configuration message when the faturamento options have no CTe version.
            cte.setVersaoCte(getVersaoCTe());
            // The access key field is filled with the random number from UtilCte.
            cte.setCodChaveAcesso(UtilCte.getNrAleatorio());
            // Fails when no active emission period exists for the logged company.
            cte.setPeriodoEmissaoCte(getPeriodoEmissao());
            // The print format is set last among the fields, just before the tax calculation and
            // the fiscal-book step, which work on the fully populated CTe.
            setarPropriedadesOpFaturamento(cte);
            (new UtilCalcImpostosCTe()).calcularValoresImpostosIndependenteSit(cte);
            ((SCompLivroFiscal) Context.get(SCompLivroFiscal.class)).getLivroFiscal(cte);
            // The general observation is built after the taxes are computed, from the faturamento
            // observation text and the finished CTe.
            cte.setObservacaoGeral(new UtilCalcImpostosCTe().atualizarObservacoesGerais(StaticObjects.getOpcoesFaturamentoTransp().getObsFaturamento(), cte));
            return cte;
        } catch (Exception ex) {
            // The class of the exception and the exception itself are logged before the generic
            // rethrow, because only the message text survives into the new exception.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao calcular as di\u00e1rias.\n" + ex.getMessage());
        }
    }

    /**
     * Does nothing when there is no modelo fiscal, so the CFOP already set is kept.
     */
    private void setCfop(Cte cte) throws ExceptionService {
        if (cte.getModeloFiscalCte() != null) {
            cte.setCfop(cte.getModeloFiscalCte().getCfop());
        }
    }

    /**
     * Replaces the unidade federativa fiscal copied from the origin with one derived from the
     * remetente/destinatário and the company.
     */
    private void setUnidadeFedFiscal(Cte cte) throws ExceptionService {
        cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
    }

    /**
     * Copies each note field by field in the same order. The product-item list is reset to empty,
     * and each copy is attached to the new CTe. An empty input gives an empty list.
     */
    private List<CteNf> getCteNF(List<CteNf> cteNf, Cte cte) {
        List<CteNf> lista = new ArrayList<>();
        for (CteNf original : cteNf) {
            CteNf copia = new CteNf();
            copia.setCfop(original.getCfop());
            copia.setDataEmissao(original.getDataEmissao());
            copia.setItemProdNFCteInf(new ArrayList());
            copia.setModeloDocFiscal(original.getModeloDocFiscal());
            copia.setNrPedido(original.getNrPedido());
            copia.setNrRomaneio(original.getNrRomaneio());
            copia.setNumero(original.getNumero());
            copia.setPeso(original.getPeso());
            copia.setPesoTotalNf(original.getPesoTotalNf());
            copia.setPinSuframa(original.getPinSuframa());
            copia.setQtdTotalNF(original.getQtdTotalNF());
            copia.setQtdTotalVolumesNf(original.getQtdTotalVolumesNf());
            copia.setRemetenteRetirada(original.getRemetenteRetirada());
            copia.setSerie(original.getSerie());
            copia.setVrBcIcms(original.getVrBcIcms());
            copia.setVrBcIcmsSt(original.getVrBcIcmsSt());
            copia.setVrIcms(original.getVrIcms());
            copia.setVrIcmsSt(original.getVrIcmsSt());
            copia.setVrProdutos(original.getVrProdutos());
            copia.setVrTotal(original.getVrTotal());
            copia.setCte(cte);
            lista.add(copia);
        }
        return lista;
    }

    /**
     * Copies each NF-e reference, keeping the access key, number, series, weights, quantities and
     * document value, and attaches each copy to the new CTe.
     */
    private List<CTeNFe> getCteNFe(List<CTeNFe> cteNf, Cte cte) {
        List<CTeNFe> lista = new ArrayList<>();
        for (CTeNFe original : cteNf) {
            CTeNFe copia = new CTeNFe();
            copia.setChaveNFe(original.getChaveNFe());
            copia.setDataEmissao(original.getDataEmissao());
            copia.setNrNota(original.getNrNota());
            copia.setPesoTotalNf(original.getPesoTotalNf());
            copia.setPinNFe(original.getPinNFe());
            copia.setQtdTotalNF(original.getQtdTotalNF());
            copia.setQtdTotalVolumesNf(original.getQtdTotalVolumesNf());
            copia.setSerie(original.getSerie());
            copia.setValorDocumento(original.getValorDocumento());
            copia.setCte(cte);
            lista.add(copia);
        }
        return lista;
    }

    /**
     * Copies each other-document entry with its type, description, number, quantities and value,
     * attached to the new CTe.
     */
    private List<CTeOutros> getCteOutros(List<CTeOutros> cteNf, Cte cte) {
        List<CTeOutros> lista = new ArrayList<>();
        for (CTeOutros original : cteNf) {
            CTeOutros copia = new CTeOutros();
            copia.setDataEmissao(original.getDataEmissao());
            copia.setDescricaoOutros(original.getDescricaoOutros());
            copia.setNumeroDocumento(original.getNumeroDocumento());
            copia.setPesoTotalNf(original.getPesoTotalNf());
            copia.setQtdTotalNF(original.getQtdTotalNF());
            copia.setQtdTotalVolumesNf(original.getQtdTotalVolumesNf());
            copia.setTipoDoc(original.getTipoDoc());
            copia.setCte(cte);
            copia.setValorDocumento(original.getValorDocumento());
            lista.add(copia);
        }
        return lista;
    }

    /**
     * Builds the single item that carries the charge. Its freight component is the diárias
     * component from the options, which getCteDiaria has already checked is set, and it is not
     * marked as entered manually.
     */
    private List<ItemCte> getItemCte(double valorDiaria, Cte cte) {
        List<ItemCte> lista = new ArrayList<>();
        ItemCte item = new ItemCte();
        item.setComponenteFrete(StaticObjects.getOpcoesFaturamentoTransp().getComponenteFreteDiarias());
        item.setInformarManualmente((short) 0);
        item.setValor(valorDiaria);
        item.setCte(cte);
        lista.add(item);
        return lista;
    }

    /**
     * The not-found exception is thrown inside the try and caught by its own catch. The caller
     * therefore sees the generic search-error message both when no period exists and when the
     * lookup fails.
     */
    private PeriodoEmissaoCTe getPeriodoEmissao() throws ExceptionService {
        try {
            PeriodoEmissaoCTe periodoEmissaoCTe = getPeriodoEmissaoCteAtivo();
            if (periodoEmissaoCTe == null) {
                throw new ExceptionService("Primeiro, cadastre um Per\u00eddo de Emiss\u00e3o de CTe.");
            }
            return periodoEmissaoCTe;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o periodo de emiss\u00e3o ativo.");
        }
    }

    /**
     * Passes the logged company to the period service's findPeriodoEmissaoCTeAtivo command and
     * casts the result.
     */
    private PeriodoEmissaoCTe getPeriodoEmissaoCteAtivo() throws ExceptionService {
        CoreRequestContext contexto = new CoreRequestContext();
        contexto.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        return (PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(contexto, "findPeriodoEmissaoCTeAtivo");
    }

    /**
     * Defaults to portrait format and uses the options' print type only when the options and that
     * field are both present.
     */
    private void setarPropriedadesOpFaturamento(Cte c) {
        short formato = EnumConstFormatoImpressaoCTe.FORMATO_RETRATO.getValue();
        if ((StaticObjects.getOpcoesFaturamentoTransp() != null)
                && (StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao() != null)) {
            formato = StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao();
        }
        c.getCteInfo().setFormatoImpressao(formato);
    }

    /**
     * Reads the CTe version from the faturamento options and throws when it is absent.
     */
    private VersaoCTe getVersaoCTe() throws ExceptionService {
        VersaoCTe versaoCte = StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe();
        if (versaoCte == null) {
            throw new ExceptionService("Primeiro, verifique as vers\u00f5es CTe dispon\u00edveis em Op\u00e7\u00f5es de Faturamento Transporte.");
        }
        return versaoCte;
    }

    /**
     * Sums the weight capacity of every vehicle in the set, so an empty list gives 0. For example,
     * 12000 and 25000 give 37000.
     */
    private double getCapPesoConj(List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo) {
        double capacidade = 0;
        for (ConjuntoTranspVeiculo conjunto : conjuntoTranspVeiculo) {
            capacidade += conjunto.getVeiculo().getCapPesoTransportada();
        }
        return capacidade;
    }

    /**
     * Sums the volumetric capacity of every vehicle in the set, with 0 for an empty list.
     */
    private double getCapVolumeConj(List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo) {
        double capacidade = 0;
        for (ConjuntoTranspVeiculo conjunto : conjuntoTranspVeiculo) {
            capacidade += conjunto.getVeiculo().getCapVolumetricaTransportada();
        }
        return capacidade;
    }

    /**
     * The hours must be computed before the rate, because the value multiplies their sum by the
     * rate. For example, 3.5 loading hours plus 2 unloading hours at 40 per hour give 220. Both
     * the rate and the value are stored on the diária.
     */
    void calcularValorDiaria(DiariasCte d) throws ExceptionService {
        calcularHoras(d);
        double valorHora = getValorHora(d.getCteCtrc(), d.getModeloDiarias());
        double v = (d.getNumeroHorasCarregamento() + d.getNumeroHorasDescarregamento()) * valorHora;
        d.setValorDiaria(v);
        d.setValorHora(valorHora);
    }

    /**
     * The measure compared against each rule depends on the model's tipoCalculo: 2 uses the
     * vehicle set's weight capacity, 1 uses its volume capacity, and any other value uses the
     * source CTe's prestação. The first rule in list order whose valorBase is at least the measure
     * wins. For example, with bases 10000 and 30000, a capacity of 25000 takes the second rule.
     */
    private double getValorHora(Cte cteCtrc, ModeloDiariasCte model) throws ExceptionService {
        ItemRegraCalcValorModDiaria found = null;
        for (ItemRegraCalcValorModDiaria regra : model.getItemRegraCalcValor()) {
            if (model.getTipoCalculo() == 2) {
                double capPeso = getCapPesoConj(cteCtrc.getConjuntoTransportador().getConjuntoTranspVeiculo());
                if (capPeso <= regra.getValorBase()) {
                    found = regra;
                    break;
                }
            } else if (model.getTipoCalculo() == 1) {
                double capPeso = getCapVolumeConj(cteCtrc.getConjuntoTransportador().getConjuntoTranspVeiculo());
                if (capPeso <= regra.getValorBase()) {
                    found = regra;
                    break;
                }
            } else {
                if (cteCtrc.getCteVlrImpostos().getVrPrestacao() <= regra.getValorBase()) {
                    found = regra;
                    break;
                }
            }
        }
        if (found != null) {
            return found.getValorHora();
        }
        // Reached when the rule list is empty or no rule's base covers the measure.
        throw new ExceptionService("N\u00e3o foi poss\u00edvel calcular a di\u00e1ria Comparativo para o cte nr " + cteCtrc.getNumero() + ".Pois nenhuma das regras informadas satisfaz os dados deste Cte.");
    }

    /**
     * Each phase's hours are the timestamp difference in milliseconds divided by 3,600,000. The
     * model's carência is then subtracted, the pernoite time is subtracted when the flag equals 1,
     * and negative results become 0. For example, 08:00 to 14:30 is 6.5 h; with a carência of 2
     * that leaves 4.5, and with a pernoite of 1 it leaves 3.5.
     */
    private void calcularHoras(DiariasCte diaria) {
        double mili = 3600000d;
        double aux = (diaria.getDataFimCorCarregamento().getTime() - diaria.getDataInCorCarregamento().getTime()) / mili;
        aux = aux - diaria.getModeloDiarias().getCarencia();
        if ((diaria.getDescPernoiteCarregamento() != null) && (diaria.getDescPernoiteCarregamento() == 1)) {
            aux = aux - diaria.getModeloDiarias().getTempoPernoiteCar();
        }
        aux = aux < 0 ? 0 : aux;
        diaria.setNumeroHorasCarregamento(aux);
        aux = (diaria.getDataFimCorDescarregamento().getTime() - diaria.getDataInCorDescarregamento().getTime()) / mili;
        aux = aux - diaria.getModeloDiarias().getCarencia();
        if ((diaria.getDescPernoiteDescarregamento() != null) && (diaria.getDescPernoiteDescarregamento() == 1)) {
            aux = aux - diaria.getModeloDiarias().getTempoPernoiteDesc();
        }
        aux = aux < 0 ? 0 : aux;
        diaria.setNumeroHorasDescarregamento(aux);
    }

    /**
     * Mirrors calcularValorDiaria using the comparative model and the comparative hours, and
     * stores the results in the comparative fields.
     */
    void calcularValorDiariaComparativo(DiariasCte d) throws ExceptionService {
        calcularHorasComparativo(d);
        double valorHoraComparativo = getValorHora(d.getCteCtrc(), d.getModeloDiariasComparativo());
        double v = (d.getNumeroHorasCompCarregamento() + d.getNumeroHorasCompDescarreg()) * valorHoraComparativo;
        d.setValorDiarioComparativo(v);
        d.setValorHoraComparativo(valorHoraComparativo);
    }

    /**
     * Uses the Real timestamps and the comparative model's carência and pernoite times. The
     * pernoite flags tested are the same ones the main calculation reads. Clamping at 0 works the
     * same way as in calcularHoras.
     */
    private void calcularHorasComparativo(DiariasCte diaria) {
        double mili = 3600000d;
        double aux = (diaria.getDataFimRealCarregamento().getTime() - diaria.getDataInRealCarregamento().getTime()) / mili;
        aux = aux - diaria.getModeloDiariasComparativo().getCarencia();
        if ((diaria.getDescPernoiteCarregamento() != null) && (diaria.getDescPernoiteCarregamento() == 1)) {
            aux = aux - diaria.getModeloDiariasComparativo().getTempoPernoiteCar();
        }
        aux = aux < 0 ? 0 : aux;
        diaria.setNumeroHorasCompCarregamento(aux);
        aux = (diaria.getDataFimRealDescarregamento().getTime() - diaria.getDataInRealDescarregamento().getTime()) / mili;
        aux = aux - diaria.getModeloDiariasComparativo().getCarencia();
        if ((diaria.getDescPernoiteDescarregamento() != null) && (diaria.getDescPernoiteDescarregamento() == 1)) {
            aux = aux - diaria.getModeloDiariasComparativo().getTempoPernoiteDesc();
        }
        aux = aux < 0 ? 0 : aux;
        diaria.setNumeroHorasCompDescarreg(aux);
    }
}
