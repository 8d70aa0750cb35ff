/*
 * Maps a codigo_barras row: a text code that belongs to one Produto, plus three Short flag
 * columns. The product link is lazy and lives on this side through id_produto. Identity uses only
 * the generated key, so two rows with the same code text but different keys are not equal.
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
@Table(name = "codigo_barras")
public class CodigoBarras implements Serializable {

    /**
     * Held as a String, so the code keeps every character as set. Nothing here checks its length
     * or its digits.
     */
    @Column(name = "codigo_barras")
    private String codigoBarras;

    /**
     * The Short flags have no default here, so a new instance writes NULL to these columns unless
     * the caller sets them.
     */
    @Column(name = "usar_como_codigo_princ")
    private Short usarComoCodigoPrinc;

    @Column(name = "usar_como_cod_princ_trib")
    private Short usarComoCodPrincTrib;

    @Column(name = "ativo")
    private Short ativo;

    /**
     * Owning many-to-one: id_produto is written from this field, and the Produto is fetched lazily
     * on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Id
    @GeneratedValue
    @Column(name = "id_codigo_barras")
    private Long identificador;

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Short getUsarComoCodigoPrinc() {
        return usarComoCodigoPrinc;
    }

    public void setUsarComoCodigoPrinc(Short usarComoCodigoPrinc) {
        this.usarComoCodigoPrinc = usarComoCodigoPrinc;
    }

    public Short getUsarComoCodPrincTrib() {
        return usarComoCodPrincTrib;
    }

    public void setUsarComoCodPrincTrib(Short usarComoCodPrincTrib) {
        this.usarComoCodPrincTrib = usarComoCodPrincTrib;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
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
        if (!(obj instanceof CodigoBarras)) {
            return false;
        }
        return identificador != null && identificador.equals(((CodigoBarras) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, never the code text.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
