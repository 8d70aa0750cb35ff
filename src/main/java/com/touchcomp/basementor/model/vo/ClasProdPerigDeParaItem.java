/*
 * Maps one row of clas_prod_perig_de_para_item, which links a free-text codigos column to a lazily
 * loaded ClasProdutosPerigosos record through id_clas_produtos_perigosos. Equality and hashing use
 * only the generated identificador, and toString prints that id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "clas_prod_perig_de_para_item")
public class ClasProdPerigDeParaItem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_clas_prod_perig_de_para_item")
    private Long identificador;

    /**
     * Many items may point to the same ClasProdutosPerigosos row, and the reference is fetched
     * only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_clas_produtos_perigosos")
    private ClasProdutosPerigosos clasProdutosPerigosos;

    @Column(name = "codigos")
    private String codigos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClasProdutosPerigosos getClasProdutosPerigosos() {
        return clasProdutosPerigosos;
    }

    public void setClasProdutosPerigosos(ClasProdutosPerigosos clasProdutosPerigosos) {
        this.clasProdutosPerigosos = clasProdutosPerigosos;
    }

    public String getCodigos() {
        return codigos;
    }

    public void setCodigos(String codigos) {
        this.codigos = codigos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClasProdPerigDeParaItem)) {
            return false;
        }
        // Ids decide equality, so an item with a null id equals only itself, whatever its codigos
        // or linked record.
        return identificador != null && identificador.equals(((ClasProdPerigDeParaItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}
