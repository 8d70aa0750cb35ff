/*
 * JPA entity for a named supplier with a phone number, attached to a ClienteFichaFinanceira and
 * kept in cliente_fin_fornecedor. The lazy fichaFinanceira reference writes
 * id_cliente_ficha_financeira. Identity, hash and string form come from the generated
 * identificador only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@Table(name = "cliente_fin_fornecedor")
public class ClienteFinanceiroFornecedor implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_fin_fornecedor")
    private Long identificador;

    /**
     * Loaded only on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_ficha_financeira")
    private ClienteFichaFinanceira fichaFinanceira;

    /**
     * Name and phone are plain strings with no format or length check in this class.
     */
    @Column(name = "nome")
    private String nome;

    @Column(name = "telefone")
    private String telefone;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFichaFinanceira getFichaFinanceira() {
        return fichaFinanceira;
    }

    public void setFichaFinanceira(ClienteFichaFinanceira fichaFinanceira) {
        this.fichaFinanceira = fichaFinanceira;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFinanceiroFornecedor)) {
            return false;
        }
        // Reads the other side through getIdentificador, so a subclass instance with the same key
        // is also equal; an unsaved supplier equals only itself.
        return identificador != null && identificador.equals(((ClienteFinanceiroFornecedor) obj).getIdentificador());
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
