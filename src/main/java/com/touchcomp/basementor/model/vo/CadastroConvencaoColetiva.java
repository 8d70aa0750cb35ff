/*
 * Maps table cadastro_convencao_coletiva, a record holding vale alimentacao and cesta basica
 * amounts, a discount percentage and value, and a days string. It has lazy links to a Fornecedor,
 * a CalculoComplementoSalario and a TipoCalculoEvento. Its fields overlap
 * CadastroBeneficioRefeicaoCesta, but no code here copies values between the two. Equality and
 * hashing use only the generated identificador.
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
@Table(name = "cadastro_convencao_coletiva")
public class CadastroConvencaoColetiva implements Serializable {

    @Column(name = "valor_vale_alimentacao")
    private Double valorValeAlimentacao;

    @Column(name = "valor_cesta_basica")
    private Double valorCestaBasica;

    /**
     * The Java field is fornecedorTicket while the column is id_fornecedor_ticket. JPQL queries
     * use the field name, and native SQL uses the column name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fornecedor_ticket")
    private Fornecedor fornecedorTicket;

    /**
     * Percentage and fixed discount value sit side by side, with nothing here deriving one from
     * the other.
     */
    @Column(name = "perc_desconto_va")
    private Double percDescontoVA;

    @Column(name = "valor_desconto_vale")
    private Double valorDescontoVale;

    /**
     * Stored as a String, so any day count or list in it must be parsed by the reader, which must
     * also handle null or malformed text.
     */
    @Column(name = "dias_apuracao_vale")
    private String diasApuracaoVale;

    /**
     * Field complementoSalario maps to id_complemento_salario and tpEvento maps to id_tp_evento;
     * both are loaded lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_complemento_salario")
    private CalculoComplementoSalario complementoSalario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_evento")
    private TipoCalculoEvento tpEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_convencao_coletiva")
    private Long identificador;

    public Double getValorValeAlimentacao() {
        return valorValeAlimentacao;
    }

    public void setValorValeAlimentacao(Double valorValeAlimentacao) {
        this.valorValeAlimentacao = valorValeAlimentacao;
    }

    public Double getValorCestaBasica() {
        return valorCestaBasica;
    }

    public void setValorCestaBasica(Double valorCestaBasica) {
        this.valorCestaBasica = valorCestaBasica;
    }

    public Fornecedor getFornecedorTicket() {
        return fornecedorTicket;
    }

    public void setFornecedorTicket(Fornecedor fornecedorTicket) {
        this.fornecedorTicket = fornecedorTicket;
    }

    public Double getPercDescontoVA() {
        return percDescontoVA;
    }

    public void setPercDescontoVA(Double percDescontoVA) {
        this.percDescontoVA = percDescontoVA;
    }

    public Double getValorDescontoVale() {
        return valorDescontoVale;
    }

    public void setValorDescontoVale(Double valorDescontoVale) {
        this.valorDescontoVale = valorDescontoVale;
    }

    public String getDiasApuracaoVale() {
        return diasApuracaoVale;
    }

    public void setDiasApuracaoVale(String diasApuracaoVale) {
        this.diasApuracaoVale = diasApuracaoVale;
    }

    public CalculoComplementoSalario getComplementoSalario() {
        return complementoSalario;
    }

    public void setComplementoSalario(CalculoComplementoSalario complementoSalario) {
        this.complementoSalario = complementoSalario;
    }

    public TipoCalculoEvento getTpEvento() {
        return tpEvento;
    }

    public void setTpEvento(TipoCalculoEvento tpEvento) {
        this.tpEvento = tpEvento;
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
        if (!(obj instanceof CadastroConvencaoColetiva)) {
            return false;
        }
        // An unsaved instance, whose identificador is null, equals only itself.
        return identificador != null && identificador.equals(((CadastroConvencaoColetiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, so the hash changes when the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null".
        return String.valueOf(identificador);
    }
}
