/*
 * Maps a row of apuracao_pis_m100 as a JPA entity that sits under an ApuracaoPis and heads two
 * cascaded child lists, one of ApuracaoPisM105 rows and one of ApuracaoPisM110 rows, plus a
 * nullable Double total. Because @Id sits on a field, the provider reads and writes the fields
 * directly, so the accessors below carry no persistence logic. Equality, hashing and the text form
 * all follow the generated identificador.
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
@Table(name = "apuracao_pis_m100")
public class ApuracaoPisM100 implements Serializable {

    /**
     * The id_apuracao_pis foreign key is written from this field, and lazy fetch lets the provider
     * defer loading the parent until it is used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis")
    private ApuracaoPis apuracaoPis;

    /**
     * This is the inverse side: the foreign key comes from each ApuracaoPisM105's apuracaoPisM100
     * field, so an item added here without that back reference is saved unlinked. Cascade ALL
     * carries persist, merge and remove down to the items, and orphanRemoval deletes any item
     * dropped from the list.
     */
    @OneToMany(mappedBy = "apuracaoPisM100", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM105> apuracaoPisM105;

    /**
     * The same rules apply as for the M105 list, keyed by ApuracaoPisM110.apuracaoPisM100.
     */
    @OneToMany(mappedBy = "apuracaoPisM100", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM110> apuracaoPisM110;

    @Column(name = "valor_total_credito_disponivel")
    private Double valorTotalCreditoDisponivel;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_m100")
    private Long identificador;

    public ApuracaoPis getApuracaoPis() {
        return apuracaoPis;
    }

    public void setApuracaoPis(ApuracaoPis apuracaoPis) {
        this.apuracaoPis = apuracaoPis;
    }

    public List<ApuracaoPisM105> getApuracaoPisM105() {
        return apuracaoPisM105;
    }

    public void setApuracaoPisM105(List<ApuracaoPisM105> apuracaoPisM105) {
        this.apuracaoPisM105 = apuracaoPisM105;
    }

    public List<ApuracaoPisM110> getApuracaoPisM110() {
        return apuracaoPisM110;
    }

    public void setApuracaoPisM110(List<ApuracaoPisM110> apuracaoPisM110) {
        this.apuracaoPisM110 = apuracaoPisM110;
    }

    public Double getValorTotalCreditoDisponivel() {
        return valorTotalCreditoDisponivel;
    }

    public void setValorTotalCreditoDisponivel(Double valorTotalCreditoDisponivel) {
        this.valorTotalCreditoDisponivel = valorTotalCreditoDisponivel;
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
        if (!(obj instanceof ApuracaoPisM100)) {
            return false;
        }
        // An unsaved instance has a null id, so it equals only itself.
        return identificador != null && identificador.equals(((ApuracaoPisM100) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id is assigned and then changes, so an instance that is saved
        // while it sits in a hash-based set has to be added to that set again.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
