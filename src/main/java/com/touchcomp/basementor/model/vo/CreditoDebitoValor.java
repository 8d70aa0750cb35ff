/*
 * Maps table credito_debito_valor: a description, a Double amount and a lazily loaded
 * PlanoContaGerencial reference, identified by a generated Long. Equality and hashing follow the
 * identifier, while the text form shows the description.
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
@Table(name = "credito_debito_valor")
public class CreditoDebitoValor implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * Joined through column id_plano_conta_ger. Loading is deferred as a lazy hint, so reading the
     * reference may trigger a query.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ger")
    private PlanoContaGerencial planoContaGer;

    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_credito_debito_valor")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public PlanoContaGerencial getPlanoContaGer() {
        return planoContaGer;
    }

    public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
        this.planoContaGer = planoContaGer;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof CreditoDebitoValor)) {
            return false;
        }
        // An instance with no identifier equals only itself, so unsaved objects with the same
        // description and amount stay distinct.
        return identificador != null && identificador.equals(((CreditoDebitoValor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the identifier is null and a different value once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string instead of "null" when no description is set, unlike the
        // entities here that print their identifier.
        return descricao == null ? "" : descricao;
    }
}
