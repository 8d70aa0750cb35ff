/*
 * Maps a saved preference for a BusinessIntelligence in business_intelligence_pref: a description,
 * a default flag, a type code, a chosen output format, a user, and two free strings (fechoBI and
 * dadosUtilizados). The assinaturasBI list is @Transient, so it lives only in memory and is null
 * on every loaded instance until something sets it. Identity rests on the generated id, and
 * toString shows the description.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "business_intelligence_pref")
public class BusinessIntelligencePref implements Serializable {

    /**
     * A plain string column. This class gives it no format or length check.
     */
    @Column(name = "fecho_bi")
    private String fechoBI;

    /**
     * Not persisted and not typed. Whatever is placed here is lost when the entity is reloaded,
     * and the list is null after each load.
     */
    @Transient
    private List assinaturasBI;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Stored as a Short. Nothing here keeps a single default per BI or per user.
     */
    @Column(name = "preferencia_padrao")
    private Short preferenciaPadrao;

    @Column(name = "tipo")
    private Short tipo;

    @Id
    @GeneratedValue
    @Column(name = "id_business_intelligence_pref")
    private Long identificador;

    /**
     * Points straight at FormatoGeracaoBI, not at the BusinessIntelligenceFormGer wrapper that the
     * BI's own format list uses.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formato_saida_sel")
    private FormatoGeracaoBI formatoSaidaSel;

    @Column(name = "dados_utilizados")
    private String dadosUtilizados;

    /**
     * No cascade: the user must already be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getFechoBI() {
        return fechoBI;
    }

    public void setFechoBI(String fechoBI) {
        this.fechoBI = fechoBI;
    }

    /**
     * Raw List, so callers need casts on each element. It returns null unless it was set in this
     * instance's lifetime.
     */
    public List getAssinaturasBI() {
        return assinaturasBI;
    }

    public void setAssinaturasBI(List assinaturasBI) {
        this.assinaturasBI = assinaturasBI;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getPreferenciaPadrao() {
        return preferenciaPadrao;
    }

    public void setPreferenciaPadrao(Short preferenciaPadrao) {
        this.preferenciaPadrao = preferenciaPadrao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FormatoGeracaoBI getFormatoSaidaSel() {
        return formatoSaidaSel;
    }

    public void setFormatoSaidaSel(FormatoGeracaoBI formatoSaidaSel) {
        this.formatoSaidaSel = formatoSaidaSel;
    }

    public String getDadosUtilizados() {
        return dadosUtilizados;
    }

    public void setDadosUtilizados(String dadosUtilizados) {
        this.dadosUtilizados = dadosUtilizados;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessIntelligencePref)) {
            return false;
        }
        // Equal only on matching non-null ids, read through the other side's getter. An unsaved
        // preference equals only itself.
        return identificador != null && identificador.equals(((BusinessIntelligencePref) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the id is null, in step with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, or an empty string when it is null.
        return descricao == null ? "" : descricao;
    }
}
