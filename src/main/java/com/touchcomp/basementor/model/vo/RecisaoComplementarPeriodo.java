/*
 * JPA entity for the recisao_complementar_periodo table. It holds one dated period of a
 * RecisaoComplementar with its INSS and IRRF bases and values, each in a current form, a Dec form
 * and an Anterior form. It owns the foreign key to its parent, so the parent's list is persisted
 * only through the recisaoComplementar field set here. Its item list and its Rubricas1200 links
 * are cascaded from this row, and equality, hashing and the text form use only the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "recisao_complementar_periodo")
public class RecisaoComplementarPeriodo implements Serializable {

    /**
     * Owning side of the parent's recisaoPeriodo mapping: id_recisao_complementar is written from
     * this field, so it must be set before flush or the stored row has no parent key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recisao_complementar")
    private RecisaoComplementar recisaoComplementar;

    @Column(name = "vr_inss")
    private Double vrInss;

    @Column(name = "vr_inss_dec")
    private Double vrInssDec;

    @Column(name = "base_inss")
    private Double baseInss;

    @Column(name = "base_inss_dec")
    private Double baseInssDec;

    @Column(name = "base_irrf")
    private Double baseIrrf;

    @Column(name = "base_irrf_dec")
    private Double baseIrrfDec;

    /**
     * TemporalType.DATE drops the time of day, so two Dates on the same day store the same
     * periodo.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    /**
     * Boxed Short, so null and zero are separate states.
     */
    @Column(name = "nr_dep_irrf")
    private Short nrDepIrrf;

    /**
     * Starts as an empty ArrayList, unlike the parent's list, so items can be added to a new
     * instance at once. Each ItemRecisaoComplementarPeriodo holds the key through its
     * complementarPeriodo field, and orphanRemoval deletes an item taken out of this list.
     */
    @OneToMany(mappedBy = "complementarPeriodo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemRecisaoComplementarPeriodo> recisaoPeriodo = new ArrayList<>();

    /**
     * Owning side of a many-to-many stored in rec_comp_periodo_rubricas1200. Cascade ALL includes
     * persist and remove, so new Rubricas1200 objects are saved with this period, and removing the
     * period also removes the linked Rubricas1200 rows, not only the join rows. The list is null
     * until set.
     */
    @ManyToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinTable(name = "rec_comp_periodo_rubricas1200", joinColumns = @JoinColumn(name = "id_recisao_complementar_periodo"), inverseJoinColumns = @JoinColumn(name = "id_rubricas1200_r"))
    private List<Rubricas1200> rubricas1200;

    public List<Rubricas1200> getRubricas1200() {
        return rubricas1200;
    }

    public void setRubricas1200(List<Rubricas1200> rubricas1200) {
        this.rubricas1200 = rubricas1200;
    }

    /**
     * The Anterior fields hold a second set of the same bases and values as the fields above, each
     * in its own nullable column.
     */
    @Column(name = "base_inss_anterior")
    private Double baseInssAnterior;

    @Column(name = "base_inss_dec_anterior")
    private Double baseInssDecAnterior;

    @Column(name = "base_irrf_anterior")
    private Double baseIrrfAnterior;

    @Column(name = "base_irrf_dec_anterior")
    private Double baseIrrfDecAnterior;

    @Column(name = "vr_inss_anterior")
    private Double vrInssAnterior;

    /**
     * The column is vr_inssdec_anterior, without the underscore the other Dec columns use, so
     * renaming the field must keep that column name.
     */
    @Column(name = "vr_inssdec_anterior")
    private Double vrInssdecAnterior;

    @Column(name = "vr_irrf_anterior")
    private Double vrIrrfAnterior;

    @Column(name = "vr_irrf_dec_anterior")
    private Double vrIrrfDecAnterior;

    @Column(name = "vr_irrf")
    private Double vrIrrf;

    @Column(name = "vr_irrf_dec")
    private Double vrIrrfDec;

    /**
     * Declared after the data fields, which does not matter to JPA; null until the provider
     * assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_recisao_complementar_periodo")
    private Long identificador;

    public RecisaoComplementar getRecisaoComplementar() {
        return recisaoComplementar;
    }

    public void setRecisaoComplementar(RecisaoComplementar recisaoComplementar) {
        this.recisaoComplementar = recisaoComplementar;
    }

    public Double getVrInss() {
        return vrInss;
    }

    public void setVrInss(Double vrInss) {
        this.vrInss = vrInss;
    }

    public Double getVrInssDec() {
        return vrInssDec;
    }

    public void setVrInssDec(Double vrInssDec) {
        this.vrInssDec = vrInssDec;
    }

    public Double getBaseInss() {
        return baseInss;
    }

    public void setBaseInss(Double baseInss) {
        this.baseInss = baseInss;
    }

    public Double getBaseInssDec() {
        return baseInssDec;
    }

    public void setBaseInssDec(Double baseInssDec) {
        this.baseInssDec = baseInssDec;
    }

    public Double getBaseIrrf() {
        return baseIrrf;
    }

    public void setBaseIrrf(Double baseIrrf) {
        this.baseIrrf = baseIrrf;
    }

    public Double getBaseIrrfDec() {
        return baseIrrfDec;
    }

    public void setBaseIrrfDec(Double baseIrrfDec) {
        this.baseIrrfDec = baseIrrfDec;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Short getNrDepIrrf() {
        return nrDepIrrf;
    }

    public void setNrDepIrrf(Short nrDepIrrf) {
        this.nrDepIrrf = nrDepIrrf;
    }

    public List<ItemRecisaoComplementarPeriodo> getRecisaoPeriodo() {
        return recisaoPeriodo;
    }

    /**
     * Items in the new list are written with this period's key only if their complementarPeriodo
     * points back to this object.
     */
    public void setRecisaoPeriodo(List<ItemRecisaoComplementarPeriodo> recisaoPeriodo) {
        this.recisaoPeriodo = recisaoPeriodo;
    }

    public Double getBaseInssAnterior() {
        return baseInssAnterior;
    }

    public void setBaseInssAnterior(Double baseInssAnterior) {
        this.baseInssAnterior = baseInssAnterior;
    }

    public Double getBaseInssDecAnterior() {
        return baseInssDecAnterior;
    }

    public void setBaseInssDecAnterior(Double baseInssDecAnterior) {
        this.baseInssDecAnterior = baseInssDecAnterior;
    }

    public Double getBaseIrrfAnterior() {
        return baseIrrfAnterior;
    }

    public void setBaseIrrfAnterior(Double baseIrrfAnterior) {
        this.baseIrrfAnterior = baseIrrfAnterior;
    }

    public Double getBaseIrrfDecAnterior() {
        return baseIrrfDecAnterior;
    }

    public void setBaseIrrfDecAnterior(Double baseIrrfDecAnterior) {
        this.baseIrrfDecAnterior = baseIrrfDecAnterior;
    }

    public Double getVrInssAnterior() {
        return vrInssAnterior;
    }

    public void setVrInssAnterior(Double vrInssAnterior) {
        this.vrInssAnterior = vrInssAnterior;
    }

    public Double getVrInssdecAnterior() {
        return vrInssdecAnterior;
    }

    public void setVrInssdecAnterior(Double vrInssdecAnterior) {
        this.vrInssdecAnterior = vrInssdecAnterior;
    }

    public Double getVrIrrfAnterior() {
        return vrIrrfAnterior;
    }

    public void setVrIrrfAnterior(Double vrIrrfAnterior) {
        this.vrIrrfAnterior = vrIrrfAnterior;
    }

    public Double getVrIrrfDecAnterior() {
        return vrIrrfDecAnterior;
    }

    public void setVrIrrfDecAnterior(Double vrIrrfDecAnterior) {
        this.vrIrrfDecAnterior = vrIrrfDecAnterior;
    }

    public Double getVrIrrf() {
        return vrIrrf;
    }

    public void setVrIrrf(Double vrIrrf) {
        this.vrIrrf = vrIrrf;
    }

    public Double getVrIrrfDec() {
        return vrIrrfDec;
    }

    public void setVrIrrfDec(Double vrIrrfDec) {
        this.vrIrrfDec = vrIrrfDec;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Same object or same non-null identificador; instanceof lets proxy subclasses match, and two
     * unsaved periods with null ids are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecisaoComplementarPeriodo)) {
            return false;
        }
        return identificador != null && identificador.equals(((RecisaoComplementarPeriodo) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null, so the hash changes when the row is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the identificador, or null before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
