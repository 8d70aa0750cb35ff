/*
 * Maps table where_node_bi to a node of a self-linked structure in which each node carries an
 * attribute with its full path, a class name, an operation, two text parameters and an opcao code,
 * and points to child nodes through a many-to-many join table. The entity only stores these
 * values; nothing here evaluates them or checks that they fit together. Equality and hashing rest
 * on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "where_node_bi")
public class WhereNodeBI implements Serializable {

    @Column(name = "opcao")
    private Integer opcao;

    /**
     * Join table where_node_bi_filhos holds the parent in id_where_node_bi and the child in
     * id_where_node_bi_r; no cascade is declared, so child nodes must already be persisted or
     * saved separately, and they load lazily in no order set by the mapping.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "where_node_bi_filhos", joinColumns = @JoinColumn(name = "id_where_node_bi"), inverseJoinColumns = @JoinColumn(name = "id_where_node_bi_r"))
    private List<WhereNodeBI> filhos;

    @Column(name = "full_path_atributo")
    private String fullPathAtributo;

    @Column(name = "classe")
    private String classe;

    /**
     * Both parameters are plain strings; any number or date they hold must be parsed by the
     * caller.
     */
    @Column(name = "parametro1")
    private String parametro1;

    @Column(name = "parametro2")
    private String parametro2;

    @Column(name = "atributo")
    private String atributo;

    @Column(name = "operacao")
    private String operacao;

    @Id
    @GeneratedValue
    @Column(name = "id_where_node_bi")
    private Long identificador;

    public Integer getOpcao() {
        return opcao;
    }

    public void setOpcao(Integer opcao) {
        this.opcao = opcao;
    }

    public List<WhereNodeBI> getFilhos() {
        return filhos;
    }

    public void setFilhos(List<WhereNodeBI> filhos) {
        this.filhos = filhos;
    }

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getParametro1() {
        return parametro1;
    }

    public void setParametro1(String parametro1) {
        this.parametro1 = parametro1;
    }

    public String getParametro2() {
        return parametro2;
    }

    public void setParametro2(String parametro2) {
        this.parametro2 = parametro2;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    public String getOperacao() {
        return operacao;
    }

    public void setOperacao(String operacao) {
        this.operacao = operacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two nodes with identical attributes but different keys are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WhereNodeBI)) {
            return false;
        }
        return identificador != null && identificador.equals(((WhereNodeBI) obj).getIdentificador());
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
