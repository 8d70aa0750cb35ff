/*
 * Maps a ModeloFichaTecnica row with Empresa, description, active and usage flags, audit dates,
 * and two owned child lists: ItemModeloFichaTecnica and FichaTecnicaAvaliador. Both lists cascade
 * every operation and delete orphans, so the model saves and removes its children together. Each
 * child holds the foreign key through its own back-reference field. The table declares descricao
 * unique, and that same description is the display text.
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
import javax.persistence.UniqueConstraint;

/**
 * With the named unique constraint on descricao, a second row reusing an existing description is
 * refused by the database wherever the schema carries the constraint, and the error surfaces on
 * flush.
 */
@Entity
@Table(name = "modelo_ficha_tecnica", uniqueConstraints = @UniqueConstraint(name = "UNQ1_MODELO_FICHA_TECNICA_DES", columnNames = {"descricao"}))
public class ModeloFichaTecnica implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_ficha_tecnica")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "descricao")
    private String descricao;

    // A Short flag rather than a boolean; it is nullable, so check it before unboxing.
    @Column(name = "ativo")
    private Short ativo;

    // Children point back through their modeloFichaTecnica field; set it on each new item, or the
    // item is stored without a parent.
    @OneToMany(mappedBy = "modeloFichaTecnica", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemModeloFichaTecnica> itensModeloFichaTecnica;

    // A JDBC Timestamp, unlike dataCadastro, which is a Date mapped with TIMESTAMP precision.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // These children use a field named modeloFicha, not modeloFichaTecnica, for their
    // back-reference; set that field when adding one.
    @OneToMany(mappedBy = "modeloFicha", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecnicaAvaliador> fichasTecnicasAvaliador;

    @Column(name = "tipo_uso_ficha_tecnica")
    private Short tipoUsoFichaTecnica;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<ItemModeloFichaTecnica> getItensModeloFichaTecnica() {
        return itensModeloFichaTecnica;
    }

    // Under orphan removal Hibernate tracks the collection it loaded, so replacing it with a new
    // list instead of editing it can fail on flush for a managed entity.
    public void setItensModeloFichaTecnica(List<ItemModeloFichaTecnica> itensModeloFichaTecnica) {
        this.itensModeloFichaTecnica = itensModeloFichaTecnica;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<FichaTecnicaAvaliador> getFichasTecnicasAvaliador() {
        return fichasTecnicasAvaliador;
    }

    public void setFichasTecnicasAvaliador(List<FichaTecnicaAvaliador> fichasTecnicasAvaliador) {
        this.fichasTecnicasAvaliador = fichasTecnicasAvaliador;
    }

    public Short getTipoUsoFichaTecnica() {
        return tipoUsoFichaTecnica;
    }

    public void setTipoUsoFichaTecnica(Short tipoUsoFichaTecnica) {
        this.tipoUsoFichaTecnica = tipoUsoFichaTecnica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFichaTecnica)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloFichaTecnica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
