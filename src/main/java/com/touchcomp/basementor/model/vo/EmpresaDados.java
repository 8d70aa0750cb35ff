/*
 * Maps empresa_dados, the row that Empresa references through id_empresa_dados with cascade ALL.
 * It holds group, time zone, type, a CNAE reference, natureza jurídica, registration strings, a
 * report logo and an ativo flag. These values are stored apart from the same-named columns of
 * Empresa, so each table must be updated on its own. Equality, hash and toString use the generated
 * identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "empresa_dados")
public class EmpresaDados implements Serializable {

    /**
     * Null until persisted, whether directly or through the cascade from Empresa.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_empresa_dados")
    private Long identificador;

    /**
     * Lazy reference through id_grupo_empresa; null when unset and separate from Empresa's own
     * grupoEmpresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fuso_horario")
    private FusoHorario fusoHorario;

    @Column(name = "insc_antt")
    private String inscANTT;

    /**
     * The byte array is returned and accepted without copying, so edits to it change the entity.
     */
    @Lob
    @Column(name = "logo_relatorios")
    private byte[] logoRelatorios;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_empresa")
    private TipoEmpresa tipoEmpresa;

    /**
     * Unlike Empresa.cnae, which is a plain String, this is a lazy reference to a CNAE row through
     * id_cnae.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_natureza_juridica")
    private IndicadorNaturezaPessoaJuridica indicadorNaturezaJuridica;

    @Column(name = "insc_junta_comercial")
    private String inscJuntaComercial;

    // Read by the login's own SQL (ServiceLoginOtimizado).
    @Column(name = "ativo")
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public FusoHorario getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(FusoHorario fusoHorario) {
        this.fusoHorario = fusoHorario;
    }

    public String getInscANTT() {
        return inscANTT;
    }

    public void setInscANTT(String inscANTT) {
        this.inscANTT = inscANTT;
    }

    public byte[] getLogoRelatorios() {
        return logoRelatorios;
    }

    public void setLogoRelatorios(byte[] logoRelatorios) {
        this.logoRelatorios = logoRelatorios;
    }

    public TipoEmpresa getTipoEmpresa() {
        return tipoEmpresa;
    }

    public void setTipoEmpresa(TipoEmpresa tipoEmpresa) {
        this.tipoEmpresa = tipoEmpresa;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public IndicadorNaturezaPessoaJuridica getIndicadorNaturezaJuridica() {
        return indicadorNaturezaJuridica;
    }

    public void setIndicadorNaturezaJuridica(IndicadorNaturezaPessoaJuridica indicadorNaturezaJuridica) {
        this.indicadorNaturezaJuridica = indicadorNaturezaJuridica;
    }

    public String getInscJuntaComercial() {
        return inscJuntaComercial;
    }

    public void setInscJuntaComercial(String inscJuntaComercial) {
        this.inscJuntaComercial = inscJuntaComercial;
    }

    /**
     * Matches only another EmpresaDados with the same non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmpresaDados)) {
            return false;
        }
        return identificador != null && identificador.equals(((EmpresaDados) obj).getIdentificador());
    }

    /**
     * 0 while unsaved; it changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The id as text, or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
