/*
 * Maps one row of table item_provisao_dec: a line of a ProvisaoDec tied to one Colaborador and
 * carrying a set of Double amounts. No amount is derived here; each is stored and returned exactly
 * as set, so any relation between them, such as valorMensal against the others, is not enforced by
 * this class. Equality, hashing and text all go through the generated identificador.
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
@Table(name = "item_provisao_dec")
public class ItemProvisaoDec implements Serializable {

    /**
     * Parent provisao through id_provisao; loaded lazily, and as the owning side it alone decides
     * which provision this row belongs to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_provisao")
    private ProvisaoDec provisao;

    /**
     * Each amount is a boxed Double mapped to its own column; a null means unset and is written to
     * the database as NULL, not 0.
     */
    @Column(name = "vlr_dec")
    private Double vlrDec;

    @Column(name = "vlr_aposentadoria25_anos")
    private Double vlrAposentadoria25Anos;

    @Column(name = "vlr_fgts")
    private Double vlrFgts;

    @Column(name = "vlr_inss_empresa")
    private Double vlrInssEmpresa;

    @Column(name = "vlr_inss_terceiros")
    private Double vlrInssTerceiros;

    @Column(name = "vlr_rat")
    private Double vlrRat;

    @Column(name = "valor_mensal")
    private Double valorMensal;

    /**
     * Stored as a Double like the amounts; no range is checked here.
     */
    @Column(name = "avos")
    private Double avos;

    @Id
    @GeneratedValue
    @Column(name = "id_item_provisao_dec")
    private Long identificador;

    /**
     * Lazy link through id_colaborador, independent of provisao, so nothing here checks that the
     * colaborador belongs to that provision.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public ProvisaoDec getProvisao() {
        return provisao;
    }

    public void setProvisao(ProvisaoDec provisao) {
        this.provisao = provisao;
    }

    public Double getVlrDec() {
        return vlrDec;
    }

    public void setVlrDec(Double vlrDec) {
        this.vlrDec = vlrDec;
    }

    public Double getVlrAposentadoria25Anos() {
        return vlrAposentadoria25Anos;
    }

    public void setVlrAposentadoria25Anos(Double vlrAposentadoria25Anos) {
        this.vlrAposentadoria25Anos = vlrAposentadoria25Anos;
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

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemProvisaoDec)) {
            return false;
        }
        // Example: two rows loaded with identificador 7 are equal even as distinct instances; a
        // row with a null id equals only itself.
        return identificador != null && identificador.equals(((ItemProvisaoDec) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, matching equals for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
