/*
 * Maps table parametrizacao_impostos_frete for freight-tax settings per GrupoEmpresa. Each row has
 * a Short tipoParametrizacao and two many-to-many lists, ParamImpFreteProdMod and
 * ParamImpFreteNcmMod. Both lists are declared on the same link table and keyed by this row's id
 * column. Each list reads a different target column. No cascade is set, so list entries must
 * already be persisted. Equality, hashing and text use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "parametrizacao_impostos_frete")
public class ParametrizacaoImpostosFrete implements Serializable {

    /**
     * A nullable Short, stored exactly as set.
     */
    @Column(name = "tipo_parametrizacao")
    private Short tipoParametrizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * This side owns the link table, so changing the list adds or removes link rows, never
     * ParamImpFreteProdMod rows. The target column is id_param_imp_frete_prod_mod_r.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "parametrizacao__param_imp_frete", joinColumns = @JoinColumn(name = "id_parametrizacao_impostos_fret"), inverseJoinColumns = @JoinColumn(name = "id_param_imp_frete_prod_mod_r"))
    private List<ParamImpFreteProdMod> paramImpFreteProdMod;

    /**
     * Uses the same table name, parametrizacao__param_imp_frete, and the same owner column as the
     * list above. Entries are read and written through the id_param_imp_frete_ncm_mod_r column.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "parametrizacao__param_imp_frete", joinColumns = @JoinColumn(name = "id_parametrizacao_impostos_fret"), inverseJoinColumns = @JoinColumn(name = "id_param_imp_frete_ncm_mod_r"))
    private List<ParamImpFreteNcmMod> paramImpFreteNcmMod;

    /**
     * Column id_parametrizacao_impostos_fret. Link-table rows hold this value, so it must be
     * assigned before any links can be stored.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_parametrizacao_impostos_fret")
    private Long identificador;

    public Short getTipoParametrizacao() {
        return tipoParametrizacao;
    }

    public void setTipoParametrizacao(Short tipoParametrizacao) {
        this.tipoParametrizacao = tipoParametrizacao;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public List<ParamImpFreteProdMod> getParamImpFreteProdMod() {
        return paramImpFreteProdMod;
    }

    public void setParamImpFreteProdMod(List<ParamImpFreteProdMod> paramImpFreteProdMod) {
        this.paramImpFreteProdMod = paramImpFreteProdMod;
    }

    public List<ParamImpFreteNcmMod> getParamImpFreteNcmMod() {
        return paramImpFreteNcmMod;
    }

    public void setParamImpFreteNcmMod(List<ParamImpFreteNcmMod> paramImpFreteNcmMod) {
        this.paramImpFreteNcmMod = paramImpFreteNcmMod;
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
        if (!(obj instanceof ParametrizacaoImpostosFrete)) {
            return false;
        }
        // The keys must both be present and equal. A null key matches only the same object.
        return identificador != null && identificador.equals(((ParametrizacaoImpostosFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved row, otherwise the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
