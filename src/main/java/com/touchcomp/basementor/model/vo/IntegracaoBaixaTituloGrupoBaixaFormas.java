/*
 * Maps table integracao_baixa_titulo_grupo_b as a JPA entity linking a GrupoDeBaixaFormas to an
 * IntegracaoBaixaTitulos and a LoteContabil. All three references are lazy and have no cascade, so
 * the referenced entities must be saved separately. Equality, hashing and toString use only the
 * generated identificador.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "integracao_baixa_titulo_grupo_b")
public class IntegracaoBaixaTituloGrupoBaixaFormas implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * One-to-one owned here through the id_grupo_de_baixa_formas column, unlike the other two
     * references, which are many-to-one and may be shared by many rows.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa_formas")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    /**
     * Lazy, so the provider may defer loading the IntegracaoBaixaTitulos until it is first
     * accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_baixa_titulos")
    private IntegracaoBaixaTitulos integracaoBaixaTitulos;

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_baixa_titulo_grup")
    private Long identificador;

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public IntegracaoBaixaTitulos getIntegracaoBaixaTitulos() {
        return integracaoBaixaTitulos;
    }

    public void setIntegracaoBaixaTitulos(IntegracaoBaixaTitulos integracaoBaixaTitulos) {
        this.integracaoBaixaTitulos = integracaoBaixaTitulos;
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
        if (!(obj instanceof IntegracaoBaixaTituloGrupoBaixaFormas)) {
            return false;
        }
        // A null key makes this false for any other object, so two unsaved instances with the same
        // links stay distinct.
        return identificador != null && identificador.equals(((IntegracaoBaixaTituloGrupoBaixaFormas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
