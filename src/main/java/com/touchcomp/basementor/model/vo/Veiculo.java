/*
 * Maps one row of table veiculo. The row holds the plate, model text, weights, capacities, axle
 * count and registration number, plus an active flag, references to TipoRodadoVeiculo,
 * TipoCarroceriaVeiculo and UfLicenciamento, and a many-to-many link to TranspAgregadoVeiculo.
 * Every relation is lazy, so related rows load on first access inside an open persistence context.
 * The class has no logic beyond its accessors, identity follows the generated identificador, and
 * toString prints that key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "veiculo")
public class Veiculo implements Serializable {

    @Column(name = "placa")
    private String placa;

    /**
     * Veiculo owns the join table veiculo_transp_agregado_veiculo, where id_veiculo points here
     * and id_transp_agregado_veiculo_r points to the other side. No cascade is set, so saving a
     * Veiculo writes only the link rows, and each linked TranspAgregadoVeiculo must already be
     * persisted. The list has no initializer, so it is null on a new instance until it is set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "veiculo_transp_agregado_veiculo", joinColumns = @JoinColumn(name = "id_veiculo"), inverseJoinColumns = @JoinColumn(name = "id_transp_agregado_veiculo_r"))
    private List<TranspAgregadoVeiculo> transpAgregadoVeiculo;

    @Column(name = "marca_modelo")
    private String marcaModelo;

    @Column(name = "peso")
    private Double peso;

    @Column(name = "cap_peso_transportada")
    private Double capPesoTransportada;

    @Column(name = "cap_volumetrica_transportada")
    private Double capVolumetricaTransportada;

    /**
     * Each reference is a many-to-one with its own foreign key column in veiculo, so many vehicles
     * can share one TipoRodadoVeiculo, TipoCarroceriaVeiculo or UfLicenciamento row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_rodado_veiculo")
    private TipoRodadoVeiculo tipoRodadoVeiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_carroceria_veiculo")
    private TipoCarroceriaVeiculo tipoCarroceriaVeiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_licenciamento")
    private UfLicenciamento ufLicenciamento;

    /**
     * The Short wrapper limits the value to -32768 through 32767 and allows null when the field is
     * not filled in.
     */
    @Column(name = "numero_eixos")
    private Short numeroEixos;

    /**
     * As an Integer, the value is capped at 2147483647, and any leading zeros of a typed-in number
     * are not kept.
     */
    @Column(name = "numero_renavan")
    private Integer numeroRenavan;

    @Id
    @GeneratedValue
    @Column(name = "id_veiculo")
    private Long identificador;

    /**
     * A new instance starts with ativo = 1, while a loaded row keeps whatever the column holds.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public List<TranspAgregadoVeiculo> getTranspAgregadoVeiculo() {
        return transpAgregadoVeiculo;
    }

    public void setTranspAgregadoVeiculo(List<TranspAgregadoVeiculo> transpAgregadoVeiculo) {
        this.transpAgregadoVeiculo = transpAgregadoVeiculo;
    }

    public String getMarcaModelo() {
        return marcaModelo;
    }

    public void setMarcaModelo(String marcaModelo) {
        this.marcaModelo = marcaModelo;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public Double getCapPesoTransportada() {
        return capPesoTransportada;
    }

    public void setCapPesoTransportada(Double capPesoTransportada) {
        this.capPesoTransportada = capPesoTransportada;
    }

    public Double getCapVolumetricaTransportada() {
        return capVolumetricaTransportada;
    }

    public void setCapVolumetricaTransportada(Double capVolumetricaTransportada) {
        this.capVolumetricaTransportada = capVolumetricaTransportada;
    }

    public TipoRodadoVeiculo getTipoRodadoVeiculo() {
        return tipoRodadoVeiculo;
    }

    public void setTipoRodadoVeiculo(TipoRodadoVeiculo tipoRodadoVeiculo) {
        this.tipoRodadoVeiculo = tipoRodadoVeiculo;
    }

    public TipoCarroceriaVeiculo getTipoCarroceriaVeiculo() {
        return tipoCarroceriaVeiculo;
    }

    public void setTipoCarroceriaVeiculo(TipoCarroceriaVeiculo tipoCarroceriaVeiculo) {
        this.tipoCarroceriaVeiculo = tipoCarroceriaVeiculo;
    }

    public UfLicenciamento getUfLicenciamento() {
        return ufLicenciamento;
    }

    public void setUfLicenciamento(UfLicenciamento ufLicenciamento) {
        this.ufLicenciamento = ufLicenciamento;
    }

    public Short getNumeroEixos() {
        return numeroEixos;
    }

    public void setNumeroEixos(Short numeroEixos) {
        this.numeroEixos = numeroEixos;
    }

    public Integer getNumeroRenavan() {
        return numeroRenavan;
    }

    public void setNumeroRenavan(Integer numeroRenavan) {
        this.numeroRenavan = numeroRenavan;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Veiculo)) {
            return false;
        }
        // Equality needs a non-null key on this side, so two unsaved vehicles are equal only when
        // they are the same reference.
        return identificador != null && identificador.equals(((Veiculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while identificador is null and changes once the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text "null" before the entity is persisted.
        return String.valueOf(identificador);
    }
}
