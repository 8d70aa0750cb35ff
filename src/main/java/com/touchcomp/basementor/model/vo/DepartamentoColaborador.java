/*
 * Persists one departamento_colaborador row with a Short tipo and a list of DepartamentoEmpresa
 * children. The list is the inverse side of DepartamentoEmpresa.departamentoColaborador, cascades
 * every operation and removes orphans, so children are saved and deleted together with this row.
 * Identity rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "departamento_colaborador")
public class DepartamentoColaborador implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_departamento_colaborador")
    private Long identificador;

    /**
     * mappedBy means the foreign key is written from each DepartamentoEmpresa's
     * departamentoColaborador field; adding a child here without setting that field leaves its
     * column null, and removing a child from the list deletes its row on flush.
     */
    @OneToMany(mappedBy = "departamentoColaborador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DepartamentoEmpresa> empresas;

    /**
     * Boxed, so an unset tipo is stored as SQL NULL rather than 0.
     */
    @Column(name = "tipo")
    private Short tipo;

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
        if (!(obj instanceof DepartamentoColaborador)) {
            return false;
        }
        // Key-only equality; the empresas list and tipo are ignored.
        return identificador != null && identificador.equals(((DepartamentoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key exists, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or null when unsaved.
        return String.valueOf(identificador);
    }

    public List<DepartamentoEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<DepartamentoEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }
}
