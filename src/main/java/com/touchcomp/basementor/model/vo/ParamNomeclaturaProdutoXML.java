/*
 * Maps one row of param_nomeclatura_produto_xml, tying a Cliente and an OpcoesFaturamentoCliente
 * to a list of ItemParamNomeclaturaProdutoXML. The items are linked through the join table
 * param_nomeclatu_itens rather than a foreign key in the item, and this record owns that link.
 * Every persist, merge, refresh, detach and removal of this record cascades to its items. Equality
 * and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.Table;

@Entity
@Table(name = "param_nomeclatura_produto_xml")
public class ParamNomeclaturaProdutoXML implements Serializable {

    /**
     * Lazy link through id_opcoes_faturamento_cliente. cliente below is a separate column, and
     * each of the two can be set without the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_faturamento_cliente")
    private OpcoesFaturamentoCliente opcoesFaturamentoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    /**
     * Each join row holds this record's key in id_param_nomeclatura_produto_xm and the item's key
     * in id_item_param_nomeclatura_pr_r. Taking an item out of the list deletes only its join row
     * on flush. Removing this whole record also removes every listed item, because of cascade ALL.
     */
    @ManyToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinTable(name = "param_nomeclatu_itens", joinColumns = @JoinColumn(name = "id_param_nomeclatura_produto_xm"), inverseJoinColumns = @JoinColumn(name = "id_item_param_nomeclatura_pr_r"))
    private List<ItemParamNomeclaturaProdutoXML> itens;

    @Id
    @GeneratedValue
    @Column(name = "id_param_nomeclatura_produto_xm")
    private Long identificador;

    public OpcoesFaturamentoCliente getOpcoesFaturamentoCliente() {
        return opcoesFaturamentoCliente;
    }

    public void setOpcoesFaturamentoCliente(OpcoesFaturamentoCliente opcoesFaturamentoCliente) {
        this.opcoesFaturamentoCliente = opcoesFaturamentoCliente;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public List<ItemParamNomeclaturaProdutoXML> getItens() {
        return itens;
    }

    /**
     * Stores the list reference as given, without copying it. The field is null on a new instance
     * until this is called.
     */
    public void setItens(List<ItemParamNomeclaturaProdutoXML> itens) {
        this.itens = itens;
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
        if (!(obj instanceof ParamNomeclaturaProdutoXML)) {
            return false;
        }
        // Key-only comparison, so two unsaved records for the same Cliente are not equal.
        return identificador != null && identificador.equals(((ParamNomeclaturaProdutoXML) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until the key is assigned.
        return String.valueOf(identificador);
    }
}
