/*
 * Maps one row of receita_regime_caixa_sped_pis_c to an entity linking a SpedPisCofins, an
 * IncidenciaPisCofins and a Pessoa to a total value and a short indicator code. The three links
 * are lazy and declare no cascade, so the referenced rows must already be managed when this entity
 * is flushed. Identity rests on identificador alone.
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
@Table(name = "receita_regime_caixa_sped_pis_c")
public class ReceitaRegimeCaixaSpedPisCofins implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_pis_cofins")
    private SpedPisCofins spedPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * A boxed Double, so an unset total stays null rather than 0.0.
     */
    @Column(name = "valor_total_receita")
    private Double valorTotalReceita;

    @Column(name = "indicador_receita")
    private Short indicadorReceita;

    @Id
    @GeneratedValue
    @Column(name = "id_receita_regime_caixa_sped_pi")
    private Long identificador;

    public SpedPisCofins getSpedPisCofins() {
        return spedPisCofins;
    }

    public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
        this.spedPisCofins = spedPisCofins;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getValorTotalReceita() {
        return valorTotalReceita;
    }

    public void setValorTotalReceita(Double valorTotalReceita) {
        this.valorTotalReceita = valorTotalReceita;
    }

    public Short getIndicadorReceita() {
        return indicadorReceita;
    }

    public void setIndicadorReceita(Short indicadorReceita) {
        this.indicadorReceita = indicadorReceita;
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
        if (!(obj instanceof ReceitaRegimeCaixaSpedPisCofins)) {
            return false;
        }
        // For example, a row loaded with key 3 equals any other instance holding key 3. An unsaved
        // instance with a null key equals nothing but itself.
        return identificador != null && identificador.equals(((ReceitaRegimeCaixaSpedPisCofins) obj).getIdentificador());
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
