/*
 * JPA entity recording, with an active flag, which TipoBDVersao applies to a
 * ClienteFinancContSistemas, stored in cliente_fin_cont_sis_tp_bd. It is the child side of that
 * parent's tiposBD collection. The field clienteFinanceiroConSistemas is the name the parent's
 * mappedBy points at, so renaming it requires changing the parent too. Equality and hashing use
 * only identificador.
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
@Table(name = "cliente_fin_cont_sis_tp_bd")
public class ClienteFinContSisTpBD implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_bd_versao")
    private TipoBDVersao tipoBDVersao;

    @Column(name = "ativo")
    private Short ativo;

    /**
     * This reference, not the parent's list, writes id_cliente_financeiro_con_siste. Adding the
     * entity to the parent's tiposBD without also setting it here leaves the column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_financeiro_con_siste")
    private ClienteFinancContSistemas clienteFinanceiroConSistemas;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_fin_cont_sis_tp_bd")
    private Long identificador;

    public TipoBDVersao getTipoBDVersao() {
        return tipoBDVersao;
    }

    public void setTipoBDVersao(TipoBDVersao tipoBDVersao) {
        this.tipoBDVersao = tipoBDVersao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public ClienteFinancContSistemas getClienteFinanceiroConSistemas() {
        return clienteFinanceiroConSistemas;
    }

    public void setClienteFinanceiroConSistemas(ClienteFinancContSistemas clienteFinanceiroConSistemas) {
        this.clienteFinanceiroConSistemas = clienteFinanceiroConSistemas;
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
        if (!(obj instanceof ClienteFinContSisTpBD)) {
            return false;
        }
        return identificador != null && identificador.equals(((ClienteFinContSisTpBD) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while identificador is null, so the hash changes once an id is
        // generated. An instance held in a hash-based collection across that moment is no longer
        // found under its new hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
