/*
 * Maps a row of business_intelligence_form_ger that wraps one FormatoGeracaoBI.
 * BusinessIntelligence links to these rows, not to formats directly, through its join table, so
 * choosing a format for a BI means linking one of these rows. Identity rests on the generated id.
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
@Table(name = "business_intelligence_form_ger")
public class BusinessIntelligenceFormGer implements Serializable {

    /**
     * No cascade: the FormatoGeracaoBI must already be saved. The relation is lazy, so it must be
     * read inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formato_geracao_bi")
    private FormatoGeracaoBI formatoGeracaoBI;

    @Id
    @GeneratedValue
    @Column(name = "id_business_intelligence_form_g")
    private Long identificador;

    public FormatoGeracaoBI getFormatoGeracaoBI() {
        return formatoGeracaoBI;
    }

    public void setFormatoGeracaoBI(FormatoGeracaoBI formatoGeracaoBI) {
        this.formatoGeracaoBI = formatoGeracaoBI;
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
        if (!(obj instanceof BusinessIntelligenceFormGer)) {
            return false;
        }
        // Equal only on matching non-null ids, read through the getter so that proxies compare
        // correctly. An unsaved row equals only itself.
        return identificador != null && identificador.equals(((BusinessIntelligenceFormGer) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the id is null, in step with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
