/*
 * Maps conversao_produtos, a conversion from an origin product grade to a destination one for a
 * company, dated by movement, with a production type, a requisition nature, a cost center and a
 * fiscal ticket. Its item rows carry per-lot quantities and values; they are owned through their
 * back reference and are saved and deleted with this record. It also points at a production notice
 * that is removed when this record is removed. Equality and hashing use only the generated id;
 * toString shows the description.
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
@Table(name = "conversao_produtos")
public class ConversaoProdutos implements Serializable {

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * DATE keeps only the day of the movement and drops any time part set on the Date.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimento")
    private Date dataMovimento;

    @Id
    @GeneratedValue
    @Column(name = "id_conversao_produtos")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Lazy, like every to-one link here, so the company is fetched only when read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

    /**
     * Origin and destination both reference GradeCor and differ only by join column, so swapping
     * the two values swaps which grade is stored as origin.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor_origem")
    private GradeCor gradeCorOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor_destino")
    private GradeCor gradeCorDestino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    // the notice that the conversion made moves the stock for it, and goes with it
    @ManyToOne(cascade = CascadeType.REMOVE, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_comunicado_producao_gerado")
    private ComunicadoProducao comunicadoProducaoGerado;

    /**
     * mappedBy names ConversaoProdutosItem.conversaoProdutos as owner, so each item must point
     * back here for its key to be saved. Cascade ALL and orphanRemoval save, delete and prune
     * items with this record; the list is null until set or loaded, so a new conversion needs a
     * list set before items are added.
     */
    @OneToMany(mappedBy = "conversaoProdutos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ConversaoProdutosItem> itensConversao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ticket_fiscal_terceiros")
    private TicketFiscalTerceiros ticketFiscalTerceiros;

    /**
     * Stored as set: no method here sums the items' quantidadeOrigem into this total, nor their
     * quantidadeDestino into the next one.
     */
    @Column(name = "quantidade_origem_total")
    private Double quantidadeOrigemTotal;

    @Column(name = "quantidade_destino_total")
    private Double quantidadeDestinoTotal;

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public GradeCor getGradeCorOrigem() {
        return gradeCorOrigem;
    }

    public void setGradeCorOrigem(GradeCor gradeCorOrigem) {
        this.gradeCorOrigem = gradeCorOrigem;
    }

    public GradeCor getGradeCorDestino() {
        return gradeCorDestino;
    }

    public void setGradeCorDestino(GradeCor gradeCorDestino) {
        this.gradeCorDestino = gradeCorDestino;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public ComunicadoProducao getComunicadoProducaoGerado() {
        return comunicadoProducaoGerado;
    }

    /**
     * Only REMOVE cascades on this reference, so a notice passed here must already be saved;
     * persisting this record will not save it.
     */
    public void setComunicadoProducaoGerado(ComunicadoProducao comunicadoProducaoGerado) {
        this.comunicadoProducaoGerado = comunicadoProducaoGerado;
    }

    public List<ConversaoProdutosItem> getItensConversao() {
        return itensConversao;
    }

    public void setItensConversao(List<ConversaoProdutosItem> itensConversao) {
        this.itensConversao = itensConversao;
    }

    public TicketFiscalTerceiros getTicketFiscalTerceiros() {
        return ticketFiscalTerceiros;
    }

    public void setTicketFiscalTerceiros(TicketFiscalTerceiros ticketFiscalTerceiros) {
        this.ticketFiscalTerceiros = ticketFiscalTerceiros;
    }

    public Double getQuantidadeOrigemTotal() {
        return quantidadeOrigemTotal;
    }

    public void setQuantidadeOrigemTotal(Double quantidadeOrigemTotal) {
        this.quantidadeOrigemTotal = quantidadeOrigemTotal;
    }

    public Double getQuantidadeDestinoTotal() {
        return quantidadeDestinoTotal;
    }

    public void setQuantidadeDestinoTotal(Double quantidadeDestinoTotal) {
        this.quantidadeDestinoTotal = quantidadeDestinoTotal;
    }

    /**
     * Same instance, or same type with an equal non-null id; the description plays no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversaoProdutos)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConversaoProdutos) obj).getIdentificador());
    }

    /**
     * 0 before the id exists and the id's hash after, e.g. 3 for id 3.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the description, or "" when it is null, never the id.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
