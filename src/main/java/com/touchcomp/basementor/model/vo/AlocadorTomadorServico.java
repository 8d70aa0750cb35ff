/*
 * JPA entity for table alocador_tomador_servico that ties an Empresa, a Tomador and an
 * AberturaPeriodo together and owns a list of ItemAlocadorTomadorServico children. The children
 * hold the foreign key (mappedBy alocadorTomador), and every persistence operation on this parent
 * cascades to them. Equality and hashing follow the generated identificador.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "alocador_tomador_servico")
public class AlocadorTomadorServico implements Serializable {

    /**
     * Because this side is mappedBy, adding an item to the list writes nothing unless the item's
     * own alocadorTomador also points here. With orphanRemoval, an item removed from the list is
     * deleted on flush. Replacing the list instance on a managed entity, instead of editing it in
     * place, can make Hibernate reject the flush.
     */
    @OneToMany(mappedBy = "alocadorTomador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemAlocadorTomadorServico> itemTomadores;

    @Id
    @GeneratedValue
    @Column(name = "id_alocador_tomador_servico")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_abertura_periodo")
    private AberturaPeriodo aberturaPeriodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tomador")
    private Tomador tomador;

    public List<ItemAlocadorTomadorServico> getItemTomadores() {
        return itemTomadores;
    }

    public void setItemTomadores(List<ItemAlocadorTomadorServico> itemTomadores) {
        this.itemTomadores = itemTomadores;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Tomador getTomador() {
        return tomador;
    }

    public void setTomador(Tomador tomador) {
        this.tomador = tomador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlocadorTomadorServico)) {
            return false;
        }
        // The two are equal only when both keys are non-null and match, so an unsaved instance
        // equals only itself.
        return identificador != null && identificador.equals(((AlocadorTomadorServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while identificador is null and changes once a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
