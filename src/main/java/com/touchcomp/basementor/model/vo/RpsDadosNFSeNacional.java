/*
 * Persists one row of rps_dados_nf_se_nacional holding two nullable Short codes under a generated
 * key, storing the codes as given with no checks and basing equals, hashCode and toString on the
 * key alone.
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
@Table(name = "rps_dados_nf_se_nacional")
public class RpsDadosNFSeNacional implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_rps_dados_nf_se_nacional")
    private Long identificador;

    /**
     * Nullable Short code written to tipo_emitente unchanged; no range is enforced here, so which
     * values are valid is left to callers.
     */
    @Column(name = "tipo_emitente")
    private Short tipoEmitente;

    @Column(name = "tipo_identificador_dest_servico")
    private Short tipoIdentificadorDestServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoEmitente() {
        return tipoEmitente;
    }

    public void setTipoEmitente(Short tipoEmitente) {
        this.tipoEmitente = tipoEmitente;
    }

    public Short getTipoIdentificadorDestServico() {
        return tipoIdentificadorDestServico;
    }

    public void setTipoIdentificadorDestServico(Short tipoIdentificadorDestServico) {
        this.tipoIdentificadorDestServico = tipoIdentificadorDestServico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RpsDadosNFSeNacional)) {
            return false;
        }
        // Two instances with null keys are never equal unless they are the same object, so unsaved
        // records stay distinct in sets and lists.
        return identificador != null && identificador.equals(((RpsDadosNFSeNacional) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and the Long's hash afterwards, so the hash changes once
        // the generated key is assigned on save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
