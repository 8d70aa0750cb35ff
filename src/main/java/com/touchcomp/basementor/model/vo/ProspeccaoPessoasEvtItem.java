/*
 * Maps one chave/valor entry recorded under a ProspeccaoPessoasEvt, shaped like
 * ProspPessoasModFichaTecItem: a valorObrigatorio flag, the ItemModeloFichaTecnica it answers and
 * an optional selected ItemModFichaTecVlrPad. Unlike that class, it reaches its parent only
 * through its own foreign key, by which the event's itensEvento list is mapped, so it is saved and
 * deleted with the event.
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
@Table(name = "prospeccao_pessoas_evt_item")
public class ProspeccaoPessoasEvtItem implements Serializable {

    @Column(name = "chave")
    private String chave;

    /**
     * Text whatever the item's kind; no conversion happens here.
     */
    @Column(name = "valor")
    private String valor;

    /**
     * Nullable; unbox only after a null check.
     */
    @Column(name = "valor_obrigatorio")
    private Short valorObrigatorio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itensModeloFichaTecnica;

    /**
     * May be null when valor is typed in; the class does not keep it and valor in agreement.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_mod_ficha_tec_vlr_pad")
    private ItemModFichaTecVlrPad vlrPadraoSelecionado;

    /**
     * This field writes id_prospeccao_pessoas_evt; leaving it null while adding the item to
     * itensEvento saves the item with no parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_prospeccao_pessoas_evt")
    private ProspeccaoPessoasEvt prospeccaoPessoasEvt;

    @Id
    @GeneratedValue
    @Column(name = "id_prospeccao_pessoas_evt_item")
    private Long identificador;

    public ProspeccaoPessoasEvt getProspeccaoPessoasEvt() {
        return prospeccaoPessoasEvt;
    }

    public void setProspeccaoPessoasEvt(ProspeccaoPessoasEvt prospeccaoPessoasEvt) {
        this.prospeccaoPessoasEvt = prospeccaoPessoasEvt;
    }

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

    public ItemModeloFichaTecnica getItensModeloFichaTecnica() {
        return itensModeloFichaTecnica;
    }

    public void setItensModeloFichaTecnica(ItemModeloFichaTecnica itensModeloFichaTecnica) {
        this.itensModeloFichaTecnica = itensModeloFichaTecnica;
    }

    public ItemModFichaTecVlrPad getVlrPadraoSelecionado() {
        return vlrPadraoSelecionado;
    }

    public void setVlrPadraoSelecionado(ItemModFichaTecVlrPad vlrPadraoSelecionado) {
        this.vlrPadraoSelecionado = vlrPadraoSelecionado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProspeccaoPessoasEvtItem)) {
            return false;
        }
        // Item identity is the generated key alone; equal chave values do not make two items
        // equal.
        return identificador != null && identificador.equals(((ProspeccaoPessoasEvtItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
