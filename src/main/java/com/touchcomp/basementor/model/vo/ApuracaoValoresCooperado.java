/*
 * Maps one row of apuracao_valores_cooperado holding a generated id and a lazy link to a
 * CarteiraCobranca; equality, hashing and text form all use that id.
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
@Table(name = "apuracao_valores_cooperado")
public class ApuracaoValoresCooperado implements Serializable {

    /**
     * Joined through id_carteira_cobranca_titulo. With no cascade, the CarteiraCobranca must
     * already be persisted when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca_titulo")
    private CarteiraCobranca carteiraCobrancaTitulo;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_valores_cooperado")
    private Long identificador;

    public CarteiraCobranca getCarteiraCobrancaTitulo() {
        return carteiraCobrancaTitulo;
    }

    public void setCarteiraCobrancaTitulo(CarteiraCobranca carteiraCobrancaTitulo) {
        this.carteiraCobrancaTitulo = carteiraCobrancaTitulo;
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
        if (!(obj instanceof ApuracaoValoresCooperado)) {
            return false;
        }
        // An unsaved instance, with a null id, equals only itself.
        return identificador != null && identificador.equals(((ApuracaoValoresCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and changes once it is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the string null before the first save.
        return String.valueOf(identificador);
    }
}
