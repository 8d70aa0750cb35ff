/*
 * Gathers, for one imported document, the parsed NF-e and CT-e lists and the choices the import
 * screens attach to it. Both lists start empty and have no setters, so callers add to the lists
 * the getters return, and getDataEmissao reads only their first entries, preferring the NF-e. Most
 * other values come in pairs: a Short respeitar flag and the value it guards, named like the
 * RESPEITAR_* and value keys that PesquisarXmlPorPlanilhaFrame puts in its maps. Nothing in this
 * class keeps a flag and its value in step.
 */
package mentor.gui.frame.transportador.lotefaturamentocte.model;

import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import cteapplication2.versao300.model.CteProc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nfe.versao400.model.TNfeProc;

/**
 * An imported NF-e or CT-e XML document (nfeProc/cteProc read from the file or the database) with
 * the choices made for it in the import screens: billing customer, spreadsheet values to respect,
 * whether it becomes a CT-e or a (pre) RPS.
 */
public class XMLNota {

    /**
     * Created empty and never replaced, so the list returned by getNfeProc is the one to add to.
     * When it has entries, getDataEmissao uses element 0 and ignores cteProc.
     */
    private List<TNfeProc> nfeProc = new ArrayList<TNfeProc>();

    /**
     * Same ownership as nfeProc. getDataEmissao consults it only when nfeProc is empty.
     */
    private List<CteProc> cteProc = new ArrayList<CteProc>();

    private String chaveNFeCte;

    private String cnpj;

    private String observacao;

    private Integer status;

    private Boolean importar;

    private String notasGeradas;

    private Short tipoGerarCte;

    private UnidadeFatCliente clienteTomador;

    private UnidadeFatTomPrestRPS unidadeFatTomPrest;

    private RemetenteDestinatarioFrete remetDest;

    private List unidadesMed;

    /**
     * Pairs with placa. Compare RESPEITAR_PLACA_VEICULO_PLANILHA and PLACA in
     * PesquisarXmlPorPlanilhaFrame, where the flag becomes SIM only when the spreadsheet cell
     * holds non-blank text.
     */
    private Short respeitarPlacaVeiculoPlanilha;

    private String placa;

    /**
     * Pairs with valorPreRps, a nullable Double. The spreadsheet reader takes that cell with
     * asDouble and leaves it null when the cell is absent.
     */
    private Short respeitarValorPreRpsPlanilha;

    private Double valorPreRps;

    /**
     * Pairs with enviarCteStratum, a Short, in the same shape as the ENVIAR_CTE_STRATUM value the
     * spreadsheet reader takes with asShort.
     */
    private Short respeitarEnviarCteStratumPlanilha;

    private Short enviarCteStratum;

    /**
     * Pairs with tipoCte, which is also a Short rather than an entity.
     */
    private Short respeitarTipoCtePlanilha;

    private Short tipoCte;

    /**
     * Pairs with serie, kept as text; the spreadsheet reader trims it and treats a blank value as
     * absent.
     */
    private Short respeitarSeriePlanilha;

    private String serie;

    /**
     * Pairs with numero, held as a Long like the value the spreadsheet reader takes with asLong.
     */
    private Short respeitarNumeroPlanilha;

    private Long numero;

    /**
     * This flag and the two after it drop the Planilha suffix. Their values are Long ids, not the
     * entities they identify.
     */
    private Short respeitarTipoOperacaoFrete;

    private Long tipoOperacaoFrete;

    private Short respeitarCategoriaPessoa;

    private Long categoriaPessoa;

    private Short respeitarFormaPagamentoCte;

    private Long formaPagamentoCte;

    /**
     * Pairs with emissaoCtePreRps, a Short, like EMISSAO_CTE_PRE_RPS in the spreadsheet reader.
     */
    private Short respeitarEmissaoCtePreRps;

    private Short emissaoCtePreRps;

