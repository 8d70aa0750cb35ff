/*
 * Stores one row of nota_contrato_locacao_bem: a Double value linked to one Equipamento (the ativo
 * field) and one NotaContratoLocacao, both held as lazy foreign-key references. Identity rests
 * only on the generated identificador, and equals, hashCode and toString all read it. An instance
 * therefore has its full identity only after persistence assigns the key.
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
@Table(name = "nota_contrato_locacao_bem")
public class NotaContratoLocacaoBem implements Serializable {

    /**
     * Lazy many-to-one, so the getter returns a Hibernate proxy, and reading its fields needs an
     * open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_contrato_locacao")
    private NotaContratoLocacao notaContratoLocacao;

    /**
     * Boxed Double, so a null column stays null here, and unboxing it into a double throws.
     */
    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_nota_contrato_locacao_bem")
    private Long identificador;

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances with a null identificador are unequal unless they are the same object. The
     * other side's id is read through its getter so that a Hibernate proxy, which passes
     * instanceof, still answers.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotaContratoLocacaoBem)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaContratoLocacaoBem) obj).getIdentificador());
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
