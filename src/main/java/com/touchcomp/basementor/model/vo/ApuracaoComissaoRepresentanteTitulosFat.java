/*
 * Persists one row of apurac_comiss_repres_titulo_fat that pairs an ApuracaoComissaoRepresentante
 * with a TituloRepresentante and a Double valor. Identity rests on the generated identificador,
 * which drives equals, hashCode and toString alike.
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
@Table(name = "apurac_comiss_repres_titulo_fat")
public class ApuracaoComissaoRepresentanteTitulosFat implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_comissao_representa")
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo_representante")
    private TituloRepresentante tituloRepresentante;

    /**
     * Nullable wrapper: an unset column reads back as null rather than 0.0, so unboxing it in
     * arithmetic throws NullPointerException.
     */
    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_apurac_comis_repre_titul_fat")
    private Long identificador;

    public ApuracaoComissaoRepresentante getApuracaoComissaoRepresentante() {
        return apuracaoComissaoRepresentante;
    }

    public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
        this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
    }

    public TituloRepresentante getTituloRepresentante() {
        return tituloRepresentante;
    }

    public void setTituloRepresentante(TituloRepresentante tituloRepresentante) {
        this.tituloRepresentante = tituloRepresentante;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof ApuracaoComissaoRepresentanteTitulosFat)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoComissaoRepresentanteTitulosFat) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so every unsaved row hashes alike. Once an id is
        // assigned the hash changes, so add rows to hash-based sets only after they have an id, or
        // later lookups will miss them.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf yields the text "null" while no id exists, and for example "42" once id
        // 42 is assigned.
        return String.valueOf(identificador);
    }
}
