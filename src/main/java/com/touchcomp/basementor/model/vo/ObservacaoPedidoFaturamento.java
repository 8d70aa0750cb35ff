/*
 * Maps table observacao_pedido_faturamento to a large observation text linked to a Pedido and to
 * an ObsFaturamento. Both are lazy many-to-one links, so several observations can share one order
 * or one ObsFaturamento, and each side loads only when used. Identity is the generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "observacao_pedido_faturamento")
public class ObservacaoPedidoFaturamento implements Serializable {

    /**
     * The key column is written id_observacao_pedido_faturament, which differs from the field
     * name, and must stay so to match the table.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_observacao_pedido_faturament")
    private Long identificador;

    /**
     * Lazy link on id_pedido. The Pedido loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * The field links to ObsFaturamento but joins on id_observacao_faturamento, not
     * id_obs_faturamento as the other observation entities do.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_observacao_faturamento")
    private ObsFaturamento observacaoFaturamento;

    /**
     * Large-object text.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public ObsFaturamento getObservacaoFaturamento() {
        return observacaoFaturamento;
    }

    public void setObservacaoFaturamento(ObsFaturamento observacaoFaturamento) {
        this.observacaoFaturamento = observacaoFaturamento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObservacaoPedidoFaturamento)) {
            return false;
        }
        // Unsaved instances equal only themselves, because a null key fails this test.
        return identificador != null && identificador.equals(((ObservacaoPedidoFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
