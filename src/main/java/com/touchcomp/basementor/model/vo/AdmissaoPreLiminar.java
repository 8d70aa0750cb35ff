/*
 * Maps table admissao_pre_liminar, holding a cpf text column under a generated Long key; equality,
 * hash and text form all follow identificador only.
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
@Table(name = "admissao_pre_liminar")
public class AdmissaoPreLiminar implements Serializable {

    @Column(name = "cpf")
    private String cpf;

    @Id
    @GeneratedValue
    @Column(name = "id_admissao_pre_liminar")
    private Long identificador;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdmissaoPreLiminar)) {
            return false;
        }
        // Two instances with the same non-null identificador are equal whatever their cpf; any
        // instance with a null identificador equals only itself.
        return identificador != null && identificador.equals(((AdmissaoPreLiminar) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf yields the text "null" for an unsaved row and, for example, "7" for
        // identificador 7.
        return String.valueOf(identificador);
    }
}
