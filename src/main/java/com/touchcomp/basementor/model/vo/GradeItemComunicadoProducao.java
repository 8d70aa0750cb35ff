/*
 * Maps one row of grade_item_comunicado_producao: a GradeCor quantity under an
 * ItemComunicadoProducao, together with its LoteFabricacao, CentroEstoque and Empresa, a unit
 * value, a movement date and a reference quantity. Each association is a lazy many-to-one whose
 * foreign key lives in this table. The scalar fields are nullable wrappers, so callers must handle
 * null before unboxing. The id is generated on persist and is the only input to equals, hashCode
 * and toString.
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
@Table(name = "grade_item_comunicado_producao")
public class GradeItemComunicadoProducao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day in the Date set here is
     * not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimentacao")
    private Date dataMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    /**
     * Stored in its own column apart from quantidade, and nothing in this class keeps the two in
     * step.
     */
    @Column(name = "quantidade_referencia")
    private Double quantidadeReferencia;

    /**
     * The column name is shorter than the field name. Renaming the field needs no schema change,
     * but this string must keep matching the table column.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_comunicado_produc")
    private Long identificador;

    /**
     * JPA needs this no-argument constructor to build instances for rows read from the database.
     */
    public GradeItemComunicadoProducao() {
    }

    /**
     * Sets only the GradeCor. Every other field, the id included, stays null until it is set or
     * the row is persisted.
     */
    public GradeItemComunicadoProducao(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public Double getQuantidadeReferencia() {
        return quantidadeReferencia;
    }

    public void setQuantidadeReferencia(Double quantidadeReferencia) {
        this.quantidadeReferencia = quantidadeReferencia;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * The other object's id is read through getIdentificador rather than its field. A lazy proxy
     * of this entity passes instanceof and answers the getter, so it still compares equal to the
     * loaded instance with the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemComunicadoProducao)) {
            return false;
        }
        return identificador != null && identificador.equals(((GradeItemComunicadoProducao) obj).getIdentificador());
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
