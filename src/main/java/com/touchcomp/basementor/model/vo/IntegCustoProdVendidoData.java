/*
 * Maps table integ_custo_prod_vendido_data as a JPA entity that groups one integration date under
 * an IntegracaoCustoProdVendido, together with its item rows, a LoteContabil and a list of
 * IntegracaoCustoProdVendidoLancCtbGerencial entries. Items are owned through a bidirectional
 * one-to-many whose foreign key lives on IntegCustoProdVendidoItem, while the lote and the
 * lancamentos are cascaded with every entity operation. toString prefers the formatted date and
 * falls back to the key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "integ_custo_prod_vendido_data")
public class IntegCustoProdVendidoData implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_custo_prod_vendid")
    private IntegracaoCustoProdVendido integracaoCustoProdVendido;

    /**
     * The DATE temporal type keeps only the day, so any time part set on the Date is dropped when
     * persisted.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_integracao")
    private Date dataIntegracao;

    /**
     * Inverse side mapped by IntegCustoProdVendidoItem.integCustoProdVendData: adding an item to
     * this list does not write its foreign key unless the item's own integCustoProdVendData points
     * to this object. With orphanRemoval, an item removed from the list is deleted, and every
     * operation cascades to the items.
     */
    @OneToMany(mappedBy = "integCustoProdVendData", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<IntegCustoProdVendidoItem> integCustoProdVendItem;

    /**
     * Cascade ALL on this many-to-one means persist, merge and remove of this entity are also
     * applied to its LoteContabil.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * Join table integ_custo_pro_lancamentos_ctb links this row to each lancamento, and cascade
     * ALL persists, merges and removes those entities along with this one.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "integ_custo_pro_lancamentos_ctb", joinColumns = @JoinColumn(name = "id_integ_custo_prod_vendido_dat"), inverseJoinColumns = @JoinColumn(name = "id_integracao_custo_prod_ven_r"))
    private List<IntegracaoCustoProdVendidoLancCtbGerencial> lancamentosCtbGerenciais;

    @Id
    @GeneratedValue
    @Column(name = "id_integ_custo_prod_vendido_dat")
    private Long identificador;

    public IntegracaoCustoProdVendido getIntegracaoCustoProdVendido() {
        return integracaoCustoProdVendido;
    }

    public void setIntegracaoCustoProdVendido(IntegracaoCustoProdVendido integracaoCustoProdVendido) {
        this.integracaoCustoProdVendido = integracaoCustoProdVendido;
    }

    public List<IntegCustoProdVendidoItem> getIntegCustoProdVendItem() {
        return integCustoProdVendItem;
    }

    public void setIntegCustoProdVendItem(List<IntegCustoProdVendidoItem> integCustoProdVendItem) {
        this.integCustoProdVendItem = integCustoProdVendItem;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public List<IntegracaoCustoProdVendidoLancCtbGerencial> getLancamentosCtbGerenciais() {
        return lancamentosCtbGerenciais;
    }

    public void setLancamentosCtbGerenciais(List<IntegracaoCustoProdVendidoLancCtbGerencial> lancamentosCtbGerenciais) {
        this.lancamentosCtbGerenciais = lancamentosCtbGerenciais;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataIntegracao() {
        return dataIntegracao;
    }

    public void setDataIntegracao(Date dataIntegracao) {
        this.dataIntegracao = dataIntegracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegCustoProdVendidoData)) {
            return false;
        }
        return identificador != null && identificador.equals(((IntegCustoProdVendidoData) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Formats the date as day/month/four-digit year with a new SimpleDateFormat on each call.
        // With no date it shows the key, or "null" if that is unset too.
        return dataIntegracao != null ? new SimpleDateFormat("dd/MM/yyyy").format(dataIntegracao) : String.valueOf(identificador);
    }
}
