/*
 * Persisted JPA entity that gathers, under one generated key, five lazily loaded many-to-many
 * lists of ParametrizacaoAmbienteTrabalhoFuncao child records (AmbTrab, Ativid, FatRisco, EquipIn,
 * Medico). It also holds lazy links to EsocUtilizaEpc and EsocUtilizaEpi with a Short flag beside
 * each, and several text fields, one of them a large object. The class has no logic beyond getters
 * and setters that pass references straight through, so lists read from it are the entity's own
 * lists. Equality, hashing and toString rest on the key alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "parametr_ambient_trabalh_funcao")
public class ParametrizacaoAmbienteTrabalhoFuncao implements Serializable {

    /**
     * No length is given, so the column size comes from the provider's default (255 under JPA
     * schema generation).
     */
    @Column(name = "descricao_atividades")
    private String descricaoAtividades;

    /**
     * Lazy many-to-many: the list is null on a new instance until set, and on a loaded instance it
     * is filled on first access, which needs an open persistence context.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "parametrizacao__parametrizacao_", joinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_trab"), inverseJoinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_t_r"))
    private List<ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab> parametrizacaoAmbienteTrabalhoFuncaoAmbTrab;

    /**
     * Loaded the same lazy way as the list above, holding
     * ParametrizacaoAmbienteTrabalhoFuncaoAtivid rows.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "parametrizacao__parametrizacao_", joinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_trab"), inverseJoinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_t_r"))
    private List<ParametrizacaoAmbienteTrabalhoFuncaoAtivid> parametrizacaoAmbienteTrabalhoFuncaoAtivid;

    /**
     * Same lazy pattern for ParametrizacaoAmbienteTrabalhoFuncaoFatRisco rows, whose values
     * besides the key are all Strings.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "parametrizacao__parametrizacao_", joinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_trab"), inverseJoinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_t_r"))
    private List<ParametrizacaoAmbienteTrabalhoFuncaoFatRisco> parametrizacaoAmbienteTrabalhoFuncaoFatRisco;

    /**
     * Lazy link read through a proxy; eficazEpc below is a separate column and is not derived from
     * it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_utiliza_epc")
    private EsocUtilizaEpc esocUtilizaEpc;

    /**
     * Short wrapper, so null is a state distinct from any number; unboxing null to short throws
     * NullPointerException.
     */
    @Column(name = "eficaz_epc")
    private Short eficazEpc;

    /**
     * Same lazy link pattern as esocUtilizaEpc, paired with the eficazEpi column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_utiliza_epi")
    private EsocUtilizaEpi esocUtilizaEpi;

    @Column(name = "eficaz_epi")
    private Short eficazEpi;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "parametrizacao__parametrizacao_", joinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_trab"), inverseJoinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_t_r"))
    private List<ParametrizacaoAmbienteTrabalhoFuncaoEquipIn> parametrizacaoAmbienteTrabalhoFuncaoEquipIn;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "parametrizacao__parametrizacao_", joinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_trab"), inverseJoinColumns = @JoinColumn(name = "id_parametrizacao_ambiente_t_r"))
    private List<ParametrizacaoAmbienteTrabalhoFuncaoMedico> parametrizacaoAmbienteTrabalhoFuncaoMedico;

    /**
     * Another nullable Short column; nothing in this class interprets its value.
     */
    @Column(name = "informar_descricao")
    private Short informarDescricao;

    @Column(name = "descricao_metodologia")
    private String descricaoMetodologia;

    @Lob
    @Column(name = "observacao_complementar")
    private String observacaoComplementar;

    /**
     * Null until the provider assigns it on persist; equals and hashCode read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_paramet_ambien_trabal_funcao")
    private Long identificador;

    public String getDescricaoAtividades() {
        return descricaoAtividades;
    }

    public void setDescricaoAtividades(String descricaoAtividades) {
        this.descricaoAtividades = descricaoAtividades;
    }

    /**
     * Returns the field itself, not a copy, so adding to or removing from the returned list
     * changes this entity's association.
     */
    public List<ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab> getParametrizacaoAmbienteTrabalhoFuncaoAmbTrab() {
        return parametrizacaoAmbienteTrabalhoFuncaoAmbTrab;
    }

    /**
     * Replaces the whole list reference; for a managed entity the provider writes the new contents
     * at flush.
     */
    public void setParametrizacaoAmbienteTrabalhoFuncaoAmbTrab(List<ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab> parametrizacaoAmbienteTrabalhoFuncaoAmbTrab) {
        this.parametrizacaoAmbienteTrabalhoFuncaoAmbTrab = parametrizacaoAmbienteTrabalhoFuncaoAmbTrab;
    }

    public List<ParametrizacaoAmbienteTrabalhoFuncaoAtivid> getParametrizacaoAmbienteTrabalhoFuncaoAtivid() {
        return parametrizacaoAmbienteTrabalhoFuncaoAtivid;
    }

    public void setParametrizacaoAmbienteTrabalhoFuncaoAtivid(List<ParametrizacaoAmbienteTrabalhoFuncaoAtivid> parametrizacaoAmbienteTrabalhoFuncaoAtivid) {
        this.parametrizacaoAmbienteTrabalhoFuncaoAtivid = parametrizacaoAmbienteTrabalhoFuncaoAtivid;
    }

    public List<ParametrizacaoAmbienteTrabalhoFuncaoFatRisco> getParametrizacaoAmbienteTrabalhoFuncaoFatRisco() {
        return parametrizacaoAmbienteTrabalhoFuncaoFatRisco;
    }

    public void setParametrizacaoAmbienteTrabalhoFuncaoFatRisco(List<ParametrizacaoAmbienteTrabalhoFuncaoFatRisco> parametrizacaoAmbienteTrabalhoFuncaoFatRisco) {
        this.parametrizacaoAmbienteTrabalhoFuncaoFatRisco = parametrizacaoAmbienteTrabalhoFuncaoFatRisco;
    }

    public EsocUtilizaEpc getEsocUtilizaEpc() {
        return esocUtilizaEpc;
    }

    public void setEsocUtilizaEpc(EsocUtilizaEpc esocUtilizaEpc) {
        this.esocUtilizaEpc = esocUtilizaEpc;
    }

    public Short getEficazEpc() {
        return eficazEpc;
    }

    public void setEficazEpc(Short eficazEpc) {
        this.eficazEpc = eficazEpc;
    }

    public EsocUtilizaEpi getEsocUtilizaEpi() {
        return esocUtilizaEpi;
    }

    public void setEsocUtilizaEpi(EsocUtilizaEpi esocUtilizaEpi) {
        this.esocUtilizaEpi = esocUtilizaEpi;
    }

    public Short getEficazEpi() {
        return eficazEpi;
    }

    public void setEficazEpi(Short eficazEpi) {
        this.eficazEpi = eficazEpi;
    }

    public List<ParametrizacaoAmbienteTrabalhoFuncaoEquipIn> getParametrizacaoAmbienteTrabalhoFuncaoEquipIn() {
        return parametrizacaoAmbienteTrabalhoFuncaoEquipIn;
    }

    public void setParametrizacaoAmbienteTrabalhoFuncaoEquipIn(List<ParametrizacaoAmbienteTrabalhoFuncaoEquipIn> parametrizacaoAmbienteTrabalhoFuncaoEquipIn) {
        this.parametrizacaoAmbienteTrabalhoFuncaoEquipIn = parametrizacaoAmbienteTrabalhoFuncaoEquipIn;
    }

    public List<ParametrizacaoAmbienteTrabalhoFuncaoMedico> getParametrizacaoAmbienteTrabalhoFuncaoMedico() {
        return parametrizacaoAmbienteTrabalhoFuncaoMedico;
    }

    public void setParametrizacaoAmbienteTrabalhoFuncaoMedico(List<ParametrizacaoAmbienteTrabalhoFuncaoMedico> parametrizacaoAmbienteTrabalhoFuncaoMedico) {
        this.parametrizacaoAmbienteTrabalhoFuncaoMedico = parametrizacaoAmbienteTrabalhoFuncaoMedico;
    }

    public Short getInformarDescricao() {
        return informarDescricao;
    }

    public void setInformarDescricao(Short informarDescricao) {
        this.informarDescricao = informarDescricao;
    }

    public String getDescricaoMetodologia() {
        return descricaoMetodologia;
    }

    public void setDescricaoMetodologia(String descricaoMetodologia) {
        this.descricaoMetodologia = descricaoMetodologia;
    }

    public String getObservacaoComplementar() {
        return observacaoComplementar;
    }

    public void setObservacaoComplementar(String observacaoComplementar) {
        this.observacaoComplementar = observacaoComplementar;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Matches only when this key is non-null and equals the other instance's key; an unsaved
     * instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncao) obj).getIdentificador());
    }

    /**
     * 0 for a null key and a different value after save, so hash-based collections should receive
     * instances only once they are saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints just the key, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
