/*
 * Maps one row of item_planejamento_producao, a planning item with a GradeCor and a partner Pessoa
 * that can point at a PlanejamentoProdLinhaProd and a PlanejamentoProdSobEnc. It owns a cascaded
 * list of per-GradeItemPedido quantities kept in ItemPlanProdLinProdGrPedido. Identity uses only
 * the generated key.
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
@Table(name = "item_planejamento_producao")
public class ItemPlanejamentoProducao implements Serializable {

    /**
     * This is the inverse side, mapped by ItemPlanProdLinProdGrPedido.itemPlanejamentoProdLinProd,
     * which holds the foreign key. Cascade ALL carries persist, merge and remove to the children,
     * and removing a child from the list deletes its row.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProdLinProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPlanProdLinProdGrPedido> gradeItemPedido;

    /**
     * The two planejamento links are independent many-to-one columns that are nullable by default,
     * and nothing here requires exactly one of them to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_planejamento_prod_lin_prod")
    private PlanejamentoProdLinhaProd planejamentoProdLinProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_planejamento_prod_sob_enc")
    private PlanejamentoProdSobEnc planejamentoProdSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_parceiro")
    private Pessoa pessoaParceiro;

    @Id
    @GeneratedValue
    @Column(name = "id_item_planejamento_producao")
    private Long identificador;

    /**
     * Returns the live collection, so edits to it are flushed through the cascade; on a new
     * instance it is null until set.
     */
    public List<ItemPlanProdLinProdGrPedido> getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(List<ItemPlanProdLinProdGrPedido> gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public PlanejamentoProdLinhaProd getPlanejamentoProdLinProd() {
        return planejamentoProdLinProd;
    }

    public void setPlanejamentoProdLinProd(PlanejamentoProdLinhaProd planejamentoProdLinProd) {
        this.planejamentoProdLinProd = planejamentoProdLinProd;
    }

    public PlanejamentoProdSobEnc getPlanejamentoProdSobEnc() {
        return planejamentoProdSobEnc;
    }

    public void setPlanejamentoProdSobEnc(PlanejamentoProdSobEnc planejamentoProdSobEnc) {
        this.planejamentoProdSobEnc = planejamentoProdSobEnc;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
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
        if (!(obj instanceof ItemPlanejamentoProducao)) {
            return false;
        }
        // Only two non-null, equal ids make distinct instances equal, so an unsaved item equals
        // only itself.
        return identificador != null && identificador.equals(((ItemPlanejamentoProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the id's own hash afterwards, so equal ids always hash
        // alike.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
