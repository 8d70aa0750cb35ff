/*
 * Maps recepcao_mercadorias to an entity that ties an Empresa, a NotaFiscalTerceiros and a
 * NotaFiscalPropria to lists of OrdemCompra and ItemRecepcaoMercadorias. This entity owns both
 * many-to-many links, so saving it writes the join-table rows. No cascade is declared, so linked
 * orders and items must already be persisted. Identity is the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "recepcao_mercadorias")
public class RecepcaoMercadorias implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * The join table recepcao_mercad_ordem_compra holds one row per pairing of
     * id_recepcao_mercadorias with id_ordem_compra. Changing this list changes only those rows,
     * never the OrdemCompra rows themselves.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "recepcao_mercad_ordem_compra", joinColumns = @JoinColumn(name = "id_recepcao_mercadorias"), inverseJoinColumns = @JoinColumn(name = "id_ordem_compra"))
    private List<OrdemCompra> ordemCompra;

    /**
     * Follows the same pattern through recepcao_mercad_item_recepcao, whose inverse column is
     * id_item_recepcao_mercadorias_r.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "recepcao_mercad_item_recepcao", joinColumns = @JoinColumn(name = "id_recepcao_mercadorias"), inverseJoinColumns = @JoinColumn(name = "id_item_recepcao_mercadorias_r"))
    private List<ItemRecepcaoMercadorias> itemRecepcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_recepcao_mercadorias")
    private Long identificador;

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    /**
     * Returns the live list, which is null on a new instance until set. Edits made through it are
     * what get written to the join table.
     */
    public List<OrdemCompra> getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(List<OrdemCompra> ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    public List<ItemRecepcaoMercadorias> getItemRecepcao() {
        return itemRecepcao;
    }

    public void setItemRecepcao(List<ItemRecepcaoMercadorias> itemRecepcao) {
        this.itemRecepcao = itemRecepcao;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecepcaoMercadorias)) {
            return false;
        }
        // With two unsaved receptions, both keyed null, the result is false unless they are the
        // same object.
        return identificador != null && identificador.equals(((RecepcaoMercadorias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null, and the Long's hash once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
