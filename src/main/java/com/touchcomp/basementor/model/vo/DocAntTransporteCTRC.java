/*
 * Maps one row of doc_ant_transporte_ctrc to a JPA entity holding a TipoDoc reference, serie,
 * subSerie, nrDocumento and dataEmissao, with no link back to any owner in this class. Identity
 * rests only on the generated identificador.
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
@Table(name = "doc_ant_transporte_ctrc")
public class DocAntTransporteCTRC implements Serializable {

    /**
     * Lazy reference in id_tipo_doc_ant_c_te; the TipoDoc is read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc_ant_c_te")
    private TipoDoc tipoDocAntCTe;

    /**
     * serie is an Integer but subSerie is a String, so subSerie can hold non-numeric text and
     * leading zeros, which serie cannot.
     */
    @Column(name = "serie")
    private Integer serie;

    @Column(name = "sub_serie")
    private String subSerie;

    /**
     * Integer, so numbers above 2147483647 do not fit; null is stored as SQL NULL.
     */
    @Column(name = "nr_documento")
    private Integer nrDocumento;

    /**
     * DATE keeps the day only; a time set on the value is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Id
    @GeneratedValue
    @Column(name = "id_doc_ant_transporte_ctrc")
    private Long identificador;

    public TipoDoc getTipoDocAntCTe() {
        return tipoDocAntCTe;
    }

    public void setTipoDocAntCTe(TipoDoc tipoDocAntCTe) {
        this.tipoDocAntCTe = tipoDocAntCTe;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public String getSubSerie() {
        return subSerie;
    }

    public void setSubSerie(String subSerie) {
        this.subSerie = subSerie;
    }

    public Integer getNrDocumento() {
        return nrDocumento;
    }

    public void setNrDocumento(Integer nrDocumento) {
        this.nrDocumento = nrDocumento;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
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
        if (!(obj instanceof DocAntTransporteCTRC)) {
            return false;
        }
        // A null id never equals anything except the same object.
        return identificador != null && identificador.equals(((DocAntTransporteCTRC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Id 3 gives hash 3 and null gives 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or null when unsaved.
        return String.valueOf(identificador);
    }
}
