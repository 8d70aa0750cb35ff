/*
 * Maps a row of acesso_rem_cli_cont_sistemas: a description and notes, an optional technical-sheet
 * model and a list of detail items. The items belong to this row and are saved, merged and deleted
 * with it. Identity rests on the generated id, and the text shown is the description.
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
@Table(name = "acesso_rem_cli_cont_sistemas")
public class AcessoRemCliContSistemas implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_acesso_rem_cli_cont_sistemas")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "observacoes")
    private String observacoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Starts as an empty list, so a new instance never returns null here. The foreign key is
     * written from each AcessoRemCliInfTecItem's acessoRemCli, so an item added to this list must
     * have that field set to this row, and an item removed from the list is deleted.
     */
    @OneToMany(mappedBy = "acessoRemCli", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AcessoRemCliInfTecItem> acessoRemCliInfTecItens = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<AcessoRemCliInfTecItem> getAcessoRemCliInfTecItens() {
        return acessoRemCliInfTecItens;
    }

    public void setAcessoRemCliInfTecItens(List<AcessoRemCliInfTecItem> acessoRemCliInfTecItens) {
        this.acessoRemCliInfTecItens = acessoRemCliInfTecItens;
    }

    /**
     * Matches only on equal non-null ids, so an unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcessoRemCliContSistemas)) {
            return false;
        }
        return identificador != null && identificador.equals(((AcessoRemCliContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives an empty string, not "null", when there is no description, unlike the entities here
     * that print their id.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
