/*
 * JPA entity for table setor_executante_servicos that links one SetorExecutante and one
 * Fornecedor, both many-to-one, to a list of PreServicoProcedimento rows through a join table. All
 * three associations load lazily, so they are fetched only when first accessed, and that needs an
 * open persistence context. Equality, hashing and the text form depend only on the generated
 * identificador.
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
@Table(name = "setor_executante_servicos")
public class SetorExecutanteServicos implements Serializable {

    /**
     * This side owns the many-to-many link. The join table pairs id_setor_executante_servicos for
     * this row with id_pre_servico_procedimento_r for each linked item, so changes to this list
     * are what get written to that table.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "setor_executant_pre_servico_pro", joinColumns = @JoinColumn(name = "id_setor_executante_servicos"), inverseJoinColumns = @JoinColumn(name = "id_pre_servico_procedimento_r"))
    private List<PreServicoProcedimento> preServicoProcedimentos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor_executante")
    private SetorExecutante setorExecutante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    /**
     * The provider generates this primary key on persist, so it stays null on a new instance until
     * then, and equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_setor_executante_servicos")
    private Long identificador;

    public List<PreServicoProcedimento> getPreServicoProcedimentos() {
        return preServicoProcedimentos;
    }

    public void setPreServicoProcedimentos(List<PreServicoProcedimento> preServicoProcedimentos) {
        this.preServicoProcedimentos = preServicoProcedimentos;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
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
        if (!(obj instanceof SetorExecutanteServicos)) {
            return false;
        }
        // Two instances are equal only when both carry the same non-null identificador, so a new,
        // unsaved instance with a null id equals only itself.
        return identificador != null && identificador.equals(((SetorExecutanteServicos) obj).getIdentificador());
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
