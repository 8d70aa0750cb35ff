/*
 * Maps one row of lancamento_comissao_representan: a Double value with a Short debCred code,
 * posted for a Representante against an ApuracaoComissaoRepresentante on a launch date for an
 * Empresa. A Short code column records whether a bank movement should be generated. The entry also
 * holds a MovimentoBancario one-to-one. The references to the apuração, representative and company
 * load lazily and do not cascade. Equality, hashing and toString use the generated identifier
 * only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "lancamento_comissao_representan")
public class LancamentoComissaoRepresentante implements Serializable {

    /**
     * Not cascaded, so the apuração must already be persisted before this entry is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_comissao_representa")
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;

    /**
     * Short code column; the wrapper type allows null.
     */
    @Column(name = "deb_cred")
    private Short debCred;

    @Column(name = "valor")
    private Double valor;

    /**
     * Keeps the full timestamp of entry, while dataLancamento below keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento")
    private Date dataLancamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored independently of movimentoBancario; this class does not tie one to the other.
     */
    @Column(name = "gerar_movimento_bancario")
    private Short gerarMovimentoBancario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Generated on insert, so it is null for a new entry.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_comissao_represen")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // The movement that the screen builds on saving the entry is saved with it, and deleted when
    // the entry no longer holds it.
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_movimento_bancario")
    private MovimentoBancario movimentoBancario;

    public ApuracaoComissaoRepresentante getApuracaoComissaoRepresentante() {
        return apuracaoComissaoRepresentante;
    }

    public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
        this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarMovimentoBancario() {
        return gerarMovimentoBancario;
    }

    public void setGerarMovimentoBancario(Short gerarMovimentoBancario) {
        this.gerarMovimentoBancario = gerarMovimentoBancario;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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

    public MovimentoBancario getMovimentoBancario() {
        return movimentoBancario;
    }

    /**
     * The join column id_movimento_bancario lives in this table, so assigning the movement here is
     * enough to store the link.
     */
    public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null and unrelated types while still accepting subclasses such as lazy proxies.
        if (!(obj instanceof LancamentoComissaoRepresentante)) {
            return false;
        }
        // With a null identifier the result is false for any other object, so unsaved entries
        // compare by reference.
        return identificador != null && identificador.equals(((LancamentoComissaoRepresentante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before persist and the identifier's hash afterwards, so the value changes at that
        // moment.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields "null" until an identifier is assigned.
        return String.valueOf(identificador);
    }
}
