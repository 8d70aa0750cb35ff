/*
 * Persists a certificate-type code in table configuracao_certificado under a provider-generated
 * key, and compares, hashes and prints instances by that key alone.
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
@Table(name = "configuracao_certificado")
public class ConfiguracaoCertificado implements Serializable {

    /**
     * Stored as a Short with no range check in this class, and null is accepted.
     */
    @Column(name = "tipo_certificado")
    private Short tipoCertificado;

    @Id
    @GeneratedValue
    @Column(name = "id_configuracao_certificado")
    private Long identificador;

    public Short getTipoCertificado() {
        return tipoCertificado;
    }

    public void setTipoCertificado(Short tipoCertificado) {
        this.tipoCertificado = tipoCertificado;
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
        if (!(obj instanceof ConfiguracaoCertificado)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfiguracaoCertificado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the key is null and the Long's own hash once it is set (7
        // for key 7), so an instance placed in a HashSet before it is persisted must be re-added
        // afterwards to be found.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
