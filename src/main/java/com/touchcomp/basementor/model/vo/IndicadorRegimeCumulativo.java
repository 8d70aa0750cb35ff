/*
 * Maps a lookup row of indicador_regime_cumulativo that holds a codigo, a descricao and a key
 * generated on persist. Identity rests only on identificador, and toString builds the display text
 * from codigo and descricao.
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
@Table(name = "indicador_regime_cumulativo")
public class IndicadorRegimeCumulativo implements Serializable {

    /**
     * No length is given, so a generated schema uses the JPA default of 255 characters for codigo.
     */
    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_indicador_regime_cumulativo")
    private Long identificador;

    @Column(name = "descricao", length = 250)
    private String descricao;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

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

    @Override
    public boolean equals(Object obj) {
        // Unsaved instances have a null identificador, so they equal only themselves through this
        // reference check.
        if (this == obj) {
            return true;
        }
        // instanceof rather than getClass, so subclasses of this type also pass the check.
        if (!(obj instanceof IndicadorRegimeCumulativo)) {
            return false;
        }
        return identificador != null && identificador.equals(((IndicadorRegimeCumulativo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "" when codigo is null, codigo alone when descricao is null, and otherwise both
        // joined: codigo "A1" with descricao "Teste" gives "A1 - Teste".
        return codigo == null ? "" : descricao != null ? codigo + " - " + descricao : codigo;
    }
}
