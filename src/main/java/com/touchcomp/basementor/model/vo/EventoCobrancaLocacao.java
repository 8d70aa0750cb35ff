/*
 * JPA entity for evento_cobranca_locacao storing a charge type code, a value and a collection
 * value for a ContratoLocacao, tied to a TipoPontoControle. Both references are lazy many-to-one
 * links, and identity rests on the generated identifier.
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
@Table(name = "evento_cobranca_locacao")
public class EventoCobrancaLocacao implements Serializable {

    /**
     * Boxed Short type code, null when unset; its meaning is defined outside this class.
     */
    @Column(name = "tipo_cobranca_locacao")
    private Short tipoCobrancaLocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    /**
     * valor and valorColeta are independent Double columns; nothing here sums or relates them, and
     * either may be null.
     */
    @Column(name = "valor")
    private Double valor;

    @Column(name = "valor_coleta")
    private Double valorColeta;

    /**
     * The field name contratoLocacaoBem differs from its type ContratoLocacao; JPQL queries must
     * use the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_contrato_locacao_bem")
    private ContratoLocacao contratoLocacaoBem;

    @Id
    @GeneratedValue
    @Column(name = "id_evento_cobranca_locacao")
    private Long identificador;

    public Short getTipoCobrancaLocacao() {
        return tipoCobrancaLocacao;
    }

    public void setTipoCobrancaLocacao(Short tipoCobrancaLocacao) {
        this.tipoCobrancaLocacao = tipoCobrancaLocacao;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Double valorColeta) {
        this.valorColeta = valorColeta;
    }

    public ContratoLocacao getContratoLocacaoBem() {
        return contratoLocacaoBem;
    }

    public void setContratoLocacaoBem(ContratoLocacao contratoLocacaoBem) {
        this.contratoLocacaoBem = contratoLocacaoBem;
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
        if (!(obj instanceof EventoCobrancaLocacao)) {
            return false;
        }
        // Two charges on the same contract with equal values are still distinct unless their ids
        // match.
        return identificador != null && identificador.equals(((EventoCobrancaLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or the text null before insertion.
        return String.valueOf(identificador);
    }
}
