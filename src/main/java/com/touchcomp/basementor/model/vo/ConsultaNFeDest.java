/*
 * Records one query run: a registration timestamp, a query date kept as a day, and the lazily
 * loaded Empresa it belongs to. ConsultaNFeDestNFe rows point back here through their
 * id_consulta_n_fe_dest column, making this entity the parent of those entries. Identity comes
 * only from the generated key.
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
@Table(name = "consulta_n_fe_dest")
public class ConsultaNFeDest implements Serializable {

    /**
     * TIMESTAMP keeps date and time, while dataConsulta below is DATE and keeps only the day, so
     * setting both from the same Date stores them at different precision.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_consulta")
    private Date dataConsulta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_consulta_n_fe_dest")
    private Long identificador;

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataConsulta() {
        return dataConsulta;
    }

    public void setDataConsulta(Date dataConsulta) {
        this.dataConsulta = dataConsulta;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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
        if (!(obj instanceof ConsultaNFeDest)) {
            return false;
        }
        // Key-based, so a query and a reloaded copy of it are equal once both carry the same
        // identificador, whatever their dates or company.
        return identificador != null && identificador.equals(((ConsultaNFeDest) obj).getIdentificador());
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
