/*
 * Maps a row of secf_oper_exterior_importacao. Each row holds an order number, a two-character
 * operation type, a description, an ncm code, a quantity with its unit, a method code and three
 * amounts (parameter, practised and adjustment), and each row belongs to one SpedEcf. Nothing in
 * the class computes or cross-checks these figures. In particular the adjustment is not derived
 * from the other two amounts, so callers set every value themselves. Field for field, including
 * column lengths, it mirrors SecfOperExteriorExportacao, differing only in table and key column
 * names.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "secf_oper_exterior_importacao")
public class SecfOperExteriorImportacao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_oper_exterior_importacao")
    private Long identificador;

    /**
     * Many-to-one and fetched lazily, so several rows can share one SpedEcf and getSpedEcf may
     * return an uninitialised proxy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * The lengths here and on the other text columns (2, 200, 8, 20, 5) only shape a generated
     * schema. Nothing in the class trims or rejects a longer value before it reaches the database.
     */
    @Column(name = "numero_ordem", length = 20)
    private String numeroOrdem;

    @Column(name = "tipo_operacao", length = 2)
    private String tipoOperacao;

    @Column(name = "descricao", length = 200)
    private String descricao;

    /**
     * Every Double in this entity starts at 0.0, so a freshly built row reports zero instead of
     * null until a setter changes it. A setter can also store null.
     */
    @Column(name = "valor_total")
    private Double valorTotal = 0.0;

    @Column(name = "ncm", length = 8)
    private String ncm;

    @Column(name = "quantidade")
    private Double quantidade = 0.0;

    @Column(name = "unidade_medida", length = 20)
    private String unidadeMedida;

    /**
     * Kept as a free five-character string with no check against permitted codes.
     */
    @Column(name = "metodo", length = 5)
    private String metodo;

    @Column(name = "valor_parametro")
    private Double valorParametro = 0.0;

    @Column(name = "valor_praticado")
    private Double valorPraticado = 0.0;

    /**
     * Not recalculated when valorParametro or valorPraticado change; it stays whatever was last
     * set.
     */
    @Column(name = "valor_ajuste")
    private Double valorAjuste = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public String getNumeroOrdem() {
        return numeroOrdem;
    }

    public void setNumeroOrdem(String numeroOrdem) {
        this.numeroOrdem = numeroOrdem;
    }

    public String getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(String tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public String getNcm() {
        return ncm;
    }

    public void setNcm(String ncm) {
        this.ncm = ncm;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public String getMetodo() {
        return metodo;
    }

    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

    public Double getValorParametro() {
        return valorParametro;
    }

    public void setValorParametro(Double valorParametro) {
        this.valorParametro = valorParametro;
    }

    public Double getValorPraticado() {
        return valorPraticado;
    }

    public void setValorPraticado(Double valorPraticado) {
        this.valorPraticado = valorPraticado;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    /**
     * Identity-based: the same reference is equal to itself, and otherwise equality needs an
     * instance of this type or a subclass whose getter returns the same non-null id. Two unsaved
     * rows therefore compare unequal even with identical data.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfOperExteriorImportacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfOperExteriorImportacao) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the id is null and the id's own hash after saving, so it shifts once the
     * key is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
