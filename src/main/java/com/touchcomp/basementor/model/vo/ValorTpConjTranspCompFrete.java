/*
 * Maps each row of valor_tp_conj_transp_comp_frete to a JPA entity. Each row ties a
 * TabelaCalculoFrete and a TipoConjuntoTransportador to an ItemCompFreteRemDest, with a Double
 * valor and a Short isValorFixo for that combination. All three links are lazy many-to-one, so
 * many rows can share the same table, type or item. @Id on a field selects field access, so the
 * provider sets fields without calling the setters. equals, hashCode and toString use
 * identificador alone.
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
@Table(name = "valor_tp_conj_transp_comp_frete")
public class ValorTpConjTranspCompFrete implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_comp_frete_rem_dest")
    private ItemCompFreteRemDest itemCompFreteRemDest;

    /**
     * Held as a nullable Short, not a boolean. Unboxing it into a short while the column is null
     * throws NullPointerException.
     */
    @Column(name = "is_valor_fixo")
    private Short isValorFixo;

    /**
     * A binary double, so sums drift: 0.1 + 0.2 gives 0.30000000000000004. Compare amounts with a
     * tolerance or after rounding, and check for null before unboxing.
     */
    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_calculo_frete")
    private TabelaCalculoFrete tabelaCalculoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_conjunto_transportador")
    private TipoConjuntoTransportador tipoConjuntoTransportador;

    @Id
    @GeneratedValue
    @Column(name = "id_valor_tp_conj_transp_comp_fr")
    private Long identificador;

    public ItemCompFreteRemDest getItemCompFreteRemDest() {
        return itemCompFreteRemDest;
    }

    public void setItemCompFreteRemDest(ItemCompFreteRemDest itemCompFreteRemDest) {
        this.itemCompFreteRemDest = itemCompFreteRemDest;
    }

    public Short getIsValorFixo() {
        return isValorFixo;
    }

    public void setIsValorFixo(Short isValorFixo) {
        this.isValorFixo = isValorFixo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public TabelaCalculoFrete getTabelaCalculoFrete() {
        return tabelaCalculoFrete;
    }

    public void setTabelaCalculoFrete(TabelaCalculoFrete tabelaCalculoFrete) {
        this.tabelaCalculoFrete = tabelaCalculoFrete;
    }

    public TipoConjuntoTransportador getTipoConjuntoTransportador() {
        return tipoConjuntoTransportador;
    }

    public void setTipoConjuntoTransportador(TipoConjuntoTransportador tipoConjuntoTransportador) {
        this.tipoConjuntoTransportador = tipoConjuntoTransportador;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * The same id means equal regardless of valor or links. An unsaved instance equals only
     * itself, because its null id fails the last test.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValorTpConjTranspCompFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((ValorTpConjTranspCompFrete) obj).getIdentificador());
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
