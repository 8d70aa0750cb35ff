/*
 * Maps complemento, a set of registration details: document numbers such as cnpj, rg, passaporte
 * and inscricao municipal, phones, e-mail data, several flags and an update timestamp. The flags
 * are Short columns, not booleans, so their meaning rests on the values callers write. E-mail data
 * comes in two forms: a single emailPrincipal string and a list of EmailPessoa. No field is
 * checked or derived here, and identity depends only on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "complemento")
public class Complemento implements Serializable {

    /**
     * Stored as a plain String, so this class enforces no format or check digits.
     */
    @Column(name = "cnpj")
    private String cnpj;

    /**
     * Short rather than Boolean, so null, 0 or any other value is possible; compare against the
     * values callers write, not against true.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * The DATE type keeps only the calendar day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_nascimento")
    private Date dataNascimento;

    @Column(name = "contribuinte_estado")
    private Short contribuinteEstado;

    @Column(name = "habilitar_suframa")
    private Short habilitarSuframa;

    /**
     * A Short code, and the class does not restrict which codes are stored.
     */
    @Column(name = "tipo_pessoa")
    private Short tipoPessoa;

    @Column(name = "insc_est")
    private String inscEst;

    @Column(name = "fone1")
    private String fone1;

    @Column(name = "fone2")
    private String fone2;

    @Column(name = "cel1")
    private String cel1;

    @Column(name = "cel2")
    private String cel2;

    /**
     * Cascades SAVE_UPDATE and MERGE, so saving or merging a Complemento also saves or merges each
     * EmailPessoa in the list; deletion is not among the cascaded operations. The list starts
     * empty rather than null, but setEmails can replace it with null. The links live in
     * complemento_emails.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinTable(name = "complemento_emails", joinColumns = @JoinColumn(name = "id_complemento"), inverseJoinColumns = @JoinColumn(name = "id_email_pessoa_r"))
    private List<EmailPessoa> emails = new ArrayList<>();

    /**
     * A separate plain column, so nothing keeps it in step with the emails list.
     */
    @Column(name = "email_principal")
    private String emailPrincipal;

    @Column(name = "cnae")
    private String cnae;

    @Column(name = "suframa")
    private String suframa;

    @Column(name = "rg")
    private String rg;

    /**
     * A date-only column like dataNascimento, so any time of day is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao_rg")
    private Date dataEmissaoRG;

    @Column(name = "orgao_emissor")
    private String orgaoEmissor;

    /**
     * A Short code like ativo, stored independently of passaporte and rg, so no combination of
     * them is enforced.
     */
    @Column(name = "pessoa_estrangeira")
    private Short pessoaEstrangeira;

    @Column(name = "passaporte")
    private String passaporte;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "cod_cei")
    private String codCei;

    @Column(name = "inscricao_municipal")
    private String inscricaoMunicipal;

    @Id
    @GeneratedValue
    @Column(name = "id_complemento")
    private Long identificador;

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Short getContribuinteEstado() {
        return contribuinteEstado;
    }

    public void setContribuinteEstado(Short contribuinteEstado) {
        this.contribuinteEstado = contribuinteEstado;
    }

    public Short getHabilitarSuframa() {
        return habilitarSuframa;
    }

    public void setHabilitarSuframa(Short habilitarSuframa) {
        this.habilitarSuframa = habilitarSuframa;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public String getInscEst() {
        return inscEst;
    }

    public void setInscEst(String inscEst) {
        this.inscEst = inscEst;
    }

    public String getFone1() {
        return fone1;
    }

    public void setFone1(String fone1) {
        this.fone1 = fone1;
    }

    public String getFone2() {
        return fone2;
    }

    public void setFone2(String fone2) {
        this.fone2 = fone2;
    }

    public String getCel1() {
        return cel1;
    }

    public void setCel1(String cel1) {
        this.cel1 = cel1;
    }

    public String getCel2() {
        return cel2;
    }

    public void setCel2(String cel2) {
        this.cel2 = cel2;
    }

    public List<EmailPessoa> getEmails() {
        return emails;
    }

    /**
     * Replaces the list reference rather than copying its items, so the cascade applies to
     * whatever list is held at flush time.
     */
    public void setEmails(List<EmailPessoa> emails) {
        this.emails = emails;
    }

    public String getEmailPrincipal() {
        return emailPrincipal;
    }

    public void setEmailPrincipal(String emailPrincipal) {
        this.emailPrincipal = emailPrincipal;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public String getSuframa() {
        return suframa;
    }

    public void setSuframa(String suframa) {
        this.suframa = suframa;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public Date getDataEmissaoRG() {
        return dataEmissaoRG;
    }

    public void setDataEmissaoRG(Date dataEmissaoRG) {
        this.dataEmissaoRG = dataEmissaoRG;
    }

    public String getOrgaoEmissor() {
        return orgaoEmissor;
    }

    public void setOrgaoEmissor(String orgaoEmissor) {
        this.orgaoEmissor = orgaoEmissor;
    }

    public Short getPessoaEstrangeira() {
        return pessoaEstrangeira;
    }

    public void setPessoaEstrangeira(Short pessoaEstrangeira) {
        this.pessoaEstrangeira = pessoaEstrangeira;
    }

    public String getPassaporte() {
        return passaporte;
    }

    public void setPassaporte(String passaporte) {
        this.passaporte = passaporte;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getCodCei() {
        return codCei;
    }

    public void setCodCei(String codCei) {
        this.codCei = codCei;
    }

    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String inscricaoMunicipal) {
        this.inscricaoMunicipal = inscricaoMunicipal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * An unsaved Complemento (null id) equals only itself, even when all its other fields match
     * another one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Complemento)) {
            return false;
        }
        return identificador != null && identificador.equals(((Complemento) obj).getIdentificador());
    }

    /**
     * Objects.hashCode returns 0 for a null id, so the hash changes when the entity is first
     * saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns only the id as text, which is "null" before saving, never the cnpj or any name.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
