/*
 * Persists a condicao_uso_evt_n_fe row with the same shape as CondicaoUso: one large text conteudo
 * and a generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "condicao_uso_evt_n_fe")
public class CondicaoUsoEvtNFe implements Serializable {

    @Lob
    @Column(name = "conteudo")
    private String conteudo;

    @Id
    @GeneratedValue
    @Column(name = "id_condicao_uso_evt_n_fe")
    private Long identificador;

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Identity uses only the id and ignores the content, so an unsaved instance equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CondicaoUsoEvtNFe)) {
            return false;
        }
        return identificador != null && identificador.equals(((CondicaoUsoEvtNFe) obj).getIdentificador());
    }

    /**
     * A null id yields hash 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Unlike CondicaoUso, this returns the content itself, so it is null when conteudo is unset
     * and can be as long as the stored text.
     */
    @Override
    public String toString() {
        return conteudo;
    }
}
