/*
 * Maps table cte_inf_carga: a record under a Cte with qtdTotalMercadorias, valorTotalMercadorias,
 * a ProdutoPredominanteCte, free text in outrasCaracteristicas, and a list of CteCarga lines. The
 * list is the inverse side of CteCarga.cteInfCarga and cascades every operation, so persisting,
 * merging or removing this entity does the same to its lines. A line dropped from the list is
 * deleted as an orphan. Equality, hashing and toString rest on the generated identificador alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "cte_inf_carga")
public class CteInfCarga implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * mappedBy means each CteCarga's own cteInfCarga field supplies the foreign key, so a line
     * added here must also point back to this object for the link to be stored. orphanRemoval
     * deletes a line once it leaves this list. No list is created here, so the field is null on a
     * new instance until one is set.
     */
    @OneToMany(mappedBy = "cteInfCarga", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CteCarga> cteCarga;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_predominante")
    private ProdutoPredominanteCte produtoPredominante;

    /**
     * These totals are stored exactly as set; nothing in this class adds them up from the cteCarga
     * lines. For example, two lines of 5.0 leave qtdTotalMercadorias untouched until
     * setQtdTotalMercadorias is called.
     */
    @Column(name = "qtd_total_mercadorias")
    private Double qtdTotalMercadorias;

    @Column(name = "valor_total_mercadorias")
    private Double valorTotalMercadorias;

    @Column(name = "outras_caracteristicas")
    private String outrasCaracteristicas;

    /**
     * Generated on insert and null until then; equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cte_inf_carga")
    private Long identificador;

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    /**
     * Returns the field's own list, so adds and removals made through it are what the cascade and
     * orphan removal act on.
     */
    public List<CteCarga> getCteCarga() {
        return cteCarga;
    }

    public void setCteCarga(List<CteCarga> cteCarga) {
        this.cteCarga = cteCarga;
    }

    public ProdutoPredominanteCte getProdutoPredominante() {
        return produtoPredominante;
    }

    public void setProdutoPredominante(ProdutoPredominanteCte produtoPredominante) {
        this.produtoPredominante = produtoPredominante;
    }

    public Double getQtdTotalMercadorias() {
        return qtdTotalMercadorias;
    }

    public void setQtdTotalMercadorias(Double qtdTotalMercadorias) {
        this.qtdTotalMercadorias = qtdTotalMercadorias;
    }

    public Double getValorTotalMercadorias() {
        return valorTotalMercadorias;
    }

    public void setValorTotalMercadorias(Double valorTotalMercadorias) {
        this.valorTotalMercadorias = valorTotalMercadorias;
    }

    public String getOutrasCaracteristicas() {
        return outrasCaracteristicas;
    }

    public void setOutrasCaracteristicas(String outrasCaracteristicas) {
        this.outrasCaracteristicas = outrasCaracteristicas;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same reference or for two instances sharing a non-null identificador. Two
     * unsaved objects never match each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteInfCarga)) {
            return false;
        }
        return identificador != null && identificador.equals(((CteInfCarga) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the hash of the assigned id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
