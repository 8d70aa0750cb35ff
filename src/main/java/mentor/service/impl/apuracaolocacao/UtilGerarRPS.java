/*
 * Builds RPS service-invoice records from rental assessments (ApuracaoLocacao) and saves them.
 * There are two paths. gerarRPS and gerarRPSSelecionados run gerarRPSInternal, which makes one RPS
 * for each assessed contract entry that has neither a note nor an RPS, saves it through the NFS-e
 * service, and then updates the assessment. gerarRPSUnico makes one RPS for a whole
 * GrupoApuracaoLocacao and saves it through the group. Both paths resolve the service, the tomador
 * unit and the RPS model, copy rates and dates onto the RPS, set the CBS/IBS parameters, calculate
 * taxes, build titles with representative shares, and then fill the national NFS-e and
 * approximate-tax data.
 */
package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.constants.enums.rps.EnumConstEmitenteRpsNFSeNac;
import com.touchcomp.basementor.constants.enums.rps.EnumConstRpsTipoDestinatarioNFSeNac;
import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.RpsDadosNFSeNacional;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.BaseMethods;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosRpsNFSe;
import com.touchcomp.basementorservice.service.impl.impostos.cbs.params.SCompCBSParams;
import com.touchcomp.basementorservice.service.impl.impostos.ibs.params.SCompIBSParams;
import com.touchcomp.basementorservice.service.impl.modelorps.ServiceModeloRPSImpl;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;
import mentorcore.utilities.impl.locacao.ApuracaoBuildText;
import mentorcore.utilities.impl.titulos.AuxTitulos;

/**
 * Package-private helper with no fields, so calls share no state through the instance; shared
 * settings are read from StaticObjects.
 */
class UtilGerarRPS {

    public UtilGerarRPS() {
    }

    /**
     * Generates an RPS for each contract entry of the assessment that has none yet, then updates
     * the assessment. Returns a map holding the updated ApuracaoLocacao under "apuracao" and the
     * entries that received an RPS under "apuracoesContrato". The historic texts come from the
     * static rental options, not from the opcoesLocacao argument.
     */
    HashMap gerarRPS(ApuracaoLocacao apuracaoLocacao, OpcoesFaturamentoNFSe opcoesFatNFSe, OpcoesFinanceiras opcoesFinanceiras, OpcoesLocacao opcoesLocacao, OpcoesContabeis opcoesContabeis) throws Exception {
        HashMap result = new HashMap();
        // Filled by gerarRPSInternal as each entry's RPS is saved.
        List<ApuracaoLocacaoContrato> generatedRps = new ArrayList<>();
        List<HistoricoPadrao> historicos = StaticObjects.getOpcoesLocacao().getHistorico();
        List apuracoes = apuracaoLocacao.getApuracaoLocacaoContrato();
        // If the helper throws partway, the assessment update below is not reached.
        gerarRPSInternal(apuracaoLocacao, opcoesFatNFSe, opcoesFinanceiras, opcoesLocacao, historicos, apuracoes, generatedRps, opcoesContabeis);
        // The update runs after the loop so the RPS now set on each entry goes with the
        // assessment; the returned instance replaces the local one.
        apuracaoLocacao = (ApuracaoLocacao) DAOFactory.getInstance().getDAOApuracaoLocacao().update(apuracaoLocacao);
        result.put("apuracao", apuracaoLocacao);
        result.put("apuracoesContrato", generatedRps);
        return result;
    }

