/*
 * Maps each row of table secf_dem_rec_lc_pres to a JPA entity that holds one Double value for a
 * period date, linked to a SpedEcf and a SecfTabelaDinamica row. The accessors perform no checks.
 * The identifier assigned by the provider on insert alone determines equality and hashing.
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
@Table(name = "secf_dem_rec_lc_pres")
public class SecfDemonstracaoReceitasLucroPresumido implements Serializable {

    /**
     * Null until the provider generates it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_secf_dem_rec_lc_pres")
    private Long identificador;

    /**
     * Fetched lazily, so the SpedEcf may be loaded only when it is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_dinamica")
    private SecfTabelaDinamica tabelaDinamica;

    @Column(name = "valor")
    private Double valor;

    /**
     * Persisted as a date without time, so hours and minutes set on the Date are not kept.
     */
    @Column(name = "periodo")
    @Temporal(TemporalType.DATE)
    private Date periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public SecfTabelaDinamica getTabelaDinamica() {
        return tabelaDinamica;
    }

    public void setTabelaDinamica(SecfTabelaDinamica tabelaDinamica) {
        this.tabelaDinamica = tabelaDinamica;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfDemonstracaoReceitasLucroPresumido)) {
            return false;
        }
        // Only a shared non-null identifier makes two instances equal, so unsaved instances equal
        // only themselves.
        return identificador != null && identificador.equals(((SecfDemonstracaoReceitasLucroPresumido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // This is 0 while unsaved and changes once the identifier is set, which affects any
        // hash-based collection already holding the instance.
        return Objects.hashCode(identificador);
    }

}
