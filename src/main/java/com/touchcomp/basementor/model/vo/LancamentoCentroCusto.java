/*
 * Records a quantity and a value posted to a CentroCusto for an Empresa on a given date. The row
 * can also point to a GradeCor and a LoteFabricacao, and it carries Short codes in the ent_saida
 * and provisao columns. All references load lazily and none cascades, so each referenced row must
 * exist before this one is flushed. Identity is the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "lancamento_centro_custo")
public class LancamentoCentroCusto implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * The join column is nullable by default, so a row may have no GradeCor.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Also nullable by default; a row may have no LoteFabricacao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Stored apart from valor; this class derives neither value from the other.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "valor")
    private Double valor;

    /**
     * DATE keeps only the posting day, while dataCadastro below keeps the full time of entry.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento")
    private Date dataLancamento;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Short code column; the wrapper type allows null.
     */
    @Column(name = "ent_saida")
    private Short entSaida;

    /**
     * Another Short code column, independent of entSaida.
     */
    @Column(name = "provisao")
    private Short provisao;

    /**
     * Generated on insert and null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_centro_custo")
    private Long identificador;

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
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

    public Short getEntSaida() {
        return entSaida;
    }

    public void setEntSaida(Short entSaida) {
        this.entSaida = entSaida;
    }

    public Short getProvisao() {
        return provisao;
    }

    public void setProvisao(Short provisao) {
        this.provisao = provisao;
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
        if (!(obj instanceof LancamentoCentroCusto)) {
            return false;
        }
        // A null identifier never matches, so two new entries stay distinct unless they are the
        // same object.
        return identificador != null && identificador.equals(((LancamentoCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before persist and changes when the identifier is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved entry, otherwise the key's digits.
        return String.valueOf(identificador);
    }
}
