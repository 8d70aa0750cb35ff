/*
 * Persists one row that joins an ApuracaoComissaoRepresentante to a BaixaTitulo and carries a
 * Double valor for that pairing. Both references load lazily, and equality, hashing and the string
 * form all depend only on the generated identificador.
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
@Table(name = "apurac_comiss_repres_baixas_pag")
public class ApuracaoComissaoRepresentanteBaixasPag implements Serializable {

    /**
     * Loaded lazily, on first access, so reading it after the persistence context has closed may
     * fail. This side holds the join column, so setting the reference is what stores the link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_comissao_representa")
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_baixa_titulo")
    private BaixaTitulo baixaTitulo;

    @Column(name = "valor")
    private Double valor;

    /**
     * Stays null until the provider assigns it on persist; GeneratedValue with no strategy lets
     * the provider choose the generator.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apurac_comis_repre_baixa_pag")
    private Long identificador;

    public ApuracaoComissaoRepresentante getApuracaoComissaoRepresentante() {
        return apuracaoComissaoRepresentante;
    }

    public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
        this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
    }

    public BaixaTitulo getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoComissaoRepresentanteBaixasPag)) {
            return false;
        }
        // With a null id only the same instance is equal, so two unsaved rows never match. The
        // other side's id is read through its getter, so a subclass instance accepted by
        // instanceof, such as a lazy-loading proxy, still compares by its real id.
        return identificador != null && identificador.equals(((ApuracaoComissaoRepresentanteBaixasPag) obj).getIdentificador());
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
