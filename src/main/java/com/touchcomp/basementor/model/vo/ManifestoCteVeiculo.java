/*
 * Maps one vehicle row of table manifesto_cte_veiculo, attached to a ManifestoCteEletronico
 * through column id_manifesto_cte_eletronico. It stores the plate, tara and the weight and volume
 * capacities as nullable numbers, plus a Short principal code. It also holds lazy links to
 * TipoRodadoVeiculo, TipoCarroceriaVeiculo and UfLicenciamento. The class holds state only:
 * nothing here validates the numbers or limits how many vehicles share one manifesto. Equality,
 * hashing and toString use just the generated key.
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
@Table(name = "manifesto_cte_veiculo")
public class ManifestoCteVeiculo implements Serializable {

    @Column(name = "placa")
    private String placa;

    /**
     * Tara and both capacities are Double wrappers, so an unset column is null rather than 0.0.
     * Arithmetic on these getters needs a null check first.
     */
    @Column(name = "tara")
    private Double tara;

    @Column(name = "cap_peso")
    private Double capPeso;

    @Column(name = "cap_volumetrica")
    private Double capVolumetrica;

    /**
     * The three lookups below are lazy many-to-one joins: only the foreign key loads with the row,
     * and the referenced object loads on first access.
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
     * This is a nullable Short code; this class gives its values no meaning and leaves them
     * unchecked.
     */
    @Column(name = "principal")
    private Short principal;

    /**
     * Many vehicle rows can reference the same manifesto, and this field alone writes the join
     * column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private ManifestoCteEletronico manifestoCteEletronico;

    @Id
    @GeneratedValue
    @Column(name = "id_manifesto_cte_veiculo")
    private Long identificador;

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Double getTara() {
        return tara;
    }

    public void setTara(Double tara) {
        this.tara = tara;
    }

    public Double getCapPeso() {
        return capPeso;
    }

    public void setCapPeso(Double capPeso) {
        this.capPeso = capPeso;
    }

    public Double getCapVolumetrica() {
        return capVolumetrica;
    }

    public void setCapVolumetrica(Double capVolumetrica) {
        this.capVolumetrica = capVolumetrica;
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

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
    }

    public ManifestoCteEletronico getManifestoCteEletronico() {
        return manifestoCteEletronico;
    }

    public void setManifestoCteEletronico(ManifestoCteEletronico manifestoCteEletronico) {
        this.manifestoCteEletronico = manifestoCteEletronico;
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
        if (!(obj instanceof ManifestoCteVeiculo)) {
            return false;
        }
        // Both sides need a non-null, equal key, so an unsaved vehicle equals only itself. Two
        // vehicles with the same plate are not treated as duplicates here.
        return identificador != null && identificador.equals(((ManifestoCteVeiculo) obj).getIdentificador());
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
