/*
 * Turns the company's own NF-e XML into one unsaved CT-e. The builder sets defaults, then
 * dadosGerais fills the header and tax rates from the first fiscal model matching the
 * sender/receiver and taker. Next, dadosDocumentos builds the NF-e entries and cargo totals, and
 * freight, CBS/IBS parameters, taxes, fiscal state, tax book and observations are then applied in
 * that order to the same Cte. Company, user and option values come from StaticObjects. The product
 * items of the NF-e may be saved to the database as a side effect.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cte.EnumConstFormatoImpressaoCTe;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosCTe;
import com.touchcomp.basementorservice.components.obsfaturamento.CompOBSFaturamento;
import com.touchcomp.basementorservice.helpers.impl.naturezaoperacao.HelperNaturezaOperacao;
import com.touchcomp.basementorservice.service.impl.impostos.cbs.params.SCompCBSParams;
import com.touchcomp.basementorservice.service.impl.impostos.ibs.params.SCompIBSParams;
import com.touchcomp.basementorservice.service.impl.livrofiscal.SCompLivroFiscal;
import com.touchcomp.basementorservice.service.impl.modelofiscalcte.ServiceModeloFiscalCteImpl;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

/**
 * Builds a CT-e from the company's own NF-e XML: the header from the sender/receiver pair, the
 * taker and the CT-e fiscal model found for them; one CT-e NF-e entry per NF-e with its products;
 * the cargo totals from the products; then the freight and the taxes.
 */
public class UtilGeraCTeXMLNFPropria {

    /**
     * One unsaved CT-e for all the NF-e of the XML. dePara maps the products' unit symbols to the
     * units of measure (DeParaUnidMedidaCTe).
     */
    public Cte gerarCteFromNotaPropria(XMLNota x, RemetenteDestinatarioFrete remDest, List dePara, Empresa emp, TipoModal tipoModal) throws Exception {
        // Checked before anything is built, since dadosGerais copies this payment form to the
        // CT-e.
        if (remDest.getFormaPagtoCte() == null) {
            throw new ExceptionService("Primeiro informe uma Forma de Pagamento para o Remetente Destinatário Frete");
        }
        // The tax values object and the CT-e are linked first, because dadosGerais fills the rates
        // through cte.getCteVlrImpostos().
        Cte cte = new Cte();
        CteVlrImpostos vlr = new CteVlrImpostos();
        vlr.setCte(cte);
        cte.setCteVlrImpostos(vlr);
        // Regime codes 1 and 2 give tipoTributacao 0 and any other code gives 1; for example,
        // regime 3 gives 1.
        Integer regime = StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo().intValue();
        vlr.setTipoTributacao(regime == 1 || regime == 2 ? (short) 0 : (short) 1);
        cte.setGerarManifestoAut(EnumConstantsMentorSimNao.SIM.value);
        // The random access-key code ranges from 0 to 99,999,999.
        cte.setCodChaveAcesso(UtilCte.getNrAleatorio());
        CTeInfo info = new CTeInfo();
        Short formato = StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao();
        // Falls back to portrait when the transport billing options have no print format.
        info.setFormatoImpressao(formato != null ? formato : EnumConstFormatoImpressaoCTe.FORMATO_RETRATO.getValue());
        cte.setCteInfo(info);
        cte.setInformarDadosReformaTributaria(StaticObjects.getOpcoesFaturamentoTransp().getInformarDadosReformaTributaria());

        // dadosGerais must run first, because dadosDocumentos reads the client taker it sets to
        // find the person the product items belong to.
        dadosGerais(cte, x, remDest, emp, tipoModal);
        dadosDocumentos(cte, x, dePara);

        // Freight is calculated once the documents and cargo totals are on the CT-e, and the CBS
        // and IBS parameters are set before the tax values are calculated.
        new UtilCalcFreteCte().calcularFreteCte(cte, x);
        Context.get(SCompCBSParams.class).setParams(cte);
        Context.get(SCompIBSParams.class).setParams(cte);
        new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
        // The fiscal state is the sender's, or the company's when the sender has no address.
        cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
        Context.get(SCompLivroFiscal.class).getLivroFiscal(cte);
        new UtilCalcImpostosCTe().atualizarObservacoes(cte);

        cte.setStatusStratum((short) 0);
        // The XML's enviarCteStratum is copied only when it asks for the spreadsheet flag to be
        // respected (value 1), and that value may be null. Otherwise the flag is set to 1.
        if (Short.valueOf((short) 1).equals(x.getRespeitarEnviarCteStratumPlanilha())) {
            cte.setEnviarCteStratum(x.getEnviarCteStratum());
        } else {
            cte.setEnviarCteStratum((short) 1);
        }
        cte.setUsuarioCriacao(StaticObjects.getUsuario());
        cte.setDataCriacao(DateUtil.toTimestamp(new Date()));
        return cte;
    }

