/*
 * Maps one row of esoc_cont_sindical as a JPA entity that ties a company and a company group to a
 * period and owns a list of ItemContSindicalEvento children. Persisting or merging this entity
 * cascades to those children, and a child taken out of the list is deleted on flush. Equality,
 * hashing and the text form all rest on the generated identificador, so two instances match only
 * once both carry the same saved id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "esoc_cont_sindical")
public class EsocContSindical implements Serializable {

    /**
     * Filled by the persistence provider on insert and null until then, which makes equals treat
     * any unsaved instance as distinct from every instance but itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_esoc_cont_sindical")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    @Column(name = "periodo")
    private Date periodo;

    /**
     * The child's esocConSindical field owns the foreign key, so a child added to this list is
     * linked in the database only if that field also points back here. Because of orphanRemoval,
     * change a loaded list in place, since Hibernate rejects replacing the collection instance.
     */
    @OneToMany(mappedBy = "esocConSindical", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemContSindicalEvento> eventosSindicais;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public List<ItemContSindicalEvento> getEventosSindicais() {
        return eventosSindicais;
    }

    public void setEventosSindicais(List<ItemContSindicalEvento> eventosSindicais) {
        this.eventosSindicais = eventosSindicais;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocContSindical)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocContSindical) obj).getIdentificador());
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
