/*
 * Maps table meta_controle_cont_linha to a JPA entity that sits between MetaControleContabil,
 * which it references through id_meta_controle_contabil, and its own MetaControleContLinhaVlr
 * children. The children list cascades every operation and removes orphans, so saving or deleting
 * a line carries its values with it. A PlanoConta reference and a Short code complete the row, and
 * identity rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "meta_controle_cont_linha")
public class MetaControleContLinha implements Serializable {

    /**
     * The mappedBy field on the child writes the foreign key, so each added value must have
     * setMetaControleContLinha pointing at this line. Values removed from the list are deleted on
     * flush. The list starts empty rather than null, so callers can add to it straight away.
     */
    @OneToMany(mappedBy = "metaControleContLinha", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MetaControleContLinhaVlr> valoresLinhas = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @Column(name = "tipo_valor")
    private Short tipoValor;

    /**
     * This is the owning side of MetaControleContabil.metasLinhas, whose mappedBy names this
     * field, so renaming it breaks that mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meta_controle_contabil")
    private MetaControleContabil metaControleContabil;

    @Id
    @GeneratedValue
    @Column(name = "id_meta_controle_cont_linha")
    private Long identificador;

    public List<MetaControleContLinhaVlr> getValoresLinhas() {
        return valoresLinhas;
    }

    public void setValoresLinhas(List<MetaControleContLinhaVlr> valoresLinhas) {
        this.valoresLinhas = valoresLinhas;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Short getTipoValor() {
        return tipoValor;
    }

    public void setTipoValor(Short tipoValor) {
        this.tipoValor = tipoValor;
    }

    public MetaControleContabil getMetaControleContabil() {
        return metaControleContabil;
    }

    public void setMetaControleContabil(MetaControleContabil metaControleContabil) {
        this.metaControleContabil = metaControleContabil;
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
        if (!(obj instanceof MetaControleContLinha)) {
            return false;
        }
        // Matches only on equal non-null keys; unsaved lines are equal only to themselves.
        return identificador != null && identificador.equals(((MetaControleContLinha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
