/*
 * Maps relacionamento_pessoa, a record tied to a Pessoa and an Empresa. It holds a subject, an
 * origin text, e-mail fields, marketing and sector lookups, responsible and scheduling users, and
 * a protocol number. Its itensInfAdicional list is cascaded and orphan-removed, so
 * additional-information items are saved and deleted with the record. The agendamentos list is
 * transient and never stored. Equality, hashing and toString depend only on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.Transient;

@Entity
@Table(name = "relacionamento_pessoa")
public class RelacionamentoPessoa implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Column(name = "assunto")
    private String assunto;

    /**
     * Free text stored as given; this class does not restrict its values.
     */
    @Column(name = "origem_rel")
    private String origemRel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_marketing")
    private ClassificacaoMarketing classificacaoMarketing;

    /**
     * TemporalType.TIMESTAMP keeps the time of day, while dataRelacionamento below uses DATE and
     * keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_relacionamento")
    private Date dataRelacionamento;

    /**
     * emailContato and emailsEnviados are plain String columns; this class neither parses nor
     * validates them.
     */
    @Column(name = "email_contato")
    private String emailContato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "emails_enviados")
    private String emailsEnviados;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_prioridade_marketing")
    private PrioridadeMarketing prioridadeMarketing;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_procedencia_solicitacao")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    /**
     * Lazy, like every reference in this class, so the SetorUsuario is loaded only on first access
     * inside a persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor")
    private SetorUsuario setor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * A Long in column nr_protocolo, whereas RelPessoaContato keeps its protocol as an Integer in
     * numero_protocolo; the two are separate values.
     */
    @Column(name = "nr_protocolo")
    private Long nrProtocolo;

    /**
     * A second Usuario reference, kept apart from usuario, so scheduling and ownership can name
     * different users.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_agendamento")
    private Usuario usuarioAgendamento;

    @Transient
    private List agendamentos;

    /**
     * The item's relacionamentoPessoa field owns the foreign key, so each item added here must
     * point back to this instance. Removing an item from the list deletes its row on flush.
     */
    @OneToMany(mappedBy = "relacionamentoPessoa", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemInfAdicionalItemRelPes> itensInfAdicional;

    /**
     * Generated on persist; equals and hashCode use only this value.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_relacionamento_pessoa")
    private Long identificador;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public String getOrigemRel() {
        return origemRel;
    }

    public void setOrigemRel(String origemRel) {
        this.origemRel = origemRel;
    }

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataRelacionamento() {
        return dataRelacionamento;
    }

    public void setDataRelacionamento(Date dataRelacionamento) {
        this.dataRelacionamento = dataRelacionamento;
    }

    public String getEmailContato() {
        return emailContato;
    }

    public void setEmailContato(String emailContato) {
        this.emailContato = emailContato;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getEmailsEnviados() {
        return emailsEnviados;
    }

    public void setEmailsEnviados(String emailsEnviados) {
        this.emailsEnviados = emailsEnviados;
    }

    public PrioridadeMarketing getPrioridadeMarketing() {
        return prioridadeMarketing;
    }

    public void setPrioridadeMarketing(PrioridadeMarketing prioridadeMarketing) {
        this.prioridadeMarketing = prioridadeMarketing;
    }

    public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    public SetorUsuario getSetor() {
        return setor;
    }

    public void setSetor(SetorUsuario setor) {
        this.setor = setor;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Long getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Long nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Usuario getUsuarioAgendamento() {
        return usuarioAgendamento;
    }

    public void setUsuarioAgendamento(Usuario usuarioAgendamento) {
        this.usuarioAgendamento = usuarioAgendamento;
    }

    public List getAgendamentos() {
        return agendamentos;
    }

    public void setAgendamentos(List agendamentos) {
        this.agendamentos = agendamentos;
    }

    public List<ItemInfAdicionalItemRelPes> getItensInfAdicional() {
        return itensInfAdicional;
    }

    public void setItensInfAdicional(List<ItemInfAdicionalItemRelPes> itensInfAdicional) {
        this.itensInfAdicional = itensInfAdicional;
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
        if (!(obj instanceof RelacionamentoPessoa)) {
            return false;
        }
        // With a null id, only the same reference is equal, so two unsaved records with identical
        // fields are not equal.
        return identificador != null && identificador.equals(((RelacionamentoPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, so the hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, as the text null before it is assigned.
        return String.valueOf(identificador);
    }
}
