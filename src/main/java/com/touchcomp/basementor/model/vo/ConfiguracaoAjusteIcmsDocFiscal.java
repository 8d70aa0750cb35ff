/*
 * Maps one row of table configuracao_ajuste_icms_doc_fi to a description and a provider-generated
 * key, and bases identity on that key alone: equals, hashCode and toString read only
 * identificador, so two instances with the same key are interchangeable in sets and maps.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "configuracao_ajuste_icms_doc_fi")
public class ConfiguracaoAjusteIcmsDocFiscal implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_config_ajuste_icms_doc_fisc")
    private Long identificador;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfiguracaoAjusteIcmsDocFiscal)) {
            return false;
        }
        // An instance whose key is still null equals only itself, so two unsaved instances with
        // the same description stay distinct.
        return identificador != null && identificador.equals(((ConfiguracaoAjusteIcmsDocFiscal) obj).getIdentificador());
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
