/*
 * Builds one Cte entity from an imported set of CT-e XML documents: an XMLNota that holds one or
 * more CteProc entries, whose values, cargo, documents and freight components are merged into that
 * single record. gerarCteFromNotaCTe first fills header and fiscal data from the transport billing
 * options, the sender/recipient and the matching fiscal model. It then walks each XML in turn,
 * summing service values and merging freight items and cargo quantities by key. It also appends
 * document and previous-transport references. After the loop it runs freight calculation, CBS/IBS
 * parameters, taxes, fiscal book and observations on the combined entity. Expeditor and receiver
 * lookups may create and save Pessoa and PessoaTransporte records when the options allow it,
 * although this code does not itself save the returned Cte.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cte.EnumConstFormatoImpressaoCTe;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstOpcoesCalculoFreteCTe;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.CTeAutDownloadXML;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLCompFrete;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLPercDesc;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteOrdemColeta;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;
import com.touchcomp.basementor.model.vo.EmissorDocAntCTe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ItemCteDocAnt;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.OpcoesFatTranspAutDownXML;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosCTe;
import com.touchcomp.basementorservice.components.obsfaturamento.CompOBSFaturamento;
import com.touchcomp.basementorservice.helpers.impl.naturezaoperacao.HelperNaturezaOperacao;
import com.touchcomp.basementorservice.service.impl.cfop.ServiceCfopImpl;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorservice.service.impl.cte.ServiceCteImpl;
import com.touchcomp.basementorservice.service.impl.impostos.cbs.params.SCompCBSParams;
import com.touchcomp.basementorservice.service.impl.impostos.ibs.params.SCompIBSParams;
import com.touchcomp.basementorservice.service.impl.livrofiscal.SCompLivroFiscal;
import com.touchcomp.basementorservice.service.impl.modelofiscalcte.ServiceModeloFiscalCteImpl;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.pessoatransporte.ServiceUnidadeFatTransporteImpl;
import com.touchcomp.basementorservice.service.impl.tipomedidacargacte.ServiceTipoMedidaCargaCteImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.CteProc;
import cteapplication2.versao300.model.Rodo;
import cteapplication2.versao300.model.TCTe;
import cteapplication2.versao300.model.TCTe.InfCte.Emit;
import cteapplication2.versao300.model.TCTe.InfCte.InfCTeNorm.InfCarga;
import cteapplication2.versao300.model.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ;
import cteapplication2.versao300.model.TCTe.InfCte.InfCTeNorm.InfDoc.InfNF;
import cteapplication2.versao300.model.TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe;
import cteapplication2.versao300.model.TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros;
import cteapplication2.versao300.model.TCTe.InfCte.Receb;
import cteapplication2.versao300.model.TCTe.InfCte.VPrest;
import cteapplication2.versao300.model.TCTe.InfCte.VPrest.Comp;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionTabCalcFreteNotFound;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Package-private helper whose only per-instance state is the three services resolved from the
 * Spring context when the instance is created; each call to gerarCteFromNotaCTe builds and returns
 * a fresh Cte.
 */
class UtilGeraCTeXMLCTe {

    private static final TLogger logger = TLogger.get(UtilGeraCTeXMLCTe.class);

    /**
     * Resolved once per instance through Context, so an instance can only be created once the
     * context is available.
     */
    private final ServiceConjuntoTransportador serviceConjuntoTransportador = (ServiceConjuntoTransportador) Context.get(ServiceConjuntoTransportador.class);
    private final ServiceCteImpl serviceCteImpl = (ServiceCteImpl) Context.get(ServiceCteImpl.class);
    private final ServiceCidadeImpl serviceCidadeImpl = (ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class);

