/*
 * Maps one row of conferencia_nf_terceiros. Each row has a lazy link to an Empresa, a Usuario and
 * a LiberacaoNFTerceiros, and owns a list of ItemConfNFTerceiros rows. Saving or merging this
 * object also saves or merges the linked release. The item rows are saved, merged and deleted
 * together with it. The class holds state only, and equality and hashing follow the generated
 * identifier.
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
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cascade;

/**
 * The unique constraint on id_liberacao_nota lets at most one row reference a given release, even
 * though the mapping below is many-to-one. Saving a second object against the same release fails
 * in the database.
 */
@Entity
@Table(name = "conferencia_nf_terceiros", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CONF_NF_TERC_NF", columnNames = {"id_liberacao_nota"}))
public class ConferenciaNFTerceiros implements Serializable {

    // The generator fills this on first save; a new object keeps it null, and equals and hashCode
    // test for that.
    @Id
    @GeneratedValue
    @Column(name = "id_conferencia_nf_terceiros")
    private Long identificador;

    // This column keeps date and time through @Temporal, while the java.sql.Timestamp fields below
    // need no such annotation.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // Loaded lazily, so reading the company's fields after the session has closed can raise a
    // lazy-initialization error.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Column(name = "motivo_liberacao")
    private String motivoLiberacao;

    // @Lob maps the text to a large-object column rather than a length-limited varchar.
    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "conferida")
    private Short conferida;

    @Column(name = "data_liberacao")
    private Timestamp dataLiberacao;

    @Column(name = "liberar_conferencia")
    private Short liberarConferencia;

    @Column(name = "status")
    private Short status;

    // The release screens build the note's release record new with the first release.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_nota")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private LiberacaoNFTerceiros liberacaoNota;

    // This is the inverse side: the foreign key is written from
    // ItemConfNFTerceiros.conferenciaNFTerceiros, so each item must point back to this object or
    // its key column stays empty. Cascade ALL with orphanRemoval saves items with this row and
    // deletes an item's row once it is removed from the list.
    @OneToMany(mappedBy = "conferenciaNFTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemConfNFTerceiros> itemConfNFTerceiros;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "modo_conferencia")
    private Short modoConferencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getMotivoLiberacao() {
        return motivoLiberacao;
    }

    public void setMotivoLiberacao(String motivoLiberacao) {
        this.motivoLiberacao = motivoLiberacao;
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

    public Short getLiberarConferencia() {
        return liberarConferencia;
    }

    public void setLiberarConferencia(Short liberarConferencia) {
        this.liberarConferencia = liberarConferencia;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public LiberacaoNFTerceiros getLiberacaoNota() {
        return liberacaoNota;
    }

    // Because of the SAVE_UPDATE and MERGE cascade, a release that has not been saved yet is
    // inserted when this object is saved.
    public void setLiberacaoNota(LiberacaoNFTerceiros liberacaoNota) {
        this.liberacaoNota = liberacaoNota;
    }

    public List<ItemConfNFTerceiros> getItemConfNFTerceiros() {
        return itemConfNFTerceiros;
    }

    // Each item placed in the new list still needs its back reference set, because this side does
    // not write the join column.
    public void setItemConfNFTerceiros(List<ItemConfNFTerceiros> itemConfNFTerceiros) {
        this.itemConfNFTerceiros = itemConfNFTerceiros;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getModoConferencia() {
        return modoConferencia;
    }

    public void setModoConferencia(Short modoConferencia) {
        this.modoConferencia = modoConferencia;
    }

    // Two instances are equal only when they are the same object or share a non-null identifier;
    // two unsaved objects with null ids compare unequal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also accepts subclasses, such as provider proxies of this entity.
        if (!(obj instanceof ConferenciaNFTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConferenciaNFTerceiros) obj).getIdentificador());
    }

    // Returns 0 while the identifier is null and the Long hash afterwards, so the value changes at
    // first save.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Shows only the identifier: an id of 15 gives "15", and an unsaved object gives "null".
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
