/*
 * Maps grade_item_requisicao, which holds a quantity of a GradeCor under an ItemRequisicao, with a
 * movement date and references to a LoteFabricacao, a CentroEstoque and an Empresa. Each reference
 * is a lazy many-to-one with the default nullable join column, so any of them may be absent. The
 * provider reads and writes the fields through the annotations, and identity rests only on the
 * generated key.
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
@Table(name = "grade_item_requisicao")
public class GradeItemRequisicao implements Serializable {

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on the Date is lost
     * when the row is saved and reloaded.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimentacao")
    private Date dataMovimentacao;

    /**
     * Like the other references here, this one is fetched lazily, so it may be loaded only on
     * first access and must be read while the persistence context is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_requisicao")
    private ItemRequisicao itemRequisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * A null quantity means unset and is not the same as 0.0.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The key stays null until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_requisicao")
    private Long identificador;

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemRequisicao getItemRequisicao() {
        return itemRequisicao;
    }

    public void setItemRequisicao(ItemRequisicao itemRequisicao) {
        this.itemRequisicao = itemRequisicao;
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

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only if they are the same object or share a non-null key, so two
     * unsaved instances never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemRequisicao)) {
            return false;
        }
        return identificador != null && identificador.equals(((GradeItemRequisicao) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the key is null and is the Long's hash afterwards, so it changes when
     * the row is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key alone, giving "null" before the row is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
