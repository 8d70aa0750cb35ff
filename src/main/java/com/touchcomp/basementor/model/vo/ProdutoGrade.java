/*
 * Maps one row of produto_grade, tied to a Produto and an Empresa and owning a list of GradeCor
 * rows. The GradeCor side holds the foreign key through its produtoGrade field, while cascade and
 * orphan removal on gradesCores tie the children's lifecycle to the grade. The creation time is
 * stored with time of day, and the last-change date is stored without it.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "produto_grade")
public class ProdutoGrade implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Starts as an empty ArrayList, so a new instance can be added to without a null check; the
     * getter returns null only if setGradesCores was given null. Each added GradeCor still needs
     * its produtoGrade set to this grade for the foreign key to be written, and removing one from
     * the list deletes its row because orphanRemoval is on.
     */
    @OneToMany(mappedBy = "produtoGrade", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeCor> gradesCores = new ArrayList<>();

    /**
     * TIMESTAMP keeps both date and time, unlike dataUltModificacao below, which is DATE and keeps
     * only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_ult_modificacao")
    private Date dataUltModificacao;

    @Id
    @GeneratedValue
    @Column(name = "id_produto_grade")
    private Long identificador;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public List<GradeCor> getGradesCores() {
        return gradesCores;
    }

    public void setGradesCores(List<GradeCor> gradesCores) {
        this.gradesCores = gradesCores;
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

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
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
        if (!(obj instanceof ProdutoGrade)) {
            return false;
        }
        // Identity rests on the generated identifier alone; gradesCores, dates and references are
        // not compared.
        return identificador != null && identificador.equals(((ProdutoGrade) obj).getIdentificador());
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
