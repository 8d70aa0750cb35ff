/*
 * Maps one sped_fiscal row: a company, a period bounded by dataInicial and dataFinal, five lazily
 * loaded references, a set of Short-valued option columns, one String column and nine child lists.
 * Each child list is owned by the child's own spedFiscal field (mappedBy), so the foreign key
 * lives in the child table and the parent list only mirrors it in memory. Every cascaded operation
 * flows from this entity to all nine child lists and to outrasInfSped, and rows dropped from a
 * child list are deleted on flush. Equality, hashing and the text form all rest on the generated
 * identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint allows at most one row per combination of data_inicial, data_final and
 * id_empresa, so saving a second record with the same company and the same two dates fails in the
 * database when the insert is flushed, not when the fields are set. Only exact matches are
 * rejected: two rows for one company whose periods overlap but differ in either boundary date are
 * both accepted.
 */
@Entity
@Table(name = "sped_fiscal", uniqueConstraints = @UniqueConstraint(name = "UNQ1_SPED_FISCAL", columnNames = {"data_inicial", "data_final", "id_empresa"}))
public class SpedFiscal implements Serializable {

    // The persistence provider assigns this with its default strategy, so it stays null on a new
    // instance until the entity is persisted, which matters for equals and hashCode below.
    @Id
    @GeneratedValue
    @Column(name = "id_sped_fiscal")
    private Long identificador;

    // Lazy many-to-one: the company may only be loaded on first access, and that access needs the
    // entity still attached to an open persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // TemporalType.DATE keeps only the calendar day, so any time of day set on dataInicial,
    // dataFinal or dataInventario is not stored and does not come back on reload.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inventario")
    private Date dataInventario;

    // Lazy like empresa, so reading versaoSpedFiscal, motInventarioSped or spedFiscalAnterior can
    // issue its own query.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_sped_fiscal")
    private VersaoSpedFiscal versaoSpedFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_mot_inventario_sped")
    private MotInventarioSped motInventarioSped;

    // Points at another row of this same table, and nothing in this class checks that the
    // referenced record has an earlier period or that following the chain never returns to this
    // record.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_fiscal_anterior")
    private SpedFiscal spedFiscalAnterior;

    // Unlike the other four references, this one cascades every operation, so persisting this
    // record also persists a new OutrasInfSpedFiscal, and removing this record also removes the
    // linked OutrasInfSpedFiscal row.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_outras_inf_sped")
    private OutrasInfSpedFiscal outrasInfSped;

    // Options are held as Short wrappers, so each can be null when its column is empty, and a
    // caller must check for null before unboxing. The codes these values stand for are not defined
    // in this class.
    @Column(name = "tipo_arquivo")
    private Short tipoArquivo;

    @Column(name = "tipo_inventario")
    private Short tipoInventario;

    @Column(name = "tipo_busca")
    private Short tipoBusca;

    @Column(name = "tipo_leiaute_bloco_k")
    private Short tipoLeiauteBlocoK;

    @Column(name = "agrupar_comun_produacao")
    private Short agruparComunProduacao;

    @Column(name = "filtrar_exclusao_movimentos")
    private Short filtrarExclusaoMovimentos;

    @Column(name = "gerar_apuracao_icms_difal")
    private Short gerarApuracaoIcmsDifal;

    @Column(name = "utilizar_cod_aux_produto")
    private Short utilizarCodAuxProduto;

    @Column(name = "utilizar_unidade_xml")
    private Short utilizarUnidadeXML;

    @Column(name = "nr_aut_doc_fiscal_form_seg")
    private String nrAutorizacaoDocFiscalFormularioSeguranca;

    // One nullable flag column per record of the C group, with no default assigned here, so a new
    // instance starts with all of them null.
    @Column(name = "gerar_bloco_c100")
    private Short gerarBlocoC100;

    @Column(name = "gerar_bloco_c101")
    private Short gerarBlocoC101;

    @Column(name = "gerar_bloco_c110")
    private Short gerarBlocoC110;

    @Column(name = "gerar_bloco_c140")
    private Short gerarBlocoC140;

    @Column(name = "gerar_bloco_c170")
    private Short gerarBlocoC170;

    @Column(name = "gerar_bloco_c190")
    private Short gerarBlocoC190;

    // gerarBlocoK is a separate column from the K200 to K300 flags below, and nothing in this
    // class ties them together, so changing it leaves the detailed flags as they were.
    @Column(name = "gerar_bloco_k")
    private Short gerarBlocoK;

    @Column(name = "gerar_bloco_k200")
    private Short gerarBlocoK200;