    /**
     * Fills the header (parties, cities, nature, fiscal model, accounts, series, dates, rates and
     * defaults). It fails with ExceptionService when no nature, model, CT-e version or issue
     * period is found.
     */
    private void dadosGerais(Cte cte, XMLNota x, RemetenteDestinatarioFrete remDest, Empresa emp, TipoModal tipoModal) throws Exception {
        cte.setTipoOperacaoCte(StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoCteImpCTe());
        cte.setRemetenteDestinatario(remDest);
        cte.setClienteTomador(x.getClienteTomador());
        // The representative comes from the taker client's billing data.
        cte.setRepresentante(x.getClienteTomador().getCliente().getFaturamento().getRepresentante());
        // The CT-e's company is always the logged-in one; emp only feeds the model search and the
        // issue-period lookup.
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setCidadeInicio(remDest.getPessoaRemetente().getEndereco().getCidade());
        cte.setCidadeFim(remDest.getPessoaDestinatario().getEndereco().getCidade());

        List nat = NaturezaOperacaoUtilities.procurarNatOpCte(StaticObjects.getLogedEmpresa());
        if (nat == null || nat.isEmpty()) {
            throw new ExceptionService("Primeiro cadastre as naturezas de operacao para o Cte.");
        }
        // The first nature found only serves the model search; it is replaced below by the model's
        // own nature.
        cte.setNaturezaOperacao((NaturezaOperacao) nat.get(0));
        List modelos = Context.get(ServiceModeloFiscalCteImpl.class).procurarModelosFiscaisCTE(
                cte.getNaturezaOperacao(), remDest, null, null, cte.getClienteTomador(), cte.getTipoOperacaoCte(), emp);
        if (modelos.isEmpty()) {
            throw new ExceptionService("Nenhum modelo fiscal de CTe encontrado para o remetente/destinatário e tomador.");
        }
        // Only the first matching model is used.
        ModeloFiscalCte modelo = (ModeloFiscalCte) modelos.get(0);
        cte.setModeloFiscalCte(modelo);
        cte.setCfop(modelo.getCfop());
        CompLancamentosCTe.DadosContas contas = Context.get(CompLancamentosCTe.class).getPlanoContas(modelo, StaticObjects.getLogedEmpresa(), cte.getClienteTomador(), cte.getTipoOperacaoCte());
        cte.setPlanoContaCredor(contas.getPlanoContaCred());
        cte.setPlanoContaDevedor(contas.getPlanoContaDeb());
        // The model's modal takes precedence, and the tipoModal argument is only the fallback.
        cte.setModalCte(modelo.getTipoModal() != null ? modelo.getTipoModal() : tipoModal);
        cte.setNaturezaOperacao(modelo.getNaturezaOperacao());
        // When the nature gives no series for the company, the series is left as it was.
        String serie = Context.get(HelperNaturezaOperacao.class).build(modelo.getNaturezaOperacao()).getSerie(cte.getEmpresa());
        if (serie != null) {
            cte.setSerie(serie);
        }
        cte.setModeloDocFiscal(modelo.getNaturezaOperacao().getModeloDocFiscal());
        cte.setFormaPagtoCte(remDest.getFormaPagtoCte());
        cte.setDataEmissao(new Date());
        cte.setDataPrevEntrega(new Date());
        cte.setDataPrevViagem(new Date());
        cte.setDataCadastro(new Date());
        cte.setHoraSaida(new Date());
        // Must follow setDataEmissao and setCfop, since the CBS/IBS parametrization is looked up
        // by issue date, company, taker and CFOP.
        cte.setParamTribCbsIbsClass(Context.get(ServiceParamTribCbsIbsImpl.class).getParametrizacaoCTe(cte.getDataEmissao(), cte.getEmpresa(), cte.getClienteTomador(), cte.getCfop()));
        cte.setTipoCte(DAOFactory.getInstance().getTipoCteDAO().findTipoCteNormal());

        CteVlrImpostos vlr = cte.getCteVlrImpostos();
        // Amounts start at zero and are filled later by the freight and tax calculations.
        vlr.setVrPrestacao(0.0);
        vlr.setValorTotalDoc(0.0);
        vlr.setVrReceber(0.0);
        vlr.setIncidenciaIcms(modelo.getIncidenciaIcms());
        // PIS and COFINS share the model's single incidence.
        vlr.setIncidenciaCofins(modelo.getIncidenciaPisCofins());
        vlr.setIncidenciaPis(modelo.getIncidenciaPisCofins());
        vlr.setAliqCofins(modelo.getAliquotaCofins());
        vlr.setAliqPis(modelo.getAliquotaPis());
        vlr.setPercRedBaseCalcIcms(modelo.getReducaoBaseCalcIcms());
        // When the model's other-state flag is 1, its rate goes to aliqIcmsOutraUf and aliqIcms
        // stays unset; otherwise the rate goes to aliqIcms.
        if (modelo.getCalcIcmsOutraUf() != null && modelo.getCalcIcmsOutraUf() == 1) {
            vlr.setAliqIcmsOutraUf(modelo.getAliquotaIcms());
        } else {
            vlr.setAliqIcms(modelo.getAliquotaIcms());
        }
        cte.setTipoOperacaoFrete(remDest.getTipoOperacaoFrete());
        cte.setObservacaoEstNota(getObservacoes(modelo.getObservacoes()));
        cte.setObservacaoIntFisco(getObservacoes(modelo.getObservacoesIntFisco()));
        cte.setIndicadorRetira((short) 1);
        cte.setIndicadorLotacao((short) 0);
        cte.setSituacaoDocumento((SituacaoDocumento) DAOFactory.getInstance().getDAOSituacaoDocumento().findByCriteriaUniqueResult("codigo", "00", 0));
        cte.setVersaoCte(StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe());
        // The active issue period is fetched by company through the service layer.
        cte.setPeriodoEmissaoCte((PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(new CoreRequestContext().setAttribute("empresa", emp), "findPeriodoEmissaoCTeAtivo"));
        // Version and period are checked only after every field above has been set.
        if (cte.getVersaoCte() == null) {
            throw new ExceptionService("Primeiro, verifique as versões CTe disponíveis em Opções de Faturamento Transporte.");
        }
        if (cte.getPeriodoEmissaoCte() == null) {
            throw new ExceptionService("Primeiro, cadastre um Período de Emissão de CTe.");
        }
        cte.setTipoInfCte((short) 1);
    }

    /**
     * One CT-e NF-e entry per NF-e (key, series, number, issue date, value and quantity of its
     * products) and the cargo totals.
     */
    private void dadosDocumentos(Cte cte, XMLNota x, List dePara) throws ExceptionService {
        List<CTeNFe> notas = new ArrayList<>();
        // These accumulate every NF-e's product totals for the cargo information.
        double valorCarga = 0.0;
        double qtdCarga = 0.0;
        for (TNfeProc proc : x.getNfeProc()) {
            TNFe.InfNFe inf = proc.getNFe().getInfNFe();
            CTeNFe cf = new CTeNFe();
            cf.setCte(cte);
            // replaceAll drops every non-digit, so any letter prefix on the infNFe Id is removed
            // from the key.
            cf.setChaveNFe(inf.getId().replaceAll("\\D", ""));
            // Series and number are parsed as integers, so a non-numeric value throws
            // NumberFormatException.
            cf.setSerie(Integer.valueOf(inf.getIde().getSerie()));
            cf.setNrNota(Integer.valueOf(inf.getIde().getNNF()));
            // Only the first ten characters of dhEmi are read as yyyy-MM-dd, so the time and
            // offset are dropped.
            cf.setDataEmissao(DateUtil.strToDate(inf.getIde().getDhEmi().substring(0, 10), "yyyy-MM-dd"));
            List itens = new ArrayList();
            double valor = 0.0;
            double qtd = 0.0;
            for (TNFe.InfNFe.Det det : inf.getDet()) {
                TNFe.InfNFe.Det.Prod prod = det.getProd();
                ItemProdNFCTeInf item = new ItemProdNFCTeInf();
                item.setQuantidadeTotal(Double.valueOf(prod.getQCom()));
                item.setValorTotal(Double.valueOf(prod.getVProd()));
                // The product item is found, or saved, by code under the taker client's person, so
                // this step can write to the database. The unit comes from the de-para list and
                // may be null.
                item.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(cte.getClienteTomador().getCliente().getPessoa(), prod.getCProd(),
                        prod.getXProd(), getUnidadeMedida(prod.getUCom(), dePara)));
                itens.add(item);
                // The NF-e's value and quantity are sums over its items; for example, items of
                // 10.0 and 5.5 give 15.5.
                valor += item.getValorTotal();
                qtd += item.getQuantidadeTotal();
            }
            cf.setItemProdNFCteInf(itens);
            cf.setValorDocumento(valor);
            cf.setQtdTotalNF(qtd);
            // Weight and volumes are set to zero, and nothing from the XML fills them.
            cf.setPesoTotalNf(0.0);
            cf.setQtdTotalVolumesNf(0.0);
            notas.add(cf);
            valorCarga += valor;
            qtdCarga += qtd;
        }
        cte.setCteNfe(notas);
        // The other document lists start empty, as this CT-e carries only NF-e.
        cte.setCteNf(new ArrayList<>());
        cte.setCteOutros(new ArrayList<>());
        CteInfCarga carga = new CteInfCarga();
        carga.setCte(cte);
        carga.setCteCarga(new ArrayList<>());
        carga.setProdutoPredominante(StaticObjects.getOpcoesFaturamentoTransp().getProdutoPredominanteCte());
        carga.setValorTotalMercadorias(valorCarga);
        carga.setQtdTotalMercadorias(qtdCarga);
        cte.setCteInfCarga(carga);
    }

    /**
     * Compares the unit symbol with each entry ignoring case, and the first match wins. A null
     * list or no match gives null.
     */
    private UnidadeMedida getUnidadeMedida(String sigla, List dePara) {
        if (dePara != null) {
            for (Object o : dePara) {
                DeParaUnidMedidaCTe d = (DeParaUnidMedidaCTe) o;
                if (d.getSigla() != null && d.getSigla().equalsIgnoreCase(sigla)) {
                    return d.getUnidadeMedida();
                }
            }
        }
        return null;
    }

    /**
     * Wraps each billing observation of the model in a CT-e observation whose content
     * CompOBSFaturamento renders; a null list gives an empty one.
     */
    private List<ObservacaoEstNota> getObservacoes(List<ObsFaturamento> observacoes) {
        List<ObservacaoEstNota> dados = new ArrayList<>();
        if (observacoes != null) {
            for (ObsFaturamento obsFat : observacoes) {
                ObservacaoEstNota obs = new ObservacaoEstNota();
                obs.setObsFaturamento(obsFat);
                obs.setConteudo(Context.get(CompOBSFaturamento.class).getObservacao(obsFat));
                dados.add(obs);
            }
        }
        return dados;
    }
}
