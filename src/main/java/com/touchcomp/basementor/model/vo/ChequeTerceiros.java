/*
 * Maps cheque_terceiros rows: a cheque record with its number, branch and account strings plus
 * their separate DC columns, entry and due dates, valor and valorSaldo amounts, and a titular
 * name. It links lazily to two GrupoDeBaixaFormas, a CarteiraCobranca, a
 * CompensacaoChequeTerceiros, the person and the company. A transient list of bank movements
 * travels with the object but is never stored. Equality and hashing use the generated identifier
 * only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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
import javax.persistence.Transient;

@Entity
@Table(name = "cheque_terceiros")
public class ChequeTerceiros implements Serializable {

    /**
     * Two references point at the same GrupoDeBaixaFormas type through different columns,
     * id_grupo_de_baixa_formas_rec and id_grupo_de_baixa_formas_pag, so one cheque can be tied to
     * one group on each side, or to the same group on both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa_formas_rec")
    private GrupoDeBaixaFormas grupoDeBaixaFormasRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa_formas_pag")
    private GrupoDeBaixaFormas grupoDeBaixaFormasPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_compensacao_cheque")
    private CompensacaoChequeTerceiros compensacaoCheque;

    @Column(name = "numero")
    private Integer numero;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada")
    private Date dataEntrada;

    @Column(name = "valor")
    private Double valor;

    /**
     * valorSaldo is a column separate from valor; nothing in this class recomputes it or bounds it
     * against valor, so callers set each one themselves.
     */
    @Column(name = "valor_saldo")
    private Double valorSaldo;

    @Transient
    private List movimentosBancarios = new ArrayList();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Id
    @GeneratedValue
    @Column(name = "id_cheque_terceiros")
    private Long identificador;

    /**
     * Each DC value sits in its own column beside the value it follows, kept as text so leading
     * zeros survive.
     */
    @Column(name = "numero_dc")
    private String numeroDC;

    @Column(name = "agencia")
    private String agencia;

    @Column(name = "agencia_dc")
    private String agenciaDC;

    @Column(name = "conta_corrente")
    private String contaCorrente;

    @Column(name = "conta_corrente_dc")
    private String contaCorrenteDC;

    /**
     * Mapped as DATE like dataEntrada, so both dates hold only a calendar day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    @Column(name = "titular")
    private String titular;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public GrupoDeBaixaFormas getGrupoDeBaixaFormasRec() {
        return grupoDeBaixaFormasRec;
    }

    public void setGrupoDeBaixaFormasRec(GrupoDeBaixaFormas grupoDeBaixaFormasRec) {
        this.grupoDeBaixaFormasRec = grupoDeBaixaFormasRec;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormasPag() {
        return grupoDeBaixaFormasPag;
    }

    public void setGrupoDeBaixaFormasPag(GrupoDeBaixaFormas grupoDeBaixaFormasPag) {
        this.grupoDeBaixaFormasPag = grupoDeBaixaFormasPag;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public CompensacaoChequeTerceiros getCompensacaoCheque() {
        return compensacaoCheque;
    }

    public void setCompensacaoCheque(CompensacaoChequeTerceiros compensacaoCheque) {
        this.compensacaoCheque = compensacaoCheque;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorSaldo() {
        return valorSaldo;
    }

    public void setValorSaldo(Double valorSaldo) {
        this.valorSaldo = valorSaldo;
    }

    public List getMovimentosBancarios() {
        return movimentosBancarios;
    }

    public void setMovimentosBancarios(List movimentosBancarios) {
        this.movimentosBancarios = movimentosBancarios;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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
        if (!(obj instanceof ChequeTerceiros)) {
            return false;
        }
        // An unsaved cheque equals only itself; two saved objects with identifier 15 are equal
        // even if one holds stale values.
        return identificador != null && identificador.equals(((ChequeTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the identifier as text, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
