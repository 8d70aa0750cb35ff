/*
 * Represents one line of a SpedContabilDRE statement. It holds a description, aggregation codes
 * and level, a position index, a Double value and a text expression, with an optional lazy link to
 * a ClassificacaoPlanoConta. The spedContabilDRE field owns the join column behind the header's
 * linhas list, so a line joins its header only when this field is set. Identity comes from the
 * generated id alone.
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
@Table(name = "sped_contabil_dre_linhas")
public class SpedContabilDRELinhas implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_plano_conta")
    private ClassificacaoPlanoConta classificacaoPlanoConta;

    /**
     * Both the column and the property are spelled codigoAlgutinacao, unlike indicadorAglutinacao
     * below. Queries and mappings must use each spelling exactly as written.
     */
    @Column(name = "codigo_algutinacao")
    private String codigoAlgutinacao;

    /**
     * The parent line's code is kept as plain text. No foreign key or check here ties it to
     * another line's codigoAlgutinacao.
     */
    @Column(name = "codigo_algutinacao_superior")
    private String codigoAlgutinacaoSuperior;

    @Column(name = "descricao_linha")
    private String descricaoLinha;

    @Column(name = "indicador_aglutinacao")
    private String indicadorAglutinacao;

    /**
     * The level is stored as a String, so sorting on this column is text order, in which "10"
     * comes before "2".
     */
    @Column(name = "nivel_codigo_aglutinacao")
    private String nivelCodigoAglutinacao;

    /**
     * Nullable Integer, so unboxing it into an int when it is unset throws NullPointerException.
     */
    @Column(name = "nr_linha_indice")
    private Integer nrLinhaIndice;

    /**
     * A Double amount with binary floating-point rounding: 0.1 plus 0.2 gives 0.30000000000000004,
     * so totals built from these values can differ slightly from decimal sums.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * Stored as free text. Nothing in this class parses or validates it.
     */
    @Column(name = "expressao")
    private String expressao;

    /**
     * Owning side: this field, not the header's list, writes id_sped_contabil_dre.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_contabil_dre")
    private SpedContabilDRE spedContabilDRE;

    @Id
    @GeneratedValue
    @Column(name = "id_sped_contabil_dre_linhas")
    private Long identificador;

    public ClassificacaoPlanoConta getClassificacaoPlanoConta() {
        return classificacaoPlanoConta;
    }

    public void setClassificacaoPlanoConta(ClassificacaoPlanoConta classificacaoPlanoConta) {
        this.classificacaoPlanoConta = classificacaoPlanoConta;
    }

    public String getCodigoAlgutinacao() {
        return codigoAlgutinacao;
    }

    public void setCodigoAlgutinacao(String codigoAlgutinacao) {
        this.codigoAlgutinacao = codigoAlgutinacao;
    }

    public String getCodigoAlgutinacaoSuperior() {
        return codigoAlgutinacaoSuperior;
    }

    public void setCodigoAlgutinacaoSuperior(String codigoAlgutinacaoSuperior) {
        this.codigoAlgutinacaoSuperior = codigoAlgutinacaoSuperior;
    }

    public String getDescricaoLinha() {
        return descricaoLinha;
    }

    public void setDescricaoLinha(String descricaoLinha) {
        this.descricaoLinha = descricaoLinha;
    }

    public String getIndicadorAglutinacao() {
        return indicadorAglutinacao;
    }

    public void setIndicadorAglutinacao(String indicadorAglutinacao) {
        this.indicadorAglutinacao = indicadorAglutinacao;
    }

    public String getNivelCodigoAglutinacao() {
        return nivelCodigoAglutinacao;
    }

    public void setNivelCodigoAglutinacao(String nivelCodigoAglutinacao) {
        this.nivelCodigoAglutinacao = nivelCodigoAglutinacao;
    }

    public Integer getNrLinhaIndice() {
        return nrLinhaIndice;
    }

    public void setNrLinhaIndice(Integer nrLinhaIndice) {
        this.nrLinhaIndice = nrLinhaIndice;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getExpressao() {
        return expressao;
    }

    public void setExpressao(String expressao) {
        this.expressao = expressao;
    }

    public SpedContabilDRE getSpedContabilDRE() {
        return spedContabilDRE;
    }

    public void setSpedContabilDRE(SpedContabilDRE spedContabilDRE) {
        this.spedContabilDRE = spedContabilDRE;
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
        if (!(obj instanceof SpedContabilDRELinhas)) {
            return false;
        }
        return identificador != null && identificador.equals(((SpedContabilDRELinhas) obj).getIdentificador());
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
