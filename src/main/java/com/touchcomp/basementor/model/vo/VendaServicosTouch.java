/*
 * Persists one sale record in venda_servicos_touch. The record holds dates, an installment count,
 * an amount, a commission rate, several hour totals and descriptive text, plus lazy links to
 * PlanoContaGerencial, ClienteFinancContSistemas, Representante, Projeto and PesquisaEfetuada. It
 * owns two child lists, ItemVendaServicosTouch and RelPessoaContatoVenda, through cascading
 * one-to-many mappings whose foreign keys sit on the child side. Three groups, led by naoTarifar,
 * bonificacaoCapacitacao and comissaoComercial, each pair a Short flag with a MotivoNaoTarifar
 * reason, a Usuario and a large-text note. No method computes anything, identity follows the
 * generated key, and toString shows the description.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "venda_servicos_touch")
public class VendaServicosTouch implements Serializable {

    /**
     * Every many-to-one link here is LAZY, so the referenced row loads on first access and needs
     * an open persistence context then. Each link uses its own foreign key column in
     * venda_servicos_touch.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ger")
    private PlanoContaGerencial planoContaGer;

    /**
     * The key is null until the provider assigns it on persist, and equals, hashCode and toString
     * all depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_venda_servicos_touch")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day. dataBase below is mapped as DATE, so a
     * value set at 14:30 on some day is stored as that day with no time part.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_base")
    private Date dataBase;

    /**
     * The Short wrapper caps the installment count at 32767 and allows null.
     */
    @Column(name = "nr_parcelas")
    private Short nrParcelas;

    /**
     * valor and percComissao are stored side by side, and the entity derives no commission amount
     * from them.
     */
    @Column(name = "valor")
    private Double valor;

    @Column(name = "perc_comissao")
    private Double percComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteFinancContSistemas clienteContSistemas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * This is the inverse side of the relation. mappedBy names the vendaServicosTouch field in
     * ItemVendaServicosTouch, which holds the foreign key, so each item must point back to this
     * sale for the link to be saved. Cascade ALL with orphanRemoval makes items follow the sale on
     * save and delete, and deletes any item dropped from the list. The list has no initializer and
     * is null on a new instance.
     */
    @OneToMany(mappedBy = "vendaServicosTouch", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemVendaServicosTouch> itemVendaServicos;

    @Column(name = "tipo_venda")
    private Short tipoVenda;

    /**
     * Only this hour field starts at 0.0 on a new instance, while the other hour totals start
     * null.
     */
    @Column(name = "horas_bonificadas")
    private Double horasBonificadas = 0.0;

    /**
     * totalHoras, totalHorasVenda, totalHorasUtilizadas and totalHorasRestantes are each stored as
     * given. Nothing here keeps them consistent with one another or with horasBonificadas.
     */
    @Column(name = "total_horas")
    private Double totalHoras;

    @Column(name = "total_horas_venda")
    private Double totalHorasVenda;

    @Column(name = "total_horas_utilizadas")
    private Double totalHorasUtilizadas;

    @Column(name = "descricao")
    private String descricao;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "data_vencimento_dif")
    private Short dataVencimentoDif;

    /**
     * Follows the same pattern as itemVendaServicos. Each RelPessoaContatoVenda must have its
     * vendaServicosTouch field set, children cascade with the sale, removing one from the list
     * deletes its row, and the list is null until it is set or loaded.
     */
    @OneToMany(mappedBy = "vendaServicosTouch", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RelPessoaContatoVenda> relacionamentoPessoaVenda;

    /**
     * The cancellation reason is free text in motivoCancelamento, unlike the groups below, which
     * reference a MotivoNaoTarifar row.
     */
    @Column(name = "cancelado")
    private Short cancelado;

    @Column(name = "motivo_cancelamento")
    private String motivoCancelamento;

    /**
     * naoTarifar heads a group with motivoNaoTarifar, usuarioNaoTarifacao and
     * observacaoNaoTarifacao, and nothing in this class keeps the flag and its companions in step.
     */
    @Column(name = "nao_tarifar")
    private Short naoTarifar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_nao_tarifar")
    private MotivoNaoTarifar motivoNaoTarifar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_nao_tarifacao")
    private Usuario usuarioNaoTarifacao;

    @Lob
    @Column(name = "observacao_nao_tarifacao")
    private String observacaoNaoTarifacao;

    @Column(name = "bonificacao_capacitacao")
    private Short bonificacaoCapacitacao;

    /**
     * This field reuses the MotivoNaoTarifar type with its own column, id_motivo_nao_bonificar, so
     * the three reason fields can point to different rows of the same table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_nao_bonificar")
    private MotivoNaoTarifar motivoNaoBonificar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_bonificacao_capacita")
    private Usuario usuarioBonificacaoCapacitacao;

    @Lob
    @Column(name = "observacao_bonif_capacitacao")
    private String observacaoBonifCapacitacao;

    /**
     * The third flag group pairs this flag with motivoNaoComissao, usuarioComissaoComercial and
     * observacaoComsissaoComercial, each in its own column.
     */
    @Column(name = "comissao_comercial")
    private Short comissaoComercial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_nao_comissao")
    private MotivoNaoTarifar motivoNaoComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_comissao_comercial")
    private Usuario usuarioComissaoComercial;

    @Lob
    @Column(name = "observacao_comsissao_comercial")
    private String observacaoComsissaoComercial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_projeto")
    private Projeto projeto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pesquisa_satisfacao")
    private PesquisaEfetuada pesquisaSatisfacao;

    /**
     * This total is stored, not computed, so setting totalHorasUtilizadas leaves it unchanged.
     */
    @Column(name = "total_horas_restantes")
    private Double totalHorasRestantes;

    public PlanoContaGerencial getPlanoContaGer() {
        return planoContaGer;
    }

    public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
        this.planoContaGer = planoContaGer;
    }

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

    public Date getDataBase() {
        return dataBase;
    }

    public void setDataBase(Date dataBase) {
        this.dataBase = dataBase;
    }

    public Short getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Short nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public ClienteFinancContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteFinancContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    /**
     * Returns the live collection, so additions made through it are persisted by the cascade,
     * provided each child points back to this sale.
     */
    public List<ItemVendaServicosTouch> getItemVendaServicos() {
        return itemVendaServicos;
    }

    public void setItemVendaServicos(List<ItemVendaServicosTouch> itemVendaServicos) {
        this.itemVendaServicos = itemVendaServicos;
    }

    public Short getTipoVenda() {
        return tipoVenda;
    }

    public void setTipoVenda(Short tipoVenda) {
        this.tipoVenda = tipoVenda;
    }

    public Double getHorasBonificadas() {
        return horasBonificadas;
    }

    public void setHorasBonificadas(Double horasBonificadas) {
        this.horasBonificadas = horasBonificadas;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public Double getTotalHorasVenda() {
        return totalHorasVenda;
    }

    public void setTotalHorasVenda(Double totalHorasVenda) {
        this.totalHorasVenda = totalHorasVenda;
    }

    public Double getTotalHorasUtilizadas() {
        return totalHorasUtilizadas;
    }

    public void setTotalHorasUtilizadas(Double totalHorasUtilizadas) {
        this.totalHorasUtilizadas = totalHorasUtilizadas;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getDataVencimentoDif() {
        return dataVencimentoDif;
    }

    public void setDataVencimentoDif(Short dataVencimentoDif) {
        this.dataVencimentoDif = dataVencimentoDif;
    }

    public List<RelPessoaContatoVenda> getRelacionamentoPessoaVenda() {
        return relacionamentoPessoaVenda;
    }

    public void setRelacionamentoPessoaVenda(List<RelPessoaContatoVenda> relacionamentoPessoaVenda) {
        this.relacionamentoPessoaVenda = relacionamentoPessoaVenda;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public Short getNaoTarifar() {
        return naoTarifar;
    }

    public void setNaoTarifar(Short naoTarifar) {
        this.naoTarifar = naoTarifar;
    }

    public MotivoNaoTarifar getMotivoNaoTarifar() {
        return motivoNaoTarifar;
    }

    public void setMotivoNaoTarifar(MotivoNaoTarifar motivoNaoTarifar) {
        this.motivoNaoTarifar = motivoNaoTarifar;
    }

    public Usuario getUsuarioNaoTarifacao() {
        return usuarioNaoTarifacao;
    }

    public void setUsuarioNaoTarifacao(Usuario usuarioNaoTarifacao) {
        this.usuarioNaoTarifacao = usuarioNaoTarifacao;
    }

    public String getObservacaoNaoTarifacao() {
        return observacaoNaoTarifacao;
    }

    public void setObservacaoNaoTarifacao(String observacaoNaoTarifacao) {
        this.observacaoNaoTarifacao = observacaoNaoTarifacao;
    }

    public Short getBonificacaoCapacitacao() {
        return bonificacaoCapacitacao;
    }

    public void setBonificacaoCapacitacao(Short bonificacaoCapacitacao) {
        this.bonificacaoCapacitacao = bonificacaoCapacitacao;
    }

    public MotivoNaoTarifar getMotivoNaoBonificar() {
        return motivoNaoBonificar;
    }

    public void setMotivoNaoBonificar(MotivoNaoTarifar motivoNaoBonificar) {
        this.motivoNaoBonificar = motivoNaoBonificar;
    }

    public Usuario getUsuarioBonificacaoCapacitacao() {
        return usuarioBonificacaoCapacitacao;
    }

    public void setUsuarioBonificacaoCapacitacao(Usuario usuarioBonificacaoCapacitacao) {
        this.usuarioBonificacaoCapacitacao = usuarioBonificacaoCapacitacao;
    }

    public String getObservacaoBonifCapacitacao() {
        return observacaoBonifCapacitacao;
    }

    public void setObservacaoBonifCapacitacao(String observacaoBonifCapacitacao) {
        this.observacaoBonifCapacitacao = observacaoBonifCapacitacao;
    }

    public Short getComissaoComercial() {
        return comissaoComercial;
    }

    public void setComissaoComercial(Short comissaoComercial) {
        this.comissaoComercial = comissaoComercial;
    }

    public MotivoNaoTarifar getMotivoNaoComissao() {
        return motivoNaoComissao;
    }

    public void setMotivoNaoComissao(MotivoNaoTarifar motivoNaoComissao) {
        this.motivoNaoComissao = motivoNaoComissao;
    }

    public Usuario getUsuarioComissaoComercial() {
        return usuarioComissaoComercial;
    }

    public void setUsuarioComissaoComercial(Usuario usuarioComissaoComercial) {
        this.usuarioComissaoComercial = usuarioComissaoComercial;
    }

    public String getObservacaoComsissaoComercial() {
        return observacaoComsissaoComercial;
    }

    public void setObservacaoComsissaoComercial(String observacaoComsissaoComercial) {
        this.observacaoComsissaoComercial = observacaoComsissaoComercial;
    }

    public Projeto getProjeto() {
        return projeto;
    }

    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }

    public PesquisaEfetuada getPesquisaSatisfacao() {
        return pesquisaSatisfacao;
    }

    public void setPesquisaSatisfacao(PesquisaEfetuada pesquisaSatisfacao) {
        this.pesquisaSatisfacao = pesquisaSatisfacao;
    }

    public Double getTotalHorasRestantes() {
        return totalHorasRestantes;
    }

    public void setTotalHorasRestantes(Double totalHorasRestantes) {
        this.totalHorasRestantes = totalHorasRestantes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VendaServicosTouch)) {
            return false;
        }
        // A null key on this side gives false, so two unsaved sales are equal only as the same
        // reference checked above.
        return identificador != null && identificador.equals(((VendaServicosTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the key is null and changes once a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows descricao, or an empty string when it is null.
        return descricao == null ? "" : descricao;
    }
}
