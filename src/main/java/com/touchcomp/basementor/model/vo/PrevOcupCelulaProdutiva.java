/*
 * Maps a row of prev_ocup_celula_produtiva: a planned occupation of a CelulaProdutiva over a date
 * range within a PeriodoProducao, measured in hours and in hours at expected efficiency. The row
 * points to a SubdivisaoOSProdLinhaProd and to a SubdivisaoOSProdSobEnc through separate nullable
 * foreign keys, and nothing here requires one of them or rejects having both. Setters do no
 * validation, so checks such as dataInicial not after dataFinal belong to callers. Equality and
 * hashing rest on the generated identificador.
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
@Table(name = "prev_ocup_celula_produtiva")
public class PrevOcupCelulaProdutiva implements Serializable {

    /**
     * Lazy link; the SubdivisaoOSProdLinhaProd is loaded only when accessed, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_lin_prod")
    private SubdivisaoOSProdLinhaProd subdivisaoOsLinProd;

    /**
     * Date-only column: the time of day on the Date passed in is dropped when stored, so a range
     * ending at 17:00 reads back as the start of that day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_celula_produtiva")
    private CelulaProdutiva celulaProdutiva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_sob_enc")
    private SubdivisaoOSProdSobEnc subdivisaoOsSobEnc;

    /**
     * Both hour totals are boxed Double and may be null; numeroHorasEficEsperada is stored as
     * given, not derived from numeroHoras here.
     */
    @Column(name = "numero_horas")
    private Double numeroHoras;

    @Column(name = "numero_horas_efic_esperada")
    private Double numeroHorasEficEsperada;

    /**
     * Null on a new instance until the provider assigns it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_prev_ocup_celula_produtiva")
    private Long identificador;

    public SubdivisaoOSProdLinhaProd getSubdivisaoOsLinProd() {
        return subdivisaoOsLinProd;
    }

    public void setSubdivisaoOsLinProd(SubdivisaoOSProdLinhaProd subdivisaoOsLinProd) {
        this.subdivisaoOsLinProd = subdivisaoOsLinProd;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOsSobEnc() {
        return subdivisaoOsSobEnc;
    }

    public void setSubdivisaoOsSobEnc(SubdivisaoOSProdSobEnc subdivisaoOsSobEnc) {
        this.subdivisaoOsSobEnc = subdivisaoOsSobEnc;
    }

    public Double getNumeroHoras() {
        return numeroHoras;
    }

    public void setNumeroHoras(Double numeroHoras) {
        this.numeroHoras = numeroHoras;
    }

    public Double getNumeroHorasEficEsperada() {
        return numeroHorasEficEsperada;
    }

    public void setNumeroHorasEficEsperada(Double numeroHorasEficEsperada) {
        this.numeroHorasEficEsperada = numeroHorasEficEsperada;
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
        if (!(obj instanceof PrevOcupCelulaProdutiva)) {
            return false;
        }
        // Equal only to itself or to another instance with the same non-null key, so two unsaved
        // previsions are never equal.
        return identificador != null && identificador.equals(((PrevOcupCelulaProdutiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before the key exists and changes once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
