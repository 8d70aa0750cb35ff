/*
 * Maps a retorno_cnab_cobranca header carrying a file name, a reference date, the company, a
 * GrupoDeBaixa, an InstituicaoValores, a TipoCnab and a Short gerarTituloAntecipado column. It
 * owns four child lists of RetornoCnabCobrancaObservacao, RetornoCnabCobrancaTitulosNaoBaixados,
 * RetornoCnabCobrancaTitulosAntNaoGerado and ItemRetornoCnab, each mapped by a retornoCnabCobranca
 * property on the child. Every list uses cascade ALL with orphan removal, so saving or deleting
 * the header saves or deletes its children too. Equality, hashing and text come from the generated
 * identificador alone.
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
@Table(name = "retorno_cnab_cobranca")
public class RetornoCnabCobranca implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_retorno_cnab_cobranca")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_baixa")
    private GrupoDeBaixa grupoBaixa;

    /**
     * TemporalType.DATE keeps only the day, whereas dataCadastro also keeps the time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_referencia_retorno")
    private Date dataReferenciaRetorno;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_instituicao_valores")
    private InstituicaoValores instituicaoValores;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_cnab")
    private TipoCnab tipoCnab;

    /**
     * Unlike the item list in Requisicao, none of these four lists has an initializer. On a new
     * instance each getter returns null until a list is set or the entity is loaded, so callers
     * adding children must create the list first. The child's retornoCnabCobranca field must also
     * reference this header, because the child side writes the foreign key.
     */
    @OneToMany(mappedBy = "retornoCnabCobranca", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RetornoCnabCobrancaObservacao> observacoes;

    @Column(name = "nome_arquivo")
    private String nomeArquivo;

    @OneToMany(mappedBy = "retornoCnabCobranca", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RetornoCnabCobrancaTitulosNaoBaixados> titulosNaoBaixados;

    /**
     * A Short column whose values are not defined in this class.
     */
    @Column(name = "gerar_titulo_antecipado")
    private Short gerarTituloAntecipado;

    /**
     * The accessors for this list are getTitulosAntecipadosNaoBaixados and
     * setTitulosAntecipadosNaoBaixados, and its element type is
     * RetornoCnabCobrancaTitulosAntNaoGerado.
     */
    @OneToMany(mappedBy = "retornoCnabCobranca", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RetornoCnabCobrancaTitulosAntNaoGerado> titulosAntecipadosNaoBaixados;

    /**
     * ItemRetornoCnab must expose a retornoCnabCobranca property for this mappedBy to resolve, and
     * that property decides which header a return item belongs to.
     */
    @OneToMany(mappedBy = "retornoCnabCobranca", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemRetornoCnab> itensRetornoCnab;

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

    public GrupoDeBaixa getGrupoBaixa() {
        return grupoBaixa;
    }

    public void setGrupoBaixa(GrupoDeBaixa grupoBaixa) {
        this.grupoBaixa = grupoBaixa;
    }

    public Date getDataReferenciaRetorno() {
        return dataReferenciaRetorno;
    }

    public void setDataReferenciaRetorno(Date dataReferenciaRetorno) {
        this.dataReferenciaRetorno = dataReferenciaRetorno;
    }

    public InstituicaoValores getInstituicaoValores() {
        return instituicaoValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaoValores = instituicaoValores;
    }

    public TipoCnab getTipoCnab() {
        return tipoCnab;
    }

    public void setTipoCnab(TipoCnab tipoCnab) {
        this.tipoCnab = tipoCnab;
    }

    public List<RetornoCnabCobrancaObservacao> getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(List<RetornoCnabCobrancaObservacao> observacoes) {
        this.observacoes = observacoes;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public List<RetornoCnabCobrancaTitulosNaoBaixados> getTitulosNaoBaixados() {
        return titulosNaoBaixados;
    }

    public void setTitulosNaoBaixados(List<RetornoCnabCobrancaTitulosNaoBaixados> titulosNaoBaixados) {
        this.titulosNaoBaixados = titulosNaoBaixados;
    }

    public Short getGerarTituloAntecipado() {
        return gerarTituloAntecipado;
    }

    public void setGerarTituloAntecipado(Short gerarTituloAntecipado) {
        this.gerarTituloAntecipado = gerarTituloAntecipado;
    }

    public List<RetornoCnabCobrancaTitulosAntNaoGerado> getTitulosAntecipadosNaoBaixados() {
        return titulosAntecipadosNaoBaixados;
    }

    public void setTitulosAntecipadosNaoBaixados(List<RetornoCnabCobrancaTitulosAntNaoGerado> titulosAntecipadosNaoBaixados) {
        this.titulosAntecipadosNaoBaixados = titulosAntecipadosNaoBaixados;
    }

    public List<ItemRetornoCnab> getItensRetornoCnab() {
        return itensRetornoCnab;
    }

    public void setItensRetornoCnab(List<ItemRetornoCnab> itensRetornoCnab) {
        this.itensRetornoCnab = itensRetornoCnab;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RetornoCnabCobranca)) {
            return false;
        }
        // Two headers match only when both carry the same non-null id. For example, ids 17 and 17
        // match, while two freshly built headers for the same file do not.
        return identificador != null && identificador.equals(((RetornoCnabCobranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier only, for example "17" for id 17, or the text "null" before the
        // header is saved.
        return String.valueOf(identificador);
    }
}
