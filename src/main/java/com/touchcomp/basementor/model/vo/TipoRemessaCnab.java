/*
 * Maps tipo_remessa_cnab rows, each holding a free-text observation stored as a large object, a
 * codigo, a generated key and a lazy link to a ConfiguracaoCnab. Equality and hashing use only the
 * key, so two rows with the same codigo but different keys are distinct, and toString shows
 * codigo.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_remessa_cnab")
public class TipoRemessaCnab implements Serializable {

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_remessa_cnab")
    private Long identificador;

    @Column(name = "codigo")
    private String codigo;

    /**
     * The ConfiguracaoCnab is loaded only on first access, which needs an open persistence context
     * at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_configuracao_cnab")
    private ConfiguracaoCnab configuracaoCnab;

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public ConfiguracaoCnab getConfiguracaoCnab() {
        return configuracaoCnab;
    }

    public void setConfiguracaoCnab(ConfiguracaoCnab configuracaoCnab) {
        this.configuracaoCnab = configuracaoCnab;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoRemessaCnab)) {
            return false;
        }
        // Compares keys only, so the codigo and the linked configuration play no part in equality.
        return identificador != null && identificador.equals(((TipoRemessaCnab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns codigo, or an empty string when it is null.
        return codigo == null ? "" : codigo;
    }
}
