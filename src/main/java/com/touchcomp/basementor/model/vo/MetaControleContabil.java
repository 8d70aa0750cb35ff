/*
 * Maps table meta_controle_contabil to a JPA entity at the top of a two-level tree: it owns
 * MetaControleContLinha rows through a cascading, orphan-removing list, and each line in turn owns
 * its value rows. It also references Empresa, IntervaloControleCont and IndiceEconomico lazily,
 * and keeps two timestamps and a description. Equality and hashing use the generated key, while
 * toString shows the description.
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
@Table(name = "meta_controle_contabil")
public class MetaControleContabil implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_meta_controle_contabil")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_intervalo_controle_cont")
    private IntervaloControleCont intervaloControleCont;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indice_economico")
    private IndiceEconomico indiceEconomico;

    /**
     * Unlike MetaControleContLinha.valoresLinhas, this list has no initializer, so it is null on a
     * new instance until setMetasLinhas is called. Each line's metaControleContabil must point
     * back here for its foreign key to be written, and lines removed from the list are deleted on
     * flush.
     */
    @OneToMany(mappedBy = "metaControleContabil", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MetaControleContLinha> metasLinhas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public IntervaloControleCont getIntervaloControleCont() {
        return intervaloControleCont;
    }

    public void setIntervaloControleCont(IntervaloControleCont intervaloControleCont) {
        this.intervaloControleCont = intervaloControleCont;
    }

    public IndiceEconomico getIndiceEconomico() {
        return indiceEconomico;
    }

    public void setIndiceEconomico(IndiceEconomico indiceEconomico) {
        this.indiceEconomico = indiceEconomico;
    }

    public List<MetaControleContLinha> getMetasLinhas() {
        return metasLinhas;
    }

    public void setMetasLinhas(List<MetaControleContLinha> metasLinhas) {
        this.metasLinhas = metasLinhas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetaControleContabil)) {
            return false;
        }
        // Two new instances with the same description are unequal; only equal non-null keys match.
        return identificador != null && identificador.equals(((MetaControleContabil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string for a null description, so display code never sees null.
        return descricao == null ? "" : descricao;
    }
}
