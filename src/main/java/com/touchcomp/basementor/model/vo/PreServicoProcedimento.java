/*
 * JPA entity for table pre_servico_procedimento linking one ServicoManutencao to a list of
 * PreProcedimento through the join table pre_servico_pro_pre_procediment. Together with
 * PreProcedimento and PreProdutoPrevManutencao, it forms a chain from a service down to
 * grade-level planned quantities, with each hop lazy and without cascade. Identity rests only on
 * the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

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

@Entity
@Table(name = "pre_servico_procedimento")
public class PreServicoProcedimento implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico")
    private ServicoManutencao servico;

    /**
     * Owning side of the join table. No cascade is declared, so every PreProcedimento in the list
     * must be persisted before this entity is flushed. The field is null until set or loaded.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "pre_servico_pro_pre_procediment", joinColumns = @JoinColumn(name = "id_pre_servico_procedimento"), inverseJoinColumns = @JoinColumn(name = "id_pre_procedimento_r"))
    private List<PreProcedimento> preProcedimento;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_servico_procedimento")
    private Long identificador;

    public ServicoManutencao getServico() {
        return servico;
    }

    public void setServico(ServicoManutencao servico) {
        this.servico = servico;
    }

    public List<PreProcedimento> getPreProcedimento() {
        return preProcedimento;
    }

    public void setPreProcedimento(List<PreProcedimento> preProcedimento) {
        this.preProcedimento = preProcedimento;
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
        if (!(obj instanceof PreServicoProcedimento)) {
            return false;
        }
        // Compares keys through the getter so the other side may be a lazily loaded proxy.
        return identificador != null && identificador.equals(((PreServicoProcedimento) obj).getIdentificador());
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
