/*
 * Maps esoc_cadastro_estabelcimento as an entity that also implements InterfaceVOEsocial. It holds
 * a lazy Empresa link, a text code column, two Double columns and a many-to-many list of
 * EsocPreEvento. This class owns the list through a join table, unlike
 * EsocCadastroLotacaoTributaria, whose EsocPreEvento list is mapped from the child side. Equality,
 * hashing and display use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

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
@Table(name = "esoc_cadastro_estabelcimento")
public class EsocCadastroEstabelcimento implements Serializable, InterfaceVOEsocial {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "cnae")
    private String cnae;

    /**
     * Both rates are Double objects, so a missing value reads back as null rather than 0.
     */
    @Column(name = "fat")
    private Double fat;

    @Column(name = "aliquota_rat")
    private Double aliquotaRat;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_cadastro_estabelcimento")
    private Long identificador;

    /**
     * Each link is a row in esoc_cadastro_e_pre_eventos_eso that pairs this record's key with an
     * EsocPreEvento key. Adding or removing list elements changes those rows on flush. No cascade
     * is set, so the EsocPreEvento rows themselves are not persisted or removed with this record.
     * The field has no initial value, so it is null on a new instance until set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "esoc_cadastro_e_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_esoc_cadastro_estabelcimento"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento"))
    private List<EsocPreEvento> preEventosEsocial;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public Double getFat() {
        return fat;
    }

    public void setFat(Double fat) {
        this.fat = fat;
    }

    public Double getAliquotaRat() {
        return aliquotaRat;
    }

    public void setAliquotaRat(Double aliquotaRat) {
        this.aliquotaRat = aliquotaRat;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    /**
     * Matches only by a shared non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCadastroEstabelcimento)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocCadastroEstabelcimento) obj).getIdentificador());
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
