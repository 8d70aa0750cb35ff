/*
 * JPA entity for table secf_participacao_exterior. Each row links lazily to one SpedEcf and one
 * Pais and stores a name, a nif text and two single-character indicators. No field has a default,
 * so everything starts null. equals and hashCode rely only on the generated identificador.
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
@Table(name = "secf_participacao_exterior")
public class SecfParticipacaoExterior implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_participacao_exterior")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * Capped at 150 characters in the mapping. The class itself does not enforce it.
     */
    @Column(name = "razao_social", length = 150)
    private String razaoSocial;

    /**
     * Free text of up to 30 characters. No format check is done here.
     */
    @Column(name = "nif", length = 30)
    private String nif;

    /**
     * Lazy many-to-one, so several rows can name the same Pais without copying it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pais")
    private Pais pais;

    /**
     * Both indicators are one character wide and their values are not validated here.
     */
    @Column(name = "indicador_controle", length = 1)
    private String indicadorControle;

    @Column(name = "indicador_consolidacao", length = 1)
    private String indicadorConsolidacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    public String getIndicadorControle() {
        return indicadorControle;
    }

    public void setIndicadorControle(String indicadorControle) {
        this.indicadorControle = indicadorControle;
    }

    public String getIndicadorConsolidacao() {
        return indicadorConsolidacao;
    }

    public void setIndicadorConsolidacao(String indicadorConsolidacao) {
        this.indicadorConsolidacao = indicadorConsolidacao;
    }

    /**
     * Equality needs matching non-null ids, so two new unsaved instances are never equal unless
     * they are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfParticipacaoExterior)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfParticipacaoExterior) obj).getIdentificador());
    }

    /**
     * 0 while the id is null, which means the hash changes after persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
