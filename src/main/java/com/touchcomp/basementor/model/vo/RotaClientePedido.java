/*
 * Maps a rota_cliente_pedido header linking a RotaClientes, an Empresa and a Transportador, with
 * an emission date, a registration timestamp and an update timestamp. It owns a cascaded list of
 * RotaClientePedidoPedido children mapped by their rotaClientePedido property. Persisting, merging
 * or removing the header carries over to the children, and a child dropped from the list is
 * deleted on flush. Identity, hashing and text come from the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "rota_cliente_pedido")
public class RotaClientePedido implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_rota_cliente_pedido")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Kept with date and time, whereas dataEmissao below keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.DATE stores the day alone, so any time part set on this Date does not survive a
     * round trip to the database.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rota_clientes")
    private RotaClientes rotaClientes;

    /**
     * Requested lazily and optional by default, so getTransportador may return null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    /**
     * The list has no initializer, so a new instance returns null here. Create the list, and set
     * each child's rotaClientePedido to this header, before saving. The child side writes the
     * foreign key, so a child whose back-reference is unset is stored unlinked.
     */
    @OneToMany(mappedBy = "rotaClientePedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RotaClientePedidoPedido> rotaClientePedidoPedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public RotaClientes getRotaClientes() {
        return rotaClientes;
    }

    public void setRotaClientes(RotaClientes rotaClientes) {
        this.rotaClientes = rotaClientes;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public List<RotaClientePedidoPedido> getRotaClientePedidoPedido() {
        return rotaClientePedidoPedido;
    }

    public void setRotaClientePedidoPedido(List<RotaClientePedidoPedido> rotaClientePedidoPedido) {
        this.rotaClientePedidoPedido = rotaClientePedidoPedido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RotaClientePedido)) {
            return false;
        }
        // For example, ids 3 and 3 are equal and ids 3 and 4 are not. Two headers with null ids
        // are equal only when they are the same object, whatever their other fields hold.
        return identificador != null && identificador.equals(((RotaClientePedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the identifier, which is "null" before persistence assigns one.
        return String.valueOf(identificador);
    }
}
