/*
 * Maps one row of table item_cot_vendas_mod_ficha_tec: a keyed string value (chave, valor,
 * vlrPadraoSelecionado) tied to one ItemCotacaoVendas and one ItemModeloFichaTecnica through lazy
 * many-to-one links. The class only holds values; identity rests on the generated identificador,
 * as in the other entities.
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
@Table(name = "item_cot_vendas_mod_ficha_tec")
public class ItemCotacaoVendasModFichaTecnica implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_cot_vend_mod_ficha_tec")
    private Long identificador;

    @Column(name = "chave")
    private String chave;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itensModeloFichaTecnica;

    @Column(name = "valor")
    private String valor;

    /**
     * Nullable Short flag. Compare it with equals, since the value is boxed and may be null.
     */
    @Column(name = "valor_obrigatorio")
    private Short valorObrigatorio;

    @Column(name = "vlr_padrao_selecionado")
    private String vlrPadraoSelecionado;

    /**
     * This side owns id_item_cotacao_vendas, so setting the parent here is what writes the foreign
     * key on flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_cotacao_vendas")
    private ItemCotacaoVendas itemCotacaoVendas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public ItemModeloFichaTecnica getItensModeloFichaTecnica() {
        return itensModeloFichaTecnica;
    }

    public void setItensModeloFichaTecnica(ItemModeloFichaTecnica itensModeloFichaTecnica) {
        this.itensModeloFichaTecnica = itensModeloFichaTecnica;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Short getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public String getVlrPadraoSelecionado() {
        return vlrPadraoSelecionado;
    }

    public void setVlrPadraoSelecionado(String vlrPadraoSelecionado) {
        this.vlrPadraoSelecionado = vlrPadraoSelecionado;
    }

    public ItemCotacaoVendas getItemCotacaoVendas() {
        return itemCotacaoVendas;
    }

    public void setItemCotacaoVendas(ItemCotacaoVendas itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemCotacaoVendasModFichaTecnica)) {
            return false;
        }
        // Reads the other id through its getter so that an uninitialised proxy still compares
        // correctly. Unsaved instances with a null id equal only themselves.
        return identificador != null && identificador.equals(((ItemCotacaoVendasModFichaTecnica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the hash changes once the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
