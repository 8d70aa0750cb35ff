/*
 * Maps integracao_requisicao_item as a JPA entity that ties one IntegracaoRequisicao to a
 * LoteContabil, to accounting entries in two join tables, to the Requisicao rows it covers, and to
 * a lot date. Cascading on the lot and on the entry associations means that persisting, merging or
 * removing an item carries the same operation to those objects. The requisitions are only linked.
 * Identity rests on the generated identificador.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "integracao_requisicao_item")
public class IntegracaoRequisicaoItem implements Serializable {

    /**
     * Cascade ALL on a many-to-one means that removing this item also removes the referenced
     * LoteContabil. Any other row still pointing at that lot is affected by the same delete.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * Each entry is linked through a row in integracao_requ_lancamentos_ctb. With cascade ALL, new
     * entries in the list are persisted along with the item and are removed when the item is.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "integracao_requ_lancamentos_ctb", joinColumns = @JoinColumn(name = "id_integracao_requisicao_item"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_ctb_gerencial_r"))
    private List<LancamentoCtbGerencial> lancamentosCtbGerencial;

    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "integracao_requ_lancamentos_cen", joinColumns = @JoinColumn(name = "id_integracao_requisicao_item"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_centro_custo_r"))
    private List<LancamentoCentroCusto> lancamentosCentroCusto;

    /**
     * There is no cascade here, so each Requisicao must already be persisted. Only the join rows
     * in integrac_requisic_item_requisic are written or deleted with the item.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "integrac_requisic_item_requisic", joinColumns = @JoinColumn(name = "id_integracao_requisicao_item"), inverseJoinColumns = @JoinColumn(name = "id_requisicao"))
    private List<Requisicao> requisicoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_requisicao")
    private IntegracaoRequisicao integracaoRequisicao;

    /**
     * Stored as DATE, so any time of day in the value is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lote")
    private Date dataLote;

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_requisicao_item")
    private Long identificador;

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public List<LancamentoCtbGerencial> getLancamentosCtbGerencial() {
        return lancamentosCtbGerencial;
    }

    public void setLancamentosCtbGerencial(List<LancamentoCtbGerencial> lancamentosCtbGerencial) {
        this.lancamentosCtbGerencial = lancamentosCtbGerencial;
    }

    public List<LancamentoCentroCusto> getLancamentosCentroCusto() {
        return lancamentosCentroCusto;
    }

    public void setLancamentosCentroCusto(List<LancamentoCentroCusto> lancamentosCentroCusto) {
        this.lancamentosCentroCusto = lancamentosCentroCusto;
    }

    public List<Requisicao> getRequisicoes() {
        return requisicoes;
    }

    public void setRequisicoes(List<Requisicao> requisicoes) {
        this.requisicoes = requisicoes;
    }

    public IntegracaoRequisicao getIntegracaoRequisicao() {
        return integracaoRequisicao;
    }

    public void setIntegracaoRequisicao(IntegracaoRequisicao integracaoRequisicao) {
        this.integracaoRequisicao = integracaoRequisicao;
    }

    public Date getDataLote() {
        return dataLote;
    }

    public void setDataLote(Date dataLote) {
        this.dataLote = dataLote;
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
        if (!(obj instanceof IntegracaoRequisicaoItem)) {
            return false;
        }
        // This side needs a non-null identificador to match. An instance compared with itself has
        // already returned true above, even before it is saved.
        return identificador != null && identificador.equals(((IntegracaoRequisicaoItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
