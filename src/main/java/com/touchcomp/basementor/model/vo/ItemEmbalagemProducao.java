/*
 * Records a quantity of a GradeCor placed in an EmbalagemProducao as one row of
 * item_embalagem_producao. Each row is tied to a LoteFabricacao, an ItemComunicadoProducao and a
 * posting date. All four references are many-to-one foreign keys fetched lazily, so they resolve
 * on first access rather than with the row. The class only stores values: no method checks them or
 * derives one from another. equals, hashCode and toString look only at the generated key.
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
@Table(name = "item_embalagem_producao")
public class ItemEmbalagemProducao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem_producao")
    private EmbalagemProducao embalagemProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Boxed Double, so an unset quantity stays null rather than 0.0; unboxing it in arithmetic
     * would then throw NullPointerException.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * The field name shortens the column id_item_com_producao, and the accessors use the same
     * short name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_com_producao")
    private ItemComunicadoProducao itemComProducao;

    /**
     * Only the date is kept: with TemporalType.DATE, the time of day in the Date passed in is not
     * stored, so a value of 14:30 on a day reads back at that day's midnight.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento")
    private Date dataLancamento;

    @Id
    @GeneratedValue
    @Column(name = "id_item_embalagem_producao")
    private Long identificador;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public EmbalagemProducao getEmbalagemProducao() {
        return embalagemProducao;
    }

    public void setEmbalagemProducao(EmbalagemProducao embalagemProducao) {
        this.embalagemProducao = embalagemProducao;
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

    public ItemComunicadoProducao getItemComProducao() {
        return itemComProducao;
    }

    public void setItemComProducao(ItemComunicadoProducao itemComProducao) {
        this.itemComProducao = itemComProducao;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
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
        if (!(obj instanceof ItemEmbalagemProducao)) {
            return false;
        }
        // Before the key is generated, equality holds only for the same instance; after that, any
        // ItemEmbalagemProducao with the same key matches.
        return identificador != null && identificador.equals(((ItemEmbalagemProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal keys give equal hashes, and a null key hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
