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
@Table(name = "nf_ce_opcoes")
public class NFCeOpcoes implements Serializable {

    @Column(name = "gerar_titulo_deb_credito_apurac")
    private Short gerarTituloDebCreditoApuracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedidos_fat")
    private SituacaoPedidos situacaoPedidosFat;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_opcoes")
    private Long identificador;

    public Short getGerarTituloDebCreditoApuracao() {
        return gerarTituloDebCreditoApuracao;
    }

    public void setGerarTituloDebCreditoApuracao(Short gerarTituloDebCreditoApuracao) {
        this.gerarTituloDebCreditoApuracao = gerarTituloDebCreditoApuracao;
    }

    public SituacaoPedidos getSituacaoPedidosFat() {
        return situacaoPedidosFat;
    }

    public void setSituacaoPedidosFat(SituacaoPedidos situacaoPedidosFat) {
        this.situacaoPedidosFat = situacaoPedidosFat;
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
        if (!(obj instanceof NFCeOpcoes)) {
            return false;
        }
        return identificador != null && identificador.equals(((NFCeOpcoes) obj).getIdentificador());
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
