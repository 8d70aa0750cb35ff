/*
 * JPA entity for estoque_terceiros recording a quantity on a date for a partner Pessoa, an Empresa
 * and a NaturezaOperacao, linked to a grade item of an own note or of a third-party note. Rows
 * form a tree through estoqueTerceirosMae, and estoqueTercFilhos is the inverse list of the
 * children, cascaded so that saving or removing a parent carries its children along. Equality and
 * hashing rely only on the generated identifier.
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
@Table(name = "estoque_terceiros")
public class EstoqueTerceiros implements Serializable {

    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_parceiro")
    private Pessoa pessoaParceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on data is dropped
     * when stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data")
    private Date data;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Foreign key to the parent row in the same table; null marks a top-level entry. This side
     * owns the link, so a child is attached by setting this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estoque_terceiros_mae")
    private EstoqueTerceiros estoqueTerceirosMae;

    /**
     * Two separate lazy links, one to a GradeItemNotaFiscalPropria and one to a
     * GradeItemNotaTerceiros; nothing in this class restricts a row to only one of them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_nota_propria")
    private GradeItemNotaFiscalPropria gradeItemNotaPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_nota_terceiros")
    private GradeItemNotaTerceiros gradeItemNotaTerceiros;

    /**
     * Inverse side of estoqueTerceirosMae: adding to this list stores nothing unless the child's
     * estoqueTerceirosMae is also set, and removing a child from a loaded list deletes its row
     * through orphanRemoval. On a newly constructed instance the field is null, not empty, until
     * it is set.
     */
    @OneToMany(mappedBy = "estoqueTerceirosMae", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EstoqueTerceiros> estoqueTercFilhos;

    @Column(name = "desativa_mov_terceiros")
    private Short desativaMovTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_estoque_terceiros")
    private Long identificador;

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EstoqueTerceiros getEstoqueTerceirosMae() {
        return estoqueTerceirosMae;
    }

    public void setEstoqueTerceirosMae(EstoqueTerceiros estoqueTerceirosMae) {
        this.estoqueTerceirosMae = estoqueTerceirosMae;
    }

    public GradeItemNotaFiscalPropria getGradeItemNotaPropria() {
        return gradeItemNotaPropria;
    }

    public void setGradeItemNotaPropria(GradeItemNotaFiscalPropria gradeItemNotaPropria) {
        this.gradeItemNotaPropria = gradeItemNotaPropria;
    }

    public GradeItemNotaTerceiros getGradeItemNotaTerceiros() {
        return gradeItemNotaTerceiros;
    }

    public void setGradeItemNotaTerceiros(GradeItemNotaTerceiros gradeItemNotaTerceiros) {
        this.gradeItemNotaTerceiros = gradeItemNotaTerceiros;
    }

    public List<EstoqueTerceiros> getEstoqueTercFilhos() {
        return estoqueTercFilhos;
    }

    public void setEstoqueTercFilhos(List<EstoqueTerceiros> estoqueTercFilhos) {
        this.estoqueTercFilhos = estoqueTercFilhos;
    }

    public Short getDesativaMovTerceiros() {
        return desativaMovTerceiros;
    }

    public void setDesativaMovTerceiros(Short desativaMovTerceiros) {
        this.desativaMovTerceiros = desativaMovTerceiros;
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
        if (!(obj instanceof EstoqueTerceiros)) {
            return false;
        }
        // A child and its parent are never equal unless they share an id; unsaved rows compare
        // only by reference.
        return identificador != null && identificador.equals(((EstoqueTerceiros) obj).getIdentificador());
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
