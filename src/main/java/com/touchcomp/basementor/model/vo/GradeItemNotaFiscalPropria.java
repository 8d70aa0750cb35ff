/*
 * Maps one row of grade_item_nota_fiscal_propria: a GradeCor quantity under an
 * ItemNotaFiscalPropria, with its LoteFabricacao, CentroEstoque, Empresa, cost value, conversion
 * factor, entry or exit date, two Short code columns and an optional EstoqueTerceiros. Only the
 * EstoqueTerceiros link carries a cascade, so saving or merging this row also writes that object.
 * Every other association must already exist when the row is flushed. Identity rests on the
 * generated id.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "grade_item_nota_fiscal_propria")
public class GradeItemNotaFiscalPropria implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * DATE column, so only the day of the entry or exit is kept.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada_saida")
    private Date dataEntradaSaida;

    /**
     * Short wrapper rather than a primitive, so an unset value persists as SQL NULL. Unboxing the
     * getter's result without a null check throws NullPointerException.
     */
    @Column(name = "movimentacao_fisica")
    private Short movimentacaoFisica;

    @Column(name = "valor_custo")
    private Double valorCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored exactly as given. Nothing in this class multiplies quantidade or valorCusto by it.
     */
    @Column(name = "fator_conversao")
    private Double fatorConversao;

    /**
     * Another nullable Short code column, persisted as is with no validation here.
     */
    @Column(name = "entrada_saida")
    private Short entradaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    /**
     * Hibernate cascade: saving, updating or merging this row does the same to the linked
     * EstoqueTerceiros, so a new instance set here is inserted along with it. Deletes are not
     * cascaded, so removing this row leaves the EstoqueTerceiros row in place.
     * GradeItemNotaTerceiros maps the same column with no cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estoque_terceiros")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private EstoqueTerceiros estoqueTerceiros;

    /**
     * The column name is shortened from the field name and must keep matching the table.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_nota_fiscal_propr")
    private Long identificador;

    /**
     * Required by JPA for loading rows.
     */
    public GradeItemNotaFiscalPropria() {
    }

    /**
     * Sets only the GradeCor. The id stays null until persist.
     */
    public GradeItemNotaFiscalPropria(GradeCor gradeCor) {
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

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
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

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public EstoqueTerceiros getEstoqueTerceiros() {
        return estoqueTerceiros;
    }

    /**
     * Because of the cascade on this association, whatever object is passed here is saved or
     * merged with the next save or merge of this row.
     */
    public void setEstoqueTerceiros(EstoqueTerceiros estoqueTerceiros) {
        this.estoqueTerceiros = estoqueTerceiros;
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
        if (!(obj instanceof GradeItemNotaFiscalPropria)) {
            return false;
        }
        // Equality is by non-null id only, read through the other object's getter so that lazy
        // proxies compare correctly.
        return identificador != null && identificador.equals(((GradeItemNotaFiscalPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
