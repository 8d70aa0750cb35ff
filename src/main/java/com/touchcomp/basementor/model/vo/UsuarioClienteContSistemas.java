/*
 * Maps usuario_cliente_cont_sistemas as a JPA entity that pairs one Pessoa with one
 * ClienteContSistemas under a generated id, with both references loaded lazily. Equality and
 * hashing rest on the id alone, and toString prints the id.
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
@Table(name = "usuario_cliente_cont_sistemas")
public class UsuarioClienteContSistemas implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * The column name ends in sistema, not sistemas like the table, and the mapping must keep that
     * exact spelling.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_usuario_cliente_cont_sistema")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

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

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    /**
     * True for the same object or for two instances whose non-null ids match. A null id makes an
     * instance unequal to everything but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsuarioClienteContSistemas)) {
            return false;
        }
        return identificador != null && identificador.equals(((UsuarioClienteContSistemas) obj).getIdentificador());
    }

    /**
     * Gives 0 while unsaved and the id's hash after that, so the value changes at persist time.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf turns a null id into the text null rather than throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
