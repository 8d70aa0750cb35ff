/*
 * Maps one r1000 row for an Empresa, with a validity start date, tax classification and
 * legal-situation references, three Short indicator columns, two Pessoa references and a
 * ConfiguracaoCertificado. It also links ReinfPreEvento entries through a join table. It
 * implements InterfaceVOReinf, so code typed against that interface can receive it. Every
 * reference is fetched lazily, and identity rests on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;

import java.io.Serializable;
import java.util.Date;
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
@Table(name = "r1000")
public class R1000 implements Serializable, InterfaceVOReinf {

    /**
     * Generated on first persist; a null value marks an instance not yet saved.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_r1000")
    private Long identificador;

    @Column(name = "inicio_validade")
    private Date inicioValidade;

    /**
     * A lazy many-to-one reference, so many R1000 rows may share one ReinfClassificacaoTributaria.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_tributaria")
    private ReinfClassificacaoTributaria classificacaoTributaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pessoa_juridica")
    private ReinfSituacaoPessoaJuridica situacaoPessoaJuridica;

    /**
     * Stored as Short columns, like indAcordoInseMulta and indEscrituracao, each nullable through
     * the wrapper type.
     */
    @Column(name = "ind_desoneracao")
    private Short indDesoneracao;

    @Column(name = "ind_acordo_inse_multa")
    private Short indAcordoInseMulta;

    @Column(name = "ind_escrituracao")
    private Short indEscrituracao;

    /**
     * pessoaSoftwareHouse and pessoaContato both reference Pessoa but through separate columns, so
     * they may point to the same or different rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_software_house")
    private Pessoa pessoaSoftwareHouse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_contato")
    private Pessoa pessoaContato;

    /**
     * A lazy many-to-one reference to the ConfiguracaoCertificado row, stored in
     * id_configuracao_certificado.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_configuracao_certificado")
    private ConfiguracaoCertificado configuracaoCertificado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This side owns r1000_pre_eventos_rei, so its rows follow this list on flush. No cascade is
     * declared, so each ReinfPreEvento must already be persistent.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "r1000_pre_eventos_rei", joinColumns = @JoinColumn(name = "id_r1000"), inverseJoinColumns = @JoinColumn(name = "id_reinf_pre_evento"))
    private List<ReinfPreEvento> preEventosReinf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getInicioValidade() {
        return inicioValidade;
    }

    public void setInicioValidade(Date inicioValidade) {
        this.inicioValidade = inicioValidade;
    }

    public ReinfClassificacaoTributaria getClassificacaoTributaria() {
        return classificacaoTributaria;
    }

    public void setClassificacaoTributaria(ReinfClassificacaoTributaria classificacaoTributaria) {
        this.classificacaoTributaria = classificacaoTributaria;
    }

    public ReinfSituacaoPessoaJuridica getSituacaoPessoaJuridica() {
        return situacaoPessoaJuridica;
    }

    public void setSituacaoPessoaJuridica(ReinfSituacaoPessoaJuridica situacaoPessoaJuridica) {
        this.situacaoPessoaJuridica = situacaoPessoaJuridica;
    }

    public Short getIndDesoneracao() {
        return indDesoneracao;
    }

    public void setIndDesoneracao(Short indDesoneracao) {
        this.indDesoneracao = indDesoneracao;
    }

    public Short getIndAcordoInseMulta() {
        return indAcordoInseMulta;
    }

    public void setIndAcordoInseMulta(Short indAcordoInseMulta) {
        this.indAcordoInseMulta = indAcordoInseMulta;
    }

    public Short getIndEscrituracao() {
        return indEscrituracao;
    }

    public void setIndEscrituracao(Short indEscrituracao) {
        this.indEscrituracao = indEscrituracao;
    }

    public Pessoa getPessoaSoftwareHouse() {
        return pessoaSoftwareHouse;
    }

    public void setPessoaSoftwareHouse(Pessoa pessoaSoftwareHouse) {
        this.pessoaSoftwareHouse = pessoaSoftwareHouse;
    }

    public Pessoa getPessoaContato() {
        return pessoaContato;
    }

    public void setPessoaContato(Pessoa pessoaContato) {
        this.pessoaContato = pessoaContato;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the managed list itself; edits to it change the join-table rows at the next flush.
     */
    public List<ReinfPreEvento> getPreEventosReinf() {
        return preEventosReinf;
    }

    public void setPreEventosReinf(List<ReinfPreEvento> preEventosReinf) {
        this.preEventosReinf = preEventosReinf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof R1000)) {
            return false;
        }
        // Distinct instances match only on equal non-null keys, so two unsaved R1000 objects are
        // never equal.
        return identificador != null && identificador.equals(((R1000) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null key to 0 and key 40 to 40, so the hash shifts once a key is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
