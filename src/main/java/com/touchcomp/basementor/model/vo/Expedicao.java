/*
 * Maps a shipment linked lazily to a Pedido, a NotaFiscalPropria, a WmsPedido, a Usuario and an
 * Empresa. It also holds two Short codes and its registration and update times. Its two child
 * collections differ in ownership: EmbalagemExpedicao rows are fully owned, while
 * PackingEmbalagemProducaoOS rows only receive save and merge. A PreFaturamentoPed can be carried
 * in memory without being stored.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "expedicao")
public class Expedicao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * Generated on persist and null until then, which equals and hashCode depend on.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_expedicao")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * These children are owned. The foreign key sits in EmbalagemExpedicao.expedicao, so each
     * child needs that field set to this object. Persist, merge and remove all cascade, and a
     * child taken out of the list is deleted.
     */
    @OneToMany(mappedBy = "expedicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EmbalagemExpedicao> embalagemExpedicao;

    // the packings are made on their own screen; the shipment's deletion unlinks them
    @OneToMany(mappedBy = "expedicao", fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private List<PackingEmbalagemProducaoOS> packingEmbalagemProducaoOS;

    /**
     * This is a nullable Short that gets no default here, so a new Expedicao starts with null.
     */
    @Column(name = "conferida")
    private Short conferida;

    @Transient
    private PreFaturamentoPed preFaturamentoPed;

    /**
     * Lazy and without cascade like the other single links here, so the WmsPedido must exist
     * before save.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_wms_pedido")
    private WmsPedido wmsPedido;

    @Column(name = "tipo_conferencia")
    private Short tipoConferencia;

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<EmbalagemExpedicao> getEmbalagemExpedicao() {
        return embalagemExpedicao;
    }

    /**
     * Assigns the list as given and does not set each child's expedicao back-reference.
     */
    public void setEmbalagemExpedicao(List<EmbalagemExpedicao> embalagemExpedicao) {
        this.embalagemExpedicao = embalagemExpedicao;
    }

    /**
     * The packing cascade has no remove or orphan removal, so dropping an entry from this list
     * does not delete its row. The link itself is written from
     * PackingEmbalagemProducaoOS.expedicao.
     */
    public List<PackingEmbalagemProducaoOS> getPackingEmbalagemProducaoOS() {
        return packingEmbalagemProducaoOS;
    }

    public void setPackingEmbalagemProducaoOS(List<PackingEmbalagemProducaoOS> packingEmbalagemProducaoOS) {
        this.packingEmbalagemProducaoOS = packingEmbalagemProducaoOS;
    }

    public Short getConferida() {
        return conferida;
    }

    public void setConferida(Short conferida) {
        this.conferida = conferida;
    }

    public PreFaturamentoPed getPreFaturamentoPed() {
        return preFaturamentoPed;
    }

    public void setPreFaturamentoPed(PreFaturamentoPed preFaturamentoPed) {
        this.preFaturamentoPed = preFaturamentoPed;
    }

    public WmsPedido getWmsPedido() {
        return wmsPedido;
    }

    public void setWmsPedido(WmsPedido wmsPedido) {
        this.wmsPedido = wmsPedido;
    }

    public Short getTipoConferencia() {
        return tipoConferencia;
    }

    public void setTipoConferencia(Short tipoConferencia) {
        this.tipoConferencia = tipoConferencia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof admits subclass instances such as lazy proxies, whose id is read through
        // getIdentificador().
        if (!(obj instanceof Expedicao)) {
            return false;
        }
        // Unsaved instances have a null id and equal only themselves.
        return identificador != null && identificador.equals(((Expedicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the value changes once the shipment is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or null before saving.
        return String.valueOf(identificador);
    }
}
