/*
 * Maps grupo_fatura_titulos, a header row with a company, a pagRec code and two dates that owns a
 * list of FaturaTitulos. Every operation on the header cascades to its FaturaTitulos, and a
 * FaturaTitulos dropped from the list is deleted. Equality and hashing rest on the generated
 * identificador alone.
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
@Table(name = "grupo_fatura_titulos")
public class GrupoFaturaTitulos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_fatura_titulos")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day here, while dataFatura below is stored as a bare date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The key is written from FaturaTitulos.grupoFaturaTitulos, so each item added must point back
     * to this header; on a loaded header, edit this list in place rather than replacing it.
     */
    @OneToMany(mappedBy = "grupoFaturaTitulos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FaturaTitulos> faturaTitulos;

    @Column(name = "pag_rec")
    private Short pagRec;

    /**
     * TemporalType.DATE drops any time part, so a value of 14:30 on a day reads back as the start
     * of that day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fatura")
    private Date dataFatura;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FaturaTitulos> getFaturaTitulos() {
        return faturaTitulos;
    }

    public void setFaturaTitulos(List<FaturaTitulos> faturaTitulos) {
        this.faturaTitulos = faturaTitulos;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public Date getDataFatura() {
        return dataFatura;
    }

    public void setDataFatura(Date dataFatura) {
        this.dataFatura = dataFatura;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoFaturaTitulos)) {
            return false;
        }
        // Unsaved headers are equal only to themselves.
        return identificador != null && identificador.equals(((GrupoFaturaTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
