/*
 * JPA entity for table liberacao_nf_terceiros_financei that records one release step for a
 * LiberacaoNFTerceiros: Empresa, Usuario, creation and update times, a release timestamp, two
 * Short columns and a large-text note. Its liberacaoNota link cascades save and merge, so
 * persisting this record also persists a new LiberacaoNFTerceiros it points to. That record keeps
 * its own id_liberacao_financeira pointer back here, which this class does not set.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "liberacao_nf_terceiros_financei")
public class LiberacaoNFTerceirosFinanceiro implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_nf_terceiros_finan")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * conferida and status are separate nullable Short columns; nothing in this class links one to
     * the other or fixes their values.
     */
    @Column(name = "conferida")
    private Short conferida;

    /**
     * Set only by callers; no lifecycle callback here fills it or dataAtualizacao.
     */
    @Column(name = "data_liberacao")
    private Timestamp dataLiberacao;

    // The release screens build the note's release record new with the first release.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_nota")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private LiberacaoNFTerceiros liberacaoNota;

    @Column(name = "status")
    private Short status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getConferida() {
        return conferida;
    }

    public void setConferida(Short conferida) {
        this.conferida = conferida;
    }

    public Timestamp getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Timestamp dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public LiberacaoNFTerceiros getLiberacaoNota() {
        return liberacaoNota;
    }

    /**
     * If the LiberacaoNFTerceiros set here is new and unsaved, it is inserted together with this
     * record through SAVE_UPDATE and MERGE. Deleting this record does not delete it, since REMOVE
     * is not cascaded.
     */
    public void setLiberacaoNota(LiberacaoNFTerceiros liberacaoNota) {
        this.liberacaoNota = liberacaoNota;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiberacaoNFTerceirosFinanceiro)) {
            return false;
        }
        // Key-only: the same row loaded in two sessions compares equal, while two unsaved records
        // never do.
        return identificador != null && identificador.equals(((LiberacaoNFTerceirosFinanceiro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
