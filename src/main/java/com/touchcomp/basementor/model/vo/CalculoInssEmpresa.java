/*
 * JPA entity for calculo_inss_empresa that groups, per Empresa and TipoCalculo, the following: a
 * payroll period date, two Double amounts, a percentage, an ArquivamentoDoc reference and a list
 * of CalculoInssAberturaPeriodo children. The children own the link through their
 * calculoInssEmpresa field and are persisted, merged and removed with this row. Only the id has
 * accessors here. Equality, hash and text depend on it alone.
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
@Table(name = "calculo_inss_empresa")
public class CalculoInssEmpresa implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_calculo_inss_empresa")
    private Long identificador;

    /**
     * A Double wrapper keeps null distinct from zero, so an unset amount reads back as null, not
     * 0.0.
     */
    @Column(name = "vlr_salario_familia")
    private Double vlrSalarioFamilia;

    @Column(name = "salario_maternidade")
    private Double salarioMaternidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_arquivamento_doc")
    private ArquivamentoDoc arquivamentoDoc;

    /**
     * Cascade ALL with orphanRemoval: dropping a child from this list deletes its row, and
     * deleting this row deletes all its children.
     */
    @OneToMany(mappedBy = "calculoInssEmpresa", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CalculoInssAberturaPeriodo> aberturasPeriodo;

    /**
     * Stored as a DATE, so only the day is kept and any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_folha")
    private Date periodoFolha;

    @Column(name = "perc_desoneracao")
    private Double percDesoneracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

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
        if (!(obj instanceof CalculoInssEmpresa)) {
            return false;
        }
        return identificador != null && identificador.equals(((CalculoInssEmpresa) obj).getIdentificador());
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
