/*
 * Maps esoc_cadastro_horario: several Short flag columns, two Double hour counts, a text
 * description, lazy links to EsocTipoContratoHorario and EsocTipoJornadaTrabalho, and two
 * relations to InfoHorarioTrabalho. One is a single lazy reference stored in id_info_horario. The
 * other is a child list owned by the esocCadastroHorario field of InfoHorarioTrabalho, persisted
 * and removed along with this record. Equality, hashing and display use only the generated
 * identificador.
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
@Table(name = "esoc_cadastro_horario")
public class EsocCadastroHorario implements Serializable {

    /**
     * A single InfoHorarioTrabalho kept in this table's id_info_horario column, separate from the
     * entries of listaHorario. Nothing here requires it to be one of those entries.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_info_horario")
    private InfoHorarioTrabalho infoHorario;

    /**
     * The inverse side of a one-to-many, so the foreign key lives in the InfoHorarioTrabalho row.
     * An added element is linked only once its esocCadastroHorario points back to this record.
     * CascadeType.ALL persists, merges and removes the elements together with this record, and
     * orphanRemoval deletes any element dropped from the list. The list is null on a new instance
     * until set.
     */
    @OneToMany(mappedBy = "esocCadastroHorario", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<InfoHorarioTrabalho> listaHorario;

    /**
     * These flags are nullable Shorts with no default, unlike the ativo field of Equipamento, so a
     * new record leaves them null.
     */
    @Column(name = "informar_jornada")
    private Short informarJornada;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_cadastro_horario")
    private Long identificador;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "permite_flexibilidade")
    private Short permiteFlexibilidade;

    @Column(name = "intervalo_horario_fixo")
    private Short intervaloHorarioFixo;

    @Column(name = "escala_revezamento")
    private Short escalaRevezamento;

    /**
     * The hour counts are Doubles, so they can hold fractions such as 7.5, and they read back as
     * null when the column is empty.
     */
    @Column(name = "horas_trabalhadas_revezamento")
    private Double horasTrabalhadasRevezamento;

    @Column(name = "horas_folgas_revezamento")
    private Double horasFolgasRevezamento;

    @Column(name = "escala_diferenciada")
    private Short escalaDiferenciada;

    /**
     * A free text column, with no check here on its length or on whether escalaDiferenciada is
     * set.
     */
    @Column(name = "descricao_escala_diferenciada")
    private String descricaoEscalaDiferenciada;

    @Column(name = "possui_hora_noturna")
    private Short possuiHoraNoturna;

    /**
     * Both type links load lazily from id_esoc_tipo_contrato and id_tipo_jornada on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_tipo_contrato")
    private EsocTipoContratoHorario esocTipoContrato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_jornada")
    private EsocTipoJornadaTrabalho tipoJornada;

    public InfoHorarioTrabalho getInfoHorario() {
        return infoHorario;
    }

    public void setInfoHorario(InfoHorarioTrabalho infoHorario) {
        this.infoHorario = infoHorario;
    }

    public List<InfoHorarioTrabalho> getListaHorario() {
        return listaHorario;
    }

    public void setListaHorario(List<InfoHorarioTrabalho> listaHorario) {
        this.listaHorario = listaHorario;
    }

    public Short getInformarJornada() {
        return informarJornada;
    }

    public void setInformarJornada(Short informarJornada) {
        this.informarJornada = informarJornada;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getPermiteFlexibilidade() {
        return permiteFlexibilidade;
    }

    public void setPermiteFlexibilidade(Short permiteFlexibilidade) {
        this.permiteFlexibilidade = permiteFlexibilidade;
    }

    public Short getIntervaloHorarioFixo() {
        return intervaloHorarioFixo;
    }

    public void setIntervaloHorarioFixo(Short intervaloHorarioFixo) {
        this.intervaloHorarioFixo = intervaloHorarioFixo;
    }

    public Short getEscalaRevezamento() {
        return escalaRevezamento;
    }

    public void setEscalaRevezamento(Short escalaRevezamento) {
        this.escalaRevezamento = escalaRevezamento;
    }

    public Double getHorasTrabalhadasRevezamento() {
        return horasTrabalhadasRevezamento;
    }

    public void setHorasTrabalhadasRevezamento(Double horasTrabalhadasRevezamento) {
        this.horasTrabalhadasRevezamento = horasTrabalhadasRevezamento;
    }

    public Double getHorasFolgasRevezamento() {
        return horasFolgasRevezamento;
    }

    public void setHorasFolgasRevezamento(Double horasFolgasRevezamento) {
        this.horasFolgasRevezamento = horasFolgasRevezamento;
    }

    public Short getEscalaDiferenciada() {
        return escalaDiferenciada;
    }

    public void setEscalaDiferenciada(Short escalaDiferenciada) {
        this.escalaDiferenciada = escalaDiferenciada;
    }

    public String getDescricaoEscalaDiferenciada() {
        return descricaoEscalaDiferenciada;
    }

    public void setDescricaoEscalaDiferenciada(String descricaoEscalaDiferenciada) {
        this.descricaoEscalaDiferenciada = descricaoEscalaDiferenciada;
    }

    public Short getPossuiHoraNoturna() {
        return possuiHoraNoturna;
    }

    public void setPossuiHoraNoturna(Short possuiHoraNoturna) {
        this.possuiHoraNoturna = possuiHoraNoturna;
    }

    public EsocTipoContratoHorario getEsocTipoContrato() {
        return esocTipoContrato;
    }

    public void setEsocTipoContrato(EsocTipoContratoHorario esocTipoContrato) {
        this.esocTipoContrato = esocTipoContrato;
    }

    public EsocTipoJornadaTrabalho getTipoJornada() {
        return tipoJornada;
    }

    public void setTipoJornada(EsocTipoJornadaTrabalho tipoJornada) {
        this.tipoJornada = tipoJornada;
    }

    /**
     * Compares identificador only, so two unsaved schedules never match whatever their flags hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCadastroHorario)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocCadastroHorario) obj).getIdentificador());
    }

    /**
     * Returns 0 until the key is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, or "null" before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
