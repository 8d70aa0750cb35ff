/*
 * Groups ItemCadastroRateioValorPlanoSaude rows under one eventoPlanoSaude, with an optional
 * RateioValoresDirf link and a personalizarPesquisar flag. The items are owned through cascade and
 * orphan removal, references load lazily, and equals, hashCode and toString use only the generated
 * id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "cadastro_rateio_valor_plano_sau")
public class CadastroRateioValorPlanoSaude implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_rateio_valor_plano_")
    private Long identificador;

    /**
     * Mapped by the rateioPlanoSaude field of each item, which holds the foreign key. Persist,
     * merge and remove of this record carry to the items, and an item dropped from the list is
     * deleted. The list stays null until it is set or loaded.
     */
    @OneToMany(mappedBy = "rateioPlanoSaude", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCadastroRateioValorPlanoSaude> itensRateio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_plano_saude")
    private TipoCalculoEvento eventoPlanoSaude;

    /**
     * Stored as a Short column; this class applies no meaning or range check to its value.
     */
    @Column(name = "personalizar_pesquisar")
    private Short personalizarPesquisar;

    /**
     * An optional link with no cascade, so the referenced RateioValoresDirf must already be
     * persisted when this record is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rateio_valores_dirf")
    private RateioValoresDirf rateioValoresDirf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemCadastroRateioValorPlanoSaude> getItensRateio() {
        return itensRateio;
    }

    public void setItensRateio(List<ItemCadastroRateioValorPlanoSaude> itensRateio) {
        this.itensRateio = itensRateio;
    }

    public TipoCalculoEvento getEventoPlanoSaude() {
        return eventoPlanoSaude;
    }

    public void setEventoPlanoSaude(TipoCalculoEvento eventoPlanoSaude) {
        this.eventoPlanoSaude = eventoPlanoSaude;
    }

    public RateioValoresDirf getRateioValoresDirf() {
        return rateioValoresDirf;
    }

    public void setRateioValoresDirf(RateioValoresDirf rateioValoresDirf) {
        this.rateioValoresDirf = rateioValoresDirf;
    }

    public Short getPersonalizarPesquisar() {
        return personalizarPesquisar;
    }

    public void setPersonalizarPesquisar(Short personalizarPesquisar) {
        this.personalizarPesquisar = personalizarPesquisar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroRateioValorPlanoSaude)) {
            return false;
        }
        // Equal only for the same reference or a shared non-null id, read through the other side's
        // getter.
        return identificador != null && identificador.equals(((CadastroRateioValorPlanoSaude) obj).getIdentificador());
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
