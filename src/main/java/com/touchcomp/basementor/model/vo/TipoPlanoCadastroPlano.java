/*
 * Maps tipo_plano_cadastro_plano rows, each tying a generated key to one CadastroPlanoSaude loaded
 * lazily through id_cadastro_plano_saude. Equality and hashing rest on the key alone, and toString
 * prints the key, so an unsaved instance prints "null".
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
@Table(name = "tipo_plano_cadastro_plano")
public class TipoPlanoCadastroPlano implements Serializable {

    /**
     * The join column holds the foreign key, and the CadastroPlanoSaude object is fetched only
     * when it is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cadastro_plano_saude")
    private CadastroPlanoSaude cadastroPlanoSaude;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_plano_cadastro_plano")
    private Long identificador;

    public CadastroPlanoSaude getCadastroPlanoSaude() {
        return cadastroPlanoSaude;
    }

    public void setCadastroPlanoSaude(CadastroPlanoSaude cadastroPlanoSaude) {
        this.cadastroPlanoSaude = cadastroPlanoSaude;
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
        if (!(obj instanceof TipoPlanoCadastroPlano)) {
            return false;
        }
        // Two unsaved instances, both with null keys, are equal only when they are the same
        // reference, because of the check above.
        return identificador != null && identificador.equals(((TipoPlanoCadastroPlano) obj).getIdentificador());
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
