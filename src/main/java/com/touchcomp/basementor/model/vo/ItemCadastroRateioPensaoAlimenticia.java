/*
 * Persists a per-Colaborador entry of a CadastroRateioPensaoAlimenticia, holding
 * valorPensaoAlimenticiaTitular, valorTotalPensao and a many-to-many list of
 * ItemRateioBeneficiarioPensao rows. The parent and colaborador links are lazy many-to-one foreign
 * keys on this row. The list lives in a separate join table that this entity owns. Amounts are
 * stored as given; nothing here computes valorTotalPensao from the other values.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "item_cadastro_rateio_pensao_ali")
public class ItemCadastroRateioPensaoAlimenticia implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rateio_pensao")
    private CadastroRateioPensaoAlimenticia rateioPensao;

    /**
     * The column name valor_pensao_alimenticia_titula is 31 characters long and must match the
     * schema as spelled.
     */
    @Column(name = "valor_pensao_alimenticia_titula")
    private Double valorPensaoAlimenticiaTitular;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Each row of the join table item_cadastro_r_rateio_benefici pairs this item's key with one
     * listed ItemRateioBeneficiarioPensao key. CascadeType.ALL includes REMOVE, so removing this
     * item also removes every ItemRateioBeneficiarioPensao in the list, not only the join rows.
     * The list is null on a new instance until it is set.
     */
    @ManyToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinTable(name = "item_cadastro_r_rateio_benefici", joinColumns = @JoinColumn(name = "id_item_cadastro_rateio_pensao_"), inverseJoinColumns = @JoinColumn(name = "id_item_rateio_beneficiario__r"))
    private List<ItemRateioBeneficiarioPensao> rateioBeneficiario;

    @Column(name = "valor_total_pensao")
    private Double valorTotalPensao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_cadastro_rateio_pensao_")
    private Long identificador;

    public CadastroRateioPensaoAlimenticia getRateioPensao() {
        return rateioPensao;
    }

    public void setRateioPensao(CadastroRateioPensaoAlimenticia rateioPensao) {
        this.rateioPensao = rateioPensao;
    }

    public Double getValorPensaoAlimenticiaTitular() {
        return valorPensaoAlimenticiaTitular;
    }

    public void setValorPensaoAlimenticiaTitular(Double valorPensaoAlimenticiaTitular) {
        this.valorPensaoAlimenticiaTitular = valorPensaoAlimenticiaTitular;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<ItemRateioBeneficiarioPensao> getRateioBeneficiario() {
        return rateioBeneficiario;
    }

    public void setRateioBeneficiario(List<ItemRateioBeneficiarioPensao> rateioBeneficiario) {
        this.rateioBeneficiario = rateioBeneficiario;
    }

    public Double getValorTotalPensao() {
        return valorTotalPensao;
    }

    public void setValorTotalPensao(Double valorTotalPensao) {
        this.valorTotalPensao = valorTotalPensao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * A null key makes the item equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemCadastroRateioPensaoAlimenticia)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemCadastroRateioPensaoAlimenticia) obj).getIdentificador());
    }

    /**
     * Returns 0 for every unsaved item, since the key is still null, and changes once the key is
     * assigned.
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
