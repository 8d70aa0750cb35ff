/*
 * Persists an item row in item_bordero_pagament that ties a Titulo to dataPagamento, valorPago and
 * a MeioPagamento. It also carries lazy links to ItemLiberacaoTitulo, BorderoTitulos,
 * ContaBancaria and BorderoPagamento. It shares six mapped columns with ItemBorderoCobranca
 * (compoe_remessa, id_item_liberacao_titulo, id_titulo, id_bordero_cobranca, id_conta_bancaria,
 * id_bordero_pagamento) and adds data_pagamento, id_meio_pagamento and valor_pago. Accessors pass
 * values straight through, and identity rests on the generated identificador.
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

/**
 * The table name must match the schema exactly as spelled here.
 */
@Entity
@Table(name = "item_bordero_pagament")
public class ItemBorderoPagamento implements Serializable {

    @Column(name = "compoe_remessa")
    private Short compoeRemessa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_liberacao_titulo")
    private ItemLiberacaoTitulo itemLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * TemporalType.DATE keeps only the calendar day: a Date set to 14:30 on some day comes back
     * after a reload with its time of day cleared.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    /**
     * A nullable Double; null and 0.0 are distinct states, since no default is assigned.
     */
    @Column(name = "valor_pago")
    private Double valorPago;

    @Id
    @GeneratedValue
    @Column(name = "id_item_bordero_pagamento")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bordero_cobranca")
    private BorderoTitulos borderoCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_bancaria")
    private ContaBancaria contaBancaria;

    /**
     * As in ItemBorderoCobranca, the row carries both id_bordero_cobranca and
     * id_bordero_pagamento, and nothing here requires either one to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bordero_pagamento")
    private BorderoPagamento borderoPagamento;

    public Short getCompoeRemessa() {
        return compoeRemessa;
    }

    public void setCompoeRemessa(Short compoeRemessa) {
        this.compoeRemessa = compoeRemessa;
    }

    public ItemLiberacaoTitulo getItemLiberacao() {
        return itemLiberacao;
    }

    public void setItemLiberacao(ItemLiberacaoTitulo itemLiberacao) {
        this.itemLiberacao = itemLiberacao;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BorderoTitulos getBorderoCobranca() {
        return borderoCobranca;
    }

    public void setBorderoCobranca(BorderoTitulos borderoCobranca) {
        this.borderoCobranca = borderoCobranca;
    }

    public ContaBancaria getContaBancaria() {
        return contaBancaria;
    }

    public void setContaBancaria(ContaBancaria contaBancaria) {
        this.contaBancaria = contaBancaria;
    }

    public BorderoPagamento getBorderoPagamento() {
        return borderoPagamento;
    }

    public void setBorderoPagamento(BorderoPagamento borderoPagamento) {
        this.borderoPagamento = borderoPagamento;
    }

    /**
     * Uses instanceof and reads the other side through getIdentificador(), so a subclass proxy
     * that the provider may return for a lazy link still compares by its key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemBorderoPagamento)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemBorderoPagamento) obj).getIdentificador());
    }

    /**
     * The hash follows the key: 0 while unsaved, the Long's hash afterwards. An instance must not
     * sit in a HashSet across the moment it is persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, for example "17" for id 17, and "null" while unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
