/*
 * Maps one row of item_planejamento_prod_sob_enc, a planning item with a production quantity, a
 * GradeCor and a partner Pessoa. It owns a cascaded list of per-GradeItemPedido quantities stored
 * in ItemPlanProdEncProdGrPedido, plus a many-to-many list of ItemPlanProducaoOSSobEnc held in a
 * join table. Two separate keys point at PlanejamentoProdSobEnc, and identity uses only the
 * generated key.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "item_planejamento_prod_sob_enc")
public class ItemPlanejamentoProdSobEnc implements Serializable {

    /**
     * Uses column id_planejamento_prod_sob_enc_re, which is separate from planejamentoProdSobEnc
     * below. The two fields can reference different PlanejamentoProdSobEnc rows, and neither
     * setter touches the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_planejamento_prod_sob_enc_re")
    private PlanejamentoProdSobEnc planejamentoProdSobEncRel;

    @Column(name = "quantidade_producao")
    private Double quantidadeProducao;

    /**
     * This side owns the join table. item_planejamen_item_plan_produ is written from the list
     * contents, with this item's key in id_item_planejamento_prod_sob_e and each element's key in
     * id_item_plan_producao_os_sob_r.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "item_planejamen_item_plan_produ", joinColumns = @JoinColumn(name = "id_item_planejamento_prod_sob_e"), inverseJoinColumns = @JoinColumn(name = "id_item_plan_producao_os_sob_r"))
    private List<ItemPlanProducaoOSSobEnc> itemPlanProducaoOS;

    /**
     * This is the inverse side, because the foreign key lives in
     * ItemPlanProdEncProdGrPedido.itemPlanejamentoProdEncProd, so each child must also point back
     * here. CascadeType.ALL persists, merges and removes children together with this item. Orphan
     * removal deletes a child row once it is taken out of this list.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProdEncProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPlanProdEncProdGrPedido> gradeItemPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Id
    @GeneratedValue
    @Column(name = "id_item_planejamento_prod_sob_e")
    private Long identificador;

    /**
     * A plain string column, not a foreign key, so no entity is loaded from it.
     */
    @Column(name = "planejamento_prod_lin_prod")
    private String planejamentoProdLinProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_planejamento_prod_sob_enc")
    private PlanejamentoProdSobEnc planejamentoProdSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_parceiro")
    private Pessoa pessoaParceiro;

    public PlanejamentoProdSobEnc getPlanejamentoProdSobEncRel() {
        return planejamentoProdSobEncRel;
    }

    public void setPlanejamentoProdSobEncRel(PlanejamentoProdSobEnc planejamentoProdSobEncRel) {
        this.planejamentoProdSobEncRel = planejamentoProdSobEncRel;
    }

    public Double getQuantidadeProducao() {
        return quantidadeProducao;
    }

    public void setQuantidadeProducao(Double quantidadeProducao) {
        this.quantidadeProducao = quantidadeProducao;
    }

    public List<ItemPlanProducaoOSSobEnc> getItemPlanProducaoOS() {
        return itemPlanProducaoOS;
    }

    public void setItemPlanProducaoOS(List<ItemPlanProducaoOSSobEnc> itemPlanProducaoOS) {
        this.itemPlanProducaoOS = itemPlanProducaoOS;
    }

    /**
     * Returns the managed list itself, which is null on a new instance until set. Changes made to
     * this list are what cascade and orphan removal act on.
     */
    public List<ItemPlanProdEncProdGrPedido> getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(List<ItemPlanProdEncProdGrPedido> gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getPlanejamentoProdLinProd() {
        return planejamentoProdLinProd;
    }

    public void setPlanejamentoProdLinProd(String planejamentoProdLinProd) {
        this.planejamentoProdLinProd = planejamentoProdLinProd;
    }

    public PlanejamentoProdSobEnc getPlanejamentoProdSobEnc() {
        return planejamentoProdSobEnc;
    }

    public void setPlanejamentoProdSobEnc(PlanejamentoProdSobEnc planejamentoProdSobEnc) {
        this.planejamentoProdSobEnc = planejamentoProdSobEnc;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPlanejamentoProdSobEnc)) {
            return false;
        }
        // Identity is by id only, so child rows and links play no part, and an unsaved item equals
        // only itself.
        return identificador != null && identificador.equals(((ItemPlanejamentoProdSobEnc) obj).getIdentificador());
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
