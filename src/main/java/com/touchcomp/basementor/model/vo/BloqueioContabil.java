/*
 * Maps bloqueio_contabil rows to a JPA entity that ties a year to a GrupoEmpresa and a
 * BloqueioGeral. Identity comes from the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "bloqueio_contabil")
public class BloqueioContabil implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_bloqueio_contabil")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bloqueio_geral")
    private BloqueioGeral bloqueioGeral;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * A plain Long, so a missing year is null and no range check applies.
     */
    @Column(name = "ano")
    private Long ano;

    public Long getIdentificador() {
        return identificador;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Long getAno() {
        return ano;
    }

    public void setAno(Long ano) {
        this.ano = ano;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloqueioContabil)) {
            return false;
        }
        // Compares keys through the other object's getter. A null key on this side always yields
        // false unless both references are the same object.
        return identificador != null && identificador.equals(((BloqueioContabil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before persist and the key's hash afterwards, so equal keys hash alike.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" for an unsaved block.
        return String.valueOf(identificador);
    }
}
