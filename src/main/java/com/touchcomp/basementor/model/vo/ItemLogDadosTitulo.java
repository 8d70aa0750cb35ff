/*
 * JPA entity for table item_log_dados_titulo, with one row per logged set of titulo data under a
 * LogTitulos parent. It stores scalar copies such as the number, emission date and value. Beside
 * them sit fields with a Novo suffix for due date, value and carteira de cobrança, so one row
 * carries each plain field and its Novo counterpart together. References to Pessoa, the two
 * CarteiraCobranca rows and the parent are lazy foreign keys. The generated key alone decides
 * equality, hashing and the string form.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_log_dados_titulo")
public class ItemLogDadosTitulo implements Serializable {

    /**
     * Kept as a plain number column, not a foreign key to Titulo, so the row holds the number even
     * when no Titulo entity is linked.
     */
    @Column(name = "numero_titulo")
    private Long numeroTitulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Short columns with no range check here; whatever code the caller sets is written as is.
     */
    @Column(name = "pag_rec")
    private Short pagRec;

    @Column(name = "provisao")
    private Short provisao;

    /**
     * TemporalType.DATE stores only the calendar day, so a Date set at 14:30 is read back at
     * midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "valor")
    private Double valor;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento_novo")
    private Date dataVencimentoNovo;

    @Column(name = "valor_novo")
    private Double valorNovo;

    /**
     * Both carteira fields point at the same CarteiraCobranca table through separate columns.
     * Either may be null independently of the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca_novo")
    private CarteiraCobranca carteiraCobrancaNovo;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Owning side of the link to the parent log. The id_log_titulos column is filled from this
     * reference, so it must be set before persist for the row to belong to a log.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_log_titulos")
    private LogTitulos logTitulos;

    @Id
    @GeneratedValue
    @Column(name = "id_item_log_dados_titulo")
    private Long identificador;

    public Long getNumeroTitulo() {
        return numeroTitulo;
    }

    public void setNumeroTitulo(Long numeroTitulo) {
        this.numeroTitulo = numeroTitulo;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public Short getProvisao() {
        return provisao;
    }

    public void setProvisao(Short provisao) {
        this.provisao = provisao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getDataVencimentoNovo() {
        return dataVencimentoNovo;
    }

    public void setDataVencimentoNovo(Date dataVencimentoNovo) {
        this.dataVencimentoNovo = dataVencimentoNovo;
    }

    public Double getValorNovo() {
        return valorNovo;
    }

    public void setValorNovo(Double valorNovo) {
        this.valorNovo = valorNovo;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public CarteiraCobranca getCarteiraCobrancaNovo() {
        return carteiraCobrancaNovo;
    }

    public void setCarteiraCobrancaNovo(CarteiraCobranca carteiraCobrancaNovo) {
        this.carteiraCobrancaNovo = carteiraCobrancaNovo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public LogTitulos getLogTitulos() {
        return logTitulos;
    }

    public void setLogTitulos(LogTitulos logTitulos) {
        this.logTitulos = logTitulos;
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
        if (!(obj instanceof ItemLogDadosTitulo)) {
            return false;
        }
        // Key-based equality: unsaved rows with a null id equal only themselves. For those rows
        // hashCode gives 0 until the provider assigns a key.
        return identificador != null && identificador.equals(((ItemLogDadosTitulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
