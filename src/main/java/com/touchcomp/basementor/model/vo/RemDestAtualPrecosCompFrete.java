/*
 * Maps rem_dest_atual_precos_comp_fret rows to JPA entities that hold a previous and a current
 * value for one ValorTpConjTranspCompFrete, as children of RemDestAtualPrecos. This side owns the
 * foreign key id_rem_dest_atual_precos, so the parent's list reaches the database only through the
 * remDestAtualPrecos field set here.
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
@Table(name = "rem_dest_atual_precos_comp_fret")
public class RemDestAtualPrecosCompFrete implements Serializable {

    /**
     * Both values are nullable Double columns. The class does not compute or check one from the
     * other, so callers fill both.
     */
    @Column(name = "valor_anterior")
    private Double valorAnterior;

    @Column(name = "valor_atual")
    private Double valorAtual;

    /**
     * Foreign key id_valor_tp_conj_transp_comp_fr, marked for lazy loading.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_valor_tp_conj_transp_comp_fr")
    private ValorTpConjTranspCompFrete valorTpConjTranspCompFrete;

    /**
     * This is the owning side of the parent's compFreteRemDest list. The row's
     * id_rem_dest_atual_precos is written from this field alone, not from the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rem_dest_atual_precos")
    private RemDestAtualPrecos remDestAtualPrecos;

    @Id
    @GeneratedValue
    @Column(name = "id_rem_dest_atual_precos_comp_f")
    private Long identificador;

    public Double getValorAnterior() {
        return valorAnterior;
    }

    public void setValorAnterior(Double valorAnterior) {
        this.valorAnterior = valorAnterior;
    }

    public Double getValorAtual() {
        return valorAtual;
    }

    public void setValorAtual(Double valorAtual) {
        this.valorAtual = valorAtual;
    }

    public ValorTpConjTranspCompFrete getValorTpConjTranspCompFrete() {
        return valorTpConjTranspCompFrete;
    }

    public void setValorTpConjTranspCompFrete(ValorTpConjTranspCompFrete valorTpConjTranspCompFrete) {
        this.valorTpConjTranspCompFrete = valorTpConjTranspCompFrete;
    }

    public RemDestAtualPrecos getRemDestAtualPrecos() {
        return remDestAtualPrecos;
    }

    public void setRemDestAtualPrecos(RemDestAtualPrecos remDestAtualPrecos) {
        this.remDestAtualPrecos = remDestAtualPrecos;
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
        if (!(obj instanceof RemDestAtualPrecosCompFrete)) {
            return false;
        }
        // An unsaved instance equals only itself. Once saved, any instance of this type with the
        // same identifier is equal, even a distinct copy loaded in another session.
        return identificador != null && identificador.equals(((RemDestAtualPrecosCompFrete) obj).getIdentificador());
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