    /**
     * Pairs with compFreteValor, a raw List. The spreadsheet reader's LIST_COMPONENTE is a list of
     * maps with COMPONENTE_FRETE, VALOR and TAXA, and it is null rather than empty when the row
     * has no component.
     */
    private Short respeitarValoresCompFrete;

    private List compFreteValor;

    public List<TNfeProc> getNfeProc() {
        return nfeProc;
    }

    public List<CteProc> getCteProc() {
        return cteProc;
    }

    /**
     * The issue date (date part of dhEmi) of the first NF-e, else of the first CT-e, or null.
     */
    public Date getDataEmissao() {
        // dhEmi stays null when both lists are empty, and that case returns null below.
        String dhEmi = null;
        // An NF-e takes precedence: once nfeProc has an entry, the CT-e is never read, even if
        // that NF-e has no dhEmi.
        if (!nfeProc.isEmpty()) {
            dhEmi = nfeProc.get(0).getNFe().getInfNFe().getIde().getDhEmi();
        } else if (!cteProc.isEmpty()) {
            dhEmi = cteProc.get(0).getCTe().getInfCte().getIde().getDhEmi();
        }
        // The length test keeps substring from throwing on short text.
        if (dhEmi == null || dhEmi.length() < 10) {
            return null;
        }
        try {
            // Only the first ten characters, the yyyy-MM-dd part, are parsed. For example, text
            // shaped yyyy-MM-ddThh:mm:ss-03:00 is cut at index 10 to yyyy-MM-dd, so the time and
            // offset are lost and the result is midnight of that day in the JVM's default time
            // zone.
            return new SimpleDateFormat("yyyy-MM-dd").parse(dhEmi.substring(0, 10));
        } catch (ParseException ex) {
            return null;
        }
    }

    public String getChaveNFeCTe() {
        return chaveNFeCte;
    }

    public void setChaveNFeCte(String chaveNFeCte) {
        this.chaveNFeCte = chaveNFeCte;
    }

