/*
 * Maps one row of diarias_cte to a JPA entity holding two parallel sets of figures against a Cte:
 * a main ModeloDiariasCte with its daily and hourly values and hour counts, and a second,
 * comparative ModeloDiariasCte with its own values and hour counts. For both the carregamento and
 * descarregamento phases it keeps start and end dates of two kinds, Cor and Real, plus an Integer
 * descPernoite field. The class only stores these values; no field is derived from another here,
 * and identity rests on the generated identificador.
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
@Table(name = "diarias_cte")
public class DiariasCte implements Serializable {

    @Column(name = "valor_diaria")
    private Double valorDiaria;

    /**
     * Stored in id_cte_ctrc and lazily loaded, so the Cte is fetched when first read rather than
     * with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_ctrc")
    private Cte cteCtrc;

    /**
     * Same target type as modeloDiariasComparativo but a separate column, so the two models can
     * point to different rows or the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_diarias")
    private ModeloDiariasCte modeloDiarias;

    /**
     * Hours are Double, so fractional values such as 1.5 are kept; null is stored as SQL NULL and
     * no sign check is made.
     */
    @Column(name = "numero_horas_carregamento")
    private Double numeroHorasCarregamento;

    @Column(name = "numero_horas_descarregamento")
    private Double numeroHorasDescarregamento;

    /**
     * Hourly rate kept next to valorDiaria; the class does not multiply it by any hour field.
     */
    @Column(name = "valor_hora")
    private Double valorHora;

    /**
     * DATE keeps only the calendar day: a value set to a day at 14:30 is saved with the time of
     * day dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fim_cor_carregamento")
    private Date dataFimCorCarregamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_in_cor_carregamento")
    private Date dataInCorCarregamento;

    /**
     * Integer, unlike the Double hour fields, so only whole values fit.
     */
    @Column(name = "desc_pernoite_carregamento")
    private Integer descPernoiteCarregamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fim_cor_descarregamento")
    private Date dataFimCorDescarregamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_in_cor_descarregamento")
    private Date dataInCorDescarregamento;

    @Column(name = "desc_pernoite_descarregamento")
    private Integer descPernoiteDescarregamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_diarias_comparativo")
    private ModeloDiariasCte modeloDiariasComparativo;

    /**
     * Hour figure for the comparative model, kept apart from numeroHorasCarregamento.
     */
    @Column(name = "numero_horas_comp_carregamento")
    private Double numeroHorasCompCarregamento;

    /**
     * The column name is abbreviated (numero_horas_comp_descarreg) unlike its carregamento twin,
     * so renaming the field does not rename the column.
     */
    @Column(name = "numero_horas_comp_descarreg")
    private Double numeroHorasCompDescarreg;

    /**
     * Comparative counterpart of valorDiaria; the two are stored independently and nothing here
     * keeps them in step.
     */
    @Column(name = "valor_diario_comparativo")
    private Double valorDiarioComparativo;

    @Column(name = "valor_hora_comparativo")
    private Double valorHoraComparativo;

    /**
     * The Real date pairs sit beside the Cor pairs above in separate columns; nothing here
     * requires start to precede end in either pair.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fim_real_carregamento")
    private Date dataFimRealCarregamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_in_real_carregamento")
    private Date dataInRealCarregamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fim_real_descarregamento")
    private Date dataFimRealDescarregamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_in_real_descarregamento")
    private Date dataInRealDescarregamento;

    /**
     * Null until assigned on persist; equals, hashCode and toString all depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_diarias_cte")
    private Long identificador;

    public Double getValorDiaria() {
        return valorDiaria;
    }

    public void setValorDiaria(Double valorDiaria) {
        this.valorDiaria = valorDiaria;
    }

    public Cte getCteCtrc() {
        return cteCtrc;
    }

    public void setCteCtrc(Cte cteCtrc) {
        this.cteCtrc = cteCtrc;
    }

    public ModeloDiariasCte getModeloDiarias() {
        return modeloDiarias;
    }

    public void setModeloDiarias(ModeloDiariasCte modeloDiarias) {
        // Replaces only the main model; modeloDiariasComparativo is left as it was.
        this.modeloDiarias = modeloDiarias;
    }

    public Double getNumeroHorasCarregamento() {
        return numeroHorasCarregamento;
    }

    public void setNumeroHorasCarregamento(Double numeroHorasCarregamento) {
        this.numeroHorasCarregamento = numeroHorasCarregamento;
    }

    public Double getNumeroHorasDescarregamento() {
        return numeroHorasDescarregamento;
    }

    public void setNumeroHorasDescarregamento(Double numeroHorasDescarregamento) {
        this.numeroHorasDescarregamento = numeroHorasDescarregamento;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    public Date getDataFimCorCarregamento() {
        return dataFimCorCarregamento;
    }

    public void setDataFimCorCarregamento(Date dataFimCorCarregamento) {
        // Keeps the caller's Date object itself, so changing that object later also changes this
        // field; the other Date setters behave the same way.
        this.dataFimCorCarregamento = dataFimCorCarregamento;
    }

    public Date getDataInCorCarregamento() {
        return dataInCorCarregamento;
    }

    public void setDataInCorCarregamento(Date dataInCorCarregamento) {
        this.dataInCorCarregamento = dataInCorCarregamento;
    }

    public Integer getDescPernoiteCarregamento() {
        return descPernoiteCarregamento;
    }

    public void setDescPernoiteCarregamento(Integer descPernoiteCarregamento) {
        this.descPernoiteCarregamento = descPernoiteCarregamento;
    }

    public Date getDataFimCorDescarregamento() {
        return dataFimCorDescarregamento;
    }

    public void setDataFimCorDescarregamento(Date dataFimCorDescarregamento) {
        this.dataFimCorDescarregamento = dataFimCorDescarregamento;
    }

    public Date getDataInCorDescarregamento() {
        return dataInCorDescarregamento;
    }

    public void setDataInCorDescarregamento(Date dataInCorDescarregamento) {
        this.dataInCorDescarregamento = dataInCorDescarregamento;
    }

    public Integer getDescPernoiteDescarregamento() {
        return descPernoiteDescarregamento;
    }

    public void setDescPernoiteDescarregamento(Integer descPernoiteDescarregamento) {
        this.descPernoiteDescarregamento = descPernoiteDescarregamento;
    }

    public ModeloDiariasCte getModeloDiariasComparativo() {
        return modeloDiariasComparativo;
    }

    public void setModeloDiariasComparativo(ModeloDiariasCte modeloDiariasComparativo) {
        this.modeloDiariasComparativo = modeloDiariasComparativo;
    }

    public Double getNumeroHorasCompCarregamento() {
        return numeroHorasCompCarregamento;
    }

    public void setNumeroHorasCompCarregamento(Double numeroHorasCompCarregamento) {
        this.numeroHorasCompCarregamento = numeroHorasCompCarregamento;
    }

    public Double getNumeroHorasCompDescarreg() {
        return numeroHorasCompDescarreg;
    }

    public void setNumeroHorasCompDescarreg(Double numeroHorasCompDescarreg) {
        this.numeroHorasCompDescarreg = numeroHorasCompDescarreg;
    }

    public Double getValorDiarioComparativo() {
        return valorDiarioComparativo;
    }

    public void setValorDiarioComparativo(Double valorDiarioComparativo) {
        this.valorDiarioComparativo = valorDiarioComparativo;
    }

    public Double getValorHoraComparativo() {
        return valorHoraComparativo;
    }

    public void setValorHoraComparativo(Double valorHoraComparativo) {
        this.valorHoraComparativo = valorHoraComparativo;
    }

    public Date getDataFimRealCarregamento() {
        return dataFimRealCarregamento;
    }

    public void setDataFimRealCarregamento(Date dataFimRealCarregamento) {
        this.dataFimRealCarregamento = dataFimRealCarregamento;
    }

    public Date getDataInRealCarregamento() {
        return dataInRealCarregamento;
    }

    public void setDataInRealCarregamento(Date dataInRealCarregamento) {
        this.dataInRealCarregamento = dataInRealCarregamento;
    }

    public Date getDataFimRealDescarregamento() {
        return dataFimRealDescarregamento;
    }

    public void setDataFimRealDescarregamento(Date dataFimRealDescarregamento) {
        this.dataFimRealDescarregamento = dataFimRealDescarregamento;
    }

    public Date getDataInRealDescarregamento() {
        return dataInRealDescarregamento;
    }

    public void setDataInRealDescarregamento(Date dataInRealDescarregamento) {
        this.dataInRealDescarregamento = dataInRealDescarregamento;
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
        // instanceof lets a subclass instance match and returns false for null.
        if (!(obj instanceof DiariasCte)) {
            return false;
        }
        // Unsaved instances never equal each other; saved ones with the same id do, whatever their
        // other fields hold.
        return identificador != null && identificador.equals(((DiariasCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Id 42 hashes to 42 and null to 0, so an instance kept in a HashSet before persist is
        // filed under 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or null before one is set.
        return String.valueOf(identificador);
    }
}
