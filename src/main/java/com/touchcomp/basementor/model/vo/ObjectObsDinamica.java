/*
 * Maps table object_obs_dinamica to a text record with a short description, a large observation
 * body, a condition string, a class string and a last-update timestamp. ObsFaturamento points to
 * it through a lazy many-to-one link. Identity rests on the generated identificador alone: equals
 * and hashCode use only that key, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "object_obs_dinamica")
public class ObjectObsDinamica implements Serializable {

    /**
     * Primary key filled in by the persistence provider on persist, using its default generation
     * strategy; it stays null on a new instance until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_object_obs_dinamica")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "condicao_aplicacao")
    private String condicaoAplicacao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "classe")
    private String classe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getCondicaoAplicacao() {
        return condicaoAplicacao;
    }

    public void setCondicaoAplicacao(String condicaoAplicacao) {
        this.condicaoAplicacao = condicaoAplicacao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    /**
     * Two distinct instances are equal only when this one has a non-null identificador equal to
     * the other's, so an unsaved instance equals only itself. The other side's key is read through
     * its getter, so a subclass instance such as a lazy proxy still reports its key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectObsDinamica)) {
            return false;
        }
        return identificador != null && identificador.equals(((ObjectObsDinamica) obj).getIdentificador());
    }

    /**
     * Objects.hashCode returns 0 while identificador is null and the key's own hash afterwards,
     * which agrees with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * A null descricao yields an empty string, so display code never shows the word "null".
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
