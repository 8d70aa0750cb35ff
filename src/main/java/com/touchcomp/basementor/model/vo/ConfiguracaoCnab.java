/*
 * Holds a CNAB configuration row made of a title-number type code, a register width and a lazily
 * loaded link to an InstituicaoValores row, keyed by a generated id. Equality, hash and text form
 * come only from identificador, so the configuration fields and the linked institution play no
 * part in comparing instances.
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
@Table(name = "configuracao_cnab")
public class ConfiguracaoCnab implements Serializable {

    @Column(name = "tipo_numero_titulo")
    private Short tipoNumeroTitulo;

    /**
     * Lazy, so the institution is read from the database on first access to its state; that first
     * access needs an open persistence context, and reading it after the context has closed can
     * fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_instituicao_valores")
    private InstituicaoValores instituicaoValores;

    // the bank's CNAB layout: 240 or 400 positions a register
    @Column(name = "numero_posicoes")
    private Short numeroPosicoes;

    @Id
    @GeneratedValue
    @Column(name = "id_configuracao_cnab")
    private Long identificador;

    public Short getTipoNumeroTitulo() {
        return tipoNumeroTitulo;
    }

    public void setTipoNumeroTitulo(Short tipoNumeroTitulo) {
        this.tipoNumeroTitulo = tipoNumeroTitulo;
    }

    public InstituicaoValores getInstituicaoValores() {
        return instituicaoValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaoValores = instituicaoValores;
    }

    public Short getNumeroPosicoes() {
        return numeroPosicoes;
    }

    public void setNumeroPosicoes(Short numeroPosicoes) {
        this.numeroPosicoes = numeroPosicoes;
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
        if (!(obj instanceof ConfiguracaoCnab)) {
            return false;
        }
        // Compares keys through the other object's getter; with a null key on this side the result
        // is false even against an instance holding the same data.
        return identificador != null && identificador.equals(((ConfiguracaoCnab) obj).getIdentificador());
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
