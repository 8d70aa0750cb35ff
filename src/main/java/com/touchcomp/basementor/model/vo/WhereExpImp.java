/*
 * Maps table where_exp_imp to one node of a self-linked structure: each node names an attribute,
 * its full path, an opcao code and a column number, and reaches its child nodes through a
 * many-to-many join table. Children are neither cascaded nor ordered by the mapping, so they must
 * be saved on their own and come back in no order this class fixes. Equality and hashing rest on
 * the generated key.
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
@Table(name = "where_exp_imp")
public class WhereExpImp implements Serializable {

    @Column(name = "opcao")
    private Integer opcao;

    /**
     * Join table where_exp_imp_filhos stores this node in id_where_exp_imp and each child in
     * id_where_exp_imp_r; because the relation is many-to-many, one node can be the child of
     * several parents. Loaded lazily.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "where_exp_imp_filhos", joinColumns = @JoinColumn(name = "id_where_exp_imp"), inverseJoinColumns = @JoinColumn(name = "id_where_exp_imp_r"))
    private List<WhereExpImp> filhos;

    /**
     * Integer wrapper, so null when no column number is set.
     */
    @Column(name = "nr_coluna_excel")
    private Integer nrColunaExcel;

    @Column(name = "full_path_atributo")
    private String fullPathAtributo;

    @Column(name = "atributo")
    private String atributo;

    @Id
    @GeneratedValue
    @Column(name = "id_where_exp_imp")
    private Long identificador;

    public Integer getOpcao() {
        return opcao;
    }

    public void setOpcao(Integer opcao) {
        this.opcao = opcao;
    }

    public List<WhereExpImp> getFilhos() {
        return filhos;
    }

    public void setFilhos(List<WhereExpImp> filhos) {
        this.filhos = filhos;
    }

    public Integer getNrColunaExcel() {
        return nrColunaExcel;
    }

    public void setNrColunaExcel(Integer nrColunaExcel) {
        this.nrColunaExcel = nrColunaExcel;
    }

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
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
        if (!(obj instanceof WhereExpImp)) {
            return false;
        }
        return identificador != null && identificador.equals(((WhereExpImp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the key, so nodes with equal attributes but different keys print differently.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
