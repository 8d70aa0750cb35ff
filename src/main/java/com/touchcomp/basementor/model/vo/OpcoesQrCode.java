/*
 * JPA entity for table opcoes_qr_code that owns a list of ItemModeloQrCode rows and links lazily
 * to one Empresa. The list is the inverse side of a one-to-many keyed by each item's opcoesQrCode
 * field, and every persistence operation cascades to it. Identity, hash and text form rest on the
 * generated identificador alone.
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

/**
 * The QR-code options of a company: the models by which the screens read a QR code into their
 * fields.
 */
@Entity
@Table(name = "opcoes_qr_code")
public class OpcoesQrCode implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_qr_code")
    private Long identificador;

    /**
     * Lazy many-to-one through id_empresa. The Empresa is loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * mappedBy means each ItemModeloQrCode holds the foreign key, so an item added here must also
     * have its opcoesQrCode set. orphanRemoval deletes an item's row once it is removed from this
     * list. The list starts empty, never null, for new instances.
     */
    @OneToMany(mappedBy = "opcoesQrCode", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemModeloQrCode> modelos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemModeloQrCode> getModelos() {
        return modelos;
    }

    public void setModelos(List<ItemModeloQrCode> modelos) {
        // Replaces the list reference itself. Passing null leaves no list for callers of
        // getModelos.
        this.modelos = modelos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesQrCode)) {
            return false;
        }
        // A null id yields false, so two new option sets with the same Empresa are still unequal.
        return identificador != null && identificador.equals(((OpcoesQrCode) obj).getIdentificador());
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
