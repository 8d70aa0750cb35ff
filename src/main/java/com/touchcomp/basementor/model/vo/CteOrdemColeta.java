/*
 * Maps table cte_ordem_coleta: a serie, numeroOC and dataEmissaoOC tied to a Cte, plus the Pessoa
 * stored as emissorOC. Both links are lazy many-to-one through id_cte and id_emissor_oc. Nothing
 * here validates the number or date. Equality, hashing and toString rest on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "cte_ordem_coleta")
public class CteOrdemColeta implements Serializable {

    /**
     * Text, unlike CteNf, where serie is an Integer.
     */
    @Column(name = "serie")
    private String serie;

    /**
     * A Long, so a missing number stays null.
     */
    @Column(name = "numero_oc")
    private Long numeroOC;

    /**
     * DATE precision, so only the day survives a save and reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao_oc")
    private Date dataEmissaoOC;

    /**
     * A Pessoa reference fetched on first access; many rows may share the same emissor.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_emissor_oc")
    private Pessoa emissorOC;

    /**
     * Many rows may share one Cte.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Generated identifier, null before insert.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cte_ordem_coleta")
    private Long identificador;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Long getNumeroOC() {
        return numeroOC;
    }

    public void setNumeroOC(Long numeroOC) {
        this.numeroOC = numeroOC;
    }

    public Date getDataEmissaoOC() {
        return dataEmissaoOC;
    }

    public void setDataEmissaoOC(Date dataEmissaoOC) {
        this.dataEmissaoOC = dataEmissaoOC;
    }

    public Pessoa getEmissorOC() {
        return emissorOC;
    }

    public void setEmissorOC(Pessoa emissorOC) {
        this.emissorOC = emissorOC;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * A matching non-null identificador or the same reference is required. Unsaved copies with
     * equal data are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteOrdemColeta)) {
            return false;
        }
        return identificador != null && identificador.equals(((CteOrdemColeta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved instance.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, or "null".
        return String.valueOf(identificador);
    }
}
