/*
 * Records two Short codes, tipoOrcamento and tipoVenda, for a pair of user group and
 * OpcoesPedidoComercio, with both references loaded lazily. Equality, hash and text all come from
 * the generated key, so two rows holding the same group, options and codes are still distinct.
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
@Table(name = "grupo_usuario_tipo_pedido_comer")
public class GrupoUsuarioTipoPedidoComercio implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_pedido_comercio")
    private OpcoesPedidoComercio opcoesPedidoComercio;

    /**
     * The Java field is grupoUsuario and the column is id_grupo_usuario; JPQL must use the field
     * name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_usuario")
    private Grupo grupoUsuario;

    /**
     * Short wrapper, so a row may hold null as well as a code, and callers must check for null
     * before unboxing to short.
     */
    @Column(name = "tipo_orcamento")
    private Short tipoOrcamento;

    @Column(name = "tipo_venda")
    private Short tipoVenda;

    /**
     * The key column is spelled id_grupo_usuario_tipo_pedido_co, so native SQL must use that exact
     * name.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grupo_usuario_tipo_pedido_co")
    private Long identificador;

    public OpcoesPedidoComercio getOpcoesPedidoComercio() {
        return opcoesPedidoComercio;
    }

    public void setOpcoesPedidoComercio(OpcoesPedidoComercio opcoesPedidoComercio) {
        this.opcoesPedidoComercio = opcoesPedidoComercio;
    }

    public Grupo getGrupoUsuario() {
        return grupoUsuario;
    }

    public void setGrupoUsuario(Grupo grupoUsuario) {
        this.grupoUsuario = grupoUsuario;
    }

    public Short getTipoOrcamento() {
        return tipoOrcamento;
    }

    public void setTipoOrcamento(Short tipoOrcamento) {
        this.tipoOrcamento = tipoOrcamento;
    }

    public Short getTipoVenda() {
        return tipoVenda;
    }

    public void setTipoVenda(Short tipoVenda) {
        this.tipoVenda = tipoVenda;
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
        if (!(obj instanceof GrupoUsuarioTipoPedidoComercio)) {
            return false;
        }
        return identificador != null && identificador.equals(((GrupoUsuarioTipoPedidoComercio) obj).getIdentificador());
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
