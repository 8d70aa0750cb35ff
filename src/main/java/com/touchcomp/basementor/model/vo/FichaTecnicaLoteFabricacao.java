/*
 * Maps a ficha tecnica filled in for one LoteFabricacao, built from a ModeloFichaTecnica. It also
 * records which Usuario changed it, on what day, and an optional AjusteEstoque. The row owns its
 * ValoresFichaLoteFab children: saving, merging or deleting it carries over to them, and values
 * taken out of the list are deleted. Equality, hashing and printing all depend on the generated
 * identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "ficha_tecnica_lote_fabricacao")
public class FichaTecnicaLoteFabricacao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * The children own the foreign key through their fichaTecnica field, so a value added here is
     * linked only if that field also points back to this instance. The list starts empty on new
     * objects. On a managed instance Hibernate tracks the loaded collection object for orphan
     * removal, so edits belong in that list rather than in a replacement.
     */
    @OneToMany(mappedBy = "fichaTecnica", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValoresFichaLoteFab> valoresFicha = new ArrayList<>();

    /**
     * TemporalType.DATE keeps the day only; any time of day set here is dropped on save and is
     * absent when the row is read back.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_modificacao")
    private Date dataModificacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tecnica_lote_fabricaca")
    private Long identificador;

    /**
     * Optional lazy link to a stock adjustment, loaded only when first used inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ajuste_estoque")
    private AjusteEstoque ajusteEstoque;

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public List<ValoresFichaLoteFab> getValoresFicha() {
        return valoresFicha;
    }

    public void setValoresFicha(List<ValoresFichaLoteFab> valoresFicha) {
        this.valoresFicha = valoresFicha;
    }

    public Date getDataModificacao() {
        return dataModificacao;
    }

    public void setDataModificacao(Date dataModificacao) {
        this.dataModificacao = dataModificacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AjusteEstoque getAjusteEstoque() {
        return ajusteEstoque;
    }

    public void setAjusteEstoque(AjusteEstoque ajusteEstoque) {
        this.ajusteEstoque = ajusteEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FichaTecnicaLoteFabricacao)) {
            return false;
        }
        // Unsaved instances, whose id is null, match only themselves. Once ids exist, two
        // instances for the same row compare equal even if loaded in different sessions.
        return identificador != null && identificador.equals(((FichaTecnicaLoteFabricacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id. The hash changes when the generated id is
        // assigned on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
