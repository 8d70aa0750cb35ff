/*
 * JPA entity for table situacao_pedidos holding a description, an order number, an hours value and
 * a set of Short option codes, plus a lazy inverse link to ItemGrupoDeSituacoes rows. The option
 * codes are stored as they are, and nothing in this class reads or interprets them. Equality and
 * hashing use the generated key, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "situacao_pedidos")
public class SituacaoPedidos implements Serializable {

    /**
     * Each Short option column in this class is a nullable wrapper, so an unset column reads as
     * null and callers have to treat that case apart from any stored code.
     */
    @Column(name = "cancelar_titulos")
    private Short cancelarTitulos;

    @Column(name = "bloqueio_pedido_por_situacao")
    private Short bloqueioPedidoPorSituacao;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "bloqueio_expedicao_por_situacao")
    private Short bloqueioExpedicaoPorSituacao;

    /**
     * This is a Short order number, and this class enforces no uniqueness, sign or range on it.
     */
    @Column(name = "nr_ordem")
    private Short nrOrdem;

    @Id
    @GeneratedValue
    @Column(name = "id_situacao_pedidos")
    private Long identificador;

    @Column(name = "nao_utilizar_expedicao")
    private Short naoUtilizarExpedicao;

    @Column(name = "gerar_financeiro_nf_ce")
    private Short gerarFinanceiroNFCe;

    @Column(name = "bloqueio_reserva_estoque")
    private Short bloqueioReservaEstoque;

    @Column(name = "bloqueio_alt_exc_pedido_otimiza")
    private Short bloqueioAltExcPedidoOtimizado;

    /**
     * This is a nullable Integer count of hours, and no bounds are checked here.
     */
    @Column(name = "horas_situacao")
    private Integer horasSituacao;

    /**
     * This is the inverse side, mapped by the situacaoPedidos field of ItemGrupoDeSituacoes, so
     * that field, not this list, decides which rows are linked. No cascade is set, so saving this
     * entity does not save those items.
     */
    @OneToMany(mappedBy = "situacaoPedidos", fetch = FetchType.LAZY)
    private List<ItemGrupoDeSituacoes> grupoDeSituacoes;

    public Short getCancelarTitulos() {
        return cancelarTitulos;
    }

    public void setCancelarTitulos(Short cancelarTitulos) {
        this.cancelarTitulos = cancelarTitulos;
    }

    public Short getBloqueioPedidoPorSituacao() {
        return bloqueioPedidoPorSituacao;
    }

    public void setBloqueioPedidoPorSituacao(Short bloqueioPedidoPorSituacao) {
        this.bloqueioPedidoPorSituacao = bloqueioPedidoPorSituacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getBloqueioExpedicaoPorSituacao() {
        return bloqueioExpedicaoPorSituacao;
    }

    public void setBloqueioExpedicaoPorSituacao(Short bloqueioExpedicaoPorSituacao) {
        this.bloqueioExpedicaoPorSituacao = bloqueioExpedicaoPorSituacao;
    }

    public Short getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Short nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getNaoUtilizarExpedicao() {
        return naoUtilizarExpedicao;
    }

    public void setNaoUtilizarExpedicao(Short naoUtilizarExpedicao) {
        this.naoUtilizarExpedicao = naoUtilizarExpedicao;
    }

    public Short getGerarFinanceiroNFCe() {
        return gerarFinanceiroNFCe;
    }

    public void setGerarFinanceiroNFCe(Short gerarFinanceiroNFCe) {
        this.gerarFinanceiroNFCe = gerarFinanceiroNFCe;
    }

    public Short getBloqueioReservaEstoque() {
        return bloqueioReservaEstoque;
    }

    public void setBloqueioReservaEstoque(Short bloqueioReservaEstoque) {
        this.bloqueioReservaEstoque = bloqueioReservaEstoque;
    }

    public Short getBloqueioAltExcPedidoOtimizado() {
        return bloqueioAltExcPedidoOtimizado;
    }

    public void setBloqueioAltExcPedidoOtimizado(Short bloqueioAltExcPedidoOtimizado) {
        this.bloqueioAltExcPedidoOtimizado = bloqueioAltExcPedidoOtimizado;
    }

    public Integer getHorasSituacao() {
        return horasSituacao;
    }

    public void setHorasSituacao(Integer horasSituacao) {
        this.horasSituacao = horasSituacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoPedidos)) {
            return false;
        }
        // Only equal, non-null ids match, so a new instance with a null id equals only itself,
        // whatever its description.
        return identificador != null && identificador.equals(((SituacaoPedidos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id and the id's hash after persisting, so an instance's hash changes
        // once it is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, or an empty string when it is null.
        return descricao == null ? "" : descricao;
    }
}
