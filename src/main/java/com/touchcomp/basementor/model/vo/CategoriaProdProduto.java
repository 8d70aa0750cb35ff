/*
 * Maps categoria_prod_produto as a JPA entity holding a generated key, a lazy many-to-one link to
 * a CategoriaProduto and a Short flag named principal. The accessors read and write the fields
 * unchanged. Equality and hashing come from the key alone, so rows pointing to the same
 * CategoriaProduto are still distinct unless their keys match.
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
@Table(name = "categoria_prod_produto")
public class CategoriaProdProduto implements Serializable {

    /**
     * Foreign key id_categoria_produto. Loaded lazily, so the category row is read only when this
     * reference is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_produto")
    private CategoriaProduto categoriaProduto;

    /**
     * There is no default, so a new instance holds null until a value is set.
     */
    @Column(name = "principal")
    private Short principal;

    @Id
    @GeneratedValue
    @Column(name = "id_categoria_prod_produto")
    private Long identificador;

    public CategoriaProduto getCategoriaProduto() {
        return categoriaProduto;
    }

    public void setCategoriaProduto(CategoriaProduto categoriaProduto) {
        this.categoriaProduto = categoriaProduto;
    }

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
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
        if (!(obj instanceof CategoriaProdProduto)) {
            return false;
        }
        // Equal only on matching non-null keys or the same instance. The linked category and the
        // flag play no part in the comparison.
        return identificador != null && identificador.equals(((CategoriaProdProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved row, then the key's hash after persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is the key, such as "3", or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
