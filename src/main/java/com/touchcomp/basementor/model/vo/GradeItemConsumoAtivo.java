/*
 * Maps one row of grade_item_consumo_ativo: a GradeCor quantity under an ItemConsumoAtivo, with an
 * Empresa, a LoteFabricacao and the dataCadastro timestamp. All links are lazy many-to-one foreign
 * keys held in this table. Identity rests only on the generated id.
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
@Table(name = "grade_item_consumo_ativo")
public class GradeItemConsumoAtivo implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_consumo_ativo")
    private ItemConsumoAtivo itemConsumoAtivo;

    /**
     * TIMESTAMP keeps both date and time, so the time of day set here is persisted. The DATE-only
     * movement dates on the other grade entities drop it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_consumo_ativo")
    private Long identificador;

    public ItemConsumoAtivo getItemConsumoAtivo() {
        return itemConsumoAtivo;
    }

    public void setItemConsumoAtivo(ItemConsumoAtivo itemConsumoAtivo) {
        this.itemConsumoAtivo = itemConsumoAtivo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Changing the id changes both equals and hashCode. Doing so while the object sits in a
     * HashSet or as a HashMap key leaves it filed under its old hash, where lookups no longer find
     * it.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemConsumoAtivo)) {
            return false;
        }
        // Unsaved instances, whose id is null, equal only themselves.
        return identificador != null && identificador.equals(((GradeItemConsumoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" before the row has an id.
        return String.valueOf(identificador);
    }
}
