/*
 * Maps table versao_manifesto_cte to an entity with a generated key and a short versao text;
 * identity rests on the key and toString returns versao as is.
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
@Table(name = "versao_manifesto_cte")
public class VersaoManifestoCte implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_versao_manifesto_cte")
    private Long identificador;

    /**
     * length = 10 sets the column size when the schema is built from this mapping; values are not
     * checked against it in this class.
     */
    @Column(name = "versao", length = 10)
    private String versao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoManifestoCte)) {
            return false;
        }
        return identificador != null && identificador.equals(((VersaoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Unlike the other version entities here, returns null rather than an empty string when versao
     * is unset.
     */
    @Override
    public String toString() {
        return versao;
    }
}
