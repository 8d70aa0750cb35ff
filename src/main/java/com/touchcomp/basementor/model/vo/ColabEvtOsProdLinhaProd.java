/*
 * Maps colab_evt_os_prod_linha_prod, joining a Colaborador to an EventoOsProducaoLinhaProd. Both
 * references are lazy many-to-one links written from this side, and identity rests only on the
 * generated key.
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
@Table(name = "colab_evt_os_prod_linha_prod")
public class ColabEvtOsProdLinhaProd implements Serializable {

    /**
     * Writes id_colaborador; fetching of the Colaborador is requested lazily, on first access
     * rather than with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * The field is named eventoOsProducao but holds an EventoOsProducaoLinhaProd stored in
     * id_evento_os_producao. Queries refer to it by the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_os_producao")
    private EventoOsProducaoLinhaProd eventoOsProducao;

    @Id
    @GeneratedValue
    @Column(name = "id_colab_evt_os_prod_linha_prod")
    private Long identificador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public EventoOsProducaoLinhaProd getEventoOsProducao() {
        return eventoOsProducao;
    }

    public void setEventoOsProducao(EventoOsProducaoLinhaProd eventoOsProducao) {
        this.eventoOsProducao = eventoOsProducao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Only the key is compared, so the same colaborador and event pair saved twice gives two
     * unequal objects.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColabEvtOsProdLinhaProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((ColabEvtOsProdLinhaProd) obj).getIdentificador());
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
