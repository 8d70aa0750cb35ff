/*
 * Maps a row of local_trabalho_colaborador holding flag-like Short columns, several Double amounts
 * and percentages, two free-text columns and a lazily loaded Fornecedor, keyed by a generated
 * identifier. Each getter and setter passes its value straight through, so nulls, negatives or any
 * Short value are stored as given, and no field is derived from another. Equality, hashing and
 * toString depend only on the identifier.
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
@Table(name = "local_trabalho_colaborador")
public class LocalTrabalhoColaborador implements Serializable {

    /**
     * This is a Short rather than a boolean, and this class enforces no set of allowed values, so
     * any value written here reaches the column unchanged.
     */
    @Column(name = "personalizar_valores_beneficios")
    private Short personalizarValoresBeneficios;

    /**
     * Amounts are held as Double, so a sum such as 0.1 + 0.2 is kept as a binary fraction and may
     * not come out as an exact decimal.
     */
    @Column(name = "valor_vale")
    private Double valorVale;

    @Column(name = "perc_desconto_va")
    private Double percDescontoVA;

    @Column(name = "valor_desconto_va")
    private Double valorDescontoVA;

    /**
     * Held as free text; the class does not parse or check its contents.
     */
    @Column(name = "dias_apuracao_vale")
    private String diasApuracaoVale;

    @Column(name = "valor_cesta_basica")
    private Double valorCestaBasica;

    @Column(name = "tipo_ticket")
    private Short tipoTicket;

    /**
     * Lazy many-to-one join on id_fornecedor_ticket, so the Fornecedor may be fetched only when it
     * is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fornecedor_ticket")
    private Fornecedor fornecedorTicket;

    @Column(name = "valor_total_fixo")
    private Double valorTotalFixo;

    @Column(name = "valor_desconto_fixo")
    private Double valorDescontoFixo;

    /**
     * Stored as text, so any numeric use requires parsing by the caller.
     */
    @Column(name = "limite_faltas")
    private String limiteFaltas;

    @Id
    @GeneratedValue
    @Column(name = "id_local_trabalho_colaborador")
    private Long identificador;

    public Short getPersonalizarValoresBeneficios() {
        return personalizarValoresBeneficios;
    }

    public void setPersonalizarValoresBeneficios(Short personalizarValoresBeneficios) {
        this.personalizarValoresBeneficios = personalizarValoresBeneficios;
    }

    public Double getValorVale() {
        return valorVale;
    }

    public void setValorVale(Double valorVale) {
        this.valorVale = valorVale;
    }

    public Double getPercDescontoVA() {
        return percDescontoVA;
    }

    public void setPercDescontoVA(Double percDescontoVA) {
        this.percDescontoVA = percDescontoVA;
    }

    public Double getValorDescontoVA() {
        return valorDescontoVA;
    }

    public void setValorDescontoVA(Double valorDescontoVA) {
        this.valorDescontoVA = valorDescontoVA;
    }

    public String getDiasApuracaoVale() {
        return diasApuracaoVale;
    }

    public void setDiasApuracaoVale(String diasApuracaoVale) {
        this.diasApuracaoVale = diasApuracaoVale;
    }

    public Double getValorCestaBasica() {
        return valorCestaBasica;
    }

    public void setValorCestaBasica(Double valorCestaBasica) {
        this.valorCestaBasica = valorCestaBasica;
    }

    public Short getTipoTicket() {
        return tipoTicket;
    }

    public void setTipoTicket(Short tipoTicket) {
        this.tipoTicket = tipoTicket;
    }

    public Fornecedor getFornecedorTicket() {
        return fornecedorTicket;
    }

    public void setFornecedorTicket(Fornecedor fornecedorTicket) {
        this.fornecedorTicket = fornecedorTicket;
    }

    public Double getValorTotalFixo() {
        return valorTotalFixo;
    }

    public void setValorTotalFixo(Double valorTotalFixo) {
        this.valorTotalFixo = valorTotalFixo;
    }

    public Double getValorDescontoFixo() {
        return valorDescontoFixo;
    }

    public void setValorDescontoFixo(Double valorDescontoFixo) {
        this.valorDescontoFixo = valorDescontoFixo;
    }

    public String getLimiteFaltas() {
        return limiteFaltas;
    }

    public void setLimiteFaltas(String limiteFaltas) {
        this.limiteFaltas = limiteFaltas;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same reference or a matching non-null identifier, for example two loaded
     * copies that both have identifier 3.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalTrabalhoColaborador)) {
            return false;
        }
        return identificador != null && identificador.equals(((LocalTrabalhoColaborador) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null identifier, so all unsaved instances share one hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the identifier rather than any other field, which gives the text null before the
     * identifier is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
