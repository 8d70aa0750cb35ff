/*
 * Maps valor_ficha_tec_rot_producao as a JPA entity holding one chave/valor text pair and a Short
 * valorObrigatorio flag under a generated id. Unlike the other value classes beside it, it has no
 * reference to a parent ficha, only to an ItemModeloFichaTecnica and a chosen
 * ItemModFichaTecVlrPad, both lazy. Equality and hashing rest on the id alone.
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
@Table(name = "valor_ficha_tec_rot_producao")
public class ValorFichaTecRotProducao implements Serializable {

    /**
     * Plain text key, with no uniqueness rule in this class.
     */
    @Column(name = "chave")
    private String chave;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itemModeloFichaTecnica;

    /**
     * Stored as text, and callers handle any conversion.
     */
    @Column(name = "valor")
    private String valor;

    @Column(name = "valor_obrigatorio")
    private Short valorObrigatorio;

    /**
     * Optional chosen default value, kept apart from valor.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_mod_ficha_tec_vlr_pad")
    private ItemModFichaTecVlrPad vlrPadraoSelecionado;

    @Id
    @GeneratedValue
    @Column(name = "id_valor_ficha_tec_rot_producao")
    private Long identificador;

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public ItemModeloFichaTecnica getItemModeloFichaTecnica() {
        return itemModeloFichaTecnica;
    }

    public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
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

    public ItemModFichaTecVlrPad getVlrPadraoSelecionado() {
        return vlrPadraoSelecionado;
    }

    public void setVlrPadraoSelecionado(ItemModFichaTecVlrPad vlrPadraoSelecionado) {
        this.vlrPadraoSelecionado = vlrPadraoSelecionado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * True only for the same object or for matching non-null ids, so unsaved instances never equal
     * each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValorFichaTecRotProducao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ValorFichaTecRotProducao) obj).getIdentificador());
    }

    /**
     * Gives 0 while the id is null, so the hash changes after persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or the text null when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
