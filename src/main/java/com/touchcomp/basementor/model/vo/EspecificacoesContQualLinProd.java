/*
 * JPA entity for especificacoes_cont_qual_lin_pr that ties an ItemTipoControleQual to a
 * ModeloFichaTecnica and owns a list of ValorEspContQualLinProd children. Both references are lazy
 * many-to-one foreign keys, while the children are saved, merged and deleted together with this
 * row through cascade ALL. Identity and hashing follow the generated identifier only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "especificacoes_cont_qual_lin_pr")
public class EspecificacoesContQualLinProd implements Serializable {

    /**
     * Lazy: the referenced row is fetched on first access while the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_tipo_controle_qual")
    private ItemTipoControleQual itemTipoControleQual;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * mappedBy means each ValorEspContQualLinProd holds the foreign key in its own
     * especificacoesContQualLinProd field, so a child added to this list must also point back to
     * this object to be linked; with orphanRemoval, dropping a child from the list deletes its row
     * on flush.
     */
    @OneToMany(mappedBy = "especificacoesContQualLinProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValorEspContQualLinProd> valorEspContQualLinProd = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_especificacoes_cont_qual_lin")
    private Long identificador;

    public ItemTipoControleQual getItemTipoControleQual() {
        return itemTipoControleQual;
    }

    public void setItemTipoControleQual(ItemTipoControleQual itemTipoControleQual) {
        this.itemTipoControleQual = itemTipoControleQual;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorEspContQualLinProd> getValorEspContQualLinProd() {
        return valorEspContQualLinProd;
    }

    public void setValorEspContQualLinProd(List<ValorEspContQualLinProd> valorEspContQualLinProd) {
        this.valorEspContQualLinProd = valorEspContQualLinProd;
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
        if (!(obj instanceof EspecificacoesContQualLinProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((EspecificacoesContQualLinProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, giving the text null for an unsaved instance.
        return String.valueOf(identificador);
    }
}
