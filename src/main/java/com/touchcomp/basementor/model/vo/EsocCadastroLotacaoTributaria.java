/*
 * Maps esoc_cadastro_lotacao_tributari as an entity that also implements InterfaceVOEsocial. It
 * links one Empresa, Pessoa, EsocTipoLotacao and TabelaProcessosEsoc through lazy foreign keys and
 * owns a cascaded list of EsocPreEvento children. Text code columns and two dates complete the
 * row. Equality and hashing use the generated identificador, while toString shows codigo.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The table name, the key column and the codigo_terceiros_suspenso_aglut column are each 31
 * characters long and differ from the class and field names. The mapping relies on them exactly as
 * written.
 */
@Entity
@Table(name = "esoc_cadastro_lotacao_tributari")
public class EsocCadastroLotacaoTributaria implements Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_cadastro_lotacao_tribut")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps the time of day in data_cadastro, while data_inicio is mapped as DATE and
     * keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_lotacao")
    private EsocTipoLotacao tipoLotacao;

    @Column(name = "codigo_terceiros")
    private String codigoTerceiros;

    @Column(name = "codigo_fpas")
    private String codigoFpas;

    /**
     * mappedBy names the lotacaoTrbutaria field of EsocPreEvento, so the two names must stay in
     * step. The list starts as an empty ArrayList so new instances can add to it at once. An
     * element is linked only when its lotacaoTrbutaria points to this record. Saving or deleting
     * this record cascades to the list, and removing an element from it deletes that element.
     */
    @OneToMany(mappedBy = "lotacaoTrbutaria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    @Column(name = "codigo")
    private String codigo;

    /**
     * DATE keeps only the calendar day, so any time of day in the Date set here is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    /**
     * Loaded lazily from id_tabela_processo on first access, and it may be null like the other
     * links.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_processo")
    private TabelaProcessosEsoc tabelaProcesso;

    @Column(name = "codigo_terceiros_suspenso")
    private String codigoTerceirosSuspenso;

    @Column(name = "codigo_terceiros_suspenso_aglut")
    private String codigoTerceirosSuspensoAglutinado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public EsocTipoLotacao getTipoLotacao() {
        return tipoLotacao;
    }

    public void setTipoLotacao(EsocTipoLotacao tipoLotacao) {
        this.tipoLotacao = tipoLotacao;
    }

    public String getCodigoTerceiros() {
        return codigoTerceiros;
    }

    public void setCodigoTerceiros(String codigoTerceiros) {
        this.codigoTerceiros = codigoTerceiros;
    }

    public String getCodigoFpas() {
        return codigoFpas;
    }

    public void setCodigoFpas(String codigoFpas) {
        this.codigoFpas = codigoFpas;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Can replace the initial empty list, even with null, after which getPreEventosEsocial returns
     * null.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public TabelaProcessosEsoc getTabelaProcesso() {
        return tabelaProcesso;
    }

    public void setTabelaProcesso(TabelaProcessosEsoc tabelaProcesso) {
        this.tabelaProcesso = tabelaProcesso;
    }

    public String getCodigoTerceirosSuspenso() {
        return codigoTerceirosSuspenso;
    }

    public void setCodigoTerceirosSuspenso(String codigoTerceirosSuspenso) {
        this.codigoTerceirosSuspenso = codigoTerceirosSuspenso;
    }

    public String getCodigoTerceirosSuspensoAglutinado() {
        return codigoTerceirosSuspensoAglutinado;
    }

    public void setCodigoTerceirosSuspensoAglutinado(String codigoTerceirosSuspensoAglutinado) {
        this.codigoTerceirosSuspensoAglutinado = codigoTerceirosSuspensoAglutinado;
    }

    /**
     * Equality uses only a shared non-null identificador. The codigo shown by toString is ignored
     * here.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCadastroLotacaoTributaria)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocCadastroLotacaoTributaria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns an empty string when codigo is null, so it never shows "null".
     */
    @Override
    public String toString() {
        return codigo == null ? "" : codigo;
    }
}
