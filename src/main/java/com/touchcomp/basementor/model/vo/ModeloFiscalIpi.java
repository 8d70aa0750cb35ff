/*
 * Maps table modelo_fiscal_ipi, an IPI setting row with a description, ativo and entradaSaida
 * Short values, a tipoAliquotaIpi code, and lazy links to IncidenciaIpi and
 * ClasseEnquadramentoIPI. As in the ICMS model, equality and hashing follow the generated
 * identificador and toString follows the description.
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

@Entity
@Table(name = "modelo_fiscal_ipi")
public class ModeloFiscalIpi implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    /**
     * JPQL path expressions use the field name classeEnquadramentoIpi, not the type's
     * capitalization.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classe_enquadramento_ipi")
    private ClasseEnquadramentoIPI classeEnquadramentoIpi;

    /**
     * A new instance starts at 0, and a loaded row replaces it with the stored value, which can be
     * null.
     */
    @Column(name = "tipo_aliquota_ipi")
    private Short tipoAliquotaIpi = 0;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "entrada_saida")
    private Short entradaSaida;

    /**
     * Although it is declared after the other fields, its placement on a field is what makes JPA
     * use field access for this entity.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal_ipi")
    private Long identificador;

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public ClasseEnquadramentoIPI getClasseEnquadramentoIpi() {
        return classeEnquadramentoIpi;
    }

    public void setClasseEnquadramentoIpi(ClasseEnquadramentoIPI classeEnquadramentoIpi) {
        this.classeEnquadramentoIpi = classeEnquadramentoIpi;
    }

    public Short getTipoAliquotaIpi() {
        return tipoAliquotaIpi;
    }

    public void setTipoAliquotaIpi(Short tipoAliquotaIpi) {
        this.tipoAliquotaIpi = tipoAliquotaIpi;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalIpi)) {
            return false;
        }
        // Returns false whenever this identificador is null unless obj is this very instance.
        return identificador != null && identificador.equals(((ModeloFiscalIpi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description comes back as an empty string.
        return descricao == null ? "" : descricao;
    }
}
