/*
 * Persists a per-Colaborador entry of a CadastroRateioValorPlanoSaude, holding
 * valorPlanoSaudeTitular, valorTotalDescontoPlanoSaude and a list of
 * ItemCadastroDependentePlanoSaude children. The children's table carries the foreign key, written
 * from each child's itemCadastroRateio field. This entity controls the children's lifecycle
 * through cascade and orphan removal. Totals are stored as set and are not summed from the
 * children here.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "item_cadastro_rateio_valor_plan")
public class ItemCadastroRateioValorPlanoSaude implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rateio_plano_saude")
    private CadastroRateioValorPlanoSaude rateioPlanoSaude;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Inverse side only: adding a child to this list saves it through the cascade, but its
     * id_item_cadastro_rateio comes from the child's own itemCadastroRateio field. orphanRemoval
     * deletes a child's row once the child is taken out of the list and the change is flushed. The
     * list is null on a new instance until a setter call supplies one.
     */
    @OneToMany(mappedBy = "itemCadastroRateio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCadastroDependentePlanoSaude> itensDepentendes;

    /**
     * The column name valor_total_desconto_plano_saud is 31 characters long; keep this spelling
     * when mapping it or querying it natively.
     */
    @Column(name = "valor_total_desconto_plano_saud")
    private Double valorTotalDescontoPlanoSaude;

    @Column(name = "valor_plano_saude_titular")
    private Double valorPlanoSaudeTitular;

    @Id
    @GeneratedValue
    @Column(name = "id_item_cadastro_rateio_valor_p")
    private Long identificador;

    public CadastroRateioValorPlanoSaude getRateioPlanoSaude() {
        return rateioPlanoSaude;
    }

    public void setRateioPlanoSaude(CadastroRateioValorPlanoSaude rateioPlanoSaude) {
        this.rateioPlanoSaude = rateioPlanoSaude;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<ItemCadastroDependentePlanoSaude> getItensDepentendes() {
        return itensDepentendes;
    }

    public void setItensDepentendes(List<ItemCadastroDependentePlanoSaude> itensDepentendes) {
        this.itensDepentendes = itensDepentendes;
    }

    public Double getValorTotalDescontoPlanoSaude() {
        return valorTotalDescontoPlanoSaude;
    }

    public void setValorTotalDescontoPlanoSaude(Double valorTotalDescontoPlanoSaude) {
        this.valorTotalDescontoPlanoSaude = valorTotalDescontoPlanoSaude;
    }

    public Double getValorPlanoSaudeTitular() {
        return valorPlanoSaudeTitular;
    }

    public void setValorPlanoSaudeTitular(Double valorPlanoSaudeTitular) {
        this.valorPlanoSaudeTitular = valorPlanoSaudeTitular;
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
        if (!(obj instanceof ItemCadastroRateioValorPlanoSaude)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemCadastroRateioValorPlanoSaude) obj).getIdentificador());
    }

    /**
     * The hash is 0 before persist and changes once the key is set.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
