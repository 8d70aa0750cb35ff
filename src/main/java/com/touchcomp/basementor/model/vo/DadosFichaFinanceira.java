package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Persists a dated note attached to a ClienteFichaFinanceira, holding a registration date and
 * free-text observations. The client link is lazy, and equality, hashing and text come from the
 * generated key.
 */
@Entity
@Table(name = "dados_ficha_financeira")
public class DadosFichaFinanceira implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_dados_ficha_financeira")
    private Long identificador;

    /**
     * Lazy link through id_cliente_ficha_financeira; the client row is loaded only on first access
     * inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_ficha_financeira")
    private ClienteFichaFinanceira clienteFichaFinanceira;

    /**
     * dataCadastro keeps the day only, so a time set on the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFichaFinanceira getClienteFichaFinanceira() {
        return clienteFichaFinanceira;
    }

    public void setClienteFichaFinanceira(ClienteFichaFinanceira clienteFichaFinanceira) {
        this.clienteFichaFinanceira = clienteFichaFinanceira;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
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
        if (!(obj instanceof DadosFichaFinanceira)) {
            return false;
        }
        // Only equal non-null keys match, so two unsaved notes are never equal, even with the same
        // text.
        return identificador != null && identificador.equals(((DadosFichaFinanceira) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" while it is unset.
        return String.valueOf(identificador);
    }
}
