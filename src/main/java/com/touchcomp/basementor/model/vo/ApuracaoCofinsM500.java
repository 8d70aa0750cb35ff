/*
 * Maps one row of table apuracao_cofins_m500 as a JPA entity: a total of available credit under an
 * ApuracaoCofins, owning two lists of child rows, ApuracaoCofinsM505 and ApuracaoCofinsM510. The
 * children hold the foreign key, so saving, merging or deleting this object carries through to
 * them, and identity rests on the generated id alone.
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
@Table(name = "apuracao_cofins_m500")
public class ApuracaoCofinsM500 implements Serializable {

    /**
     * Lazy, so the parent is fetched on first access, which needs an open persistence context; the
     * foreign key column is id_apuracao_cofins.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_cofins")
    private ApuracaoCofins apuracaoCofins;

    /**
     * The M505 side owns the link through its apuracaoCofinsM500 field, so each child added here
     * must also get setApuracaoCofinsM500(this) or its foreign key is written empty; dropping a
     * child from the list deletes its row because of orphanRemoval.
     */
    @OneToMany(mappedBy = "apuracaoCofinsM500", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoCofinsM505> apuracaoCofinsM505;

    /**
     * Same ownership and orphan-removal rule as the M505 list, keyed by id_apuracao_cofins_m500 in
     * the M510 table.
     */
    @OneToMany(mappedBy = "apuracaoCofinsM500", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoCofinsM510> apuracaoCofinsM510;

    @Column(name = "valor_total_credito_disponivel")
    private Double valorTotalCreditoDisponivel;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_cofins_m500")
    private Long identificador;

    public ApuracaoCofins getApuracaoCofins() {
        return apuracaoCofins;
    }

    public void setApuracaoCofins(ApuracaoCofins apuracaoCofins) {
        this.apuracaoCofins = apuracaoCofins;
    }

    public List<ApuracaoCofinsM505> getApuracaoCofinsM505() {
        return apuracaoCofinsM505;
    }

    public void setApuracaoCofinsM505(List<ApuracaoCofinsM505> apuracaoCofinsM505) {
        this.apuracaoCofinsM505 = apuracaoCofinsM505;
    }

    public List<ApuracaoCofinsM510> getApuracaoCofinsM510() {
        return apuracaoCofinsM510;
    }

    public void setApuracaoCofinsM510(List<ApuracaoCofinsM510> apuracaoCofinsM510) {
        this.apuracaoCofinsM510 = apuracaoCofinsM510;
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
        if (!(obj instanceof ApuracaoCofinsM500)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoCofinsM500) obj).getIdentificador());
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
