/*
 * Persists one de_para_itens_nota_propria row that ties a codigo and a descricao to a Produto, a
 * NaturezaOperacao, a ModeloFiscal and a Cliente, each held as a lazily fetched many-to-one whose
 * foreign key lives in this table. Identity rests on the generated key, while toString shows the
 * descricao.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "de_para_itens_nota_propria")
public class DeParaItensNotaPropria implements Serializable {

    /**
     * Foreign key id_produto; like the other references here it may be null, since no join column
     * is marked non-nullable.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * codigo and descricao are free text with no length or uniqueness rule in the mapping; only
     * descricao feeds toString.
     */
    @Column(name = "codigo")
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Foreign key id_cliente, so several rows may name the same Cliente.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @Id
    @GeneratedValue
    @Column(name = "id_de_para_itens_nota_propria")
    private Long identificador;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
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
        if (!(obj instanceof DeParaItensNotaPropria)) {
            return false;
        }
        // Two rows are equal only when both carry the same non-null key; the mapped fields play no
        // part.
        return identificador != null && identificador.equals(((DeParaItensNotaPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: instances equal by key share the key's hash, and every unsaved
        // one hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, falling back to an empty string so a missing description never prints
        // as the literal null.
        return descricao == null ? "" : descricao;
    }
}
