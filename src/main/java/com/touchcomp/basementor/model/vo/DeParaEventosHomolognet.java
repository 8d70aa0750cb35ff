/*
 * Persists one mapping row linking a TipoCalculoEvento to a TabelaRubricaHomolognet and a
 * TabelaDescontoHomolognet, with a percentage and a base-of-calculation string. All three links
 * are lazy many-to-one keys that may each be null, and the numbers and text are stored as set.
 * Equality, hashing and text come from the generated key.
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
@Table(name = "de_para_eventos_homolognet")
public class DeParaEventosHomolognet implements Serializable {

    /**
     * Lazy link through id_tipo_calculo_evento, loaded only on first access inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * The field is named rubricasHomolognet, in the plural, while its type is
     * TabelaRubricaHomolognet, so queries by property name must use the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rubricas_homolognet")
    private TabelaRubricaHomolognet rubricasHomolognet;

    /**
     * percentualEvento is a Double wrapper, so null is distinct from zero. This class applies no
     * scale or range to it.
     */
    @Column(name = "percentual_evento")
    private Double percentualEvento;

    /**
     * baseCalculoEvento is free text stored as given; nothing here parses or checks it.
     */
    @Column(name = "base_calculo_evento")
    private String baseCalculoEvento;

    /**
     * Like the rubric link, this is named descontosHomolognet over a TabelaDescontoHomolognet, and
     * null leaves id_descontos_homolognet empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_descontos_homolognet")
    private TabelaDescontoHomolognet descontosHomolognet;

    @Id
    @GeneratedValue
    @Column(name = "id_de_para_eventos_homolognet")
    private Long identificador;

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public TabelaRubricaHomolognet getRubricasHomolognet() {
        return rubricasHomolognet;
    }

    public void setRubricasHomolognet(TabelaRubricaHomolognet rubricasHomolognet) {
        this.rubricasHomolognet = rubricasHomolognet;
    }

    public Double getPercentualEvento() {
        return percentualEvento;
    }

    public void setPercentualEvento(Double percentualEvento) {
        this.percentualEvento = percentualEvento;
    }

    public String getBaseCalculoEvento() {
        return baseCalculoEvento;
    }

    public void setBaseCalculoEvento(String baseCalculoEvento) {
        this.baseCalculoEvento = baseCalculoEvento;
    }

    public TabelaDescontoHomolognet getDescontosHomolognet() {
        return descontosHomolognet;
    }

    public void setDescontosHomolognet(TabelaDescontoHomolognet descontosHomolognet) {
        this.descontosHomolognet = descontosHomolognet;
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
        if (!(obj instanceof DeParaEventosHomolognet)) {
            return false;
        }
        // Matches only on equal non-null keys, so two unsaved mapping rows are never equal, even
        // when they point to the same tables.
        return identificador != null && identificador.equals(((DeParaEventosHomolognet) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" while it is unset.
        return String.valueOf(identificador);
    }
}
