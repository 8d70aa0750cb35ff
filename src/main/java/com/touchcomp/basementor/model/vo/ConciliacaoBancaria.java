/*
 * Persists a conciliacao_bancaria record: a company, a ContaValores link, a date range, a file
 * path and a Short flag. It owns its ConciliacaoBancariaDia records through a cascading
 * one-to-many, so saving or removing the record does the same to its days. Identity rests only on
 * the generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "conciliacao_bancaria")
public class ConciliacaoBancaria implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_conciliacao_bancaria")
    private Long identificador;

    /**
     * Company and account are lazy many-to-one links, fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * dataInicial and dataFinal are date-only columns, and nothing here checks that the start
     * precedes the end or that either is set.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_valores")
    private ContaValores contaValores;

    /**
     * Kept only as text, and the class never opens or validates the path.
     */
    @Column(name = "caminho_arquivo")
    private String caminhoArquivo;

    /**
     * Starts null rather than empty, so code must set or load it before adding to it. Each
     * ConciliacaoBancariaDia writes the foreign key through its own conciliacaoBancaria field,
     * which has to point back here. Dropping a day from the list deletes its row on flush.
     */
    @OneToMany(mappedBy = "conciliacaoBancaria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ConciliacaoBancariaDia> conciliacaoBancariaDia;

    /**
     * Short flag whose values this class does not interpret.
     */
    @Column(name = "gerar_bloqueio_mov_bancario")
    private Short gerarBloqueioMovBancario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public ContaValores getContaValores() {
        return contaValores;
    }

    public void setContaValores(ContaValores contaValores) {
        this.contaValores = contaValores;
    }

    public String getCaminhoArquivo() {
        return caminhoArquivo;
    }

    public void setCaminhoArquivo(String caminhoArquivo) {
        this.caminhoArquivo = caminhoArquivo;
    }

    public List<ConciliacaoBancariaDia> getConciliacaoBancariaDia() {
        return conciliacaoBancariaDia;
    }

    public void setConciliacaoBancariaDia(List<ConciliacaoBancariaDia> conciliacaoBancariaDia) {
        this.conciliacaoBancariaDia = conciliacaoBancariaDia;
    }

    public Short getGerarBloqueioMovBancario() {
        return gerarBloqueioMovBancario;
    }

    public void setGerarBloqueioMovBancario(Short gerarBloqueioMovBancario) {
        this.gerarBloqueioMovBancario = gerarBloqueioMovBancario;
    }

    /**
     * An unsaved record with a null id equals only itself, and saved records match by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConciliacaoBancaria)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConciliacaoBancaria) obj).getIdentificador());
    }

    /**
     * A null id hashes to 0, in line with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints "null" for an unsaved record, because String.valueOf receives a null Long.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
