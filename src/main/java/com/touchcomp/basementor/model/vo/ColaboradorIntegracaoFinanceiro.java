/*
 * Maps colaborador_integracao_financei, linking a MovimentoFolha and an IntegracaoFinanceiroRh
 * with a projected value and any number of Titulo rows reached through the join table
 * colabor_integra_finance_titulos. The accessors are plain field reads and writes with no derived
 * values. Equality and hashing use only the generated id.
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
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "colaborador_integracao_financei")
public class ColaboradorIntegracaoFinanceiro implements Serializable {

    /**
     * No cascade is declared, so each Titulo in the list has to be persisted on its own before
     * this entity is flushed. The field starts as null, not as an empty list, so a new instance
     * must be checked before its titles are iterated.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "colabor_integra_finance_titulos", joinColumns = @JoinColumn(name = "id_colaborad_integraca_financei"), inverseJoinColumns = @JoinColumn(name = "id_titulo"))
    private List<Titulo> titulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao")
    private IntegracaoFinanceiroRh integracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    /**
     * A Double wrapper, so an empty column stays null on read, and unboxing it throws.
     */
    @Column(name = "valor_projetado")
    private Double valorProjetado;

    @Id
    @GeneratedValue
    @Column(name = "id_colaborador_integracao_finan")
    private Long identificador;

    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that same
     * list also change this entity's titles.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public IntegracaoFinanceiroRh getIntegracao() {
        return integracao;
    }

    public void setIntegracao(IntegracaoFinanceiroRh integracao) {
        this.integracao = integracao;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public Double getValorProjetado() {
        return valorProjetado;
    }

    public void setValorProjetado(Double valorProjetado) {
        this.valorProjetado = valorProjetado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns false for a null id unless obj is this same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColaboradorIntegracaoFinanceiro)) {
            return false;
        }
        return identificador != null && identificador.equals(((ColaboradorIntegracaoFinanceiro) obj).getIdentificador());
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
