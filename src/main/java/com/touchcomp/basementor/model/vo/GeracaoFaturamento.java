/*
 * Holds one row of geracao_faturamento: the company, a customer classification, a start and end
 * date, an issue date and a due-date base, the collection wallet, the document type, an optional
 * bordero and a free-text note. The TipoOperacaoGeracaoFaturamento children are owned through the
 * list, which cascades every operation and deletes rows dropped from it. References to other
 * entities load lazily, and equality, hash and text form use only the generated identifier.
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
@Table(name = "geracao_faturamento")
public class GeracaoFaturamento implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_geracao_faturamento")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time. The four DATE fields below drop any time part when
     * stored, so a value set at 14:30 reads back at midnight of the same day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_calc_vencimento")
    private Date dataCalcVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bordero_titulo")
    private BorderoTitulos borderoTitulo;

    /**
     * This flag is a nullable Short rather than a boolean, so code that reads it must handle null
     * as well as the values it stores.
     */
    @Column(name = "gerar_bordero_cnab")
    private Short gerarBorderoCnab;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Because of mappedBy, each TipoOperacaoGeracaoFaturamento owns the foreign key through its
     * geracaoFaturamento field. A child added to this list must also point back to this entity, or
     * the link is not written. With orphanRemoval, a child that leaves the list is deleted.
     */
    @OneToMany(mappedBy = "geracaoFaturamento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TipoOperacaoGeracaoFaturamento> tipoOperacaoGeracaoFatur;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataCalcVencimento() {
        return dataCalcVencimento;
    }

    public void setDataCalcVencimento(Date dataCalcVencimento) {
        this.dataCalcVencimento = dataCalcVencimento;
    }

    public BorderoTitulos getBorderoTitulo() {
        return borderoTitulo;
    }

    public void setBorderoTitulo(BorderoTitulos borderoTitulo) {
        this.borderoTitulo = borderoTitulo;
    }

    public Short getGerarBorderoCnab() {
        return gerarBorderoCnab;
    }

    public void setGerarBorderoCnab(Short gerarBorderoCnab) {
        this.gerarBorderoCnab = gerarBorderoCnab;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<TipoOperacaoGeracaoFaturamento> getTipoOperacaoGeracaoFatur() {
        return tipoOperacaoGeracaoFatur;
    }

    /**
     * With orphanRemoval the provider tracks the managed list instance. On a loaded entity, edit
     * that list in place instead of passing a new list here.
     */
    public void setTipoOperacaoGeracaoFatur(List<TipoOperacaoGeracaoFaturamento> tipoOperacaoGeracaoFatur) {
        this.tipoOperacaoGeracaoFatur = tipoOperacaoGeracaoFatur;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoFaturamento)) {
            return false;
        }
        // A null identifier makes the result false, even against an unsaved copy with the same
        // field values, so unsaved instances compare only by reference.
        return identificador != null && identificador.equals(((GeracaoFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null identifier, so the hash changes once the entity is
        // first persisted. Keep the instance out of hash-based collections across that step.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on the Long gives the identifier's digits, such as "42" for 42, and gives
        // "null" before the row exists.
        return String.valueOf(identificador);
    }
}
