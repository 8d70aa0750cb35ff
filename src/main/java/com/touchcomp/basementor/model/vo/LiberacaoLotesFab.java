/*
 * JPA entity for table liberacao_lotes_fab that is the parent of two child collections,
 * LiberacaoLotesFabLote and FichaTecnicaLibLotesFab, both owned by this row through cascade ALL
 * and orphan removal. It also stores the Usuario, a creation timestamp, an update timestamp and a
 * day-precision release date. Saving or deleting this entity carries the operation to every child
 * in those lists, while each child's liberacaoLotesFab field is what writes the foreign key.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "liberacao_lotes_fab")
public class LiberacaoLotesFab implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_lotes_fab")
    private Long identificador;

    /**
     * Full date and time, whereas dataLiberacao below keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_liberacao")
    private Date dataLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * mappedBy makes the child's liberacaoLotesFab field the owning side: a child added here must
     * also get setLiberacaoLotesFab(this), or its foreign key is written as null. Removing a child
     * from the list deletes its row.
     */
    @OneToMany(mappedBy = "liberacaoLotesFab", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LiberacaoLotesFabLote> liberacaoLotesFabLote;

    /**
     * Same ownership rules as the list above, with FichaTecnicaLibLotesFab's liberacaoLotesFab
     * property holding the foreign key.
     */
    @OneToMany(mappedBy = "liberacaoLotesFab", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecnicaLibLotesFab> fichaTecnicaLiberLotesFab;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public List<LiberacaoLotesFabLote> getLiberacaoLotesFabLote() {
        return liberacaoLotesFabLote;
    }

    /**
     * On a loaded entity, change the existing list rather than passing a new one here, because
     * Hibernate tracks an orphan-removal collection by its instance.
     */
    public void setLiberacaoLotesFabLote(List<LiberacaoLotesFabLote> liberacaoLotesFabLote) {
        this.liberacaoLotesFabLote = liberacaoLotesFabLote;
    }

    public List<FichaTecnicaLibLotesFab> getFichaTecnicaLiberLotesFab() {
        return fichaTecnicaLiberLotesFab;
    }

    public void setFichaTecnicaLiberLotesFab(List<FichaTecnicaLibLotesFab> fichaTecnicaLiberLotesFab) {
        this.fichaTecnicaLiberLotesFab = fichaTecnicaLiberLotesFab;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiberacaoLotesFab)) {
            return false;
        }
        return identificador != null && identificador.equals(((LiberacaoLotesFab) obj).getIdentificador());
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
