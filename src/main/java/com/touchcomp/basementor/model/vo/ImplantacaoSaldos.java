/*
 * Maps the implantacao_saldos table as a header record. It holds dates, a long text note, a
 * company, an optional warehouse entry link and the list of ItemImplantaSaldo rows that belong to
 * it. The header drives its items' lifecycle through cascading, but the foreign key lives on the
 * item side. Code that adds an item must therefore set both the list entry and the item's
 * implantacaoSaldos reference. Identity and the text form rest on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "implantacao_saldos")
public class ImplantacaoSaldos implements Serializable {

    /**
     * Stored as a DATE column, so any time of day in the Date is dropped when it is saved.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada_saida")
    private Date dataEntradaSaida;

    @Id
    @GeneratedValue
    @Column(name = "id_implantacao_saldos")
    private Long identificador;

    /**
     * Stored as a TIMESTAMP, so unlike dataEntradaSaida it keeps both the date and the time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Requested lazily, so the Empresa row is not fetched together with this record but on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Persist, merge and remove on the header flow to every item, and an item taken out of this
     * list is deleted as an orphan. The list has no initializer, so it is null on a new instance.
     */
    @OneToMany(mappedBy = "implantacaoSaldos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemImplantaSaldo> itemImplantaSaldo;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Mapped as a large object, so the note can hold long text.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_wms_entrada_estoque")
    private WmsEntradaEstoque wmsEntradaEstoque;

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public List<ItemImplantaSaldo> getItemImplantaSaldo() {
        return itemImplantaSaldo;
    }

    public void setItemImplantaSaldo(List<ItemImplantaSaldo> itemImplantaSaldo) {
        this.itemImplantaSaldo = itemImplantaSaldo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public WmsEntradaEstoque getWmsEntradaEstoque() {
        return wmsEntradaEstoque;
    }

    public void setWmsEntradaEstoque(WmsEntradaEstoque wmsEntradaEstoque) {
        this.wmsEntradaEstoque = wmsEntradaEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImplantacaoSaldos)) {
            return false;
        }
        // Equal only for the same object or for two headers with the same non-null key, so unsaved
        // headers never match each other.
        return identificador != null && identificador.equals(((ImplantacaoSaldos) obj).getIdentificador());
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
