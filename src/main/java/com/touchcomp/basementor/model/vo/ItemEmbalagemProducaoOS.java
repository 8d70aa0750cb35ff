/*
 * Holds one row of item_embalagem_producao_os, recording a quantity tied to a GradeCor, a
 * LoteFabricacao and a CentroEstoque. The row also references a Usuario, a TurnoDeTrabalho, a
 * FaseProdutiva, a SubdivisaoOSProdLinhaProd, an EventoOsProducaoLinhaProd, an
 * EtiqItemProdutoEmbalagem, an EmbalagemProducaoOS and a date. Each single reference is a lazily
 * loaded many-to-one foreign key, while the TransferenciaCentroEstoque links live in a separate
 * join table. The accessors neither validate nor cross-link values. Identity for equals, hashCode
 * and toString comes only from the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_embalagem_producao_os")
public class ItemEmbalagemProducaoOS implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Boxed, so it may be null; nothing in this class bounds its value.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Many-to-many through item_emba_prod_os_tran_cent_est, where each pair row joins this item's
     * key to a transfer's key. The list is null on a new instance until set, and is loaded only
     * when first read.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "item_emba_prod_os_tran_cent_est", joinColumns = @JoinColumn(name = "id_item_embalagem_producao_os"), inverseJoinColumns = @JoinColumn(name = "id_transferencia_centro_estoque"))
    private List<TransferenciaCentroEstoque> transferenciaCentroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_os_produca_linha_prod")
    private EventoOsProducaoLinhaProd eventoOSProducaoLinhaProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_etiq_item_produto_embalagem")
    private EtiqItemProdutoEmbalagem etiqItemProdutoEmbalagem;

    /**
     * Stored under id_sub_os; the field and its accessors use the short name subOS for a
     * SubdivisaoOSProdLinhaProd.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sub_os")
    private SubdivisaoOSProdLinhaProd subOS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_turno_de_trabalho")
    private TurnoDeTrabalho turnoDeTrabalho;

    /**
     * Several entries may share one EmbalagemProducaoOS, as the many-to-one mapping allows; it is
     * fetched only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem_producao_os")
    private EmbalagemProducaoOS embalagemProducaoOS;

    /**
     * Date-only column: any time of day in the given Date is dropped on storage.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento")
    private Date dataLancamento;

    @Id
    @GeneratedValue
    @Column(name = "id_item_embalagem_producao_os")
    private Long identificador;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public List<TransferenciaCentroEstoque> getTransferenciaCentroEstoque() {
        return transferenciaCentroEstoque;
    }

    /**
     * Keeps the caller's list reference; no copy is made here.
     */
    public void setTransferenciaCentroEstoque(List<TransferenciaCentroEstoque> transferenciaCentroEstoque) {
        this.transferenciaCentroEstoque = transferenciaCentroEstoque;
    }

    public EventoOsProducaoLinhaProd getEventoOSProducaoLinhaProd() {
        return eventoOSProducaoLinhaProd;
    }

    public void setEventoOSProducaoLinhaProd(EventoOsProducaoLinhaProd eventoOSProducaoLinhaProd) {
        this.eventoOSProducaoLinhaProd = eventoOSProducaoLinhaProd;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public EtiqItemProdutoEmbalagem getEtiqItemProdutoEmbalagem() {
        return etiqItemProdutoEmbalagem;
    }

    public void setEtiqItemProdutoEmbalagem(EtiqItemProdutoEmbalagem etiqItemProdutoEmbalagem) {
        this.etiqItemProdutoEmbalagem = etiqItemProdutoEmbalagem;
    }

    public SubdivisaoOSProdLinhaProd getSubOS() {
        return subOS;
    }

    public void setSubOS(SubdivisaoOSProdLinhaProd subOS) {
        this.subOS = subOS;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    public EmbalagemProducaoOS getEmbalagemProducaoOS() {
        return embalagemProducaoOS;
    }

    public void setEmbalagemProducaoOS(EmbalagemProducaoOS embalagemProducaoOS) {
        this.embalagemProducaoOS = embalagemProducaoOS;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemEmbalagemProducaoOS)) {
            return false;
        }
        // Unsaved entries, whose key is null, equal only themselves; saved ones equal any instance
        // carrying the same key.
        return identificador != null && identificador.equals(((ItemEmbalagemProducaoOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null key and the Long hash otherwise, so equal keys always hash alike,
        // as equals requires.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the key, so two entries with different quantities but no key both print as
        // "null".
        return String.valueOf(identificador);
    }
}
