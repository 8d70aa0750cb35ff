/*
 * Maps one scenario row of analise_pr_venda_prod_cen: a description, a numeric result, several
 * Short settings, and lazy links to an AnalisePrVendaProd, an AvaliadorExpressoes and an
 * AnalisePrVendaProdTab. Its variables are held in a many-to-many list stored through the join
 * table analise_pr_vend_variaveis. Every JPA operation on the scenario cascades to those
 * variables. Equality and hashing rely on the generated id, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "analise_pr_venda_prod_cen")
public class AnalisePrVendaProdCen implements Serializable {

    /**
     * The join table pairs id_analise_pr_venda_prod_cen, which points at this scenario, with
     * id_analise_pr_venda_prod_cen_r, which points at each AnalisePrVendaProdCenVar. With
     * CascadeType.ALL, persisting, merging or removing the scenario does the same to the listed
     * variables. Removing the scenario therefore deletes the variable rows themselves, not only
     * the join rows.
     */
    @ManyToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinTable(name = "analise_pr_vend_variaveis", joinColumns = @JoinColumn(name = "id_analise_pr_venda_prod_cen"), inverseJoinColumns = @JoinColumn(name = "id_analise_pr_venda_prod_cen_r"))
    private List<AnalisePrVendaProdCenVar> variaveis;

    /**
     * This is a lazy many-to-one link, as are the other two below: it is loaded on first access
     * and stored through the named join column, which this side owns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analise_pr_venda_prod")
    private AnalisePrVendaProd analisePrVendaProd;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_avaliador_expressoes")
    private AvaliadorExpressoes avaliadorExpressoes;

    /**
     * The field is stored as a Short, so a null column reads back as null rather than 0; the same
     * holds for informarManual and tipoAnalise.
     */
    @Column(name = "cenario_escolhido")
    private Short cenarioEscolhido;

    @Column(name = "resultado")
    private Double resultado;

    @Column(name = "informar_manual")
    private Short informarManual;

    /**
     * Null until it is generated on persist; equals and hashCode both depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_analise_pr_venda_prod_cen")
    private Long identificador;

    @Column(name = "tipo_analise")
    private Short tipoAnalise;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analise_pr_venda_prod_tab")
    private AnalisePrVendaProdTab analisePrVendaProdTab;

    public List<AnalisePrVendaProdCenVar> getVariaveis() {
        return variaveis;
    }

    public void setVariaveis(List<AnalisePrVendaProdCenVar> variaveis) {
        this.variaveis = variaveis;
    }

    public AnalisePrVendaProd getAnalisePrVendaProd() {
        return analisePrVendaProd;
    }

    public void setAnalisePrVendaProd(AnalisePrVendaProd analisePrVendaProd) {
        this.analisePrVendaProd = analisePrVendaProd;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public Short getCenarioEscolhido() {
        return cenarioEscolhido;
    }

    public void setCenarioEscolhido(Short cenarioEscolhido) {
        this.cenarioEscolhido = cenarioEscolhido;
    }

    public Double getResultado() {
        return resultado;
    }

    public void setResultado(Double resultado) {
        this.resultado = resultado;
    }

    public Short getInformarManual() {
        return informarManual;
    }

    public void setInformarManual(Short informarManual) {
        this.informarManual = informarManual;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoAnalise() {
        return tipoAnalise;
    }

    public void setTipoAnalise(Short tipoAnalise) {
        this.tipoAnalise = tipoAnalise;
    }

    public AnalisePrVendaProdTab getAnalisePrVendaProdTab() {
        return analisePrVendaProdTab;
    }

    public void setAnalisePrVendaProdTab(AnalisePrVendaProdTab analisePrVendaProdTab) {
        this.analisePrVendaProdTab = analisePrVendaProdTab;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalisePrVendaProdCen)) {
            return false;
        }
        return identificador != null && identificador.equals(((AnalisePrVendaProdCen) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long's hash otherwise, which matches
        // equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to an empty string when descricao is null, so callers never receive null from
        // this method.
        return descricao == null ? "" : descricao;
    }
}
