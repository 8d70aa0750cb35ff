/*
 * Maps one row of table item_provisao_ferias: a line of a ProvisaoFerias tied to one Colaborador,
 * carrying Double amounts plus a few values held as text. Every field is stored and returned as
 * set; no amount is computed, converted or checked here. Identity comes only from the generated
 * identificador, which equals, hashCode and toString read.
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
@Table(name = "item_provisao_ferias")
public class ItemProvisaoFerias implements Serializable {

    /**
     * Owning many-to-one to ProvisaoFerias through id_provisao, fetched lazily; ItemProvisaoDec
     * uses the same column name for its own parent type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_provisao")
    private ProvisaoFerias provisao;

    /**
     * Boxed Double columns, one per amount; null stands for unset and is persisted as NULL rather
     * than 0.
     */
    @Column(name = "vlr_ferias")
    private Double vlrFerias;

    @Column(name = "vlr_ferias13")
    private Double vlrFerias13;

    @Column(name = "vlr_fgts")
    private Double vlrFgts;

    @Column(name = "vlr_inss_empresa")
    private Double vlrInssEmpresa;

    @Column(name = "vlr_inss_terceiros")
    private Double vlrInssTerceiros;

    @Column(name = "vlr_rat")
    private Double vlrRat;

    @Column(name = "vlr_aposentadoria25")
    private Double vlrAposentadoria25;

    @Column(name = "valor_mensal")
    private Double valorMensal;

    @Column(name = "avos")
    private Double avos;

    /**
     * Lazy link through id_colaborador; reading the Colaborador's fields may trigger a load and so
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Held as a String, so no date parsing or validation happens here and the stored text is
     * whatever the caller formatted.
     */
    @Column(name = "ultima_data_ferias")
    private String ultimaDataFerias;

    /**
     * Both salarioBase and vlrMaiorRemuneracao are String columns, unlike vlrMedias and the other
     * amounts; callers must convert them before doing arithmetic.
     */
    @Column(name = "salario_base")
    private String salarioBase;

    /**
     * A Double column, so it can be combined directly with the other Double amounts once null is
     * handled.
     */
    @Column(name = "vlr_medias")
    private Double vlrMedias;

    @Column(name = "vlr_maior_remuneracao")
    private String vlrMaiorRemuneracao;

    /**
     * Null until generated on persist; the provider chooses the strategy since none is named.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_provisao_ferias")
    private Long identificador;

    public ProvisaoFerias getProvisao() {
        return provisao;
    }

    public void setProvisao(ProvisaoFerias provisao) {
        this.provisao = provisao;
    }

    public Double getVlrFerias() {
        return vlrFerias;
    }

    public void setVlrFerias(Double vlrFerias) {
        this.vlrFerias = vlrFerias;
    }

    public Double getVlrFerias13() {
        return vlrFerias13;
    }

    public void setVlrFerias13(Double vlrFerias13) {
        this.vlrFerias13 = vlrFerias13;
    }

    public Double getVlrFgts() {
        return vlrFgts;
    }

    public void setVlrFgts(Double vlrFgts) {
        this.vlrFgts = vlrFgts;
    }

    public Double getVlrInssEmpresa() {
        return vlrInssEmpresa;
    }

    public void setVlrInssEmpresa(Double vlrInssEmpresa) {
        this.vlrInssEmpresa = vlrInssEmpresa;
    }

    public Double getVlrInssTerceiros() {
        return vlrInssTerceiros;
    }

    public void setVlrInssTerceiros(Double vlrInssTerceiros) {
        this.vlrInssTerceiros = vlrInssTerceiros;
    }

    public Double getVlrRat() {
        return vlrRat;
    }

    public void setVlrRat(Double vlrRat) {
        this.vlrRat = vlrRat;
    }

    public Double getVlrAposentadoria25() {
        return vlrAposentadoria25;
    }

    public void setVlrAposentadoria25(Double vlrAposentadoria25) {
        this.vlrAposentadoria25 = vlrAposentadoria25;
    }

    public Double getValorMensal() {
        return valorMensal;
    }

    public void setValorMensal(Double valorMensal) {
        this.valorMensal = valorMensal;
    }

    public Double getAvos() {
        return avos;
    }

    public void setAvos(Double avos) {
        this.avos = avos;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getUltimaDataFerias() {
        return ultimaDataFerias;
    }

    public void setUltimaDataFerias(String ultimaDataFerias) {
        this.ultimaDataFerias = ultimaDataFerias;
    }

    public String getSalarioBase() {
        return salarioBase;
    }

    public void setSalarioBase(String salarioBase) {
        this.salarioBase = salarioBase;
    }

    public Double getVlrMedias() {
        return vlrMedias;
    }

    public void setVlrMedias(Double vlrMedias) {
        this.vlrMedias = vlrMedias;
    }

    public String getVlrMaiorRemuneracao() {
        return vlrMaiorRemuneracao;
    }

    public void setVlrMaiorRemuneracao(String vlrMaiorRemuneracao) {
        this.vlrMaiorRemuneracao = vlrMaiorRemuneracao;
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
        if (!(obj instanceof ItemProvisaoFerias)) {
            return false;
        }
        // False whenever this id is null, even if obj has a null id too, so two unsaved lines
        // compare equal only as the same reference.
        return identificador != null && identificador.equals(((ItemProvisaoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a null Long yields the text "null".
        return String.valueOf(identificador);
    }
}
