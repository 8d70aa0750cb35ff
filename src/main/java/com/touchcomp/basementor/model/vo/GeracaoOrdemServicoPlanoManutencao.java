/*
 * Stores one row of geracao_ordem_servico_plano_man: a company, a date range, two Short flags, the
 * executing sector, a requester Pessoa, a responsible Pessoa, an asset location and three owned
 * child lists. The children are PlanoManutencaoAtivoAtivo, OrdemServicoAlteracaoDataProgramacao
 * and CronogramaOrdemServico rows. Saving, merging or deleting this entity cascades to them, and a
 * child removed from its list is deleted. Single-valued links load lazily, and equality, hash and
 * text form depend only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "geracao_ordem_servico_plano_man")
public class GeracaoOrdemServicoPlanoManutencao implements Serializable {

    /**
     * The column name keeps the schema's spelling, trailing underscore included, so it cannot
     * change unless the database changes with it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_geracao_ordem_servico_plano_")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Like gerarOSAtivoNaoExisteOS, this flag is a nullable Short rather than a boolean, so null
     * is a possible value alongside the stored ones.
     */
    @Column(name = "gerado_automaticamente")
    private Short geradoAutomaticamente;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * For this list and the next, mappedBy names the child's geracaoOrdemServicoPlanoManutencao
     * field, which owns the foreign key. A child must point back to this entity for the link to be
     * saved.
     */
    @OneToMany(mappedBy = "geracaoOrdemServicoPlanoManutencao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PlanoManutencaoAtivoAtivo> planoManutencaoAtivoAtivo;

    @OneToMany(mappedBy = "geracaoOrdemServicoPlanoManutencao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OrdemServicoAlteracaoDataProgramacao> ordemServicoAlteracaoDataProgramacao;

    /**
     * Here mappedBy names geracaoOrdemServico, a differently named field on
     * CronogramaOrdemServico. The string is resolved by name, so renaming that field means
     * changing it here too.
     */
    @OneToMany(mappedBy = "geracaoOrdemServico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CronogramaOrdemServico> cronogramaOrdemServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor_executante")
    private SetorExecutante setorExecutante;

    /**
     * solicitante and responsavel reference Pessoa through separate columns, and nothing here
     * stops one Pessoa from filling both roles.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_solicitante")
    private Pessoa solicitante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_responsavel")
    private Pessoa responsavel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_localizacao_ativo")
    private LocalizacaoAtivo localizacaoAtivo;

    @Column(name = "gerar_os_ativo_nao_existe_os")
    private Short gerarOSAtivoNaoExisteOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getGeradoAutomaticamente() {
        return geradoAutomaticamente;
    }

    public void setGeradoAutomaticamente(Short geradoAutomaticamente) {
        this.geradoAutomaticamente = geradoAutomaticamente;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<PlanoManutencaoAtivoAtivo> getPlanoManutencaoAtivoAtivo() {
        return planoManutencaoAtivoAtivo;
    }

    /**
     * orphanRemoval tracks the managed list, so edit a loaded list in place instead of passing a
     * new one through this setter or the two below.
     */
    public void setPlanoManutencaoAtivoAtivo(List<PlanoManutencaoAtivoAtivo> planoManutencaoAtivoAtivo) {
        this.planoManutencaoAtivoAtivo = planoManutencaoAtivoAtivo;
    }

    public List<OrdemServicoAlteracaoDataProgramacao> getOrdemServicoAlteracaoDataProgramacao() {
        return ordemServicoAlteracaoDataProgramacao;
    }

    public void setOrdemServicoAlteracaoDataProgramacao(List<OrdemServicoAlteracaoDataProgramacao> ordemServicoAlteracaoDataProgramacao) {
        this.ordemServicoAlteracaoDataProgramacao = ordemServicoAlteracaoDataProgramacao;
    }

    public List<CronogramaOrdemServico> getCronogramaOrdemServico() {
        return cronogramaOrdemServico;
    }

    public void setCronogramaOrdemServico(List<CronogramaOrdemServico> cronogramaOrdemServico) {
        this.cronogramaOrdemServico = cronogramaOrdemServico;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    public Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    public Pessoa getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(Pessoa responsavel) {
        this.responsavel = responsavel;
    }

    public LocalizacaoAtivo getLocalizacaoAtivo() {
        return localizacaoAtivo;
    }

    public void setLocalizacaoAtivo(LocalizacaoAtivo localizacaoAtivo) {
        this.localizacaoAtivo = localizacaoAtivo;
    }

    public Short getGerarOSAtivoNaoExisteOS() {
        return gerarOSAtivoNaoExisteOS;
    }

    public void setGerarOSAtivoNaoExisteOS(Short gerarOSAtivoNaoExisteOS) {
        this.gerarOSAtivoNaoExisteOS = gerarOSAtivoNaoExisteOS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoOrdemServicoPlanoManutencao)) {
            return false;
        }
        // The result is false whenever this identifier is null, unless the reference check above
        // matched. The other side is read through its getter so that a lazy proxy subclass still
        // reports its identifier.
        return identificador != null && identificador.equals(((GeracaoOrdemServicoPlanoManutencao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for an unsaved instance and the Long's hash afterwards, so keep unsaved
        // instances out of hash-based sets that outlive the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the identifier's digits, or "null" before the row is persisted.
        return String.valueOf(identificador);
    }
}
