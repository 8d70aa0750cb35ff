/*
 * Maps table integ_nf_ce_controle_caixa as a JPA entity covering a day range, the
 * NFCeControleCaixa records linked to it and a LoteContabil. Both dates are stored without a time
 * of day, and no ordering between them is enforced in this class. The caixa records are linked
 * through a join table without cascade, whereas the LoteContabil is cascaded with every operation.
 * Equality, hashing and toString use the generated key.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "integ_nf_ce_controle_caixa")
public class IntegNFCeControleCaixa implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_integ_nf_ce_controle_caixa")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Rows of integ_nf_ce_cont_cx_controles pair this id with each NFCeControleCaixa id; with no
     * cascade, those records must already be persistent.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "integ_nf_ce_cont_cx_controles", joinColumns = @JoinColumn(name = "id_integ_nf_ce_controle_caixa"), inverseJoinColumns = @JoinColumn(name = "id_nf_ce_controle_caixa"))
    private List<NFCeControleCaixa> controlesCaixas;

    /**
     * Cascade ALL: saving, merging or removing this entity does the same to its LoteContabil.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public List<NFCeControleCaixa> getControlesCaixas() {
        return controlesCaixas;
    }

    public void setControlesCaixas(List<NFCeControleCaixa> controlesCaixas) {
        this.controlesCaixas = controlesCaixas;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegNFCeControleCaixa)) {
            return false;
        }
        // Instances without a key equal only themselves.
        return identificador != null && identificador.equals(((IntegNFCeControleCaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before it is generated.
        return String.valueOf(identificador);
    }
}
