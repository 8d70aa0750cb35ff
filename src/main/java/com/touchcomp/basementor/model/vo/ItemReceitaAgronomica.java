/*
 * Maps one row of table item_receita_agronomica: a line of a ReceitaAgronomica tying a Produto,
 * Cultura and PragaAlvo to an ItemNotaFiscalPropria and an ItemPedido, with a quantity, a status
 * and descriptive text and numeric columns. Every association is a lazy many-to-one owned by this
 * side, and every value is stored as set without checks or conversion. Equality, hashing and text
 * use only the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "item_receita_agronomica")
public class ItemReceitaAgronomica implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_receita_agronomica")
    private ReceitaAgronomica receitaAgronomica;

    /**
     * Both itemNotaFiscalPropria and itemPedido are independent nullable links; nothing here
     * requires either or checks that they agree.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    /**
     * Boxed Double, so an unset quantity reads as null; no comparison with the linked item's
     * quantity is made here.
     */
    @Column(name = "quantidade_vendida")
    private Double quantidadeVendida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Raw Short code with no mapping to named values in this class; null means unset.
     */
    @Column(name = "status")
    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cultura")
    private Cultura cultura;

    @Id
    @GeneratedValue
    @Column(name = "id_item_receita_agronomica")
    private Long identificador;

    /**
     * Lazy link through id_praga_alvo, paired with cultura above; neither is checked against the
     * other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_praga_alvo")
    private PragaAlvo pragaAlvo;

    /**
     * Lazy link through id_local_aplicacao_rec_agro; like the columns below it, it is mapped and
     * persisted along with the rest of the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_local_aplicacao_rec_agro")
    private LocalAplicacaoRecAgro localAplicacaoRecAgro;

    /**
     * Free-text columns; each String is stored as given with the provider's default column length.
     */
    @Column(name = "antidoto")
    private String antidoto;

    /**
     * Double column; null stands for unset rather than 0.
     */
    @Column(name = "area_aplicacao")
    private Double areaAplicacao;

    @Column(name = "classe_toxicologica")
    private String classeToxicologica;

    @Column(name = "desc_equipamento_aplicacao")
    private String descEquipamentoAplicacao;

    @Column(name = "desc_equipamento_epi")
    private String descEquipamentoEPI;

    @Column(name = "desc_meio_ambiente")
    private String descMeioAmbiente;

    @Column(name = "desc_modo_aplicacao")
    private String descModoAplicacao;

    @Column(name = "desc_primeiros_socorros")
    private String descPrimeirosSocorros;

    @Column(name = "desc_recomendacoes")
    private String descRecomendacoes;

    @Column(name = "dose")
    private String dose;

    @Column(name = "epoca_cultura")
    private String epocaCultura;

    @Column(name = "epoca_praga")
    private String epocaPraga;

    @Column(name = "ingredientes_ativos")
    private String ingredientesAtivos;

    @Column(name = "intervalo_seguranca")
    private String intervaloSeguranca;

    /**
     * Integer count column; null when unset, and no lower bound is enforced.
     */
    @Column(name = "nr_aplicacoes")
    private Integer nrAplicacoes;

    @Column(name = "quantidade_volume")
    private Double quantidadeVolume;

    @Column(name = "unidade_aplicacao")
    private String unidadeAplicacao;

    @Column(name = "volume_calda")
    private String volumeCalda;

    public ReceitaAgronomica getReceitaAgronomica() {
        return receitaAgronomica;
    }

    public void setReceitaAgronomica(ReceitaAgronomica receitaAgronomica) {
        this.receitaAgronomica = receitaAgronomica;
    }

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public Double getQuantidadeVendida() {
        return quantidadeVendida;
    }

    public void setQuantidadeVendida(Double quantidadeVendida) {
        this.quantidadeVendida = quantidadeVendida;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Cultura getCultura() {
        return cultura;
    }

    public void setCultura(Cultura cultura) {
        this.cultura = cultura;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PragaAlvo getPragaAlvo() {
        return pragaAlvo;
    }

    public void setPragaAlvo(PragaAlvo pragaAlvo) {
        this.pragaAlvo = pragaAlvo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemReceitaAgronomica)) {
            return false;
        }
        // Reads the other id through its getter, so a lazy proxy of this class, which passes
        // instanceof, answers with its real id.
        return identificador != null && identificador.equals(((ItemReceitaAgronomica) obj).getIdentificador());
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
