/*
 * Maps table integ_adiant_viagem_adiant_viag as a JPA link entity that ties one AdiantamentoViagem
 * to an IntegracaoAdiantamentoViagem and a LoteContabil, each through its own foreign-key column.
 * All three references are lazy many-to-one with no cascade, so the referenced rows must be saved
 * on their own. Equality, hashing and toString use only the generated identificador.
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
@Table(name = "integ_adiant_viagem_adiant_viag")
public class IntegAdiantViagemAdiantViagem implements Serializable {

    /**
     * Many-to-one, so many of these rows may point at the same LoteContabil; the provider may
     * defer loading it until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * Owning side of the id_integracao_adiantamento_viag column. IntegracaoAdiantamentoViagem
     * keeps only a transient list, so the link is navigable from this side only.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_adiantamento_viag")
    private IntegracaoAdiantamentoViagem integracaoAdiantamentoViagem;

    @Id
    @GeneratedValue
    @Column(name = "id_integ_adiant_viagem_adiant_v")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_adiantamento_viagem")
    private AdiantamentoViagem adiantamentoViagem;

    public AdiantamentoViagem getAdiantamentoViagem() {
        return adiantamentoViagem;
    }

    public void setAdiantamentoViagem(AdiantamentoViagem adiantamentoViagem) {
        this.adiantamentoViagem = adiantamentoViagem;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public IntegracaoAdiantamentoViagem getIntegracaoAdiantamentoViagem() {
        return integracaoAdiantamentoViagem;
    }

    public void setIntegracaoAdiantamentoViagem(IntegracaoAdiantamentoViagem integracaoAdiantamentoViagem) {
        this.integracaoAdiantamentoViagem = integracaoAdiantamentoViagem;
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
        if (!(obj instanceof IntegAdiantViagemAdiantViagem)) {
            return false;
        }
        // A null key never equals another instance, so two unsaved links to the same records are
        // distinct.
        return identificador != null && identificador.equals(((IntegAdiantViagemAdiantViagem) obj).getIdentificador());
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
