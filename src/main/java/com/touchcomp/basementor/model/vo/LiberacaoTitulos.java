/*
 * JPA entity for table liberacao_titulos: a header with company, user, description, a DATE range
 * from dataInicial to dataFinal, two Double totals and a list of ItemLiberacaoTitulo children. The
 * child list starts empty and is persisted and deleted with this header. Each child ties back
 * through its liberacaoTitulo field, which writes the foreign key. Unlike most sibling entities,
 * toString shows the description instead of the id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
@Table(name = "liberacao_titulos")
public class LiberacaoTitulos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_titulos")
    private Long identificador;

    /**
     * dataCadastro keeps date and time, while dataInicial and dataFinal are DATE-only and lose any
     * time of day set on them.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Starts as an empty ArrayList, so items can be added before the first save without a null
     * check. Hibernate swaps in its own collection on load; after that, modify its contents rather
     * than passing a new list to the setter, since a replaced orphan-removal collection is
     * rejected on flush. Each added item must have its liberacaoTitulo set to this header.
     */
    @OneToMany(mappedBy = "liberacaoTitulo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemLiberacaoTitulo> itemLiberacao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Both totals are stored as set, and nothing in this class sums the items into them. As Double
     * values they carry binary rounding, for example 0.1 + 0.2 yields 0.30000000000000004, so
     * compare them with a tolerance.
     */
    @Column(name = "valor_total_liberado")
    private Double valorTotalLiberado;

    @Column(name = "valor_total_titulos")
    private Double valorTotalTitulos;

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

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<ItemLiberacaoTitulo> getItemLiberacao() {
        return itemLiberacao;
    }

    public void setItemLiberacao(List<ItemLiberacaoTitulo> itemLiberacao) {
        this.itemLiberacao = itemLiberacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValorTotalLiberado() {
        return valorTotalLiberado;
    }

    public void setValorTotalLiberado(Double valorTotalLiberado) {
        this.valorTotalLiberado = valorTotalLiberado;
    }

    public Double getValorTotalTitulos() {
        return valorTotalTitulos;
    }

    public void setValorTotalTitulos(Double valorTotalTitulos) {
        this.valorTotalTitulos = valorTotalTitulos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiberacaoTitulos)) {
            return false;
        }
        return identificador != null && identificador.equals(((LiberacaoTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, or an empty string when it is null, so the result is never null nor
     * the text "null".
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
