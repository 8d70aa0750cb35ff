/*
 * Maps a header row that belongs to an Empresa, points at an IntervaloControleGer and an
 * IndiceGerencial, and owns a list of MetaControleGerLinha rows. Lines are saved, merged and
 * deleted through this header by cascade, and a line taken out of the list is deleted as an
 * orphan. Each line holds the foreign key itself, through its own metaControleGerencial field.
 * Identity rests on the generated key, and the description serves as the display text.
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
@Table(name = "meta_controle_gerencial")
public class MetaControleGerencial implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_meta_controle_gerencial")
    private Long identificador;

    /**
     * Kept as a JDBC Timestamp, while the creation date below is a plain Date mapped with
     * TIMESTAMP precision.
     */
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
    @JoinColumn(name = "id_intervalo_controle_ger")
    private IntervaloControleGer intervaloControleGer;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indice_gerencial")
    private IndiceGerencial indiceGerencial;

    /**
     * Inverse side: a line added here without its metaControleGerencial back-reference set is
     * saved with an empty foreign key. Under orphan removal Hibernate tracks the collection it
     * loaded, so edit this list's contents rather than swapping in a new list through the setter.
     */
    @OneToMany(mappedBy = "metaControleGerencial", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MetaControleGerLinha> metasLinhas;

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

    public IntervaloControleGer getIntervaloControleGer() {
        return intervaloControleGer;
    }

    public void setIntervaloControleGer(IntervaloControleGer intervaloControleGer) {
        this.intervaloControleGer = intervaloControleGer;
    }

    public IndiceGerencial getIndiceGerencial() {
        return indiceGerencial;
    }

    public void setIndiceGerencial(IndiceGerencial indiceGerencial) {
        this.indiceGerencial = indiceGerencial;
    }

    public List<MetaControleGerLinha> getMetasLinhas() {
        return metasLinhas;
    }

    public void setMetasLinhas(List<MetaControleGerLinha> metasLinhas) {
        this.metasLinhas = metasLinhas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetaControleGerencial)) {
            return false;
        }
        return identificador != null && identificador.equals(((MetaControleGerencial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so the hash shifts from 0 to the key's hash
        // once the key is assigned on save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description gives an empty string, not the text null.
        return descricao == null ? "" : descricao;
    }
}
