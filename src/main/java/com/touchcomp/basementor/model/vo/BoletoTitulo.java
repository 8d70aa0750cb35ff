/*
 * Maps one row of boleto_titulo, the payment slip data for a Titulo: bar code, typed line, due
 * date, the set of monetary amounts, calculation flags and a collection portfolio. It owns two
 * child lists, LogTitulos and ItemAltBoletoHist, each linked back through a boletoTitulo field and
 * cascaded for every operation. Equality, hashing and text all rest on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "boleto_titulo")
public class BoletoTitulo implements Serializable {

    /**
     * Lazily loaded owning link to the parent Titulo; it is not part of equals.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    @Id
    @GeneratedValue
    @Column(name = "id_boleto_titulo")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Boxed Short, so a null column comes back as null and unboxing it into a short throws
     * NullPointerException.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * Lazily fetched collection portfolio for this slip.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @Column(name = "codigo_barras")
    private String codigoBarras;

    @Column(name = "numero_titulo_inst")
    private String numeroTituloInst;

    /**
     * Persisted as a date only; any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    /**
     * Amounts are boxed Doubles, so a null column yields null and must be checked before
     * arithmetic.
     */
    @Column(name = "valor_base")
    private Double valorBase;

    @Column(name = "valor_juros")
    private Double valorJuros;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    /**
     * Date only, like the due date.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_limite_desconto")
    private Date dataLimiteDesconto;

    @Column(name = "valor_multa")
    private Double valorMulta;

    @Column(name = "valor_total")
    private Double valorTotal;

    /**
     * Kept in its own column; this class derives none of its amounts from the others, so each
     * value is stored exactly as set.
     */
    @Column(name = "valor_boleto")
    private Double valorBoleto;

    @Column(name = "valor_abatimento")
    private Double valorAbatimento;

    /**
     * Boxed Short flags: a null column stays null rather than zero.
     */
    @Column(name = "calcular_juros")
    private Short calcularJuros;

    @Column(name = "calcular_multa")
    private Short calcularMulta;

    @Column(name = "informar_valor_manual")
    private Short informarValorManual;

    @Column(name = "calcular_desp_banc")
    private Short calcularDespBanc;

    /**
     * Inverse side: each LogTitulos's boletoTitulo fills the foreign key, so entries added here
     * must point back to this slip. Removing one from the list deletes its row.
     */
    @OneToMany(mappedBy = "boletoTitulo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LogTitulos> logTitulos;

    /**
     * Mapped as a large object, so the text is not bound to the length limit of a normal string
     * column.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Same ownership rules as logTitulos: cascaded for every operation, linked through
     * boletoTitulo, and deleted when dropped from the list.
     */
    @OneToMany(mappedBy = "boletoTitulo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemAltBoletoHist> itensAltBoleto;

    @Column(name = "nr_titulo")
    private Long nrTitulo;

    /**
     * Date only; it is stored apart from the nsu number.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_nsu")
    private Date dataNsu;

    @Column(name = "nsu")
    private Long nsu;

    @Column(name = "emitido")
    private Short emitido;

    @Column(name = "linha_digitavel")
    private String linhaDigitavel;

    @Column(name = "numero_convenio")
    private String numeroConvenio;

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getNumeroTituloInst() {
        return numeroTituloInst;
    }

    public void setNumeroTituloInst(String numeroTituloInst) {
        this.numeroTituloInst = numeroTituloInst;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Double getValorBase() {
        return valorBase;
    }

    public void setValorBase(Double valorBase) {
        this.valorBase = valorBase;
    }

    public Double getValorJuros() {
        return valorJuros;
    }

    public void setValorJuros(Double valorJuros) {
        this.valorJuros = valorJuros;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Date getDataLimiteDesconto() {
        return dataLimiteDesconto;
    }

    public void setDataLimiteDesconto(Date dataLimiteDesconto) {
        this.dataLimiteDesconto = dataLimiteDesconto;
    }

    public Double getValorMulta() {
        return valorMulta;
    }

    public void setValorMulta(Double valorMulta) {
        this.valorMulta = valorMulta;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorBoleto() {
        return valorBoleto;
    }

    public void setValorBoleto(Double valorBoleto) {
        this.valorBoleto = valorBoleto;
    }

    public Double getValorAbatimento() {
        return valorAbatimento;
    }

    public void setValorAbatimento(Double valorAbatimento) {
        this.valorAbatimento = valorAbatimento;
    }

    public Short getCalcularJuros() {
        return calcularJuros;
    }

    public void setCalcularJuros(Short calcularJuros) {
        this.calcularJuros = calcularJuros;
    }

    public Short getCalcularMulta() {
        return calcularMulta;
    }

    public void setCalcularMulta(Short calcularMulta) {
        this.calcularMulta = calcularMulta;
    }

    public Short getInformarValorManual() {
        return informarValorManual;
    }

    public void setInformarValorManual(Short informarValorManual) {
        this.informarValorManual = informarValorManual;
    }

    public Short getCalcularDespBanc() {
        return calcularDespBanc;
    }

    public void setCalcularDespBanc(Short calcularDespBanc) {
        this.calcularDespBanc = calcularDespBanc;
    }

    public List<LogTitulos> getLogTitulos() {
        return logTitulos;
    }

    public void setLogTitulos(List<LogTitulos> logTitulos) {
        this.logTitulos = logTitulos;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ItemAltBoletoHist> getItensAltBoleto() {
        return itensAltBoleto;
    }

    public void setItensAltBoleto(List<ItemAltBoletoHist> itensAltBoleto) {
        this.itensAltBoleto = itensAltBoleto;
    }

    public Long getNrTitulo() {
        return nrTitulo;
    }

    public void setNrTitulo(Long nrTitulo) {
        this.nrTitulo = nrTitulo;
    }

    public Date getDataNsu() {
        return dataNsu;
    }

    public void setDataNsu(Date dataNsu) {
        this.dataNsu = dataNsu;
    }

    public Long getNsu() {
        return nsu;
    }

    public void setNsu(Long nsu) {
        this.nsu = nsu;
    }

    public Short getEmitido() {
        return emitido;
    }

    public void setEmitido(Short emitido) {
        this.emitido = emitido;
    }

    public String getLinhaDigitavel() {
        return linhaDigitavel;
    }

    public void setLinhaDigitavel(String linhaDigitavel) {
        this.linhaDigitavel = linhaDigitavel;
    }

    public String getNumeroConvenio() {
        return numeroConvenio;
    }

    public void setNumeroConvenio(String numeroConvenio) {
        this.numeroConvenio = numeroConvenio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoletoTitulo)) {
            return false;
        }
        // A null identifier makes this false for any other object, so unsaved slips are equal only
        // by reference; the getter on the other side also serves a lazy proxy.
        return identificador != null && identificador.equals(((BoletoTitulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the identifier is null, otherwise its hash, using the same single field as
        // equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the identifier, for example 310 gives "310"; none of the slip's amounts or
        // codes appear.
        return String.valueOf(identificador);
    }
}