    @Column(name = "gerar_bloco_k210")
    private Short gerarBlocoK210;

    @Column(name = "gerar_bloco_k220")
    private Short gerarBlocoK220;

    @Column(name = "gerar_bloco_k230")
    private Short gerarBlocoK230;

    @Column(name = "gerar_bloco_k250")
    private Short gerarBlocoK250;

    @Column(name = "gerar_bloco_k260")
    private Short gerarBlocoK260;

    @Column(name = "gerar_bloco_k270")
    private Short gerarBlocoK270;

    @Column(name = "gerar_bloco_k280")
    private Short gerarBlocoK280;

    @Column(name = "gerar_bloco_k290")
    private Short gerarBlocoK290;

    @Column(name = "gerar_bloco_k300")
    private Short gerarBlocoK300;

    // Child rows point here through InventarioSped.spedFiscal, and the mappedBy side is not
    // written, so adding an item to this list without setting that field leaves its foreign key
    // unset. With orphanRemoval, removing an item from the list deletes its row on flush. The list
    // is null on a new instance until it is set or loaded.
    @OneToMany(mappedBy = "spedFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<InventarioSped> inventarioSped;

    // The same ownership, cascade and orphan-removal rules as inventarioSped hold for this list
    // and for every list below.
    @OneToMany(mappedBy = "spedFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EstoqueEscrituradoSped> estoqueEscrituradoSped;

    @OneToMany(mappedBy = "spedFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CorrecaoEstoqueSped> correcoesEstoqueAnt;

    // Backed by SpedFiscalOperacaoDebCred.spedFiscal, whose id_sped_fiscal column holds this
    // record's identificador.
    @OneToMany(mappedBy = "spedFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedFiscalOperacaoDebCred> operacoesCartaoDebitoCredito;

    @OneToMany(mappedBy = "spedFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedFiscalOperacaoPagEletronico> operacoesPagEletronico;

    @OneToMany(mappedBy = "spedFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedFiscalControleCreditoFiscal> spedFiscalControleCreditoFiscal;

    @OneToMany(mappedBy = "spedFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedFiscalExportacao> spedFiscalExportacao;

    @OneToMany(mappedBy = "spedFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedFiscalValorAgregado> spedFiscalValorAgregado;

    @OneToMany(mappedBy = "spedFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedFiscalTipoMovimento> spedFiscalTipoMovimento;

    public Long getIdentificador() {
        return identificador;
    }

    // Setting the id by hand makes this instance equal to any other instance carrying the same
    // value, even before it is persisted.
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInventario() {
        return dataInventario;
    }

    public void setDataInventario(Date dataInventario) {
        this.dataInventario = dataInventario;
    }

    public VersaoSpedFiscal getVersaoSpedFiscal() {
        return versaoSpedFiscal;
    }

    public void setVersaoSpedFiscal(VersaoSpedFiscal versaoSpedFiscal) {
        this.versaoSpedFiscal = versaoSpedFiscal;
    }

    public MotInventarioSped getMotInventarioSped() {
        return motInventarioSped;
    }

    public void setMotInventarioSped(MotInventarioSped motInventarioSped) {
        this.motInventarioSped = motInventarioSped;
    }

    public SpedFiscal getSpedFiscalAnterior() {
        return spedFiscalAnterior;
    }

    public void setSpedFiscalAnterior(SpedFiscal spedFiscalAnterior) {
        this.spedFiscalAnterior = spedFiscalAnterior;
    }

    public OutrasInfSpedFiscal getOutrasInfSped() {
        return outrasInfSped;
    }

    public void setOutrasInfSped(OutrasInfSpedFiscal outrasInfSped) {
        this.outrasInfSped = outrasInfSped;
    }

    public Short getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Short tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
    }

    public Short getTipoInventario() {
        return tipoInventario;
    }

    public void setTipoInventario(Short tipoInventario) {
        this.tipoInventario = tipoInventario;
    }

    public Short getTipoBusca() {
        return tipoBusca;
    }

    public void setTipoBusca(Short tipoBusca) {
        this.tipoBusca = tipoBusca;
    }

    public Short getTipoLeiauteBlocoK() {
        return tipoLeiauteBlocoK;
    }

    public void setTipoLeiauteBlocoK(Short tipoLeiauteBlocoK) {
        this.tipoLeiauteBlocoK = tipoLeiauteBlocoK;
    }

    public Short getAgruparComunProduacao() {
        return agruparComunProduacao;
    }

    public void setAgruparComunProduacao(Short agruparComunProduacao) {
        this.agruparComunProduacao = agruparComunProduacao;
    }

    public Short getFiltrarExclusaoMovimentos() {
        return filtrarExclusaoMovimentos;
    }

    public void setFiltrarExclusaoMovimentos(Short filtrarExclusaoMovimentos) {
        this.filtrarExclusaoMovimentos = filtrarExclusaoMovimentos;
    }

    public Short getGerarApuracaoIcmsDifal() {
        return gerarApuracaoIcmsDifal;
    }

    public void setGerarApuracaoIcmsDifal(Short gerarApuracaoIcmsDifal) {
        this.gerarApuracaoIcmsDifal = gerarApuracaoIcmsDifal;
    }

    public Short getUtilizarCodAuxProduto() {
        return utilizarCodAuxProduto;
    }

    public void setUtilizarCodAuxProduto(Short utilizarCodAuxProduto) {
        this.utilizarCodAuxProduto = utilizarCodAuxProduto;
    }

    public Short getUtilizarUnidadeXML() {
        return utilizarUnidadeXML;
    }

    public void setUtilizarUnidadeXML(Short utilizarUnidadeXML) {
        this.utilizarUnidadeXML = utilizarUnidadeXML;
    }

    public String getNrAutorizacaoDocFiscalFormularioSeguranca() {
        return nrAutorizacaoDocFiscalFormularioSeguranca;
    }

    public void setNrAutorizacaoDocFiscalFormularioSeguranca(String nrAutorizacaoDocFiscalFormularioSeguranca) {
        this.nrAutorizacaoDocFiscalFormularioSeguranca = nrAutorizacaoDocFiscalFormularioSeguranca;
    }

    public Short getGerarBlocoC100() {
        return gerarBlocoC100;
    }

    public void setGerarBlocoC100(Short gerarBlocoC100) {
        this.gerarBlocoC100 = gerarBlocoC100;
    }

    public Short getGerarBlocoC101() {
        return gerarBlocoC101;
    }

    public void setGerarBlocoC101(Short gerarBlocoC101) {
        this.gerarBlocoC101 = gerarBlocoC101;
    }

    public Short getGerarBlocoC110() {
        return gerarBlocoC110;
    }

    public void setGerarBlocoC110(Short gerarBlocoC110) {
        this.gerarBlocoC110 = gerarBlocoC110;
    }

    public Short getGerarBlocoC140() {
        return gerarBlocoC140;
    }

    public void setGerarBlocoC140(Short gerarBlocoC140) {
        this.gerarBlocoC140 = gerarBlocoC140;
    }

    public Short getGerarBlocoC170() {
        return gerarBlocoC170;
    }

    public void setGerarBlocoC170(Short gerarBlocoC170) {
        this.gerarBlocoC170 = gerarBlocoC170;
    }

    public Short getGerarBlocoC190() {
        return gerarBlocoC190;
    }

    public void setGerarBlocoC190(Short gerarBlocoC190) {
        this.gerarBlocoC190 = gerarBlocoC190;
    }

    public Short getGerarBlocoK() {
        return gerarBlocoK;
    }

    public void setGerarBlocoK(Short gerarBlocoK) {
        this.gerarBlocoK = gerarBlocoK;
    }

    public Short getGerarBlocoK200() {
        return gerarBlocoK200;
    }

    public void setGerarBlocoK200(Short gerarBlocoK200) {
        this.gerarBlocoK200 = gerarBlocoK200;
    }

    public Short getGerarBlocoK210() {
        return gerarBlocoK210;
    }

    public void setGerarBlocoK210(Short gerarBlocoK210) {
        this.gerarBlocoK210 = gerarBlocoK210;
    }

    public Short getGerarBlocoK220() {
        return gerarBlocoK220;
    }

    public void setGerarBlocoK220(Short gerarBlocoK220) {
        this.gerarBlocoK220 = gerarBlocoK220;
    }

    public Short getGerarBlocoK230() {
        return gerarBlocoK230;
    }

    public void setGerarBlocoK230(Short gerarBlocoK230) {
        this.gerarBlocoK230 = gerarBlocoK230;
    }

    public Short getGerarBlocoK250() {
        return gerarBlocoK250;
    }

    public void setGerarBlocoK250(Short gerarBlocoK250) {
        this.gerarBlocoK250 = gerarBlocoK250;
    }

    public Short getGerarBlocoK260() {
        return gerarBlocoK260;
    }

    public void setGerarBlocoK260(Short gerarBlocoK260) {
        this.gerarBlocoK260 = gerarBlocoK260;
    }

    public Short getGerarBlocoK270() {
        return gerarBlocoK270;
    }

    public void setGerarBlocoK270(Short gerarBlocoK270) {
        this.gerarBlocoK270 = gerarBlocoK270;
    }

    public Short getGerarBlocoK280() {
        return gerarBlocoK280;
    }

    public void setGerarBlocoK280(Short gerarBlocoK280) {
        this.gerarBlocoK280 = gerarBlocoK280;
    }

    public Short getGerarBlocoK290() {
        return gerarBlocoK290;
    }

    public void setGerarBlocoK290(Short gerarBlocoK290) {
        this.gerarBlocoK290 = gerarBlocoK290;
    }

    public Short getGerarBlocoK300() {
        return gerarBlocoK300;
    }

    public void setGerarBlocoK300(Short gerarBlocoK300) {
        this.gerarBlocoK300 = gerarBlocoK300;
    }

    public List<InventarioSped> getInventarioSped() {
        return inventarioSped;
    }

    // Replaces the whole list reference. On a managed entity, orphan removal tracks the collection
    // the provider loaded, so clearing or editing the list returned by getInventarioSped keeps
    // removals tracked; the same holds for the other list setters.
    public void setInventarioSped(List<InventarioSped> inventarioSped) {
        this.inventarioSped = inventarioSped;
    }

    public List<EstoqueEscrituradoSped> getEstoqueEscrituradoSped() {
        return estoqueEscrituradoSped;
    }

    public void setEstoqueEscrituradoSped(List<EstoqueEscrituradoSped> estoqueEscrituradoSped) {
        this.estoqueEscrituradoSped = estoqueEscrituradoSped;
    }

    public List<CorrecaoEstoqueSped> getCorrecoesEstoqueAnt() {
        return correcoesEstoqueAnt;
    }

    public void setCorrecoesEstoqueAnt(List<CorrecaoEstoqueSped> correcoesEstoqueAnt) {
        this.correcoesEstoqueAnt = correcoesEstoqueAnt;
    }

    public List<SpedFiscalOperacaoDebCred> getOperacoesCartaoDebitoCredito() {
        return operacoesCartaoDebitoCredito;
    }

    public void setOperacoesCartaoDebitoCredito(List<SpedFiscalOperacaoDebCred> operacoesCartaoDebitoCredito) {
        this.operacoesCartaoDebitoCredito = operacoesCartaoDebitoCredito;
    }

    public List<SpedFiscalOperacaoPagEletronico> getOperacoesPagEletronico() {
        return operacoesPagEletronico;
    }

    public void setOperacoesPagEletronico(List<SpedFiscalOperacaoPagEletronico> operacoesPagEletronico) {
        this.operacoesPagEletronico = operacoesPagEletronico;
    }

    public List<SpedFiscalControleCreditoFiscal> getSpedFiscalControleCreditoFiscal() {
        return spedFiscalControleCreditoFiscal;
    }

    public void setSpedFiscalControleCreditoFiscal(List<SpedFiscalControleCreditoFiscal> spedFiscalControleCreditoFiscal) {
        this.spedFiscalControleCreditoFiscal = spedFiscalControleCreditoFiscal;
    }

    public List<SpedFiscalExportacao> getSpedFiscalExportacao() {
        return spedFiscalExportacao;
    }

    public void setSpedFiscalExportacao(List<SpedFiscalExportacao> spedFiscalExportacao) {
        this.spedFiscalExportacao = spedFiscalExportacao;
    }

    public List<SpedFiscalValorAgregado> getSpedFiscalValorAgregado() {
        return spedFiscalValorAgregado;
    }

    public void setSpedFiscalValorAgregado(List<SpedFiscalValorAgregado> spedFiscalValorAgregado) {
        this.spedFiscalValorAgregado = spedFiscalValorAgregado;
    }

    public List<SpedFiscalTipoMovimento> getSpedFiscalTipoMovimento() {
        return spedFiscalTipoMovimento;
    }

    public void setSpedFiscalTipoMovimento(List<SpedFiscalTipoMovimento> spedFiscalTipoMovimento) {
        this.spedFiscalTipoMovimento = spedFiscalTipoMovimento;
    }

    // Two instances are equal only when they are the same object or both carry the same non-null
    // identificador. For example, ids 7 and 7 compare equal, while two new instances with null ids
    // are unequal. The instanceof test admits subclasses, and the other side's id is read through
    // getIdentificador rather than its field.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((SpedFiscal) obj).getIdentificador());
    }

    // Objects.hashCode gives 0 for a null id, so an unsaved instance hashes to 0 and then changes
    // to the id's hash once persisted. An instance put into a HashSet before persisting is
    // therefore looked up in the wrong bucket afterwards.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns only the id as text, for example "42", or the string "null" before the entity is
    // persisted.
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