    /**
     * Converts the XMLNota into a Cte. x.getCteProc() must hold at least one entry, because its
     * first item supplies the initial start and end cities, and every entry must carry an
     * infCTeNorm block. x.getTipoGerarCte() selects the mode: 0 takes expeditor, receiver and
     * collection orders from each XML; 1 uses the tomador's global expeditor and drops the vehicle
     * set after taxes are computed. Freight-table and freight-calculation failures are logged and
     * rethrown as ExceptionService; other exceptions propagate unchanged.
     */
    public Cte gerarCteFromNotaCTe(XMLNota x, RemetenteDestinatarioFrete remDest, Collection dePara, Empresa emp, TipoModal tipoModal) throws Exception {
        try {
            // The tax-values holder is linked both ways before anything else, because
            // dadosGeraisCompleto and setComponentesFrete read and add to its totals.
            Cte cte = new Cte();
            CteVlrImpostos cVlr = new CteVlrImpostos();
            cVlr.setCte(cte);
            cte.setCteVlrImpostos(cVlr);

            cte.setGerarManifestoAut(EnumConstantsMentorSimNao.SIM.value);

            // Regime codes 1 or 2 give tipoTributacao 0; any other code gives 1. The tax options
            // and their regime must be present here.
            if (((StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo().intValue() == 1) || (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo().intValue() == 2))) {
                cte.getCteVlrImpostos().setTipoTributacao((short) 0);
            } else {
                cte.getCteVlrImpostos().setTipoTributacao((short) 1);
            }

            // Cities are set from the first XML before the header is built, then reset inside the
            // loop, so the final values come from the last XML processed.
            cte.setCidadeInicio(serviceCidadeImpl.getByCodigoIBGECompleto(x.getCteProc().get(0).getCTe().getInfCte().getIde().getCMunIni()));
            cte.setCidadeFim(serviceCidadeImpl.getByCodigoIBGECompleto(x.getCteProc().get(0).getCTe().getInfCte().getIde().getCMunFim()));
            cte.setInformarDadosReformaTributaria(StaticObjects.getOpcoesFaturamentoTransp().getInformarDadosReformaTributaria());

            // Header data must come first: it sets the fiscal model, natureza, tax rates and value
            // totals that the component, cargo, insurance and tax steps below read and extend.
            dadosGeraisCompleto(x, cte, remDest, x.getClienteTomador(), emp, x.getTipoGerarCte(), tipoModal);
            // Creates the CTeInfo and the random access-key code once for the merged Cte, not per
            // XML.
            infoFaturamento(cte);
            // Starts as the current time but is overwritten by each XML's emission date, so the
            // last XML's date is kept as the expected trip date.
            Date dataPrevViagem = new Date();
            // Each pass adds one XML's data to the same Cte; values summed here, such as service
            // totals, cargo value and component items, grow with every XML.
            for (CteProc cteProc : x.getCteProc()) {

                // Complementary or other non-normal CT-es have no infCTeNorm; the whole import
                // stops at the first one, naming its number.
                if (cteProc.getCTe().getInfCte().getInfCTeNorm() == null) {
                    throw new ExceptionService("O CTe nr " + cteProc.getCTe().getInfCte().getIde().getNCT() + " é inválido, pois não é um CTe normal.");
                }

                TCTe inf = cteProc.getCTe();

                dataPrevViagem = getDataEmissao(inf);

                // Only in mode 0 are expeditor and receiver read from the XML; each iteration
                // replaces the values left by the previous one.
                if (x.getTipoGerarCte().shortValue() == 0) {
                    dadosGeraisBasico(cte, inf);
                }
                // Vehicle-set selection happens before the components are built, because one
                // component mode reads the set's plates.
                dadosModalRodoviario(cte, inf, x);

                // The items built here are both merged into cte.getItemCte() and passed on, so the
                // previous-document entry records the same component values for this XML.
                List<ItemCte> componente = setComponentesFrete(cte, inf);
                // Runs before dadosDocumentos, which relies on every unit code of this XML already
                // having been checked here.
                setCargaNotaCTe(inf, cte, x.getTipoGerarCte());
                dadosDocumentos(cte, inf);
                // Needs the component list from this same XML; moving this call above
                // setComponentesFrete would leave it without values.
                dadosDocumentosAnteriores(cte, inf, componente);
                // Insurance is rebuilt on every pass, so its value reflects the cargo total
                // accumulated up to the current XML.
                setInfoSeguro(cte);
                cte.setCidadeInicio(serviceCidadeImpl.getByCodigoIBGECompleto(cteProc.getCTe().getInfCte().getIde().getCMunIni()));
                cte.setCidadeFim(serviceCidadeImpl.getByCodigoIBGECompleto(cteProc.getCTe().getInfCte().getIde().getCMunFim()));
            }
            cte.setDataPrevViagem(dataPrevViagem);

            // The toll-voucher recharge is found from the vehicle set chosen in
            // dadosModalRodoviario; with no set the list is empty.
            cte.setRecargasValePedagio(getValePegagio(cte.getConjuntoTransportador()));
            // Freight calculation runs once on the merged entity; its two specific failures are
            // converted by the catch blocks below.
            new UtilCalcFreteCte().calcularFreteCte(cte, x);

            // CBS and IBS parameters are set on the Cte before the tax calculation that follows
            // them.
            SCompCBSParams cbsParams = (SCompCBSParams) Context.get(SCompCBSParams.class);
            cbsParams.setParams(cte);
            SCompIBSParams ibsParams = (SCompIBSParams) Context.get(SCompIBSParams.class);
            ibsParams.setParams(cte);

            new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
            // The fiscal UF is derived from the sender/recipient and the company after taxes are
            // computed.
            cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
            Context.get(SCompLivroFiscal.class).getLivroFiscal(cte);
            // Observations are updated last, after taxes and the fiscal book have been applied to
            // the Cte.
            new UtilCalcImpostosCTe().atualizarObservacoes(cte);

            // In mode 1 the vehicle set and aggregated carrier are cleared after freight and taxes
            // used them; because getAutDownloadXML runs afterwards, the aggregated carrier's CNPJ
            // is then not added to the download list.
            if (x.getTipoGerarCte().shortValue() == 1) {
                cte.setConjuntoTransportador(null);
                cte.setTransportadorAgregado(null);
            }

            cte.setCteDownloadXML(getAutDownloadXML(cte));

            // The Stratum flag comes from the spreadsheet only when the spreadsheet says to
            // respect it; otherwise it is forced to 1. The status always starts at 0.
            cte.setStatusStratum((short) 0);
            if (x.getRespeitarEnviarCteStratumPlanilha().equals((short) 1)) {
                cte.setEnviarCteStratum(x.getEnviarCteStratum());
            } else {
                cte.setEnviarCteStratum((short) 1);
            }

            // Creation user and timestamp are set last, with the current time converted to a
            // Timestamp.
            cte.setUsuarioCriacao(StaticObjects.getUsuario());
            cte.setDataCriacao(DateUtil.toTimestamp(new Date()));

            return cte;

        } catch (ExceptionTabCalcFreteNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Builds the list of parties allowed to download the XML: one entry per CNPJ/CPF in the
     * transport billing options, plus the aggregated carrier of this Cte's vehicle set and of the
     * complemented Cte when infCnpjTranspAgregDownXml is 1. Example: two configured CNPJs and a
     * vehicle set with the option on give three entries. Duplicates are not removed.
     */
    private List getAutDownloadXML(Cte cte) {
        List ret = new ArrayList();

        // The loop variable's name does not matter; these are the CT-e download options from the
        // transport billing settings.
        List<OpcoesFatTranspAutDownXML> op = StaticObjects.getOpcoesFaturamentoTransp().getOpcoesFatDownloadXMLCTe();

        for (OpcoesFatTranspAutDownXML opcoesFatMDFeAutDownXML : op) {
            CTeAutDownloadXML m = new CTeAutDownloadXML();
            m.setCnpjCPF(opcoesFatMDFeAutDownXML.getCnpjCPF());
            m.setCte(cte);
            ret.add(m);
        }

        if ((cte.getConjuntoTransportador() != null) && StaticObjects.getOpcoesFaturamentoTransp().getInfCnpjTranspAgregDownXml().equals((short) 1)) {
            CTeAutDownloadXML m = new CTeAutDownloadXML();
            // ToolString.refina is applied to the carrier's CNPJ before it is stored; configured
            // entries are stored as given.
            String cpfCNPJ = ToolString.refina(cte.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getCnpj());
            m.setCnpjCPF(cpfCNPJ);
            m.setCte(cte);
            ret.add(m);
        }

        if ((cte.getCteComplementar() != null) && (cte.getCteComplementar().getConjuntoTransportador() != null) && StaticObjects.getOpcoesFaturamentoTransp().getInfCnpjTranspAgregDownXml().equals((short) 1)) {
            CTeAutDownloadXML m = new CTeAutDownloadXML();
            String cpfCNPJ = ToolString.refina(cte.getCteComplementar().getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getCnpj());
            m.setCnpjCPF(cpfCNPJ);
            m.setCte(cte);
            ret.add(m);
        }

        return ret;
    }

    /**
     * Fills the Cte header from the sender/recipient, tomador, logged company and fiscal model.
     * Preconditions: remDest must have a payment form, otherwise an error dialog is shown and the
     * import stops; at least one CTe natureza must exist; a fiscal model must match; and the
     * options must supply a CT-e version and an active emission period. It ends with a first tax
     * calculation, which gerarCteFromNotaCTe repeats later on the merged values.
     */
    private void dadosGeraisCompleto(XMLNota x, Cte cte, RemetenteDestinatarioFrete remDest, UnidadeFatCliente cliente, Empresa emp, Short tipoGerarCte, TipoModal tipoModal) throws Exception {
        if (remDest.getFormaPagtoCte() == null) {
            DialogsHelper.showError("Primeiro informe uma Forma de Pagamento para o Remetente Destinatário Frete");
            throw new ExceptionService("Primeiro informe uma Forma de Pagamento para o Remetente Destinatário Frete");
        }
        cte.setTipoOperacaoCte(StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoCteImpCTe());
        cte.setRemetenteDestinatario(remDest);
        cte.setClienteTomador(cliente);
        // The representative comes from the tomador's customer billing data, which must be present
        // here.
        cte.setRepresentante(cliente.getCliente().getFaturamento().getRepresentante());
        cte.setEmpresa(StaticObjects.getLogedEmpresa());

        // Mode 1 looks up one expeditor by the tomador's customer CNPJ; the tomador's CEP is used
        // only in the error message.
        if (tipoGerarCte.shortValue() == 1) {
            cte.setUnidadeFatTransporteExpedidor(getExpedidorGlobalizado(cte.getClienteTomador().getCliente().getPessoa().getComplemento().getCnpj(), cte.getClienteTomador().getPessoa().getEndereco().getCep()));
        }

        // Only the first natureza found is used, and only as a key for the fiscal model search;
        // the model's own natureza replaces it further down.
        List nat = NaturezaOperacaoUtilities.procurarNatOpCte(StaticObjects.getLogedEmpresa());
        if (nat == null || nat.isEmpty()) {
            throw new ExceptionService("Primeiro cadastre as naturezas de operacao para o Cte.");
        } else {
            cte.setNaturezaOperacao((NaturezaOperacao) nat.get(0));
        }

        // Expeditor and receiver are passed as they stand: in mode 0 neither has been set yet,
        // because dadosGeraisBasico runs later inside the loop.
        List modelos = ((ServiceModeloFiscalCteImpl) Context.get(ServiceModeloFiscalCteImpl.class)).procurarModelosFiscaisCTE(
                cte.getNaturezaOperacao(), cte.getRemetenteDestinatario(), cte.getUnidadeFatTransporteExpedidor(), cte.getUnidadeFatTransporteRecebedor(), cte.getClienteTomador(), cte.getTipoOperacaoCte(), emp);
        // Takes the first matching model; an empty result stops the import with a service error.
        if (modelos.isEmpty()) {
            throw new ExceptionService("Nenhum modelo fiscal de CTe encontrado para a natureza de operacao, remetente/destinatario e tipo de operacao informados.");
        }
        cte.setModeloFiscalCte((ModeloFiscalCte) modelos.get(0));
        cte.setCfop(cte.getModeloFiscalCte().getCfop());

        // Credit and debit accounts are resolved from the chosen model, logged company, tomador
        // and operation type.
        CompLancamentosCTe.DadosContas contas = Context.get(CompLancamentosCTe.class).getPlanoContas(cte.getModeloFiscalCte(), StaticObjects.getLogedEmpresa(), cte.getClienteTomador(), cte.getTipoOperacaoCte());
        cte.setPlanoContaCredor(contas.getPlanoContaCred());
        cte.setPlanoContaDevedor(contas.getPlanoContaDeb());

        cte.setParamTribCbsIbsClass(((ServiceParamTribCbsIbsImpl) Context.get(ServiceParamTribCbsIbsImpl.class)).getParametrizacaoCTe(cte.getDataEmissao(), cte.getEmpresa(), cte.getClienteTomador(), cte.getCfop()));

        // The model's modal wins; the caller's tipoModal is only a fallback when the model has
        // none.
        if (cte.getModeloFiscalCte().getTipoModal() != null) {
            cte.setModalCte(cte.getModeloFiscalCte().getTipoModal());
        } else {
            cte.setModalCte(tipoModal);
        }

        cte.setNaturezaOperacao(cte.getModeloFiscalCte().getNaturezaOperacao());
        // The serie from the natureza helper is applied only when non-null, so a null result
        // leaves the serie unchanged.
        String serie = Context.get(HelperNaturezaOperacao.class).build(cte.getModeloFiscalCte().getNaturezaOperacao()).getSerie(cte.getEmpresa());
        if (serie != null) {
            cte.setSerie(serie);
        }

        // The fiscal document model also follows the model's natureza, not the first natureza
        // found above.
        cte.setModeloDocFiscal(cte.getModeloFiscalCte().getNaturezaOperacao().getModeloDocFiscal());

        // The payment form was checked non-null at the start of this method.
        cte.setFormaPagtoCte(cte.getRemetenteDestinatario().getFormaPagtoCte());
        // Emission, expected delivery, registration and departure are all set to the current
        // moment here; the XML emission dates are not used for them.
        cte.setDataEmissao(new Date());
        cte.setDataPrevEntrega(new Date());
        cte.setDataCadastro(new Date());

        cte.setHoraSaida(new Date());

        // When the spreadsheet's CTe type is respected, the type is looked up by that code. Code
        // 1, with serie and number also respected, links the Cte being complemented, found by the
        // spreadsheet serie and number within the company. Otherwise the normal type is used.
        if (ToolMethods.isEquals(x.getRespeitarTipoCtePlanilha(), Short.valueOf(EnumConstantsMentorSimNao.SIM.value))) {
            cte.setTipoCte((TipoCTE) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCteDAO(), "codigo", x.getTipoCte(), 0));
            if (ToolMethods.isEquals(cte.getTipoCte().getCodigo(), (short) 1) && ToolMethods.isEquals(x.getRespeitarSeriePlanilha(), Short.valueOf(EnumConstantsMentorSimNao.SIM.value)) && ToolMethods.isEquals(x.getRespeitarNumeroPlanilha(), Short.valueOf(EnumConstantsMentorSimNao.SIM.value))) {
                cte.setCteComplementar(serviceCteImpl.pesquisarCteNumeroSerieEmpresa(x.getSerie(), x.getNumero(), emp));
            }
        } else {
            cte.setTipoCte(findTipoCteNormal());
        }

        // Seeds the three value totals with the sum of items already on the Cte;
        // setComponentesFrete later adds each XML's vTPrest and vRec to these same fields.
        Double vr = getVrTotalItens(cte);
        cte.getCteVlrImpostos().setVrPrestacao(vr);
        cte.getCteVlrImpostos().setValorTotalDoc(vr);
        cte.getCteVlrImpostos().setVrReceber(vr);

        // Incidence flags and PIS/COFINS rates are copied from the model; PIS and COFINS share one
        // incidence setting.
        cte.getCteVlrImpostos().setIncidenciaIcms(cte.getModeloFiscalCte().getIncidenciaIcms());
        cte.getCteVlrImpostos().setIncidenciaCofins(cte.getModeloFiscalCte().getIncidenciaPisCofins());
        cte.getCteVlrImpostos().setIncidenciaPis(cte.getModeloFiscalCte().getIncidenciaPisCofins());

        cte.getCteVlrImpostos().setAliqCofins(cte.getModeloFiscalCte().getAliquotaCofins());
        cte.getCteVlrImpostos().setAliqPis(cte.getModeloFiscalCte().getAliquotaPis());

        cte.getCteVlrImpostos().setPercRedBaseCalcIcms(cte.getModeloFiscalCte().getReducaoBaseCalcIcms());
        // When the model is flagged to compute ICMS for another UF, its rate goes to the other-UF
        // field and the normal ICMS rate is left unset.
        if (cte.getModeloFiscalCte().getCalcIcmsOutraUf().shortValue() == 1) {
            cte.getCteVlrImpostos().setAliqIcmsOutraUf(cte.getModeloFiscalCte().getAliquotaIcms());
        } else {
            cte.getCteVlrImpostos().setAliqIcms(cte.getModeloFiscalCte().getAliquotaIcms());
        }

        cte.setTipoOperacaoFrete(cte.getRemetenteDestinatario().getTipoOperacaoFrete());


        // Observations are regenerated from the model's templates, once for the document and once
        // for the tax authority.
        cte.setObservacaoEstNota(getObservacoesCTe(cte.getModeloFiscalCte().getObservacoes()));
        cte.setObservacaoIntFisco(getObservacoesCTe(cte.getModeloFiscalCte().getObservacoesIntFisco()));
        cte.setIndicadorRetira((short) 1);
        cte.setIndicadorLotacao((short) 0);

        // The document situation is the one with codigo 00; null if none is registered.
        cte.setSituacaoDocumento(getSituacaoDocumentoRegular());
        cte.setVersaoCte(StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe());
        // The active emission period is looked up for the company passed in.
        cte.setPeriodoEmissaoCte((PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(new CoreRequestContext().setAttribute("empresa", emp), "findPeriodoEmissaoCTeAtivo"));

        // These checks run after the values were assigned, but still stop the import before the
        // tax calculation below.
        if (cte.getVersaoCte() == null) {
            throw new ExceptionService("Primeiro, verifique as versões CTe disponíveis em Opções de Faturamento Transporte.");
        }

        if (cte.getPeriodoEmissaoCte() == null) {
            throw new ExceptionService("Primeiro, cadastre um Período de Emissão de CTe.");
        }

        cte.setTipoInfCte((short) 1);

        new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
    }

    /**
     * Mode 0 only: sets expeditor and receiver from this XML. Each is null when the XML lacks that
     * block, and the lookups may create records as described in getExpedidor and getRecebedor.
     */
    private void dadosGeraisBasico(Cte cte, TCTe inf) throws ExceptionService {
        cte.setUnidadeFatTransporteExpedidor(getExpedidor(inf));
        cte.setUnidadeFatTransporteRecebedor(getRecebedor(inf));
    }

    private TipoCTE findTipoCteNormal() {
        return DAOFactory.getInstance().getTipoCteDAO().findTipoCteNormal();
    }

    /**
     * Sums the values of items already on the Cte; a null list gives 0.0.
     */
    private Double getVrTotalItens(Cte cte) {
        Double vrTotal = 0.0;
        if (cte.getItemCte() != null) {
            for (Object o : cte.getItemCte()) {
                ItemCte i = (ItemCte) o;
                vrTotal += i.getValor();
            }
        }
        return vrTotal;
    }

    /**
     * Wraps each billing observation in a new ObservacaoEstNota whose text is rendered by
     * CompOBSFaturamento; an empty input gives an empty list.
     */
    private List<ObservacaoEstNota> getObservacoesCTe(List<ObsFaturamento> observacoes) {
        List dados = new ArrayList();
        for (Object o : observacoes) {
            ObsFaturamento obsFat = (ObsFaturamento) o;
            ObservacaoEstNota obs = new ObservacaoEstNota();
            obs.setObsFaturamento(obsFat);
            obs.setConteudo(Context.get(CompOBSFaturamento.class).getObservacao(obsFat));
            dados.add(obs);
        }
        return dados;
    }

    private SituacaoDocumento getSituacaoDocumentoRegular() throws ExceptionDatabase {
        SituacaoDocumento sit = (SituacaoDocumento) DAOFactory.getInstance().getDAOSituacaoDocumento().findByCriteriaUniqueResult("codigo", "00", 0);
        return sit;
    }

    /**
     * Creates the CTeInfo with the configured print format, falling back to portrait when the
     * options or their print type are null, and a fixed status. The random access-key code is
     * generated at the same time.
     */
    private void infoFaturamento(Cte cte) {

        short i = EnumConstFormatoImpressaoCTe.FORMATO_RETRATO.getValue();
        if ((StaticObjects.getOpcoesFaturamentoTransp() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao() != null)) {
            i = StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao();
        }

        CTeInfo inf = new CTeInfo();
        inf.setFormatoImpressao(i);
        inf.setStatus((short) 217);

        createCodAleatorio(cte);

        cte.setCteInfo(inf);
    }

    /**
     * nextInt(number + 1) gives a value from 0 to 99999999 inclusive, so at most eight digits,
     * drawn from SecureRandom.
     */
    private void createCodAleatorio(Cte cte) {
        int number = 99999999;
        Random r = new SecureRandom();
        cte.setCodChaveAcesso(r.nextInt(number + 1));
    }

    /**
     * Merges one XML's cargo data into the Cte's single CteInfCarga. The product and other
     * characteristics are replaced by the latest XML, the merchandise value is summed, and
     * quantities are summed per measure type. Example: two XMLs each with 500 of the same unit end
     * as one CteCarga of 1000.
     */
    private void setCargaNotaCTe(TCTe t, Cte cte, Short tipoGerarCte) throws ExceptionService {
        if (t.getInfCte().getInfCTeNorm() != null) {
            List<CteCarga> dados = new ArrayList<>();
            if (cte.getCteInfCarga() == null) {
                cte.setCteInfCarga(new CteInfCarga());
            }
            // Mode 0 resolves the product from the XML's proPred text; mode 1 uses the default
            // product from the transport billing options.
            if (tipoGerarCte.shortValue() == 0) {
                cte.getCteInfCarga().setProdutoPredominante(getProdutoPred(t.getInfCte().getInfCTeNorm().getInfCarga().getProPred()));
            } else {
                cte.getCteInfCarga().setProdutoPredominante(StaticObjects.getOpcoesFaturamentoTransp().getProdutoPredominanteCte());
            }
            cte.getCteInfCarga().setOutrasCaracteristicas(t.getInfCte().getInfCTeNorm().getInfCarga().getXOutCat());
            cte.getCteInfCarga().setValorTotalMercadorias(
                    cte.getCteInfCarga().getValorTotalMercadorias() + new Double(t.getInfCte().getInfCTeNorm().getInfCarga().getVCarga()));
            // qtd is zero, so the total quantity keeps its previous value.
            Double qtd = 0.0;
            cte.getCteInfCarga().setQtdTotalMercadorias(cte.getCteInfCarga().getQtdTotalMercadorias() + qtd);
            cte.getCteInfCarga().setCte(cte);

            InfCarga carga = t.getInfCte().getInfCTeNorm().getInfCarga();

            // Every unit code must map to a TipoMedidaCargaCte, otherwise the import stops and
            // names the code.
            for (InfQ d : carga.getInfQ()) {
                CteCarga cc = new CteCarga();
                cc.setQuantidade(new Double(d.getQCarga()));
                cc.setTipoMedidaCargaCte(findMedidaCargaCte(d.getCUnid()));
                if (cc.getTipoMedidaCargaCte() == null) {
                    throw new ExceptionService("Nenhum Tipo de Medida de carga com codigo " + d.getCUnid());
                }
                cc.setCteInfCarga(cte.getCteInfCarga());
                dados.add(cc);
            }

            // The first entry of a new measure type is appended as it is; later ones with the same
            // type are added onto that entry.
            for (CteCarga toAdd : dados) {
                CteCarga found = getCteCarga(toAdd, cte.getCteInfCarga().getCteCarga());
                found.setQuantidade(found.getQuantidade() + toAdd.getQuantidade());
            }

        }
    }

    /**
     * Returns the existing entry with the same measure type. When none exists, the incoming carga
     * itself is appended, so it enters the list with its own quantity, and the caller's addition
     * lands on the returned detached entry.
     */
    private CteCarga getCteCarga(CteCarga carga, List<CteCarga> itens) {
        CteCarga found = null;
        for (CteCarga cteCarga : itens) {
            if (cteCarga.getTipoMedidaCargaCte().equals(carga.getTipoMedidaCargaCte())) {
                return cteCarga;
            }
        }

        found = new CteCarga();
        found.setTipoMedidaCargaCte(carga.getTipoMedidaCargaCte());
        found.setQuantidade(0.0);
        itens.add(carga);
        return found;
    }

    /**
     * Returns at most one toll-voucher recharge for the vehicle set; a null set or no recharge
     * gives an empty list.
     */
    private List getValePegagio(ConjuntoTransportador conj) {
        List aux = new ArrayList();
        if (conj != null) {
            RecargaCartaoValePed r = DAOFactory.getInstance().getRecargaCartaoValePedDAO().findRecargaValePedagio(conj);
            if (r != null) {
                aux.add(r);
            }
        }
        return aux;
    }

    /**
     * Adds this XML's vTPrest to the service and document totals and vRec to the receivable. It
     * then builds component items according to the option calcCompFreteImpCTeXMl and merges them
     * into the Cte's items by componente frete. When the option is null or matches none of the
     * four modes, no items are produced, though the totals are still added.
     */
    private List<ItemCte> setComponentesFrete(Cte cte, TCTe inf) throws CteException, ExceptionService {
        List<ItemCte> componente = new ArrayList<>();

        VPrest v = inf.getInfCte().getVPrest();
        cte.getCteVlrImpostos().setVrPrestacao(cte.getCteVlrImpostos().getVrPrestacao() + new Double(v.getVTPrest()));
        cte.getCteVlrImpostos().setValorTotalDoc(cte.getCteVlrImpostos().getValorTotalDoc() + new Double(v.getVTPrest()));
        cte.getCteVlrImpostos().setVrReceber(cte.getCteVlrImpostos().getVrReceber() + new Double(v.getVRec()));

        List<ComponenteFrete> comp = new ArrayList<>();
        // Components come from the sender/recipient when it lists any; otherwise the fiscal
        // model's list is used.
        if ((cte.getRemetenteDestinatario() != null) && (cte.getRemetenteDestinatario().getComponentesFrete().size() > 0)) {
            for (ItemCompFreteRemDest c : cte.getRemetenteDestinatario().getComponentesFrete()) {
                comp.add(c.getComponenteFrete());
            }
        } else {
            comp = cte.getModeloFiscalCte().getComponenteFrete();
        }
        if ((StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_NAO_CALCULAR_FRETE.getValue())) {
            componente = getComponentesNaoCalcular(comp, cte, inf);
        } else if ((StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE.getValue())) {
            componente = getComponentesRespCte(comp, cte, inf);
        } else if ((StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_CALCULAR_NORMAL.getValue())) {
            componente = getComponentesCalcular(comp, cte, inf);
        } else if ((StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl().shortValue() == EnumConstOpcoesCalculoFreteCTe.CALC_FRETE_IMP_CTE_VALOR_CTE_CONF_IMP.getValue())) {
            componente = getComponentesRespCteConfImportarXML(comp, cte, inf);
        }

        // Example with the mode that totals the XML components: two XMLs each yield one item of
        // 100 for the same component; the first is appended as is and the second is added to it,
        // leaving one item of 200.
        for (ItemCte toAdd : componente) {
            ItemCte found = getItemCte(toAdd, cte.getItemCte());
            found.setValor(found.getValor() + toAdd.getValor());
        }

        return componente;
    }

    /**
     * Same merge rule as getCteCarga, keyed on componente frete. A new component's incoming item
     * itself joins the list, so it must already carry its Cte, which each of the four builders
     * sets.
     */
    private ItemCte getItemCte(ItemCte comp, List<ItemCte> itens) {
        ItemCte found = null;
        for (ItemCte itemCte : itens) {
            if (itemCte.getComponenteFrete().equals(comp.getComponenteFrete())) {
                return itemCte;
            }
        }
        found = new ItemCte();
        found.setComponenteFrete(comp.getComponenteFrete());
        found.setValor(0.0);
        itens.add(comp);
        return found;
    }

    /**
     * Copies the XML's document references into the Cte's NF, NF-e and other-document lists,
     * appending to what earlier XMLs added. Cargo quantities are first split by each unit's
     * variacaoDocCte: 1 items, 2 volumes, 3 weight, anything else counted as items. Only the first
     * document created for this XML, in the order other documents, NF-e, then NF, gets an
     * ItemProdNFCTeInf with item quantity, cargo value and product.
     */
    private void dadosDocumentos(Cte c, TCTe inf) throws ExceptionService {

        List<InfNF> infNF = new ArrayList<>();
        List<InfNFe> infNFe = new ArrayList<>();
        List<InfOutros> infOutros = new ArrayList<>();

        if (inf.getInfCte().getInfCTeNorm().getInfDoc() != null) {
            infNF = inf.getInfCte().getInfCTeNorm().getInfDoc().getInfNF();
            infNFe = inf.getInfCte().getInfCTeNorm().getInfDoc().getInfNFe();
            infOutros = inf.getInfCte().getInfCTeNorm().getInfDoc().getInfOutros();
        }

        List dadosNF = c.getCteNf();
        List dadosNFe = c.getCteNfe();
        List dadosOutros = c.getCteOutros();

        String prod = null;
        Double vlrCarga = 0.0;
        Double qtdTotalItens = 0.0;
        Double qtdTotalVolumes = 0.0;
        Double pesoTotal = 0.0;

        // Totals stay zero and the product stays null unless the XML has a cargo value and at
        // least one quantity entry.
        if (inf.getInfCte().getInfCTeNorm() != null
                && inf.getInfCte().getInfCTeNorm().getInfCarga().getVCarga() != null
                && inf.getInfCte().getInfCTeNorm().getInfCarga().getInfQ() != null
                && inf.getInfCte().getInfCTeNorm().getInfCarga().getInfQ().size() > 0) {
            prod = inf.getInfCte().getInfCTeNorm().getInfCarga().getProPred();
            vlrCarga = new Double(inf.getInfCte().getInfCTeNorm().getInfCarga().getVCarga());
            qtdTotalItens = 0.0;
            qtdTotalVolumes = 0.0;
            pesoTotal = 0.0;
            for (InfQ i : inf.getInfCte().getInfCTeNorm().getInfCarga().getInfQ()) {
                // No null check on the unit here: setCargaNotaCTe ran first for the same XML and
                // already stopped on unknown codes.
                TipoMedidaCargaCte t = findMedidaCargaCte(i.getCUnid());
                if (t.getVariacaoDocCte().equals((short) 1)) {
                    qtdTotalItens += new Double(i.getQCarga());
                } else if (t.getVariacaoDocCte().equals((short) 2)) {
                    qtdTotalVolumes += new Double(i.getQCarga());
                } else if (t.getVariacaoDocCte().equals((short) 3)) {
                    pesoTotal += new Double(i.getQCarga());
                } else {
                    qtdTotalItens += new Double(i.getQCarga());
                }
            }
        }
        boolean flag = false;
        // flag is local to this call, so each XML gives its product line to one document of its
        // own.
        for (InfOutros i : infOutros) {
            CTeOutros cf = new CTeOutros();
            cf.setCte(c);
            // dEmi is cut to its first ten characters and parsed as yyyy-MM-dd, dropping any time
            // part.
            cf.setDataEmissao(DateUtil.strToDate(i.getDEmi().substring(0, 10), "yyyy-MM-dd"));
            cf.setDescricaoOutros(i.getDescOutros());
            cf.setItemProdNFCteInf(new ArrayList());
            cf.setNumeroDocumento(i.getNDoc());
            cf.setPesoTotalNf(0.0);
            cf.setQtdTotalNF(0.0);
            cf.setQtdTotalVolumesNf(0.0);
            cf.setTipoDoc(null);
            cf.setValorDocumento(new Double(i.getVDocFisc()));

            if (flag == false) {
                ItemProdNFCTeInf aux = new ItemProdNFCTeInf();
                aux.setQuantidadeTotal(qtdTotalItens);
                aux.setValorTotal(vlrCarga);
                // The product line is resolved for the tomador's person from the cargo's proPred
                // text.
                aux.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(c.getClienteTomador().getCliente().getPessoa(), prod, null, null));
                cf.getItemProdNFCteInf().add(aux);
                flag = true;
            }
            dadosOutros.add(cf);
        }
        for (InfNFe i : infNFe) {
            CTeNFe cf = new CTeNFe();
            String chave = i.getChave();

            // ano/mes, serie e numero extraidos das posicoes fixas da chave da NFe
            String anoMes = chave.substring(4, 6) + chave.substring(2, 4);
            // Serie is the three digits from offset 22 and the number the nine digits from offset
            // 25; parsing to Integer drops leading zeros.
            String serieNF = chave.substring(22, 25);
            String numeroNF = chave.substring(25, 34);

            cf.setCte(c);
            cf.setSerie(new Integer(serieNF));
            cf.setNrNota(new Integer(numeroNF));
            // Positions 2-3 of the key are the year and 4-5 the month, so anoMes is month then
            // year, and the string parsed as ddMMyy is day 01 of that month.
            cf.setDataEmissao(DateUtil.strToDate("01" + anoMes, "ddMMyy"));
            cf.setChaveNFe(i.getChave());
            // Every NF-e of the XML receives the whole XML's cargo totals and value, not a share
            // of them.
            cf.setQtdTotalNF(qtdTotalItens);
            cf.setQtdTotalVolumesNf(qtdTotalVolumes);
            cf.setPesoTotalNf(pesoTotal);
            cf.setValorDocumento(vlrCarga);

            if (flag == false) {
                ItemProdNFCTeInf aux = new ItemProdNFCTeInf();
                aux.setQuantidadeTotal(qtdTotalItens);
                aux.setValorTotal(vlrCarga);
                aux.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(c.getClienteTomador().getCliente().getPessoa(), prod, null, null));
                cf.getItemProdNFCteInf().add(aux);
                flag = true;
            }

            dadosNFe.add(cf);
        }
        for (InfNF i : infNF) {
            CteNf cf = new CteNf();

            // The CFOP must exist, or findCfopPorCodigo stops the import.
            cf.setCfop(findCfopPorCodigo(i.getNCFOP()));
            cf.setCte(c);
            cf.setDataEmissao(DateUtil.strToDate(i.getDEmi().substring(0, 10), "yyyy-MM-dd"));
            cf.setItemProdNFCteInf(new ArrayList());
            // The model is looked up by the XML's mod code, and the numeric fields below are
            // parsed from their XML strings.
            cf.setModeloDocFiscal((ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", i.getMod(), 0));
            cf.setNrPedido(i.getNPed());
            cf.setNrRomaneio(i.getNRoma());
            cf.setNumero(new Long(i.getNDoc()));
            // The NF weight is used as the document's total weight as well.
            cf.setPeso(new Double(i.getNPeso()));
            cf.setPesoTotalNf(cf.getPeso());
            cf.setPinSuframa(i.getPIN());
            cf.setQtdTotalNF(0.0);
            cf.setQtdTotalVolumesNf(0.0);
            cf.setSerie(i.getSerie());
            cf.setVrBcIcms(new Double(i.getVBC()));
            cf.setVrBcIcmsSt(new Double(i.getVBCST()));
            cf.setVrIcms(new Double(i.getVICMS()));
            cf.setVrIcmsSt(new Double(i.getVST()));
            cf.setVrProdutos(new Double(i.getVProd()));
            cf.setVrTotal(new Double(i.getVNF()));

            if (flag == false) {
                ItemProdNFCTeInf aux = new ItemProdNFCTeInf();
                aux.setQuantidadeTotal(qtdTotalItens);
                aux.setValorTotal(vlrCarga);
                aux.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(c.getClienteTomador().getCliente().getPessoa(), prod, null, null));
                cf.getItemProdNFCteInf().add(aux);
                flag = true;
            }

            dadosNF.add(cf);
        }
        // The lists read above are set back, so entries from earlier XMLs are kept.
        c.setCteNf(dadosNF);
        c.setCteNfe(dadosNFe);
        c.setCteOutros(dadosOutros);
    }

    /**
     * Looks up the measure type by the XML unit code; returns null when the code is unknown.
     */
    private TipoMedidaCargaCte findMedidaCargaCte(String cUnid) {
        return ((ServiceTipoMedidaCargaCteImpl) Context.get(ServiceTipoMedidaCargaCteImpl.class)).findByCodigoUnidadeMedCarga(cUnid);
    }

    /**
     * When the XML has an expedidor block, finds the person and the transport person by the
     * emitter's CNPJ. With criarAtualizarExpedidor set to 1, missing records are created from the
     * emitter's IE, address and name. The returned unit must match IE and CEP and be active; with
     * no match and creation enabled, a unit is added and the owner saved before re-checking.
     * Without a match the import stops; with no expedidor block the method returns null.
     */
    private UnidadeFatTransporte getExpedidor(TCTe inf) throws ExceptionService {
        if (inf.getInfCte().getExped() != null) {
            Emit e = inf.getInfCte().getEmit();

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cnpj", e.getCNPJ());

            Pessoa pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            // Both lookups share the same request context, which holds only the CNPJ.
            PessoaTransporte pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");

            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarExpedidor().equals((short) 1)) {
                pessoaTransporte = criarAtualizarPessoaPessoaTranspExpRec(pessoa, pessoaTransporte, e.getIE(), e.getEnderEmit().getFone(), e.getEnderEmit().getNro(), e.getEnderEmit().getXLgr(), e.getEnderEmit().getXBairro(), e.getXNome(), e.getEnderEmit().getXCpl(), e.getCNPJ(), e.getCNPJ(), e.getEnderEmit().getCEP(), e.getEnderEmit().getCMun());
            }

            if (pessoaTransporte != null) {
                UnidadeFatTransporte unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderEmit().getCEP());
                if ((unid == null) && StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarExpedidor().equals((short) 1)) {
                    pessoaTransporte.getUnidadeFatTransporte().add(criarUnidadeFatTransporteExpRec(e.getIE(), e.getEnderEmit().getFone(), e.getEnderEmit().getNro(), e.getEnderEmit().getXLgr(), e.getEnderEmit().getXBairro(), e.getXNome(), e.getEnderEmit().getXCpl(), e.getCNPJ(), e.getCNPJ(), e.getEnderEmit().getCEP(), e.getEnderEmit().getCMun(), pessoaTransporte));
                    // The saved instance replaces the reference and is searched again for the
                    // matching unit.
                    pessoaTransporte = (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), pessoaTransporte);
                    unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderEmit().getCEP());
                }
                if (unid != null) {
                    return unid;
                }
            }
            throw new ExceptionService("O CTe nr. " + inf.getInfCte().getIde().getNCT() + " possui expedidor, e o mesmo não está cadastrado no sistemas. Primeiro, cadastre o expedidor para " + e.getCNPJ() + " - " + e.getXNome() + " com o CEP: " + e.getEnderEmit().getCEP());
        }
        return null;
    }

    /**
     * Looks up a transport billing unit by CNPJ, runs the same lookup a second time when the first
     * finds nothing, and fails after that; the CEP only appears in the error message.
     */
    private UnidadeFatTransporte getExpedidorGlobalizado(String cnpj, String cep) throws ExceptionService {
        UnidadeFatTransporte u = ((ServiceUnidadeFatTransporteImpl) Context.get(ServiceUnidadeFatTransporteImpl.class)).findUnidadeFatTranspCnpj(cnpj);

        if (u == null) {
            u = ((ServiceUnidadeFatTransporteImpl) Context.get(ServiceUnidadeFatTransporteImpl.class)).findUnidadeFatTranspCnpj(cnpj);
        }

        if (u == null) {
            throw new ExceptionService("Não foi encontrado o Expedido com o Cnpj: " + cnpj + " Cep: " + cep + "!");
        }

        return u;
    }

    /**
     * Same flow as getExpedidor, but with the receiver's own CNPJ, IE, phone and address and the
     * criarAtualizarRecebedor option.
     */
    private UnidadeFatTransporte getRecebedor(TCTe inf) throws ExceptionService {
        if (inf.getInfCte().getReceb() != null) {
            Receb e = inf.getInfCte().getReceb();

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cnpj", e.getCNPJ());

            Pessoa pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            PessoaTransporte pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");

            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarRecebedor().equals((short) 1)) {
                pessoaTransporte = criarAtualizarPessoaPessoaTranspExpRec(pessoa, pessoaTransporte, e.getIE(), e.getFone(), e.getEnderReceb().getNro(), e.getEnderReceb().getXLgr(), e.getEnderReceb().getXBairro(), e.getXNome(), e.getEnderReceb().getXCpl(), e.getCNPJ(), e.getCPF(), e.getEnderReceb().getCEP(), e.getEnderReceb().getCMun());
            }

            if (pessoaTransporte != null) {
                UnidadeFatTransporte unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderReceb().getCEP());
                if ((unid == null) && StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarRecebedor().equals((short) 1)) {
                    pessoaTransporte.getUnidadeFatTransporte().add(criarUnidadeFatTransporteExpRec(e.getIE(), e.getFone(), e.getEnderReceb().getNro(), e.getEnderReceb().getXLgr(), e.getEnderReceb().getXBairro(), e.getXNome(), e.getEnderReceb().getXCpl(), e.getCNPJ(), e.getCPF(), e.getEnderReceb().getCEP(), e.getEnderReceb().getCMun(), pessoaTransporte));
                    pessoaTransporte = (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), pessoaTransporte);
                    unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderReceb().getCEP());
                }
                if (unid != null) {
                    return unid;
                }
            }
            throw new ExceptionService("O CTe nr. " + inf.getInfCte().getIde().getNCT() + " possui recebedor, e o mesmo não está cadastrado no sistemas. Primeiro, cadastre o expedidor para " + e.getCNPJ() + " - " + e.getXNome() + " com o CEP: " + e.getEnderReceb().getCEP());
        }
        return null;
    }

    /**
     * Returns the first unit whose IE matches ignoring case, whose address CEP matches exactly and
     * whose ativo flag is 1; null otherwise.
     */
    private UnidadeFatTransporte verificarUnidadeFatUnidade(PessoaTransporte pessoaTransporte, String ie, String cep) {
        for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
            if (u.getInscricaoEstadual().equalsIgnoreCase(ie)
                    && u.getEndereco().getCep().equals(cep)
                    && (u.getAtivo() != null) && (u.getAtivo().shortValue() == 1)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Creates and saves a Pessoa only when none was found, and a PessoaTransporte with one unit
     * only when none was found. An existing PessoaTransporte is returned as found, with no fields
     * changed.
     */
    private PessoaTransporte criarAtualizarPessoaPessoaTranspExpRec(Pessoa pessoa, PessoaTransporte pessoaTransporte, String ie, String fone, String nro, String xLgr, String xBairro, String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun) throws ExceptionService {
        if (pessoa == null) {
            pessoa = criarPessoaExpRec(ie, fone, nro, xLgr, xBairro, xNome, xCpl, cnpj, cpf, cep, cMun);
        }
        if (pessoaTransporte == null) {
            pessoaTransporte = criarPessoaTransporteExpRec(ie, fone, nro, xLgr, xBairro, xNome, xCpl, cnpj, cpf, cep, cMun, pessoa);

        }
        return pessoaTransporte;
    }

    /**
     * The new transport person belongs to the logged company and starts with exactly one billing
     * unit built from the XML data; it is saved and the saved instance returned.
     */
    private PessoaTransporte criarPessoaTransporteExpRec(String ie, String fone, String nro, String xLgr, String xBairro, String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun, Pessoa pessoa) throws ExceptionService {
        PessoaTransporte p = new PessoaTransporte();
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setPessoa(pessoa);
        p.setUnidadeFatTransporte(new ArrayList<>());
        p.getUnidadeFatTransporte().add(criarUnidadeFatTransporteExpRec(ie, fone, nro, xLgr, xBairro, xNome, xCpl, cnpj, cpf, cep, cMun, p));
        return (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), p);
    }

    /**
     * Builds a unit named after the party with its address from getEnderecoExpRec, without saving
     * it; callers add it to the owner's unit list and save the owner.
     */
    private UnidadeFatTransporte criarUnidadeFatTransporteExpRec(String ie, String fone, String nro, String xLgr, String xBairro, String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun, PessoaTransporte p) throws ExceptionService {
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setDescricao(xNome);
        u.setEndereco(getEnderecoExpRec(u.getEndereco(), cep, nro, xLgr, xBairro, xCpl, cMun));
        u.setInscricaoEstadual(ie);
        u.setFone(fone);
        u.setPessoaTransporte(p);
        return u;
    }

    /**
     * Creates an active Pessoa with complement and address from the XML and saves it; the address
     * step throws when the IBGE city code is unknown.
     */
    private Pessoa criarPessoaExpRec(String ie, String fone, String nro, String xLgr, String xBairro, String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun) throws ExceptionService {
        Pessoa p = new Pessoa();
        p.setAtivo((short) 1);
        p.setComplemento(getComplementoExpRec(p.getComplemento(), cnpj, ie, fone, p.getAtivo()));
        p.setEndereco(getEnderecoExpRec(p.getEndereco(), cep, nro, xLgr, xBairro, xCpl, cMun));
        p.setDataCadastro(new Date());
        p.setNome(xNome);
        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    /**
     * Reuses the given complement when non-null, otherwise creates one, and overwrites its status,
     * CNPJ, person type, IE and phone.
     */
    private Complemento getComplementoExpRec(Complemento c, String cnpj, String inscEst, String fone, Short ativo) {
        if (c == null) {
            c = new Complemento();
        }
        c.setAtivo(ativo);
        c.setCnpj(cnpj);
        c.setTipoPessoa(getPessoaFisicaJuridicaExpRec(cnpj));
        c.setInscEst(inscEst);
        c.setFone1(fone);

        return c;
    }

    /**
     * A trimmed 14-character value counts as a legal entity; anything else, including null or an
     * 11-digit CPF, counts as a natural person.
     */
    private Short getPessoaFisicaJuridicaExpRec(String cnpj) {
        if ((cnpj != null) && (cnpj.trim().length() == 14)) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
    }

    /**
     * The city must resolve from the full IBGE code, or the method throws. The CEP is only
     * overwritten when non-null; the other fields are always set.
     */
    private Endereco getEnderecoExpRec(Endereco e, String cep, String nr, String logradouro, String bairro, String comp, String codIBGe) throws ExceptionService {
        if (e == null) {
            e = new Endereco();
        }
        Cidade l = ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getByCodigoIBGECompleto(codIBGe);
        if (l != null) {
            e.setCidade(l);
            e.setLogradouro(logradouro);
            e.setBairro(bairro);
            if (cep != null) {
                e.setCep(cep);
            }
            e.setNumero(nr);
            e.setComplemento(comp);

            return e;
        }
        throw new ExceptionService("Nao foi encontrado cidade com o Codigo IBGE: " + codIBGe);
    }

    /**
     * When the spreadsheet's plate is respected, attaches the vehicle set valid for that plate at
     * the XML's emission date, along with its aggregated carrier. An unknown plate leaves earlier
     * values as they were. Mode 0 with a road modal block also loads the collection orders.
     */
    private void dadosModalRodoviario(Cte cte, TCTe inf, XMLNota x) throws ExceptionService {
        ConjuntoTransportador c = null;
        if (x.getRespeitarPlacaVeiculoPlanilha().equals((short) 1)) {
            c = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(getDataEmissao(inf), x.getPlaca());
            if (c != null) {
                cte.setConjuntoTransportador(c);
                cte.setTransportadorAgregado(c.getTransportadorAgregado());
            }
        }

        if (inf.getInfCte().getInfCTeNorm().getInfModal().getRodo() != null) {
            Rodo r = inf.getInfCte().getInfCTeNorm().getInfModal().getRodo();
            if (x.getTipoGerarCte().shortValue() == 0) {
                setOrdemColeta(cte, r);
            }
        }
    }

    /**
     * Replaces the insurance list with a single CteSeguro. It is copied from the client's
     * insurance setup unless none exists or naoSubstituirDadosSegXML is 1; in that case only
     * respSeguro 4 is set. In both cases its value is the merchandise total when cargo info
     * exists.
     */
    private void setInfoSeguro(Cte cte) throws ExceptionService {
        SeguroCTeCliente seguro = (SeguroCTeCliente) CoreServiceFactory.getServiceSeguroCTeCliente().execute(new CoreRequestContext().setAttribute("cliente", cte.getClienteTomador().getCliente()), "pesquisarSeguroCteClientePorCliente");
        List dados = new ArrayList();
        if ((seguro != null) && (seguro.getNaoSubstituirDadosSegXML().shortValue() != 1)) {
            CteSeguro c = new CteSeguro();
            c.setCte(cte);
            c.setNumeroApolice(seguro.getNumeroApolice());
            c.setNumeroAverbacao(seguro.getNumeroAverbacao());
            c.setConcatenarNumeroCteAverb(seguro.getConcatenarNumeroCteAverb());
            c.setSeguradora(seguro.getSeguradora());
            c.setRespSeguro(seguro.getResponsavelSeguro());
            if (cte.getCteInfCarga() != null) {
                c.setValor(cte.getCteInfCarga().getValorTotalMercadorias());
            }
            dados.add(c);
        } else {
            CteSeguro c = new CteSeguro();
            c.setCte(cte);
            c.setRespSeguro((short) 4);
            if (cte.getCteInfCarga() != null) {
                c.setValor(cte.getCteInfCarga().getValorTotalMercadorias());
            }
            dados.add(c);
        }
        cte.setCteSeguro(dados);
    }

    /**
     * Replaces the collection-order list with the orders of this road block, so with several XMLs
     * the last one processed wins. The issuer is looked up by CNPJ among active persons and may be
     * null.
     */
    private void setOrdemColeta(Cte cte, Rodo inf) {
        List dados = new ArrayList();
        for (Rodo.Occ s : inf.getOcc()) {
            CteOrdemColeta ct = new CteOrdemColeta();
            ct.setCte(cte);
            // The order date is parsed as yyyy-MM-dd and the order number as a Long from its XML
            // string.
            ct.setDataEmissaoOC(DateUtil.strToDate(s.getDEmi(), "yyyy-MM-dd"));
            ct.setNumeroOC(new Long(s.getNOcc()));
            ct.setSerie(s.getSerie());
            ct.setEmissorOC(DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(s.getEmiOcc().getCNPJ()));
            dados.add(ct);
        }
        cte.setCteOrdemColeta(dados);
    }

    /**
     * The first call creates a single issuer entry from the XML emitter's CNPJ and fails if no
     * active person has it. Later XMLs reuse that same entry whatever their own emitter. Each XML
     * then adds one previous-transport document holding its key, the current vehicle set and a
     * copy of this XML's component items.
     */
    private void dadosDocumentosAnteriores(Cte cte, TCTe inf, List<ItemCte> componente) throws CteException {
        if (cte.getEmissorDocAntCTe().isEmpty()) {
            List emi = new ArrayList();
            EmissorDocAntCTe e = new EmissorDocAntCTe();
            e.setCte(cte);

            e.setPessoa(DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(inf.getInfCte().getEmit().getCNPJ()));
            if (e.getPessoa() == null) {
                throw new CteException("Nenhuma pessoa encontrada com CNPJ " + inf.getInfCte().getEmit().getCNPJ() + " como emissor de documentos anteriores.");
            }

            e.setDocAnteriorCTRC(new ArrayList());
            emi.add(e);
            cte.setEmissorDocAntCTe(emi);

        }

        EmissorDocAntCTe e = (EmissorDocAntCTe) cte.getEmissorDocAntCTe().get(0);
        DocAntTransporteCTe d = new DocAntTransporteCTe();
        // The Id attribute is the CTe prefix followed by the access key, so substring(3) leaves
        // the key itself.
        d.setChaveCTe(inf.getInfCte().getId().substring(3));
        d.setConjuntoTransportador(cte.getConjuntoTransportador());
        // Values are copied when this runs, so later merging into cte.getItemCte() does not change
        // these entries' values.
        for (ItemCte i : componente) {
            ItemCteDocAnt item = new ItemCteDocAnt();
            item.setComponenteFrete(i.getComponenteFrete());
            item.setValor(i.getValor());
            item.setDocAntTransporteCTe(d);
            d.getItemCteDocAnt().add(item);
        }
        d.setEmissorDocAntCTe(e);
        e.getDocAnteriorCTe().add(d);
    }

    /**
     * Every available component gets a zero-valued item flagged for manual entry.
     */
    private List getComponentesNaoCalcular(List<ComponenteFrete> comp, Cte cte, TCTe inf) {
        List componente = new ArrayList();
        for (ComponenteFrete c : comp) {
            ItemCte i = new ItemCte();
            i.setComponenteFrete(c);
            i.setValor(0.0);
            i.setInformarManualmente((short) 1);
            i.setCte(cte);

            componente.add(i);
        }
        return componente;
    }

    /**
     * Zero-valued items that keep each component's own manual-entry flag, left for the freight
     * calculation to fill.
     */
    private List getComponentesCalcular(List<ComponenteFrete> comp, Cte cte, TCTe inf) {
        List componente = new ArrayList();
        for (ComponenteFrete c : comp) {
            ItemCte i = new ItemCte();
            i.setComponenteFrete(c);
            i.setInformarManualmente(c.getInformarManualmente());
            i.setValor(0.0);
            i.setCte(cte);

            componente.add(i);
        }
        return componente;
    }

    /**
     * Collapses all the XML component values into one manually entered item on the first available
     * component, so comp must not be empty. Example: components of 100 and 50.25 give a single
     * item of 150.25.
     */
    private List getComponentesRespCte(List<ComponenteFrete> comp, Cte cte, TCTe inf) {
        List componente = new ArrayList();

        double vlrTotal = 0.0;
        for (Comp c : inf.getInfCte().getVPrest().getComp()) {
            vlrTotal += new Double(c.getVComp());
        }

        ItemCte i = new ItemCte();
        i.setComponenteFrete(comp.get(0));
        i.setInformarManualmente((short) 1);
        i.setValor(vlrTotal);
        i.setCte(cte);

        componente.add(i);

        return componente;
    }

    /**
     * When the XML lists components, each one's name, together with the vehicle-set plates and the
     * tomador, selects a configuration. Its value, after optional discounts, becomes an item for
     * the available component that matches the configuration; names with no configuration add
     * nothing. With no XML components, each available component gets a configuration by plates and
     * tomador only, and the whole vTPrest.
     */
    private List getComponentesRespCteConfImportarXML(List<ComponenteFrete> comp, Cte cte, TCTe inf) throws CteException, ExceptionService {
        List componente = new ArrayList();
        List<String> placas = new ArrayList<>();
        // With no vehicle set, an empty plate list is passed to the configuration lookups.
        if (cte.getConjuntoTransportador() != null) {
            for (ConjuntoTranspVeiculo c : cte.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                placas.add(c.getVeiculo().getPlaca());
            }
        }
        if (!inf.getInfCte().getVPrest().getComp().isEmpty()) {
            for (Comp c : inf.getInfCte().getVPrest().getComp()) {
                ConfigImpCteXMLCompFrete conf = getConfigImpCteXMLCompFrete(placas, c.getXNome(), cte.getClienteTomador());
                if (conf != null) {
                    for (ComponenteFrete component : comp) {
                        if (conf.getComponenteFrete().equals(component)) {
                            componente.add(calcularCompFrete(conf, new Double(c.getVComp()), component, conf.getAplicarTaxas()));
                        }
                    }
                }
            }
        } else {
            for (ComponenteFrete component : comp) {
                ConfigImpCteXMLCompFrete conf = getConfigImpCteXMLCompFrete(placas, cte.getClienteTomador());
                if (conf != null) {
                    componente.add(calcularCompFrete(conf, new Double(inf.getInfCte().getVPrest().getVTPrest()), component, conf.getAplicarTaxas()));
                }
            }
        }

        // The Cte is set on every item here, before they are merged into the Cte's item list.
        for (Object o : componente) {
            ((ItemCte) o).setCte(cte);
        }
        return componente;
    }

    /**
     * When aplicarTaxas is 1, each configured percentage is taken off the running value, so
     * discounts compound: 1000 with 10% then 5% gives 900, then 855. When arredondarCadaOperacao
     * is 1, each discount is rounded to two decimals in the configured mode before it is
     * subtracted. The result is always flagged for manual entry.
     */
    private ItemCte calcularCompFrete(ConfigImpCteXMLCompFrete conf, Double vlrTotal, ComponenteFrete comp, Short aplicarTaxas) {
        if ((aplicarTaxas != null) && (aplicarTaxas.shortValue() == 1)) {
            for (ConfigImpCteXMLPercDesc aux : conf.getConfImpCteXML().getPercDesc()) {
                double d = vlrTotal * aux.getPercDesconto() / 100.0;
                if ((conf.getConfImpCteXML().getArredondarCadaOperacao() != null) && (conf.getConfImpCteXML().getArredondarCadaOperacao().shortValue() == 1)) {
                    d = ContatoFormatUtil.arrredondarNumero(d, 2, conf.getConfImpCteXML().getModoArredondamento());
                }
                vlrTotal -= d;
            }
        }
        ItemCte i = new ItemCte();
        i.setComponenteFrete(comp);
        i.setInformarManualmente((short) 1);
        i.setValor(vlrTotal);
        return i;
    }

    /**
     * Configuration lookup by plates, XML component name and tomador; returns null when nothing
     * matches.
     */
    private ConfigImpCteXMLCompFrete getConfigImpCteXMLCompFrete(List<String> placas, String xNome, UnidadeFatCliente tom) throws CteException, ExceptionService {
        return DAOFactory.getInstance().getDAOConfiguracaoImpCteXML().getConfiguracaoImpCteXML(placas, xNome, tom);
    }

    /**
     * Same lookup without a component name, used when the XML lists no components.
     */
    private ConfigImpCteXMLCompFrete getConfigImpCteXMLCompFrete(List<String> placas, UnidadeFatCliente tom) throws CteException, ExceptionService {
        return DAOFactory.getInstance().getDAOConfiguracaoImpCteXML().getConfiguracaoImpCteXML(placas, tom);
    }

    /**
     * Resolves the predominant product from free text in three steps. First, the text is
     * uppercased and split on spaces, and each word is tried against chavesDePara among active
     * products; the first word with any match wins. Second, an exact match on the description is
     * tried. Third, when criarProdPredCteAuto is 1, a new unsaved active product with that
     * description is returned. Otherwise the lookup fails.
     */
    public ProdutoPredominanteCte getProdutoPred(String proPred) throws ExceptionService {
        try {
            proPred = proPred.toUpperCase();
            String[] st = proPred.split(" ");

            List res = null;
            for (String s : st) {
                BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOProdutoPredominante().getVOClass());
                bc.and().like("chavesDePara", s);
                bc.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
                res = Service.executeSearch(bc);
                if ((res != null) && (res.size() > 0)) {
                    break;
                }
            }

            // Reached when no word matched, including when the text has no words that produce
            // results.
            if ((res == null) || (res.isEmpty())) {

                BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOProdutoPredominante().getVOClass());
                bc.and().equal("descricao", proPred);
                bc.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
                res = Service.executeSearch(bc);
                if ((res != null) && (res.isEmpty() == false)) {
                    return (ProdutoPredominanteCte) res.get(0);
                }

                if (StaticObjects.getOpcoesFaturamentoTransp().getCriarProdPredCteAuto() != null
                        && StaticObjects.getOpcoesFaturamentoTransp().getCriarProdPredCteAuto().shortValue() == 1) {

                    if (proPred != null) {
                        ProdutoPredominanteCte p = new ProdutoPredominanteCte();
                        p.setDescricao(proPred.toUpperCase());
                        p.setAtivo((short) 1);
                        return p;
                    }
                }
                throw new ExceptionService("Produto predominante não encontrado para a sequencia " + proPred);
            }
            return (ProdutoPredominanteCte) res.get(0);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto predominante não encontrado para a sequencia " + proPred);
        }

    }

    /**
     * Public helper that looks up the interstate ICMS rate for the origin/destination UF pair;
     * returns 0.0 when no pair is registered.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0.0;
    }

    /**
     * A missing CFOP raises ExceptionCFOPNotFound, which is caught right away, logged and rethrown
     * as ExceptionService.
     */
    private Cfop findCfopPorCodigo(String ncfop) throws ExceptionService {
        try {
            Cfop cf = ((ServiceCfopImpl) Context.get(ServiceCfopImpl.class)).findByCodigo(ncfop);

            if (cf == null) {
                throw new ExceptionCFOPNotFound("Nenhum CFOP encontrado com o código " + ncfop);
            }
            return cf;
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * dhEmi is read as a date, one separator character and a time: the first ten and the next
     * eight characters are joined as yyyy-MM-dd HH:mm:ss, dropping any zone offset. Any failure,
     * including a null or short value, is logged and the current time is returned.
     */
    private Date getDataEmissao(TCTe inf) {
        try {
            return DateUtil.strToDate(inf.getInfCte().getIde().getDhEmi().substring(0, 10) + " " + inf.getInfCte().getIde().getDhEmi().substring(11, 19), "yyyy-MM-dd HH:mm:ss");
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return new Date();
        }
    }
}
