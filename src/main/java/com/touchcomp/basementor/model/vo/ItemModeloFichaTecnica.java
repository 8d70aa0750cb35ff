/*
 * JPA entity for table item_modelo_ficha_tecnica, one field definition within a
 * ModeloFichaTecnica. It holds descriptions, a sequence number, a suggested value, required and
 * type codes, a TipoItemFichaTecnica, numeric minimum, maximum and ideal values, and two
 * AvaliadorExpressoes links. It owns a list of ItemModFichaTecVlrPad rows that are saved and
 * deleted with it. Equality and hashing follow the generated key, while toString shows the
 * description.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "item_modelo_ficha_tecnica")
public class ItemModeloFichaTecnica implements Serializable {

    @Column(name = "descricao_auxiliar")
    private String descricaoAuxiliar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Plain Integer column; this class does not check uniqueness or gaps within a
     * ModeloFichaTecnica.
     */
    @Column(name = "nr_sequencial")
    private Integer nrSequencial;

    /**
     * CascadeType.ALL saves, merges and removes the values with this item, and orphanRemoval
     * deletes a value's row once it leaves the list. The child's itemModeloFichaTecnica field owns
     * the join column, so each element added here also needs that field pointing back at this
     * item. Lazy fetch leaves the list unloaded until first read.
     */
    @OneToMany(mappedBy = "itemModeloFichaTecnica", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemModFichaTecVlrPad> valoresPadrao;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Held as text alongside the numeric limits below; nothing here parses it or checks it against
     * them.
     */
    @Column(name = "valor_sugerido")
    private String valorSugerido;

    /**
     * Short codes with no range check in this class.
     */
    @Column(name = "campo_obrigatorio")
    private Short campoObrigatorio;

    @Column(name = "tipo_item")
    private Short tipoItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_item_ficha_tecnica")
    private TipoItemFichaTecnica tipoItemFichaTecnica;

    /**
     * Integer column, unlike the Short flags above. This class does not compare valorMinimo,
     * valorMaximo or valorIdeal, so a minimum above the maximum is stored as given.
     */
    @Column(name = "permitir_vlr_fora_min_max")
    private Integer permitirVlrForaMinMax;

    /**
     * Nullable Doubles, so an absent limit reads as null rather than 0.
     */
    @Column(name = "valor_minimo")
    private Double valorMinimo;

    @Column(name = "valor_maximo")
    private Double valorMaximo;

    @Column(name = "valor_ideal")
    private Double valorIdeal;

    /**
     * Two independent links to the same AvaliadorExpressoes table, through
     * id_avaliador_expressoes_item and id_avaliador_expressoes. Either may be null, or both may
     * point at one row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_avaliador_expressoes_item")
    private AvaliadorExpressoes avaliadorExpressoesItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_avaliador_expressoes")
    private AvaliadorExpressoes avaliadorExpressoes;

    @Id
    @GeneratedValue
    @Column(name = "id_item_modelo_ficha_tecnica")
    private Long identificador;

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public List<ItemModFichaTecVlrPad> getValoresPadrao() {
        return valoresPadrao;
    }

    public void setValoresPadrao(List<ItemModFichaTecVlrPad> valoresPadrao) {
        this.valoresPadrao = valoresPadrao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(String valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Short getCampoObrigatorio() {
        return campoObrigatorio;
    }

    public void setCampoObrigatorio(Short campoObrigatorio) {
        this.campoObrigatorio = campoObrigatorio;
    }

    public Short getTipoItem() {
        return tipoItem;
    }

    public void setTipoItem(Short tipoItem) {
        this.tipoItem = tipoItem;
    }

    public TipoItemFichaTecnica getTipoItemFichaTecnica() {
        return tipoItemFichaTecnica;
    }

    public void setTipoItemFichaTecnica(TipoItemFichaTecnica tipoItemFichaTecnica) {
        this.tipoItemFichaTecnica = tipoItemFichaTecnica;
    }

    public Integer getPermitirVlrForaMinMax() {
        return permitirVlrForaMinMax;
    }

    public void setPermitirVlrForaMinMax(Integer permitirVlrForaMinMax) {
        this.permitirVlrForaMinMax = permitirVlrForaMinMax;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorIdeal() {
        return valorIdeal;
    }

    public void setValorIdeal(Double valorIdeal) {
        this.valorIdeal = valorIdeal;
    }

    public AvaliadorExpressoes getAvaliadorExpressoesItem() {
        return avaliadorExpressoesItem;
    }

    public void setAvaliadorExpressoesItem(AvaliadorExpressoes avaliadorExpressoesItem) {
        this.avaliadorExpressoesItem = avaliadorExpressoesItem;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricaoAuxiliar() {
        return descricaoAuxiliar;
    }

    public void setDescricaoAuxiliar(String descricaoAuxiliar) {
        this.descricaoAuxiliar = descricaoAuxiliar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemModeloFichaTecnica)) {
            return false;
        }
        // Key-only comparison. For example, items with ids 3 and 3 match whatever their
        // descriptions, and new items with null ids match only themselves.
        return identificador != null && identificador.equals(((ItemModeloFichaTecnica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or an empty string when it is null, and never the key. Unsaved
        // and saved items with the same description therefore print alike.
        return descricao == null ? "" : descricao;
    }
}
