/*
 * Maps tipo_evento_esocial as a JPA entity with a text code, three Short columns
 * (gerado_saneamento, liberado, liberado_producao) and a generated key. Equality and hashing
 * depend only on the key, and toString shows the code.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_evento_esocial")
public class TipoEventoEsocial implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_evento_esocial")
    private Long identificador;

    @Column(name = "codigo")
    private String codigo;

    /**
     * Each Short column here is boxed and stays null until it is set or loaded. Callers comparing
     * it to a number must check for null first.
     */
    @Column(name = "gerado_saneamento")
    private Short geradoSaneamento;

    @Column(name = "liberado")
    private Short liberado;

    @Column(name = "liberado_producao")
    private Short liberadoProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getGeradoSaneamento() {
        return geradoSaneamento;
    }

    public void setGeradoSaneamento(Short geradoSaneamento) {
        this.geradoSaneamento = geradoSaneamento;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public Short getLiberadoProducao() {
        return liberadoProducao;
    }

    public void setLiberadoProducao(Short liberadoProducao) {
        this.liberadoProducao = liberadoProducao;
    }

    /**
     * Checks identity first, then accepts a TipoEventoEsocial (or subclass) with the same non-null
     * identifier, read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoEventoEsocial)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoEventoEsocial) obj).getIdentificador());
    }

    /**
     * Returns 0 for an unsaved instance and the Long's hash afterward, so the value changes when
     * the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * A null code prints as empty.
     */
    @Override
    public String toString() {
        return codigo == null ? "" : codigo;
    }
}
