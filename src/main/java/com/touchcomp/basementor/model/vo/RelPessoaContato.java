/*
 * Maps rel_pessoa_contato, a record that joins users, dates, free-text fields and several lazy
 * lookup references, and owns a list of RelPessoaContatoLog rows. The log list is cascaded and
 * orphan-removed, so persisting, merging or removing this entity does the same to its logs. The
 * foreign key itself lives in each log's relPessoaContato field. A self-reference links a record
 * to another RelPessoaContato as its principal. Equality, hashing and toString use only the
 * generated identificador.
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

@Entity
@Table(name = "rel_pessoa_contato")
public class RelPessoaContato implements Serializable {

    /**
     * Each log's relPessoaContato field owns the foreign key, so a log added here must also be
     * given this instance through setRelPessoaContato, or its id_rel_pessoa_contato column is not
     * written. Removing a log from this list deletes its row on flush because of orphanRemoval.
     */
    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RelPessoaContatoLog> agendamentos;

    /**
     * Kept apart from usuario, so the user who finishes the record can differ from the one stored
     * in id_usuario.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_finalizacao")
    private Usuario usuarioFinalizacao;

    /**
     * Nullable Short flag stored as given; nothing in this class keeps it in step with
     * dataFinalizacao or usuarioFinalizacao.
     */
    @Column(name = "finalizado")
    private Short finalizado;

    /**
     * TemporalType.DATE stores only the day, so any time of day set on the Date is dropped on save
     * and does not come back on load.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_finalizacao")
    private Date dataFinalizacao;

    /**
     * Generated on persist and null before that, which matters because equals and hashCode use
     * nothing else.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_rel_pessoa_contato")
    private Long identificador;

    // The protocol number, read as numero_protocolo by the given SQL of BIAnalisePrevistoRealizadoAnaHoras.
    @Column(name = "numero_protocolo")
    private Integer nrProtocolo;

    /**
     * Lazy references such as this one may be proxies until first accessed, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_proc_sol_contato")
    private ProcedenciaSolicitacaoContato procedenciaSolicitacaoContato;

    /**
     * Day-only like dataFinalizacao; this class does not compare the planned date with the actual
     * one.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_prev_finalizacao")
    private Date dataPrevFinalizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_cont_sist")
    private ClienteContSistemas clienteContSistemas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Held as one String column; this class neither splits nor validates its contents.
     */
    @Column(name = "emails")
    private String emails;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    @Column(name = "descricao_tecnica")
    private String descricaoTecnica;

    // Read by the given SQL of BIAnalisePrevistoRealizadoAnaHoras.
    @Column(name = "assunto")
    private String assunto;

    // Read by the given SQL of BIAnalisePrevistoRealizadoAnaHoras.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_relacionamento")
    private Date dataRelacionamento;

    // Read by the given SQL of BIAnalisePrevistoRealizadoAnaHoras.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rel_pessoa_principal")
    private RelPessoaContato relPessoaPrincipal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_marketing")
    private ClassificacaoMarketing classificacaoMarketing;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_procedencia_solicitacao")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_mentor")
    private VersaoMentor versaoMentor;

    /**
     * Nullable Short flag stored as given, with no range enforced here.
     */
    @Column(name = "sugestao")
    private Short sugestao;

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    public VersaoMentor getVersaoMentor() {
        return versaoMentor;
    }

    public void setVersaoMentor(VersaoMentor versaoMentor) {
        this.versaoMentor = versaoMentor;
    }

    public Short getSugestao() {
        return sugestao;
    }

    public void setSugestao(Short sugestao) {
        this.sugestao = sugestao;
    }

    public List<RelPessoaContatoLog> getAgendamentos() {
        return agendamentos;
    }

    public void setAgendamentos(List<RelPessoaContatoLog> agendamentos) {
        this.agendamentos = agendamentos;
    }

    public Usuario getUsuarioFinalizacao() {
        return usuarioFinalizacao;
    }

    public void setUsuarioFinalizacao(Usuario usuarioFinalizacao) {
        this.usuarioFinalizacao = usuarioFinalizacao;
    }

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public Date getDataFinalizacao() {
        return dataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.dataFinalizacao = dataFinalizacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public Integer getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Integer nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public ProcedenciaSolicitacaoContato getProcedenciaSolicitacaoContato() {
        return procedenciaSolicitacaoContato;
    }

    public void setProcedenciaSolicitacaoContato(ProcedenciaSolicitacaoContato procedenciaSolicitacaoContato) {
        this.procedenciaSolicitacaoContato = procedenciaSolicitacaoContato;
    }

    public Date getDataRelacionamento() {
        return dataRelacionamento;
    }

    public void setDataRelacionamento(Date dataRelacionamento) {
        this.dataRelacionamento = dataRelacionamento;
    }

    public Date getDataPrevFinalizacao() {
        return dataPrevFinalizacao;
    }

    public void setDataPrevFinalizacao(Date dataPrevFinalizacao) {
        this.dataPrevFinalizacao = dataPrevFinalizacao;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public String getDescricaoTecnica() {
        return descricaoTecnica;
    }

    public void setDescricaoTecnica(String descricaoTecnica) {
        this.descricaoTecnica = descricaoTecnica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelPessoaContato)) {
            return false;
        }
        // Equal only by id: an unsaved instance, with a null id, is equal to nothing but itself.
        return identificador != null && identificador.equals(((RelPessoaContato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the hash changes once the record is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
