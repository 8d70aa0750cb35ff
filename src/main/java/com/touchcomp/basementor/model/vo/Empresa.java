/*
 * Maps the empresa table: a company row linked lazily to a Pessoa, a GrupoEmpresa and an
 * EmpresaDados, plus registration strings, an ativo flag, a report logo and a FusoHorario.
 * grupoEmpresa, fusoHorario, tipoEmpresa, indicadorNaturezaJuridica, inscANTT, logoRelatorios,
 * inscJuntaComercial and ativo also exist as columns of EmpresaDados. The two entities store these
 * separately, and writing one does not change the other. Equality and hash use the generated
 * identificador, but toString shows the linked Pessoa instead.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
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
@Table(name = "empresa")
public class Empresa implements Serializable {

    /**
     * Lazy reference through id_pessoa; toString depends on it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * CascadeType.ALL makes persisting, merging or removing this Empresa do the same to the
     * referenced EmpresaDados. Deleting a company therefore also deletes that EmpresaDados row,
     * even though the mapping is ManyToOne.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_empresa_dados")
    private EmpresaDados empresaDados;

    @Id
    @GeneratedValue
    @Column(name = "id_emp")
    private Long identificador;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "insc_junta_comercial")
    private String inscJuntaComercial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_natureza_juridica")
    private IndicadorNaturezaPessoaJuridica indicadorNaturezaJuridica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_empresa")
    private TipoEmpresa tipoEmpresa;

    @Lob
    @Column(name = "logo_relatorios")
    private byte[] logoRelatorios;

    /**
     * Plain text here, whereas EmpresaDados maps its cnae as a reference to a CNAE row through
     * id_cnae.
     */
    @Column(name = "cnae")
    private String cnae;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fuso_horario")
    private FusoHorario fusoHorario;

    @Column(name = "insc_antt")
    private String inscANTT;

    @Column(name = "sigla_empresa")
    private String siglaEmpresa;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public EmpresaDados getEmpresaDados() {
        return empresaDados;
    }

    public void setEmpresaDados(EmpresaDados empresaDados) {
        this.empresaDados = empresaDados;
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

    public String getInscJuntaComercial() {
        return inscJuntaComercial;
    }

    public void setInscJuntaComercial(String inscJuntaComercial) {
        this.inscJuntaComercial = inscJuntaComercial;
    }

    public IndicadorNaturezaPessoaJuridica getIndicadorNaturezaJuridica() {
        return indicadorNaturezaJuridica;
    }

    public void setIndicadorNaturezaJuridica(IndicadorNaturezaPessoaJuridica indicadorNaturezaJuridica) {
        this.indicadorNaturezaJuridica = indicadorNaturezaJuridica;
    }

    public TipoEmpresa getTipoEmpresa() {
        return tipoEmpresa;
    }

    public void setTipoEmpresa(TipoEmpresa tipoEmpresa) {
        this.tipoEmpresa = tipoEmpresa;
    }

    public byte[] getLogoRelatorios() {
        return logoRelatorios;
    }

    public void setLogoRelatorios(byte[] logoRelatorios) {
        this.logoRelatorios = logoRelatorios;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Empresa)) {
            return false;
        }
        // Equal only with the same non-null identificador; an unsaved instance matches only
        // itself.
        return identificador != null && identificador.equals(((Empresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Delegates to Pessoa.toString and gives "" when pessoa is null. Reading a lazy pessoa here
     * may trigger a load, so calling this with no open persistence context can fail.
     */
    @Override
    public String toString() {
        return pessoa == null ? "" : pessoa.toString();
    }
}
