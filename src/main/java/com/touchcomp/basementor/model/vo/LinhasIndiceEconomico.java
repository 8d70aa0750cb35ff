/*
 * JPA entity for table linhas_indice_economico: one line of an IndiceEconomico. It holds an
 * integer indice, a description, expression text, a value, a target value, a percentage and a
 * difference kept as text. It also holds a group of aglutinacao columns with a
 * ClassificacaoPlanoConta link. The value fields have getters and setters, while the aglutinacao
 * group and the classification have getters only. Equality rests on the generated id.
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
@Table(name = "linhas_indice_economico")
public class LinhasIndiceEconomico implements Serializable {

    /**
     * This is the owning side of the link to IndiceEconomico, so this field alone fills
     * id_indice_economico.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indice_economico")
    private IndiceEconomico indiceEconomico;

    /**
     * An Integer wrapper: a NULL column reads as null, so unboxing it to int needs a null check.
     */
    @Column(name = "indice")
    private Integer indice;

    @Column(name = "descricao")
    private String descricao;

    /**
     * valor, valorMeta and percMetaRealizado are Double wrappers that may be null. The class
     * derives none of them from the others, so whoever sets them must keep them consistent.
     */
    @Column(name = "valor")
    private Double valor;

    @Column(name = "valor_meta")
    private Double valorMeta;

    @Column(name = "perc_meta_realizado")
    private Double percMetaRealizado;

    /**
     * Stored as a String, unlike the neighbouring numeric fields, so it cannot be used in
     * arithmetic without parsing.
     */
    @Column(name = "dif_meta_real")
    private String difMetaReal;

    @Column(name = "expressao")
    private String expressao;

    @Id
    @GeneratedValue
    @Column(name = "id_linhas_indice_economico")
    private Long identificador;

    /**
     * This field and the four aglutinacao strings below have getters but no setters. In this class
     * only Hibernate's field access fills them, from the row being loaded, and in a new instance
     * they stay null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_plano_conta")
    private ClassificacaoPlanoConta classificacaoPlanoConta;

    @Column(name = "codigo_aglutinacao")
    private String codigoAglutinacao;

    @Column(name = "codigo_aglutinacao_superior")
    private String codigoAglutinacaoSuperior;

    @Column(name = "indicador_aglutinacao")
    private String indicadorAglutinacao;

    @Column(name = "nivel_codigo_aglutinacao")
    private String nivelCodigoAglutinacao;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public Double getPercMetaRealizado() {
        return percMetaRealizado;
    }

    public void setPercMetaRealizado(Double percMetaRealizado) {
        this.percMetaRealizado = percMetaRealizado;
    }

    public String getDifMetaReal() {
        return difMetaReal;
    }

    public void setDifMetaReal(String difMetaReal) {
        this.difMetaReal = difMetaReal;
    }

    public String getExpressao() {
        return expressao;
    }

    public void setExpressao(String expressao) {
        this.expressao = expressao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoPlanoConta getClassificacaoPlanoConta() {
        return classificacaoPlanoConta;
    }

    public String getCodigoAglutinacao() {
        return codigoAglutinacao;
    }

    public String getCodigoAglutinacaoSuperior() {
        return codigoAglutinacaoSuperior;
    }

    public String getIndicadorAglutinacao() {
        return indicadorAglutinacao;
    }

    public String getNivelCodigoAglutinacao() {
        return nivelCodigoAglutinacao;
    }

    public IndiceEconomico getIndiceEconomico() {
        return indiceEconomico;
    }

    public void setIndiceEconomico(IndiceEconomico indiceEconomico) {
        this.indiceEconomico = indiceEconomico;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinhasIndiceEconomico)) {
            return false;
        }
        return identificador != null && identificador.equals(((LinhasIndiceEconomico) obj).getIdentificador());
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
