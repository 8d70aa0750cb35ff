/*
 * Maps one row of grade_item_imp_saldo: a GradeCor quantity under an ItemImplantaSaldo, with a
 * movement date, an Empresa, a CentroEstoque, a LoteFabricacao and two unit-value columns. All
 * associations are lazy many-to-one foreign keys in this table. The class only carries values, and
 * no field is computed from another. Equality, hashing and toString use the generated id alone.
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
@Table(name = "grade_item_imp_saldo")
public class GradeItemImpSaldo implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_implanta_saldo")
    private ItemImplantaSaldo itemImplantaSaldo;

    /**
     * Stored as DATE, so only the day survives and any time component set here is discarded.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimentacao")
    private Date dataMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * valorUnitario and valorUltCustoUnit are independent Double columns. This class derives
     * neither from the other or from quantidade, and either can be null.
     */
    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * Generated on persist, and until then null.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_imp_saldo")
    private Long identificador;

    @Column(name = "valor_ult_custo_unit")
    private Double valorUltCustoUnit;

    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * No-argument constructor that JPA requires to build instances from query results.
     */
    public GradeItemImpSaldo() {
    }

    /**
     * Pre-fills only the GradeCor. The item, company, values, date and id remain null.
     */
    public GradeItemImpSaldo(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemImplantaSaldo getItemImplantaSaldo() {
        return itemImplantaSaldo;
    }

    public void setItemImplantaSaldo(ItemImplantaSaldo itemImplantaSaldo) {
        this.itemImplantaSaldo = itemImplantaSaldo;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Setting the id alters equality and hash, so do not change it while the object is held in a
     * hash-based collection.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorUltCustoUnit() {
        return valorUltCustoUnit;
    }

    public void setValorUltCustoUnit(Double valorUltCustoUnit) {
        this.valorUltCustoUnit = valorUltCustoUnit;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemImpSaldo)) {
            return false;
        }
        // Two different unsaved instances are never equal, even with identical field values.
        return identificador != null && identificador.equals(((GradeItemImpSaldo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id alone, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