    public String getCnpj() {
        return cnpj;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getImportar() {
        return importar;
    }

    public void setImportar(Boolean importar) {
        this.importar = importar;
    }

    public String getNotasGeradas() {
        return notasGeradas;
    }

    public void setNotasGeradas(String notasGeradas) {
        this.notasGeradas = notasGeradas;
    }

    public Short getTipoGerarCte() {
        return tipoGerarCte;
    }

    public void setTipoGerarCte(Short tipoGerarCte) {
        this.tipoGerarCte = tipoGerarCte;
    }

    public UnidadeFatCliente getClienteTomador() {
        return clienteTomador;
    }

    public void setClienteTomador(UnidadeFatCliente clienteTomador) {
        this.clienteTomador = clienteTomador;
    }

    public UnidadeFatTomPrestRPS getUnidadeFatTomPrest() {
        return unidadeFatTomPrest;
    }

    public void setUnidadeFatTomPrest(UnidadeFatTomPrestRPS unidadeFatTomPrest) {
        this.unidadeFatTomPrest = unidadeFatTomPrest;
    }

    public RemetenteDestinatarioFrete getRemetDest() {
        return remetDest;
    }

    public void setRemetDest(RemetenteDestinatarioFrete remetDest) {
        this.remetDest = remetDest;
    }

    public List getUnidadesMed() {
        return unidadesMed;
    }

    public void setUnidadesMed(List unidadesMed) {
        this.unidadesMed = unidadesMed;
    }

    public Short getRespeitarPlacaVeiculoPlanilha() {
        return respeitarPlacaVeiculoPlanilha;
    }

    public void setRespeitarPlacaVeiculoPlanilha(Short respeitarPlacaVeiculoPlanilha) {
        this.respeitarPlacaVeiculoPlanilha = respeitarPlacaVeiculoPlanilha;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Short getRespeitarValorPreRpsPlanilha() {
        return respeitarValorPreRpsPlanilha;
    }

    public Double getValorPreRps() {
        return valorPreRps;
    }

    public void setRespeitarValorPreRpsPlanilha(Short respeitarValorPreRpsPlanilha) {
        this.respeitarValorPreRpsPlanilha = respeitarValorPreRpsPlanilha;
    }

    public void setValorPreRps(Double valorPreRps) {
        this.valorPreRps = valorPreRps;
    }

    public Short getRespeitarEnviarCteStratumPlanilha() {
        return respeitarEnviarCteStratumPlanilha;
    }

    public void setRespeitarEnviarCteStratumPlanilha(Short respeitarEnviarCteStratumPlanilha) {
        this.respeitarEnviarCteStratumPlanilha = respeitarEnviarCteStratumPlanilha;
    }

    public Short getEnviarCteStratum() {
        return enviarCteStratum;
    }

    public void setEnviarCteStratum(Short enviarCteStratum) {
        this.enviarCteStratum = enviarCteStratum;
    }

    public Short getRespeitarTipoCtePlanilha() {
        return respeitarTipoCtePlanilha;
    }

    public void setRespeitarTipoCtePlanilha(Short respeitarTipoCtePlanilha) {
        this.respeitarTipoCtePlanilha = respeitarTipoCtePlanilha;
    }

    public Short getTipoCte() {
        return tipoCte;
    }

    public void setTipoCte(Short tipoCte) {
        this.tipoCte = tipoCte;
    }

    public Short getRespeitarSeriePlanilha() {
        return respeitarSeriePlanilha;
    }

    public void setRespeitarSeriePlanilha(Short respeitarSeriePlanilha) {
        this.respeitarSeriePlanilha = respeitarSeriePlanilha;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getRespeitarNumeroPlanilha() {
        return respeitarNumeroPlanilha;
    }

    public void setRespeitarNumeroPlanilha(Short respeitarNumeroPlanilha) {
        this.respeitarNumeroPlanilha = respeitarNumeroPlanilha;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Short getRespeitarTipoOperacaoFrete() {
        return respeitarTipoOperacaoFrete;
    }

    public void setRespeitarTipoOperacaoFrete(Short respeitarTipoOperacaoFrete) {
        this.respeitarTipoOperacaoFrete = respeitarTipoOperacaoFrete;
    }

    public Long getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(Long tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public Short getRespeitarCategoriaPessoa() {
        return respeitarCategoriaPessoa;
    }

    public void setRespeitarCategoriaPessoa(Short respeitarCategoriaPessoa) {
        this.respeitarCategoriaPessoa = respeitarCategoriaPessoa;
    }

    public Long getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(Long categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Short getRespeitarFormaPagamentoCte() {
        return respeitarFormaPagamentoCte;
    }

    public void setRespeitarFormaPagamentoCte(Short respeitarFormaPagamentoCte) {
        this.respeitarFormaPagamentoCte = respeitarFormaPagamentoCte;
    }

    public Long getFormaPagamentoCte() {
        return formaPagamentoCte;
    }

    public void setFormaPagamentoCte(Long formaPagamentoCte) {
        this.formaPagamentoCte = formaPagamentoCte;
    }

    public Short getRespeitarEmissaoCtePreRps() {
        return respeitarEmissaoCtePreRps;
    }

    public void setRespeitarEmissaoCtePreRps(Short respeitarEmissaoCtePreRps) {
        this.respeitarEmissaoCtePreRps = respeitarEmissaoCtePreRps;
    }

    public Short getEmissaoCtePreRps() {
        return emissaoCtePreRps;
    }

    public void setEmissaoCtePreRps(Short emissaoCtePreRps) {
        this.emissaoCtePreRps = emissaoCtePreRps;
    }

    public Short getRespeitarValoresCompFrete() {
        return respeitarValoresCompFrete;
    }

    public void setRespeitarValoresCompFrete(Short respeitarValoresCompFrete) {
        this.respeitarValoresCompFrete = respeitarValoresCompFrete;
    }

    public List getCompFreteValor() {
        return compFreteValor;
    }

    public void setCompFreteValor(List compFreteValor) {
        this.compFreteValor = compFreteValor;
    }
}
