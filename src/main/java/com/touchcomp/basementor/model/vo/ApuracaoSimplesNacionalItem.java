/*
 * Maps one row of apuracao_simples_nacional_item, linking an ApuracaoSimplesNacionalMes and an
 * ApuracaoSimplesNacionalAnexo through lazy many-to-one references and holding a Short column;
 * equality, hashing and text form all rest on the generated id.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "apuracao_simples_nacional_item")
public class ApuracaoSimplesNacionalItem implements Serializable {

    // A month found or typed by the assessment is saved with it; earlier months are shared
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_mes")
    private ApuracaoSimplesNacionalMes mes;

    /**
     * Lazy and uncascaded, so the ApuracaoSimplesNacionalAnexo must already be persisted when the
     * item is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_simples_nacional_an")
    private ApuracaoSimplesNacionalAnexo apuracaoSimplesNacionalAnexo;

    @Column(name = "informado_manual")
    private Short informadoManual;

    /**
     * Generated on first save; it is null until then, and the equality methods treat a null id as
     * an unsaved item.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_simples_nacional_it")
    private Long identificador;

    public ApuracaoSimplesNacionalMes getMes() {
        return mes;
    }

    public void setMes(ApuracaoSimplesNacionalMes mes) {
        this.mes = mes;
    }

    public ApuracaoSimplesNacionalAnexo getApuracaoSimplesNacionalAnexo() {
        return apuracaoSimplesNacionalAnexo;
    }

    public void setApuracaoSimplesNacionalAnexo(ApuracaoSimplesNacionalAnexo apuracaoSimplesNacionalAnexo) {
        this.apuracaoSimplesNacionalAnexo = apuracaoSimplesNacionalAnexo;
    }

    public Short getInformadoManual() {
        return informadoManual;
    }

    public void setInformadoManual(Short informadoManual) {
        this.informadoManual = informadoManual;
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
        if (!(obj instanceof ApuracaoSimplesNacionalItem)) {
            return false;
        }
        // An unsaved item with a null id equals only itself. The other id is read through its
        // getter, so a lazy Hibernate proxy can answer.
        return identificador != null && identificador.equals(((ApuracaoSimplesNacionalItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null, so the hash changes at the first save.
        // Add new items to hash-based collections only after that.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
