/*
 * Maps table meta_controle_ger_linha to a JPA entity that links a PlanoContaGerencial and a
 * CentroCusto to a MetaControleGerencial and owns a cascading list of MetaControleGerLinhaVlr
 * children. Saving or deleting a line carries its value rows with it, and identity for equals,
 * hashCode and toString is the generated key.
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
@Table(name = "meta_controle_ger_linha")
public class MetaControleGerLinha implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * mappedBy names the metaControleGerLinha field on MetaControleGerLinhaVlr, which holds the
     * foreign key, so each child must point back at this line. There is no initializer, so the
     * list is null on a new instance until setValoresLinhas is called. Values removed from the
     * list are deleted on flush.
     */
    @OneToMany(mappedBy = "metaControleGerLinha", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MetaControleGerLinhaVlr> valoresLinhas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * This field writes id_meta_controle_gerencial, so it must be set for the line to be stored
     * under its MetaControleGerencial.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meta_controle_gerencial")
    private MetaControleGerencial metaControleGerencial;

    @Id
    @GeneratedValue
    @Column(name = "id_meta_controle_ger_linha")
    private Long identificador;

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public List<MetaControleGerLinhaVlr> getValoresLinhas() {
        return valoresLinhas;
    }

    public void setValoresLinhas(List<MetaControleGerLinhaVlr> valoresLinhas) {
        this.valoresLinhas = valoresLinhas;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public MetaControleGerencial getMetaControleGerencial() {
        return metaControleGerencial;
    }

    public void setMetaControleGerencial(MetaControleGerencial metaControleGerencial) {
        this.metaControleGerencial = metaControleGerencial;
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
        if (!(obj instanceof MetaControleGerLinha)) {
            return false;
        }
        // Unsaved lines equal only themselves; saved lines match when their keys are equal.
        return identificador != null && identificador.equals(((MetaControleGerLinha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persist, so the hash changes once the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
