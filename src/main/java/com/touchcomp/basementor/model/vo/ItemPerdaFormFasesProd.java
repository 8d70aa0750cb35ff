/*
 * Maps one row of item_perda_form_fases_prod, which pairs a GradeCor with a TipoProducao through
 * lazily loaded foreign keys under a generated key. The entity holds no value of its own beyond
 * that pairing, and its identity methods look only at the key.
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
@Table(name = "item_perda_form_fases_prod")
public class ItemPerdaFormFasesProd implements Serializable {

    /**
     * The GradeCor is fetched from id_grade_cor only on first access, which needs the entity to
     * still be attached to an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_perda_form_fases_prod")
    private Long identificador;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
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
        if (!(obj instanceof ItemPerdaFormFasesProd)) {
            return false;
        }
        // Compares only keys, so an instance that has no id yet equals nothing but itself.
        return identificador != null && identificador.equals(((ItemPerdaFormFasesProd) obj).getIdentificador());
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
