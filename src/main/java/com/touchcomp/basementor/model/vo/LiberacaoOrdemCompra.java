/*
 * JPA entity for table liberacao_ordem_compra with a generated id, a Short liberado column and a
 * lazy link to Usuario; equality and hashing use only the id.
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
@Table(name = "liberacao_ordem_compra")
public class LiberacaoOrdemCompra implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_ordem_compra")
    private Long identificador;

    @Column(name = "liberado")
    private Short liberado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Follows the same id-only rule as the sibling entities: an unsaved instance, whose id is
     * null, equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiberacaoOrdemCompra)) {
            return false;
        }
        return identificador != null && identificador.equals(((LiberacaoOrdemCompra) obj).getIdentificador());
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
