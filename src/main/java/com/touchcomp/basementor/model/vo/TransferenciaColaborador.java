/*
 * Maps one row of transferencia_colaborador, which records a Colaborador moving between two
 * Empresa references, with exit and entry dates, old and new matricula, old and new establishment,
 * the CAGED, RAIS and SEFIP records of the move, and eSocial codes. The class holds only fields
 * and plain accessors; Hibernate fills them and loads each many-to-one association lazily when it
 * is first read. Saving a transfer also saves or merges its Colaborador and cascades every
 * operation to its EsocPreEvento list. Instances are compared by their generated identificador,
 * and the class can be passed wherever an InterfaceVOEsocial is expected.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "transferencia_colaborador")
public class TransferenciaColaborador implements Serializable, InterfaceVOEsocial {

    // Saved with the transfer, which moves it to the new company with its new registration.
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on this Date is lost
     * when the row is written.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_transferencia")
    private Date dataTransferencia;

    /**
     * Stays null until the entity is persisted, and equals and hashCode depend on it, so an
     * instance behaves differently before and after its first save.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_transferencia_colaborador")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE-only transfer dates.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * A second Empresa link in its own column, id_empresa_nova, kept apart from empresa; both
     * point to the same table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa_nova")
    private Empresa empresaNova;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_responsavel")
    private Usuario usuarioResponsavel;

    /**
     * AfastamentoCaged is referenced twice, here and in afastamentoCaged, so each reference needs
     * its own join column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_afastamento_caged_saida")
    private AfastamentoCaged afastamentoCagedSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_afastamento_caged")
    private AfastamentoCaged afastamentoCaged;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_desligamento_rais")
    private DesligamentoRais desligamentoRais;

    /**
     * Like the CAGED pair, the two MovimentoSefip links use separate columns, id_movimento_sefip
     * and id_movimento_sefip_entrada.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_sefip")
    private MovimentoSefip movimentoSefip;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_sefip_entrada")
    private MovimentoSefip movimentoSefipEntrada;

    /**
     * Day-only, like dataTransferencia, which it sits beside as a second date of the move.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_transferencia_entrada")
    private Date dataTransferenciaEntrada;

    @Column(name = "nova_matricula")
    private String novaMatricula;

    @Column(name = "matricula_anterior")
    private String matriculaAnterior;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_motivo_desligamento")
    private EsocMotivoDesligamento esocMotivoDesligamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicativo_admissao")
    private EsocIndicativoAdmissao indicativoAdmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_admissao_esocial")
    private EsocTipoAdmissao tipoAdmissaoEsocial;

    /**
     * The two establishment links point to the same entity type through different columns,
     * id_estabelecimento and id_estabelecimento_anterior.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estabelecimento")
    private EsocCadastroEstabelcimento estabelecimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estabelecimento_anterior")
    private EsocCadastroEstabelcimento estabelecimentoAnterior;

    /**
     * The foreign key lives on EsocPreEvento through its transferenciaColaborador field, so an
     * event added here is linked only if that field also points to this transfer; removing an
     * event from the list deletes its row on flush.
     */
    @OneToMany(mappedBy = "transferenciaColaborador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocPreEvento> preEventosEsocial;

    /**
     * Returns a lazy reference; reading its fields outside an open Hibernate session throws
     * LazyInitializationException.
     */
    public Colaborador getColaborador() {
        return colaborador;
    }

    /**
     * Because of the SAVE_UPDATE and MERGE cascade, whatever Colaborador is set here is saved or
     * merged together with this transfer.
     */
    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Empresa getEmpresaNova() {
        return empresaNova;
    }

    public void setEmpresaNova(Empresa empresaNova) {
        this.empresaNova = empresaNova;
    }

    public Usuario getUsuarioResponsavel() {
        return usuarioResponsavel;
    }

    public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
        this.usuarioResponsavel = usuarioResponsavel;
    }

    public AfastamentoCaged getAfastamentoCagedSaida() {
        return afastamentoCagedSaida;
    }

    public void setAfastamentoCagedSaida(AfastamentoCaged afastamentoCagedSaida) {
        this.afastamentoCagedSaida = afastamentoCagedSaida;
    }

    public AfastamentoCaged getAfastamentoCaged() {
        return afastamentoCaged;
    }

    public void setAfastamentoCaged(AfastamentoCaged afastamentoCaged) {
        this.afastamentoCaged = afastamentoCaged;
    }

    public DesligamentoRais getDesligamentoRais() {
        return desligamentoRais;
    }

    public void setDesligamentoRais(DesligamentoRais desligamentoRais) {
        this.desligamentoRais = desligamentoRais;
    }

    public MovimentoSefip getMovimentoSefip() {
        return movimentoSefip;
    }

    public void setMovimentoSefip(MovimentoSefip movimentoSefip) {
        this.movimentoSefip = movimentoSefip;
    }

    public MovimentoSefip getMovimentoSefipEntrada() {
        return movimentoSefipEntrada;
    }

    public void setMovimentoSefipEntrada(MovimentoSefip movimentoSefipEntrada) {
        this.movimentoSefipEntrada = movimentoSefipEntrada;
    }

    public Date getDataTransferenciaEntrada() {
        return dataTransferenciaEntrada;
    }

    public void setDataTransferenciaEntrada(Date dataTransferenciaEntrada) {
        this.dataTransferenciaEntrada = dataTransferenciaEntrada;
    }

    public String getNovaMatricula() {
        return novaMatricula;
    }

    public void setNovaMatricula(String novaMatricula) {
        this.novaMatricula = novaMatricula;
    }

    public String getMatriculaAnterior() {
        return matriculaAnterior;
    }

    public void setMatriculaAnterior(String matriculaAnterior) {
        this.matriculaAnterior = matriculaAnterior;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public EsocMotivoDesligamento getEsocMotivoDesligamento() {
        return esocMotivoDesligamento;
    }

    public void setEsocMotivoDesligamento(EsocMotivoDesligamento esocMotivoDesligamento) {
        this.esocMotivoDesligamento = esocMotivoDesligamento;
    }

    public EsocIndicativoAdmissao getIndicativoAdmissao() {
        return indicativoAdmissao;
    }

    public void setIndicativoAdmissao(EsocIndicativoAdmissao indicativoAdmissao) {
        this.indicativoAdmissao = indicativoAdmissao;
    }

    public EsocTipoAdmissao getTipoAdmissaoEsocial() {
        return tipoAdmissaoEsocial;
    }

    public void setTipoAdmissaoEsocial(EsocTipoAdmissao tipoAdmissaoEsocial) {
        this.tipoAdmissaoEsocial = tipoAdmissaoEsocial;
    }

    public EsocCadastroEstabelcimento getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(EsocCadastroEstabelcimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public EsocCadastroEstabelcimento getEstabelecimentoAnterior() {
        return estabelecimentoAnterior;
    }

    public void setEstabelecimentoAnterior(EsocCadastroEstabelcimento estabelecimentoAnterior) {
        this.estabelecimentoAnterior = estabelecimentoAnterior;
    }

    /**
     * Returns the live list held by the entity, or null on a new instance whose list was never
     * set.
     */
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * With orphanRemoval, Hibernate tracks the list it loaded; on a loaded entity, change that
     * list in place, because replacing it with a new list object can make the flush fail.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    /**
     * Two references to the same object are equal; otherwise both must be TransferenciaColaborador
     * and share a non-null identificador, so two unsaved instances with null ids are never equal.
     * The other side's id is read through its getter, which also works when it is a Hibernate
     * proxy.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferenciaColaborador)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransferenciaColaborador) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null and the Long's hash after saving, so an
     * instance put in a HashSet before it is persisted may not be found there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints just the id, for example "42", or "null" before the entity is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
