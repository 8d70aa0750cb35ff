/*
 * Maps pessoa_dados_financeiros: a lazy link to a CarteiraCobranca plus three integer grace-day
 * counts. Pessoa cascades every operation to this row, so it is normally saved and removed along
 * with its Pessoa. The accessors store values unchecked, and equality, hashing and toString use
 * only the generated identificador.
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
@Table(name = "pessoa_dados_financeiros")
public class PessoaDadosFinanceiros implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_pessoa_dados_financeiros")
    private Long identificador;

    /**
     * Lazy with no cascade, so the CarteiraCobranca must already be persistent when this row is
     * written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    /**
     * Integer wrapper, so null stays distinct from 0 and any code that unboxes it must handle
     * null. Neither this field nor the two grace-day counts below reject negative values.
     */
    @Column(name = "dias_carencia_saldo_venc")
    private Integer diasCarenciaSaldoVenc;

    @Column(name = "dias_carencia_juros")
    private Integer diasCarenciaJuros;

    @Column(name = "dias_carencia_multa")
    private Integer diasCarenciaMulta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Integer getDiasCarenciaSaldoVenc() {
        return diasCarenciaSaldoVenc;
    }

    public void setDiasCarenciaSaldoVenc(Integer diasCarenciaSaldoVenc) {
        this.diasCarenciaSaldoVenc = diasCarenciaSaldoVenc;
    }

    public Integer getDiasCarenciaJuros() {
        return diasCarenciaJuros;
    }

    public void setDiasCarenciaJuros(Integer diasCarenciaJuros) {
        this.diasCarenciaJuros = diasCarenciaJuros;
    }

    public Integer getDiasCarenciaMulta() {
        return diasCarenciaMulta;
    }

    public void setDiasCarenciaMulta(Integer diasCarenciaMulta) {
        this.diasCarenciaMulta = diasCarenciaMulta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PessoaDadosFinanceiros)) {
            return false;
        }
        // Returns true only for the same object or for a matching non-null identifier.
        return identificador != null && identificador.equals(((PessoaDadosFinanceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
