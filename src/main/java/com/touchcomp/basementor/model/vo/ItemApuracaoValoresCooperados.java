/*
 * Maps table item_apuracao_valores_cooperado as a JPA entity for a child row of an
 * ApuracaoValoresCooperado. The row refers to a Cliente, a Pessoa and a Titulo through lazy
 * many-to-one links and carries three Short columns, which are stored as given with no check on
 * their values. JPQL refers to the class name, which ends in Cooperados, while SQL uses the table
 * name. Identity rests only on the generated key.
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
@Table(name = "item_apuracao_valores_cooperado")
public class ItemApuracaoValoresCooperados implements Serializable {

    /**
     * Boxed Short, so it stays null until set, and unboxing it while null throws
     * NullPointerException.
     */
    @Column(name = "boleto_gerado")
    private Short boletoGerado;

    @Column(name = "tipo_cobranca_apuracao")
    private Short tipoCobrancaApuracao;

    /**
     * A separate foreign key through id_titulo_mes_seguinte; it may be null and is independent of
     * the other links.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo_mes_seguinte")
    private Titulo tituloMesSeguinte;

    /**
     * Many items share one parent through this column, and the parent loads only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_valores_cooperado")
    private ApuracaoValoresCooperado apuracaoValoresCooperado;

    /**
     * Cliente and Pessoa are stored as two separate foreign keys, and nothing here keeps them
     * consistent with each other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Column(name = "debito_conta_gerado")
    private Short debitoContaGerado;

    /**
     * The key column is mapped exactly as spelled and must match the schema's column name.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_apuracao_valores_cooper")
    private Long identificador;

    public Short getBoletoGerado() {
        return boletoGerado;
    }

    public void setBoletoGerado(Short boletoGerado) {
        this.boletoGerado = boletoGerado;
    }

    public Short getTipoCobrancaApuracao() {
        return tipoCobrancaApuracao;
    }

    public void setTipoCobrancaApuracao(Short tipoCobrancaApuracao) {
        this.tipoCobrancaApuracao = tipoCobrancaApuracao;
    }

    public Titulo getTituloMesSeguinte() {
        return tituloMesSeguinte;
    }

    public void setTituloMesSeguinte(Titulo tituloMesSeguinte) {
        this.tituloMesSeguinte = tituloMesSeguinte;
    }

    public ApuracaoValoresCooperado getApuracaoValoresCooperado() {
        return apuracaoValoresCooperado;
    }

    public void setApuracaoValoresCooperado(ApuracaoValoresCooperado apuracaoValoresCooperado) {
        this.apuracaoValoresCooperado = apuracaoValoresCooperado;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDebitoContaGerado() {
        return debitoContaGerado;
    }

    public void setDebitoContaGerado(Short debitoContaGerado) {
        this.debitoContaGerado = debitoContaGerado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemApuracaoValoresCooperados)) {
            return false;
        }
        // Same object, or another instance with an equal non-null key; an unsaved item equals only
        // itself.
        return identificador != null && identificador.equals(((ItemApuracaoValoresCooperados) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null key gives 0, so every unsaved item lands in the same hash bucket.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
