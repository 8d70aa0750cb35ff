/*
 * Stores one statement header for a SpedContabil record: a day-precision date range, a
 * tipoDemBalancete code and the SpedContabilDRELinhas rows it owns. The lines hold the foreign key
 * in their spedContabilDRE field. They are persisted, merged and removed together with this
 * header. Equality, hashing and toString use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "sped_contabil_dre")
public class SpedContabilDRE implements Serializable {

    /**
     * This is the inverse side, so a line added here gets its id_sped_contabil_dre column written
     * only if its spedContabilDRE also points at this header. With orphanRemoval, a line removed
     * from this list is deleted on flush. The field stays null on a new instance until setLinhas
     * is called or the entity is loaded.
     */
    @OneToMany(mappedBy = "spedContabilDRE", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedContabilDRELinhas> linhas;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    /**
     * Nothing in this class checks that dataInicial is on or before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Column(name = "tipo_dem_balancete")
    private Short tipoDemBalancete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_contabil")
    private SpedContabil spedContabil;

    @Id
    @GeneratedValue
    @Column(name = "id_sped_contabil_dre")
    private Long identificador;

    public List<SpedContabilDRELinhas> getLinhas() {
        return linhas;
    }

    public void setLinhas(List<SpedContabilDRELinhas> linhas) {
        this.linhas = linhas;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Short getTipoDemBalancete() {
        return tipoDemBalancete;
    }

    public void setTipoDemBalancete(Short tipoDemBalancete) {
        this.tipoDemBalancete = tipoDemBalancete;
    }

    public SpedContabil getSpedContabil() {
        return spedContabil;
    }

    public void setSpedContabil(SpedContabil spedContabil) {
        this.spedContabil = spedContabil;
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
        if (!(obj instanceof SpedContabilDRE)) {
            return false;
        }
        // Equal only when both sides carry the same non-null id. An unsaved header therefore
        // equals nothing but itself.
        return identificador != null && identificador.equals(((SpedContabilDRE) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" for an unsaved header, and otherwise the id's digits, such as "42".
        return String.valueOf(identificador);
    }
}
