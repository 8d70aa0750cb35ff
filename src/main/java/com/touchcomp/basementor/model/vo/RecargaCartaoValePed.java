/*
 * Maps one row of recarga_cartao_vale_ped to an entity holding a generated key, registration and
 * recharge dates, a recharge amount, an update timestamp, a purchase number string and a short
 * type code. It also holds lazy links to Empresa, CartaoValePedagio, Pessoa and
 * ConjuntoTransportador. Apart from the key mapping, the class holds no rules. Because @Id sits on
 * a field, the persistence provider reads and writes state by field rather than through these
 * accessors. Equality, hash code and toString all rest on identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "recarga_cartao_vale_ped")
public class RecargaCartaoValePed implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_recarga_cartao_vale_ped")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time of day. dataRecarga below is stored as a date only, so
     * any time of day set on it is not kept in the column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_recarga")
    private Date dataRecarga;

    /**
     * With a lazy fetch the provider may defer loading the Empresa row until it is first accessed.
     * This row itself stores only id_empresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A boxed Double, so an unset amount stays null rather than 0.0, and callers that unbox it
     * must handle null first.
     */
    @Column(name = "valor_recarga")
    private Double valorRecarga;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cartao_vale_pedagio")
    private CartaoValePedagio cartaoValePedagio;

    @Column(name = "numero_rec_compra")
    private String numeroRecCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_responsavel_pg_vale")
    private Pessoa responsavelPgVale;

    @Column(name = "tipo_vale_pedagio")
    private Short tipoValePedagio;

    // The vehicle set the recharge was bought for.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataRecarga() {
        return dataRecarga;
    }

    public void setDataRecarga(Date dataRecarga) {
        this.dataRecarga = dataRecarga;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getValorRecarga() {
        return valorRecarga;
    }

    public void setValorRecarga(Double valorRecarga) {
        this.valorRecarga = valorRecarga;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public CartaoValePedagio getCartaoValePedagio() {
        return cartaoValePedagio;
    }

    public void setCartaoValePedagio(CartaoValePedagio cartaoValePedagio) {
        this.cartaoValePedagio = cartaoValePedagio;
    }

    public String getNumeroRecCompra() {
        return numeroRecCompra;
    }

    public void setNumeroRecCompra(String numeroRecCompra) {
        this.numeroRecCompra = numeroRecCompra;
    }

    public Pessoa getResponsavelPgVale() {
        return responsavelPgVale;
    }

    public void setResponsavelPgVale(Pessoa responsavelPgVale) {
        this.responsavelPgVale = responsavelPgVale;
    }

    public Short getTipoValePedagio() {
        return tipoValePedagio;
    }

    public void setTipoValePedagio(Short tipoValePedagio) {
        this.tipoValePedagio = tipoValePedagio;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecargaCartaoValePed)) {
            return false;
        }
        // Two unsaved recharges, both with identificador null, compare unequal even though
        // hashCode gives 0 for each. Once both carry key 7, they compare equal and both hash to 7.
        return identificador != null && identificador.equals(((RecargaCartaoValePed) obj).getIdentificador());
    }

    /**
     * The hash moves from 0 to the key's hash when identificador is assigned, so an instance
     * hashes differently before and after it gets its key.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns only the key as text, or "null" for an unsaved instance; the other fields are never
     * included.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
