/*
 * Maps bloqueio_geral rows to a JPA entity with a description and the inverse list of
 * EncerramentoContabil rows that point at it. Equality uses the generated key, and toString shows
 * the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "bloqueio_geral")
public class BloqueioGeral implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_bloqueio_geral")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * This is the inverse side: mappedBy names EncerramentoContabil's bloqueioGeral field, which
     * owns the foreign key. Changing this list alone therefore writes nothing, and no cascade is
     * declared either.
     */
    @OneToMany(mappedBy = "bloqueioGeral", fetch = FetchType.LAZY)
    private List<EncerramentoContabil> encerramentoContabil;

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
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloqueioGeral)) {
            return false;
        }
        // A null key matches nothing but the same reference.
        return identificador != null && identificador.equals(((BloqueioGeral) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description prints as an empty string instead of "null".
        return descricao == null ? "" : descricao;
    }
}
