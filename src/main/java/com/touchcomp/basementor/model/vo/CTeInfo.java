/*
 * Maps table c_te_info: a standalone record with no foreign keys, holding a print-format code, a
 * status code with its reason text, and three protocol-number strings. Every field is a plain
 * column with a getter and setter, and the generated identificador is the only input to equals and
 * hashCode.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "c_te_info")
public class CTeInfo implements Serializable {

    /**
     * Short codes are stored as raw numbers, with no values or ranges checked in this class. Null
     * is allowed because the type is boxed.
     */
    @Column(name = "formato_impressao")
    private Short formatoImpressao;

    @Column(name = "status")
    private Short status;

    /**
     * Free text paired with status; nothing here keeps the two in step.
     */
    @Column(name = "motivo")
    private String motivo;

    /**
     * The three protocol numbers are kept as strings, so leading zeros survive. Each is set on its
     * own, and any of them may stay null.
     */
    @Column(name = "num_protocolo_cancelamento")
    private String numProtocoloCancelamento;

    @Column(name = "num_protocolo_carta_correcao")
    private String numProtocoloCartaCorrecao;

    @Column(name = "num_protocolo")
    private String numProtocolo;

    /**
     * Left null until the provider assigns it on persist, using the default AUTO generation
     * strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_c_te_info")
    private Long identificador;

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumProtocoloCancelamento() {
        return numProtocoloCancelamento;
    }

    public void setNumProtocoloCancelamento(String numProtocoloCancelamento) {
        this.numProtocoloCancelamento = numProtocoloCancelamento;
    }

    public String getNumProtocoloCartaCorrecao() {
        return numProtocoloCartaCorrecao;
    }

    public void setNumProtocoloCartaCorrecao(String numProtocoloCartaCorrecao) {
        this.numProtocoloCartaCorrecao = numProtocoloCartaCorrecao;
    }

    public String getNumProtocolo() {
        return numProtocolo;
    }

    public void setNumProtocolo(String numProtocolo) {
        this.numProtocolo = numProtocolo;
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
        if (!(obj instanceof CTeInfo)) {
            return false;
        }
        return identificador != null && identificador.equals(((CTeInfo) obj).getIdentificador());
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
