/*
 * Maps each row of table serial_sistema to an entity that stores a key string for an Empresa,
 * together with a registration timestamp and a limit date. The company reference loads lazily, and
 * equality, hashing and toString all depend only on the generated identifier. The class only holds
 * these values and performs no date comparison or key checking itself.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "serial_sistema")
public class SerialSistema implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_serial_sistema")
    private Long identificador;

    /**
     * With TemporalType.TIMESTAMP, both the date and the time of day are persisted.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Loaded lazily through id_empresa, so it may be fetched only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * With TemporalType.DATE, only the calendar day is persisted, so any time of day set on the
     * Date is lost after a reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_limite")
    private Date dataLimite;

    /**
     * Held and returned exactly as set. No format is enforced here.
     */
    @Column(name = "chave")
    private String chave;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataLimite() {
        return dataLimite;
    }

    public void setDataLimite(Date dataLimite) {
        this.dataLimite = dataLimite;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerialSistema)) {
            return false;
        }
        // Only equal non-null identifiers count as equal. Company, key and dates are ignored.
        return identificador != null && identificador.equals(((SerialSistema) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or "null" before the first persist.
        return String.valueOf(identificador);
    }
}
