/*
 * JPA entity mapped to table liberacao_nf_terceiros_qualidad, holding one record with its company,
 * user, dates, a large text note and two Short flags. It points to one LiberacaoNFTerceiros and
 * owns two child lists. Hibernate reads and writes the fields directly, because @Id sits on a
 * field, so the accessors are plain pass-throughs. Children are saved and deleted with this
 * record, but each child's liberacaoQualidade field writes the foreign key, so callers must set
 * that back-reference when adding a child. Equality and hashing rest only on the generated
 * identificador.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "liberacao_nf_terceiros_qualidad")
public class LiberacaoNFTerceirosQualidade implements Serializable {

    /**
     * Generated on the first persist with the provider's default strategy and null until then;
     * equals, hashCode and toString all depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_nf_terceiros_quali")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * The Short wrapper lets a NULL column read back as null; unboxing it to short without a check
     * throws NullPointerException. The same holds for status.
     */
    @Column(name = "conferida")
    private Short conferida;

    @Column(name = "status")
    private Short status;

    @Column(name = "data_liberacao")
    private Timestamp dataLiberacao;

    /**
     * Saving or merging this record also saves or merges the referenced LiberacaoNFTerceiros.
     * Deleting this record leaves it in place, because only SAVE_UPDATE and MERGE are cascaded.
     * Being LAZY, it arrives as a proxy that loads on first access inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_nota")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private LiberacaoNFTerceiros liberacaoNota;

    /**
     * With cascade ALL plus orphanRemoval, removing an element from this list deletes its row on
     * flush. Once the list is loaded, change its contents rather than passing a new list to the
     * setter, because Hibernate rejects a replaced orphan-removal collection. The same applies to
     * itensLiberacao. The list is null until it is set or loaded.
     */
    @OneToMany(mappedBy = "liberacaoQualidade", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ConfNFTercResAvaItens> resumoAvaItensConfTerc;

    @OneToMany(mappedBy = "liberacaoQualidade", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemLiberacaoNFTerceirosQualidade> itensLiberacao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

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

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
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

    public void setLiberacaoNota(LiberacaoNFTerceiros liberacaoNota) {
        this.liberacaoNota = liberacaoNota;
    }

    public List<ConfNFTercResAvaItens> getResumoAvaItensConfTerc() {
        return resumoAvaItensConfTerc;
    }

    public void setResumoAvaItensConfTerc(List<ConfNFTercResAvaItens> resumoAvaItensConfTerc) {
        this.resumoAvaItensConfTerc = resumoAvaItensConfTerc;
    }

    public List<ItemLiberacaoNFTerceirosQualidade> getItensLiberacao() {
        return itensLiberacao;
    }

    public void setItensLiberacao(List<ItemLiberacaoNFTerceirosQualidade> itensLiberacao) {
        this.itensLiberacao = itensLiberacao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Two distinct instances are equal only when both carry the same non-null identificador, so an
     * unsaved instance equals nothing but itself. The instanceof test and the getter call let a
     * Hibernate proxy subclass compare equal to the loaded object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiberacaoNFTerceirosQualidade)) {
            return false;
        }
        return identificador != null && identificador.equals(((LiberacaoNFTerceirosQualidade) obj).getIdentificador());
    }

    /**
     * The hash is 0 while identificador is null and changes once an id is assigned, so an instance
     * put in a HashSet before it is saved will not be found there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or the text "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
