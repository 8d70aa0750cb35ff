/*
 * Maps one row of plano_conta. It holds text columns for the reduced code, code, description and
 * seq, a short active flag, an integer marca, a registration timestamp, and lazy links to Empresa,
 * NaturezaOperacaPC and ClassificacaoPlanoConta. It owns a list of PlanoContaContabilSped children
 * that are saved and removed along with it. Equality and hashing use only the generated id, while
 * toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "plano_conta")
public class PlanoConta implements Serializable {

    @Column(name = "ativo")
    private Short ativo;

    /**
     * Both this code and codigo are plain strings, so any leading zeros or separators are kept
     * exactly as given.
     */
    @Column(name = "reduzida")
    private String reduzida;

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_plano_conta")
    private Long identificador;

    /**
     * Integer wrapper with no default, so it is null until set.
     */
    @Column(name = "marca")
    private Integer marca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * The field is typed NaturezaOperacaPC and joins through id_natureza_operacao_pc. It is lazy
     * with no cascade, so the referenced row must already be persistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_pc")
    private NaturezaOperacaPC naturezaOperacaoPC;

    /**
     * Stored as text, so comparing or sorting by seq orders by character, not by number. For
     * example, "10" sorts before "9".
     */
    @Column(name = "seq")
    private String seq;

    /**
     * The inverse side: each PlanoContaContabilSped writes the foreign key through its planoConta
     * field. Cascade ALL with orphanRemoval deletes a child removed from this list and deletes
     * every child when the account itself is removed.
     */
    @OneToMany(mappedBy = "planoConta", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PlanoContaContabilSped> planoContaContabilSped;

    /**
     * Lazy with no cascade, like the Empresa link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_plano_conta")
    private ClassificacaoPlanoConta classificacaoPlanoConta;

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getReduzida() {
        return reduzida;
    }

    public void setReduzida(String reduzida) {
        this.reduzida = reduzida;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getMarca() {
        return marca;
    }

    public void setMarca(Integer marca) {
        this.marca = marca;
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

    public NaturezaOperacaPC getNaturezaOperacaoPC() {
        return naturezaOperacaoPC;
    }

    public void setNaturezaOperacaoPC(NaturezaOperacaPC naturezaOperacaoPC) {
        this.naturezaOperacaoPC = naturezaOperacaoPC;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public List<PlanoContaContabilSped> getPlanoContaContabilSped() {
        return planoContaContabilSped;
    }

    public void setPlanoContaContabilSped(List<PlanoContaContabilSped> planoContaContabilSped) {
        this.planoContaContabilSped = planoContaContabilSped;
    }

    public ClassificacaoPlanoConta getClassificacaoPlanoConta() {
        return classificacaoPlanoConta;
    }

    public void setClassificacaoPlanoConta(ClassificacaoPlanoConta classificacaoPlanoConta) {
        this.classificacaoPlanoConta = classificacaoPlanoConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoConta)) {
            return false;
        }
        // Identity is by identifier only. Two unsaved accounts with the same code and description
        // are not equal.
        return identificador != null && identificador.equals(((PlanoConta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is generated, then the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description and returns an empty string when it is null, unlike the sibling
        // entities, which print their id.
        return descricao == null ? "" : descricao;
    }
}
