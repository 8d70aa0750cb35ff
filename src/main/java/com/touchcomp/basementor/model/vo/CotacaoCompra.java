/*
 * Persists a CotacaoCompra header. It holds an Empresa, a buying Usuario, a current and an earlier
 * SituacaoCotacaoCompra, a Short fechada flag, several dates and a large-object observation. Three
 * child lists, ItemCotacaoCompra, OrdemCompra and LogCotacaoCompra, are each mapped by a
 * cotacaoCompra field on the child and are persisted, merged and removed along with this row.
 * Setters only store values, so status changes, dates and the flag must be kept consistent by the
 * calling code. Identity comes from the generated identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "cotacao_compra")
public class CotacaoCompra implements Serializable {

    /**
     * fechada is a separate Short column, and nothing here keeps it in step with
     * situacaoCotacaoCompra.
     */
    @Column(name = "fechada")
    private Short fechada;

    @Id
    @GeneratedValue
    @Column(name = "id_cotacao_compra")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_cotacao_compra")
    private SituacaoCotacaoCompra situacaoCotacaoCompra;

    /**
     * Each item must set its cotacaoCompra field to this header, because that side owns the
     * foreign key. Removing an item from this list deletes its row on flush, through
     * orphanRemoval.
     */
    @OneToMany(mappedBy = "cotacaoCompra", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCotacaoCompra> itensCotacaoCompra;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, unlike the three DATE fields below, which store only the
     * calendar date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * No order is enforced among dataCotacaoCompra, dataPrevFinalizacao and dataFinalizacao, so
     * each is stored as set, even a finalization date before the quotation date.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_cotacao_compra")
    private Date dataCotacaoCompra;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_prev_finalizacao")
    private Date dataPrevFinalizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_finalizacao")
    private Date dataFinalizacao;

    /**
     * With CascadeType.ALL and orphanRemoval, deleting this header also deletes its OrdemCompra
     * rows. Dropping an order from the list deletes that order on flush.
     */
    @OneToMany(mappedBy = "cotacaoCompra", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OrdemCompra> ordensCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_comprador")
    private Usuario usuarioComprador;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Both status fields point at SituacaoCotacaoCompra through different columns. To keep the
     * earlier status here, copy the current one before setSituacaoCotacaoCompra replaces it, since
     * the class tracks no history itself.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_cotacao_compra_ant")
    private SituacaoCotacaoCompra situacaoCotacaoCompraAnt;

    /**
     * Log rows belong to this header like the items and orders, so removing the header removes its
     * logs as well.
     */
    @OneToMany(mappedBy = "cotacaoCompra", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LogCotacaoCompra> logsCotacaoCompra;

    public Short getFechada() {
        return fechada;
    }

    public void setFechada(Short fechada) {
        this.fechada = fechada;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SituacaoCotacaoCompra getSituacaoCotacaoCompra() {
        return situacaoCotacaoCompra;
    }

    public void setSituacaoCotacaoCompra(SituacaoCotacaoCompra situacaoCotacaoCompra) {
        this.situacaoCotacaoCompra = situacaoCotacaoCompra;
    }

    public List<ItemCotacaoCompra> getItensCotacaoCompra() {
        return itensCotacaoCompra;
    }

    public void setItensCotacaoCompra(List<ItemCotacaoCompra> itensCotacaoCompra) {
        this.itensCotacaoCompra = itensCotacaoCompra;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCotacaoCompra() {
        return dataCotacaoCompra;
    }

    public void setDataCotacaoCompra(Date dataCotacaoCompra) {
        this.dataCotacaoCompra = dataCotacaoCompra;
    }

    public Date getDataPrevFinalizacao() {
        return dataPrevFinalizacao;
    }

    public void setDataPrevFinalizacao(Date dataPrevFinalizacao) {
        this.dataPrevFinalizacao = dataPrevFinalizacao;
    }

    public Date getDataFinalizacao() {
        return dataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.dataFinalizacao = dataFinalizacao;
    }

    public List<OrdemCompra> getOrdensCompra() {
        return ordensCompra;
    }

    public void setOrdensCompra(List<OrdemCompra> ordensCompra) {
        this.ordensCompra = ordensCompra;
    }

    public Usuario getUsuarioComprador() {
        return usuarioComprador;
    }

    public void setUsuarioComprador(Usuario usuarioComprador) {
        this.usuarioComprador = usuarioComprador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public SituacaoCotacaoCompra getSituacaoCotacaoCompraAnt() {
        return situacaoCotacaoCompraAnt;
    }

    public void setSituacaoCotacaoCompraAnt(SituacaoCotacaoCompra situacaoCotacaoCompraAnt) {
        this.situacaoCotacaoCompraAnt = situacaoCotacaoCompraAnt;
    }

    public List<LogCotacaoCompra> getLogsCotacaoCompra() {
        return logsCotacaoCompra;
    }

    public void setLogsCotacaoCompra(List<LogCotacaoCompra> logsCotacaoCompra) {
        this.logsCotacaoCompra = logsCotacaoCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CotacaoCompra)) {
            return false;
        }
        // The other object's identifier is read through its getter, so subclasses overriding it
        // compare correctly. Two quotations with identifier 40 are equal regardless of their items
        // or status.
        return identificador != null && identificador.equals(((CotacaoCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the identifier is null and changes once it is set, so place
        // instances in hash-based collections only after saving or loading.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
