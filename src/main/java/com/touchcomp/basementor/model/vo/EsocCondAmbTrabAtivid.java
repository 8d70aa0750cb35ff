/*
 * Maps a row of esoc_cond_amb_trab_ativid that stores one
 * esocAtividadesPerigosasInsalubresEspeciais string under an EsocCondicoesAmbientaisTrabalho
 * parent. These rows are created, updated and deleted together with that parent, whose
 * esocCondAmbTrabAtivid list cascades all operations and removes orphans.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "esoc_cond_amb_trab_ativid")
public class EsocCondAmbTrabAtivid implements Serializable {

    /**
     * The foreign key written comes from this reference. It must point to the parent whose list
     * the row is added to; otherwise the row is stored under another parent or under none.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_condicoes_ambientais_tr")
    private EsocCondicoesAmbientaisTrabalho esocCondicoesAmbientaisTrabalho;

    /**
     * Held as plain text in column esoc_atividades_perigosas_insal, not as a reference, so the
     * provider loads or checks no related entity for it.
     */
    @Column(name = "esoc_atividades_perigosas_insal")
    private String esocAtividadesPerigosasInsalubresEspeciais;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_cond_amb_trab_ativid")
    private Long identificador;

    public EsocCondicoesAmbientaisTrabalho getEsocCondicoesAmbientaisTrabalho() {
        return esocCondicoesAmbientaisTrabalho;
    }

    public void setEsocCondicoesAmbientaisTrabalho(EsocCondicoesAmbientaisTrabalho esocCondicoesAmbientaisTrabalho) {
        this.esocCondicoesAmbientaisTrabalho = esocCondicoesAmbientaisTrabalho;
    }

    public String getEsocAtividadesPerigosasInsalubresEspeciais() {
        return esocAtividadesPerigosasInsalubresEspeciais;
    }

    public void setEsocAtividadesPerigosasInsalubresEspeciais(String esocAtividadesPerigosasInsalubresEspeciais) {
        this.esocAtividadesPerigosasInsalubresEspeciais = esocAtividadesPerigosasInsalubresEspeciais;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Because only identificador counts, removing an unsaved row from the parent's list through
     * equals, as List.remove does, works only with that same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCondAmbTrabAtivid)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocCondAmbTrabAtivid) obj).getIdentificador());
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