    /**
     * Looks up the document situation with code "00" through the core service; each call builds a
     * fresh request, so the lookup runs once per RPS.
     */
    private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("codigo", "00");
        return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(request, "getSituacaoDocumento");
    }

    /**
     * Builds one RPS covering every contract in the group. The value is the group total, and the
     * text and representatives are merged from all of its contracts. Titles are made with no
     * explicit due date, and accounting entries are generated here. The RPS is then attached to
     * the group, the group is saved, and the saved group is returned.
     */
    GrupoApuracaoLocacao gerarRPSUnico(GrupoApuracaoLocacao grupoApuracao, OpcoesFaturamentoNFSe opcoesFatNFSe, OpcoesFinanceiras opcoesFinanceiras, OpcoesLocacao opcoesLocacao, OpcoesContabeis opcoesCont) throws Exception {
        ServicoRPS serv = grupoApuracao.getServico();
        List<HistoricoPadrao> historicos = StaticObjects.getOpcoesLocacao().getHistorico();
        // The group's own service wins and the default from the NFS-e billing options is the
        // fallback; with neither, the call fails before anything is built.
        if (serv == null) {
            serv = opcoesFatNFSe.getServicoRPSPadrao();
        }
        if (serv == null) {
            throw new ExceptionService("Nenhum Servico informado no contrato ou em op\u00e7\u00f5es de faturamento NFSe");
        }
        Rps rps = new Rps();
        // The tomador unit must be set first, because the model lookup below reads its person
        // category.
        rps.setUnidadeTomPrestRPS(getTomadorServico(grupoApuracao.getCliente().getPessoa()));

        List<ModeloRPS> listaModeloRps = ConfApplicationContext.getBean(ServiceModeloRPSImpl.class).pesquisarModeloRpsCategoriaPessoaServicoRps(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa(), serv, grupoApuracao.getEmpresa());

        ModeloRPS modelo = null;
        // When the lookup returns data, the first model is used; otherwise modelo stays null and
        // the call fails with the category and service in the message.
        if (BaseMethods.isWithData(listaModeloRps)) {
            modelo = listaModeloRps.get(0);
        }
        if (modelo == null) {
            throw new ExceptionService(
                    "N\u00e3o foi encontrado Modelo RPS/NFSe para a Categoria Pessoa "
                    + rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa() + " e Servi\u00e7o RPS " + serv.getDiscriminacao());
        }

        rps.setDataCompetenciaRps(new Date());
        rps.setModoArredondamento(opcoesFatNFSe.getModoArredondamento());
        rps.setRegimeEspTributacao(opcoesFatNFSe.getRegimeEspecialTributacaoRPS());
        rps.setAliquotaCofins(modelo.getAliquotaCofins());
        rps.setAliquotaContSoc(modelo.getAliquotaCSLL());
        rps.setAliquotaInss(modelo.getAliquotaINSS());
        rps.setAliquotaIr(modelo.getAliquotaIRRF());
        rps.setAliquotaIss(modelo.getAliquotaISS());
        rps.setAliquotaOutros(modelo.getAliquotaOutros());
        rps.setAliquotaPis(modelo.getAliquotaPis());
        rps.setGrupoApuracaoLocacao(grupoApuracao);
        rps.setCnae(modelo.getCnae());
        rps.setTipoPis(modelo.getTipoPis());
        rps.setTipoCofins(modelo.getTipoCofins());
        rps.setCondicoesPagamento(grupoApuracao.getCondicoesPagamento());
        // The payment method is copied only when the group has payment conditions.
        if (rps.getCondicoesPagamento() != null) {
            rps.setMeioPagamento(rps.getCondicoesPagamento().getMeioPagamento());
        }
        rps.setParcelas(grupoApuracao.getParcelas());
        rps.setStatus(EnumConstStatusRPS.RPS_NORMAL.getValue());
        rps.setDataCadastro(new Date());
        // Emission date, emission time and service execution date all come from the group's
        // emission date.
        rps.setDataEmissao(grupoApuracao.getDataEmissao());
        rps.setHoraEmissao(grupoApuracao.getDataEmissao());
        rps.setDataExecucaoServico(rps.getDataEmissao());
        rps.setDestinatario(grupoApuracao.getCliente().getPessoa());
        rps.setDiscriminacao(ApuracaoBuildText.getDiscriminacaoRPS(historicos, grupoApuracao.getApuracaoLocacaoContrato(), serv));
        rps.setEmail(getEmailAtivo(grupoApuracao.getCliente().getPessoa()));
        rps.setEmpresa(grupoApuracao.getEmpresa());
        // When the model's operation nature has code "2", the city is the client's; otherwise it
        // is the issuing company's, which is set just above.
        if (modelo.getNaturezaOperacaoRps().getCodigo().equals("2")) {
            rps.setCidade(grupoApuracao.getCliente().getPessoa().getEndereco().getCidade());
        } else {
            rps.setCidade(rps.getEmpresa().getPessoa().getEndereco().getCidade());
        }
        rps.setTipoRps(opcoesFatNFSe.getTipoRPS());
        rps.setNaturezaOperacaoRps(opcoesFatNFSe.getNaturezaOperacaoRPS());
        rps.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
        rps.setIncidenciaPisCofins(modelo.getIncidenciaPisCofins());
        rps.setModeloRps(modelo);

        // Overrides the operation nature taken from the billing options a few lines above, so the
        // model's value is the one kept.
        rps.setNaturezaOperacaoRps(modelo.getNaturezaOperacaoRps());
        rps.setSerie(modelo.getSerie());

        rps.setServicoRPS(serv);
        // The NBS is taken from the service and is needed later by the CBS/IBS parametrization
        // lookup.
        if (rps.getServicoRPS() != null) {
            rps.setNbs(rps.getServicoRPS().getNbs());
        }
        // Must follow setModeloRps, since getTipoISS falls back to the model's ISS type.
        rps.setTipoIss(getTipoISS(rps));
        if (rps.getUnidadeTomPrestRPS() != null) {
            rps.setCategoriaPessoa(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa());
            rps.setClassificacaoPessoas(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());
        }
        // Unit value and service value are both the group total; the single item built below
        // carries the same value.
        rps.setValorUnitario(grupoApuracao.getValorTotal());
        rps.setValorServico(grupoApuracao.getValorTotal());
        rps.setSituacaoDocumento(getSituacaoDocumento());
        rps.setGerarFinanceiro(modelo.getGerarFinanceiro());
        // Representatives of all the group's contracts are merged and each one is bound to this
        // RPS.
        getRepresentantesComissao(rps, mergeRepresentantesContratos(grupoApuracao.getApuracaoLocacaoContrato()));
        // The item is built from the default item service of the static NFS-e options, not from
        // the opcoesFatNFSe argument; Arrays.asList gives a fixed-size list.
        ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao());
        item.setValor(rps.getValorUnitario());
        item.setRps(rps);
        rps.setItensRps(Arrays.asList(item));
        // The CBS/IBS parametrization depends on emission date, company, tomador unit and NBS, all
        // set above. The CBS and IBS parameter components then receive the RPS before the tax
        // calculation.
        rps.setParamTribCbsIbsClass(Context.get(ServiceParamTribCbsIbsImpl.class).getParametrizacaoRpsNFSe(rps.getDataEmissao(), rps.getEmpresa(), rps.getUnidadeTomPrestRPS(), rps.getNbs()));
        SCompCBSParams cbsParams = (SCompCBSParams) Context.get(SCompCBSParams.class);
        cbsParams.setParams(rps);
        SCompIBSParams ibsParams = (SCompIBSParams) Context.get(SCompIBSParams.class);
        ibsParams.setParams(rps);
        // Taxes are calculated before the titles, because buildTitulos reads the net NFS-e value
        // to derive the tax share.
        calcularImpostos(rps);
        // A null due date is passed here, while the per-entry path passes the assessment's due
        // date.
        buildTitulos(rps, opcoesFinanceiras, grupoApuracao.getApuracaoLocacaoContrato(), grupoApuracao.getValorTotal(), opcoesFatNFSe, null, opcoesLocacao, opcoesCont);
        // Any failure of the accounting component is rethrown as ExceptionService, so the group is
        // not saved.
        try {
            Context.get(CompLancamentosRpsNFSe.class).contabilizar(rps);
        } catch (Exception ex) {
            throw new ExceptionService(ex);
        }

        // The national NFS-e data and the approximate-tax text are filled after the calculation,
        // since the latter reads the net value.
        setDadosNFSeNacional(rps);
        setDadosServicoRPS(rps);
        // Attaching the RPS before saving makes the saved group carry it.
        grupoApuracao.setRps(rps);
        return (GrupoApuracaoLocacao) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao(), grupoApuracao);
    }

    /**
     * Creates the national NFS-e block when absent and marks the provider as issuer and the
     * tomador itself as recipient; other fields already in the block are kept.
     */
    private void setDadosNFSeNacional(Rps rps) {
        if (rps.getDadosNFSeNacional() == null) {
            rps.setDadosNFSeNacional(new RpsDadosNFSeNacional());
        }
        rps.getDadosNFSeNacional().setTipoEmitente(EnumConstEmitenteRpsNFSeNac.PRESTADOR.getValue());
        rps.getDadosNFSeNacional().setTipoIdentificadorDestServico(EnumConstRpsTipoDestinatarioNFSeNac.PROPRIO_TOMADOR_ADQUIRENTE.getCodigo());
    }

    /**
     * Returns the first e-mail whose ativo flag is 1, or null when none is; a null flag counts as
     * inactive. Example: e-mails flagged 0, null, 1 give the third address.
     */
    private String getEmailAtivo(Pessoa pessoa) {
        for (EmailPessoa em : pessoa.getComplemento().getEmails()) {
            if ((em.getAtivo() != null) && (em.getAtivo().shortValue() == 1)) {
                return em.getEmail();
            }
        }
        return null;
    }

    /**
     * Finds the TomadorPrestadorRps of the person and returns its first billing unit. A missing
     * record or an empty unit list stops generation with a message naming the person.
     */
    private UnidadeFatTomPrestRPS getTomadorServico(Pessoa pessoa) throws ExceptionService, ExceptionDatabase {
        TomadorPrestadorRps tomador = (TomadorPrestadorRps) DAOFactory.getInstance().getDAOTomadorPrestadorRps().findByCriteriaUniqueResult("pessoa", pessoa, 0);
        if (tomador == null) {
            throw new ExceptionService("Nenhum Tomador Prestador RPS encontrado para a pessoa/cliente " + pessoa.getNome());
        }
        if (tomador.getUnidadesFat().isEmpty()) {
            throw new ExceptionService("Tomador Prestador RPS sem unidades de faturamento: " + pessoa.getNome());
        }
        return (UnidadeFatTomPrestRPS) tomador.getUnidadesFat().get(0);
    }

    /**
     * Delegates title creation to the titles utility and links each created title back to the RPS;
     * an empty result leaves nothing to link.
     */
    private List<Titulo> gerarTitulos(Rps rps, OpcoesFinanceiras op, Date dataVencimento, OpcoesLocacao opcoesLocacao, OpcoesContabeis opcoesCont) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(rps, op, dataVencimento, opcoesLocacao, opcoesCont);
        for (Titulo t : titulos) {
            t.setRps(rps);
        }
        return titulos;
    }

    /**
     * Runs the core RPS tax calculation on the given RPS; callers set rates, items and CBS/IBS
     * parameters before calling it.
     */
    private void calcularImpostos(Rps rps) throws Exception {
        CalculosImpFiscaisRPS.calcularImpFiscaisRPS(rps);
    }

    /**
     * The tomador's ISS type is used when it is 0 or 1; any other value falls back to the model's
     * ISS type, so the model must already be on the RPS. Example: a tomador value of 1 gives 1,
     * while 2 gives the model's value.
     */
    private Short getTipoISS(Rps rps) {
        if ((rps.getUnidadeTomPrestRPS() != null) && (rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 0)) {
            return 0;
        }
        if ((rps.getUnidadeTomPrestRPS() != null) && (rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 1)) {
            return 1;
        }
        return rps.getModeloRps().getTipoIss();
    }

    private void setDadosServicoRPS(Rps rps) {
        // Reads the net NFS-e value, so callers run it only after the tax calculation.
        Double valorTotal = rps.getValorLiquidoNfse();
        ServicoRPS grupoServRPS = rps.getServicoRPS();

        DecimalFormat df = new DecimalFormat("#,##0.00");
        // Each share is the net value times the service's rate in percent. Example: a net value of
        // 1000.00 with a federal rate of 13.45 gives 134.50.
        Double valorPagoFederal = valorTotal / 100.0 * grupoServRPS.getTaxaFederal();
        Double valorPagoMunicipal = valorTotal / 100.0 * grupoServRPS.getTaxaMunicipal();
        Double valorPagoEstadual = valorTotal / 100.0 * grupoServRPS.getTaxaEstadual();
        // The text mentions only the federal and municipal figures; the state value is stored
        // below but left out of the message. DecimalFormat uses the default locale's separators.
        String msg = "Tributacao aproximada R$: " + df.format(valorPagoFederal) + " Federal (" + grupoServRPS.getTaxaFederal() + " %) e " + df.format(valorPagoMunicipal) + " Municipal (" + grupoServRPS.getTaxaMunicipal() + " %) - Fonte: IBPT";
        rps.setDescricaoTributosRps(msg);
        rps.setValorTributacaoFederal(valorPagoFederal);
        rps.setValorTributacaoEstadual(valorPagoEstadual);
        rps.setValorTributacaoMunicipal(valorPagoMunicipal);
        rps.setTaxaTributacaoEstadual(grupoServRPS.getTaxaEstadual());
        rps.setTaxaTributacaoFederal(grupoServRPS.getTaxaFederal());
        rps.setTaxaTributacaoMunicipal(grupoServRPS.getTaxaMunicipal());
        rps.setCodigoTributacaoMunServ(grupoServRPS.getCodigoServicoMunicipio());
        rps.setCodigoTributacaoNacServ(grupoServRPS.getCodigoServicoNacional());
    }

    /**
     * Binds each representative to the RPS and stores them in a new list. The objects are the ones
     * passed in, so their RPS link also changes for the caller.
     */
    private void getRepresentantesComissao(Rps rps, List<RepresentanteContratoComissao> representanteComissao) {

        List<RepresentanteContratoComissao> representantes = new ArrayList<RepresentanteContratoComissao>();

        for (RepresentanteContratoComissao reprContrato : representanteComissao) {
            reprContrato.setRPS(rps);
            representantes.add(reprContrato);
        }
        rps.setRepresentantes(representantes);
    }

    private void buildTitulos(Rps rps, OpcoesFinanceiras opcoesFinanceiras, List<ApuracaoLocacaoContrato> apuracoesContrato, Double valorTotalApuracoes, OpcoesFaturamentoNFSe opFatNFSe, Date dataVencimento, OpcoesLocacao opcoesLocacao, OpcoesContabeis opcoesCont) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        // The tax share is derived once for the whole RPS and applied to every contract entry
        // below.
        Double percImpostos = this.getPercentualImpostos(rps.getValorLiquidoNfse(), valorTotalApuracoes);

        List<Titulo> titulos = this.gerarTitulos(rps, opcoesFinanceiras, dataVencimento, opcoesLocacao, opcoesCont);

        for (Titulo titulo : titulos) {

            // Each title gets its own representative list, built from the representatives of every
            // entry.
            List<TituloRepresentante> titulosRepresentantes = new ArrayList<TituloRepresentante>();

            for (ApuracaoLocacaoContrato apuracaoContrato : apuracoesContrato) {

                // The contract base is the net value minus manual events, less the tax share,
                // split evenly over the titles. Example: net 1000, manual events 100, a tax share
                // of 10% and three titles give 900, then 810, then 270 per title.
                Double valorContrato = apuracaoContrato.getValorTotalLiquido() - apuracaoContrato.getValorTotalEventosManuais();
                valorContrato = valorContrato - ((valorContrato * percImpostos) / 100.0);
                valorContrato = valorContrato / titulos.size();

                // The commission base percentage from the billing options is passed on with the
                // per-title value.
                titulosRepresentantes.addAll(AuxTitulos.gerarTitulosRepresentante(apuracaoContrato.getContratoLocacao().getRepresentantesContrato(), titulo, valorContrato, opFatNFSe.getPercBCComissaoRepresentante()));
            }
            titulo.setRepresentantes(titulosRepresentantes);
        }
        rps.setTitulos(titulos);
    }

    // Share of the total, in percent, taken by the taxes withheld from the net value
    private Double getPercentualImpostos(Double valorLiquidoNfse, Double valorTotal) {
        // Example: a net value of 900 over a total of 1000 gives 90, so 10 is returned. A zero
        // total yields an infinite or NaN share rather than an exception.
        Double porcentagem = (valorLiquidoNfse * 100.0) / valorTotal;
        return (100.0 - porcentagem);
    }

    /**
     * Delegates to the rental utility to get the contracts of the assessed entries.
     */
    public List<ContratoLocacao> mergeContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        return CoreUtilityFactory.getUtilityLocacao().mergeContratos(apuracoes);
    }

    /**
     * Merges the contracts first and then their commission representatives, so representatives are
     * collected across all the listed entries.
     */
    public List<RepresentanteContratoComissao> mergeRepresentantesContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        return CoreUtilityFactory.getUtilityLocacao().mergeRepresentantesContratos(mergeContratos(apuracoes));
    }

    /**
     * Creates, saves and integrates one RPS per eligible entry, appending each processed entry to
     * generatedRps. An exception stops the loop, and entries already processed keep the RPS set on
     * them.
     */
    private void gerarRPSInternal(ApuracaoLocacao apuracaoLocacao, OpcoesFaturamentoNFSe opcoesFatNFSe, OpcoesFinanceiras opcoesFinanceiras, OpcoesLocacao opcoesLocacao, List<HistoricoPadrao> historicos, List<ApuracaoLocacaoContrato> apuracoes, List<ApuracaoLocacaoContrato> generatedRps, OpcoesContabeis opcoesCont) throws Exception {
        for (ApuracaoLocacaoContrato vo : apuracoes) {
            // Entries that already have a contract note or an RPS are skipped, so running again
            // does not issue a second RPS for them.
            if ((vo.getNotaContratoLocacao() == null) && (vo.getRps() == null)) {
                Pessoa pessoaContrato = null;

                ServicoRPS serv = vo.getContratoLocacao().getServicoRPS();
                if (serv == null) {
                    serv = opcoesFatNFSe.getServicoRPSPadrao();
                }
                if (serv == null) {
                    throw new ExceptionService("Nenhum Servico informado no contrato ou em op\u00e7\u00f5es de faturamento NFSe");
                }
                Rps rps = new Rps();

                rps.setDataCompetenciaRps(new Date());
                // The recipient is the contract's client, or else its tomador; a contract with
                // neither fails here.
                if (vo.getContratoLocacao().getCliente() != null) {
                    pessoaContrato = vo.getContratoLocacao().getCliente().getPessoa();
                } else if (vo.getContratoLocacao().getTomador() != null) {
                    pessoaContrato = vo.getContratoLocacao().getTomador().getPessoa();
                } else {
                    throw new ExceptionService("O Contrato de Loca\u00e7\u00e3o deve possui Cliente ou Tomador");
                }

                // Resolved from the chosen person; the model lookup below uses its category
                // together with the assessment's company.
                rps.setUnidadeTomPrestRPS(getTomadorServico(pessoaContrato));

                List<ModeloRPS> listaModeloRps = ConfApplicationContext.getBean(ServiceModeloRPSImpl.class).pesquisarModeloRpsCategoriaPessoaServicoRps(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa(), serv, vo.getApuracaoLocacao().getEmpresa());

                ModeloRPS modelo = null;
                if (BaseMethods.isWithData(listaModeloRps)) {
                    modelo = listaModeloRps.get(0);
                }
                if (modelo == null) {
                    throw new ExceptionService(
                            "N\u00e3o foi encontrado Modelo RPS/NFSe para a Categoria Pessoa "
                            + rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa() + " e Servi\u00e7o RPS " + serv.getDiscriminacao());
                }

                // When the model has no CNAE, the CNAE from the logged company's data is used.
                rps.setCnae(modelo.getCnae());
                if (rps.getCnae() == null) {
                    rps.setCnae(StaticObjects.getLogedEmpresa().getEmpresaDados().getCnae());
                }
                rps.setDataCompetenciaRps(new Date());
                rps.setModoArredondamento(opcoesFatNFSe.getModoArredondamento());
                rps.setRegimeEspTributacao(opcoesFatNFSe.getRegimeEspecialTributacaoRPS());
                rps.setAliquotaCofins(modelo.getAliquotaCofins());
                rps.setAliquotaContSoc(modelo.getAliquotaCSLL());
                rps.setAliquotaInss(modelo.getAliquotaINSS());
                rps.setAliquotaIr(modelo.getAliquotaIRRF());
                rps.setAliquotaIss(modelo.getAliquotaISS());
                rps.setAliquotaOutros(modelo.getAliquotaOutros());
                rps.setAliquotaPis(modelo.getAliquotaPis());
                rps.setTipoPis(modelo.getTipoPis());
                rps.setTipoCofins(modelo.getTipoCofins());
                rps.setApuracaoContratoLocacao(vo);
                rps.setCondicoesPagamento(vo.getContratoLocacao().getCondicoesPagamento());
                if (rps.getCondicoesPagamento() != null) {
                    rps.setMeioPagamento(rps.getCondicoesPagamento().getMeioPagamento());
                }
                rps.setParcelas(vo.getContratoLocacao().getParcelas());
                rps.setStatus(EnumConstStatusRPS.RPS_NORMAL.getValue());
                rps.setDataCadastro(new Date());
                // Without an assessment emission date, the current time is used for both the date
                // and the hour.
                if (vo.getApuracaoLocacao().getDataEmissao() != null) {
                    rps.setDataEmissao(vo.getApuracaoLocacao().getDataEmissao());
                    rps.setHoraEmissao(vo.getApuracaoLocacao().getDataEmissao());
                } else {
                    rps.setDataEmissao(new Date());
                    rps.setHoraEmissao(new Date());
                }
                rps.setDataExecucaoServico(rps.getDataEmissao());
                rps.setDestinatario(pessoaContrato);
                // The discrimination text is built from this entry alone.
                rps.setDiscriminacao(ApuracaoBuildText.getDiscriminacaoRPS(historicos, Arrays.asList(vo), serv));
                rps.setEmail(getEmailAtivo(pessoaContrato));
                rps.setEmpresa(vo.getApuracaoLocacao().getEmpresa());
                if (modelo.getNaturezaOperacaoRps().getCodigo().equals("2")) {
                    rps.setCidade(pessoaContrato.getEndereco().getCidade());
                } else {
                    rps.setCidade(rps.getEmpresa().getPessoa().getEndereco().getCidade());
                }
                rps.setTipoRps(opcoesFatNFSe.getTipoRPS());
                rps.setNaturezaOperacaoRps(opcoesFatNFSe.getNaturezaOperacaoRPS());
                rps.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
                rps.setIncidenciaPisCofins(modelo.getIncidenciaPisCofins());
                rps.setModeloRps(modelo);
                rps.setNaturezaOperacaoRps(modelo.getNaturezaOperacaoRps());
                rps.setSerie(modelo.getSerie());

                rps.setServicoRPS(serv);
                if (rps.getServicoRPS() != null) {
                    rps.setNbs(rps.getServicoRPS().getNbs());
                }
                rps.setTipoIss(getTipoISS(rps));
                if (rps.getUnidadeTomPrestRPS() != null) {
                    rps.setCategoriaPessoa(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa());
                    rps.setClassificacaoPessoas(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());
                }
                // The RPS value is the entry's net total; the item built below carries the same
                // value.
                rps.setValorUnitario(vo.getValorTotalLiquido());
                rps.setValorServico(vo.getValorTotalLiquido());
                rps.setSituacaoDocumento(getSituacaoDocumento());
                getRepresentantesComissao(rps, vo.getContratoLocacao().getRepresentantesContrato());
                ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao());

                // A null item from the default item service stops generation here.
                if (item == null) {
                    throw new ExceptionService("Nenhum item/servi\u00e7o RPS encontrado");
                }

                item.setValor(rps.getValorUnitario());
                item.setRps(rps);
                rps.setItensRps(Arrays.asList(item));
                rps.setParamTribCbsIbsClass(Context.get(ServiceParamTribCbsIbsImpl.class).getParametrizacaoRpsNFSe(rps.getDataEmissao(), rps.getEmpresa(), rps.getUnidadeTomPrestRPS(), rps.getNbs()));

                SCompCBSParams cbsParams = (SCompCBSParams) Context.get(SCompCBSParams.class);
                cbsParams.setParams(rps);

                SCompIBSParams ibsParams = (SCompIBSParams) Context.get(SCompIBSParams.class);
                ibsParams.setParams(rps);

                calcularImpostos(rps);
                // When the entry already has titles, financial generation is set to 0; otherwise
                // the model's setting applies.
                if ((vo.getTitulos() != null) && (!vo.getTitulos().isEmpty())) {
                    rps.setGerarFinanceiro((short) 0);
                } else {
                    rps.setGerarFinanceiro(rps.getModeloRps().getGerarFinanceiro());
                }
                // Titles use the entry's net total as the base for the tax share and the
                // assessment's due date.
                buildTitulos(rps, opcoesFinanceiras, Arrays.asList(vo), vo.getValorTotalLiquido(), opcoesFatNFSe, vo.getApuracaoLocacao().getDataVencimento(), opcoesLocacao, opcoesCont);
                // Approximate-tax and national NFS-e data are filled after the titles, just before
                // saving.
                setDadosServicoRPS(rps);
                setDadosNFSeNacional(rps);
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("vo", rps);
                // Saving and integration go through the NFS-e service; the returned RPS replaces
                // the local one and is the instance linked to the entry.
                rps = (Rps) ServiceFactory.getServiceNFSE().execute(request, "salvarIntegrarRPS");

                vo.setRps(rps);
                generatedRps.add(vo);
            }
        }
    }

    /**
     * Same generation as gerarRPS, limited to the given entries; entries among them that already
     * have a note or an RPS are still skipped. Returns only the updated assessment, not the
     * processed list.
     */
    ApuracaoLocacao gerarRPSSelecionados(ApuracaoLocacao apuracaoLocacao,
            OpcoesFaturamentoNFSe opcoesFatNFSe,
            OpcoesFinanceiras opcoesFinanceiras,
            OpcoesLocacao opcoesLocacao,
            List<ApuracaoLocacaoContrato> apuracoesSelecionadas,
            OpcoesContabeis opcoesCont) throws Exception {
        List<ApuracaoLocacaoContrato> generatedRps = new ArrayList<ApuracaoLocacaoContrato>();
        List<HistoricoPadrao> historicos = StaticObjects.getOpcoesLocacao().getHistorico();
        gerarRPSInternal(apuracaoLocacao, opcoesFatNFSe, opcoesFinanceiras, opcoesLocacao, historicos, apuracoesSelecionadas, generatedRps, opcoesCont);
        apuracaoLocacao = (ApuracaoLocacao) DAOFactory.getInstance().getDAOApuracaoLocacao().update(apuracaoLocacao);
        return apuracaoLocacao;
    }
}
