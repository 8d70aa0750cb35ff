/*
 * Maps a row of local_checkinout: a description, a lazily loaded Endereco, a limit distance, a
 * latitude and longitude pair and an update timestamp, all keyed by a generated identifier. The
 * accessors pass values through unchanged, with no range checks on the coordinates or the limit,
 * so any validation must happen before the setters are called. Equality and hashing rely only on
 * the identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "local_checkinout")
public class LocalCheckinout implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * Lazy fetch means the Endereco may be loaded only when first accessed, which needs the
     * persistence context to still be open at that point.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    @Column(name = "distancia_limite")
    private Long distanciaLimite;

    @Column(name = "longitude")
    private Double longitude;

    @Column(name = "latitude")
    private Double latitude;

    @Id
    @GeneratedValue
    @Column(name = "id_local_checkinout")
    private Long identificador;

    /**
     * A Timestamp keeps both the date and the time of day, unlike a column mapped as a DATE-only
     * temporal.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Long getDistanciaLimite() {
        return distanciaLimite;
    }

    public void setDistanciaLimite(Long distanciaLimite) {
        this.distanciaLimite = distanciaLimite;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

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

    /**
     * Instances with a null identifier equal only themselves; two separate objects that both have
     * identifier 7 are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalCheckinout)) {
            return false;
        }
        return identificador != null && identificador.equals(((LocalCheckinout) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the identifier is null, and the Long's own hash once it is set.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
