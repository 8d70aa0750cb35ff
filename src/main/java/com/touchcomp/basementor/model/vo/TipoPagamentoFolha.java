/*
 * Persists a record with one Short value in column tipo_pagamento, table tipo_pagamento_folha. It
 * is compared, hashed and printed by its generated key only.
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
@Table(name = "tipo_pagamento_folha")
public class TipoPagamentoFolha implements Serializable {

    /**
     * A plain Short column value, not a relation to the TipoPagamento entity despite the shared
     * name.
     */
    @Column(name = "tipo_pagamento")
    private Short tipoPagamento;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_pagamento_folha")
    private Long identificador;

    public Short getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(Short tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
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
        if (!(obj instanceof TipoPagamentoFolha)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoPagamentoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and changes once the provider assigns the id. An instance
        // kept in a HashSet from before saving therefore sits in the bucket for 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
