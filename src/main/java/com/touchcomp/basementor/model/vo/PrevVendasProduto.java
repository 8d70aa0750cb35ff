/*
 * Maps the header of a sales forecast in prev_vendas_produto: a date range, registration and
 * update times, a description, a numeric type code, a TabelaPrecoBase and an Empresa. It owns four
 * child lists, for classifications, products, sub-species and persons, each mapped by the child's
 * prevVendasProduto field with full cascade and orphan removal, so saving or deleting the header
 * saves or deletes its lines. Each child must point back to this header itself, because the
 * foreign key is written from the child's side. Equality follows the generated identificador,
 * while toString shows the description.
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
@Table(name = "prev_vendas_produto")
public class PrevVendasProduto implements Serializable {

    /**
     * Assigned by the provider on persist; null on a new forecast, which equals only itself until
     * then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_prev_vendas_produto")
    private Long identificador;

    /**
     * Date-only columns for the forecast range; any time of day is dropped, and nothing here
     * checks that dataInicial precedes dataFinal.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Kept with date and time, unlike the date-only range above.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * Persisting or removing the header cascades to these rows, and an element taken out of the
     * list is deleted when the change is flushed.
     */
    @OneToMany(mappedBy = "prevVendasProduto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PrevVendasClassProd> prevVendasClassProd;

    @OneToMany(mappedBy = "prevVendasProduto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PrevVendasProdutoProduto> prevVendasProdutoProduto;

    @OneToMany(mappedBy = "prevVendasProduto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PrevVendasProdutoSubEspecie> prevVendasProdutoSubEspecies;

    @OneToMany(mappedBy = "prevVendasProduto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PrevVendasProdutoPessoa> prevVendasProdutoPessoas;

    /**
     * Numeric code, boxed and nullable; this class gives its values no meaning.
     */
    @Column(name = "tipo_previsao")
    private Short tipoPrevisao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public List<PrevVendasClassProd> getPrevVendasClassProd() {
        return prevVendasClassProd;
    }

    /**
     * The list given becomes the mapped collection; its elements still need their
     * prevVendasProduto set to this header for their foreign key to be written.
     */
    public void setPrevVendasClassProd(List<PrevVendasClassProd> prevVendasClassProd) {
        this.prevVendasClassProd = prevVendasClassProd;
    }

    public List<PrevVendasProdutoProduto> getPrevVendasProdutoProduto() {
        return prevVendasProdutoProduto;
    }

    public void setPrevVendasProdutoProduto(List<PrevVendasProdutoProduto> prevVendasProdutoProduto) {
        this.prevVendasProdutoProduto = prevVendasProdutoProduto;
    }

    public List<PrevVendasProdutoSubEspecie> getPrevVendasProdutoSubEspecies() {
        return prevVendasProdutoSubEspecies;
    }

    public void setPrevVendasProdutoSubEspecies(List<PrevVendasProdutoSubEspecie> prevVendasProdutoSubEspecies) {
        this.prevVendasProdutoSubEspecies = prevVendasProdutoSubEspecies;
    }

    public List<PrevVendasProdutoPessoa> getPrevVendasProdutoPessoas() {
        return prevVendasProdutoPessoas;
    }

    public void setPrevVendasProdutoPessoas(List<PrevVendasProdutoPessoa> prevVendasProdutoPessoas) {
        this.prevVendasProdutoPessoas = prevVendasProdutoPessoas;
    }

    public Short getTipoPrevisao() {
        return tipoPrevisao;
    }

    public void setTipoPrevisao(Short tipoPrevisao) {
        this.tipoPrevisao = tipoPrevisao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrevVendasProduto)) {
            return false;
        }
        // Unsaved forecasts with null keys equal only themselves; saved ones compare by key.
        return identificador != null && identificador.equals(((PrevVendasProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the key is assigned, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, or an empty string when it is null, unlike the child entities,
        // which print their key.
        return descricao == null ? "" : descricao;
    }
}
