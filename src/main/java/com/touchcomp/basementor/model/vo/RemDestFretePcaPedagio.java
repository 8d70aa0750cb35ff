/*
 * Maps rem_dest_frete_pca_pedagio rows to JPA entities that attach a PracaPedagio to a
 * RemetenteDestinatarioFrete, together with a toll value and an occurrence count. Both references
 * are lazy many-to-one links, and identity rests on the generated identifier.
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
@Table(name = "rem_dest_frete_pca_pedagio")
public class RemDestFretePcaPedagio implements Serializable {

    /**
     * Foreign key id_remetente_destinatario_frete. One sender/recipient record may have many of
     * these rows, and it is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_remetente_destinatario_frete")
    private RemetenteDestinatarioFrete remetenteDestinatarioFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_praca_pedagio")
    private PracaPedagio pracaPedagio;

    /**
     * Stored as given. This class does not multiply it by qtdOcorrencia or derive a total from it
     * in any other way.
     */
    @Column(name = "valor_pedagio")
    private Double valorPedagio;

    /**
     * A nullable Integer with no lower bound set by the class, so both zero and null can be
     * stored.
     */
    @Column(name = "qtd_ocorrencia")
    private Integer qtdOcorrencia;

    @Id
    @GeneratedValue
    @Column(name = "id_rem_dest_frete_pca_pedagio")
    private Long identificador;

    public RemetenteDestinatarioFrete getRemetenteDestinatarioFrete() {
        return remetenteDestinatarioFrete;
    }

    public void setRemetenteDestinatarioFrete(RemetenteDestinatarioFrete remetenteDestinatarioFrete) {
        this.remetenteDestinatarioFrete = remetenteDestinatarioFrete;
    }

    public PracaPedagio getPracaPedagio() {
        return pracaPedagio;
    }

    public void setPracaPedagio(PracaPedagio pracaPedagio) {
        this.pracaPedagio = pracaPedagio;
    }

    public Double getValorPedagio() {
        return valorPedagio;
    }

    public void setValorPedagio(Double valorPedagio) {
        this.valorPedagio = valorPedagio;
    }

    public Integer getQtdOcorrencia() {
        return qtdOcorrencia;
    }

    public void setQtdOcorrencia(Integer qtdOcorrencia) {
        this.qtdOcorrencia = qtdOcorrencia;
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
        if (!(obj instanceof RemDestFretePcaPedagio)) {
            return false;
        }
        // Checks identity, then type (subclasses and proxies pass), then compares non-null
        // identifiers. A new instance compares equal only to itself.
        return identificador != null && identificador.equals(((RemDestFretePcaPedagio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the identifier as text, or "null" before persist.
        return String.valueOf(identificador);
    }
}
