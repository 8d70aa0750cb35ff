/*
 * Persists transport data for a NotaFiscalPropria. It holds the carrier, the freight type, a CFOP,
 * three ICMS figures for the transport service, and a vehicle plate plus two trailer plates, each
 * paired with a UF string. Every link is a lazy many-to-one key. All numbers and strings are
 * stored exactly as set, with no calculation in the class. Equality, hashing and text come from
 * the generated key.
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
@Table(name = "dados_trans_nf_propria")
public class DadosTransNfPropria implements Serializable {

    /**
     * The carrier, freight type and CFOP links are lazy, so each is loaded only when first read
     * inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @Id
    @GeneratedValue
    @Column(name = "id_dados_trans_nf_propria")
    private Long identificador;

    /**
     * This side owns id_nota_fiscal_propria, so the link to the note is written only from this
     * field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * aliquotaIcmsTrans, valorBcIcmsServicoTrans and valorServicoTrans are stored independently.
     * The class does not compute the tax from rate and base, or check them against each other. As
     * Double wrappers they allow null, which is distinct from zero.
     */
    @Column(name = "aliquota_icms_trans")
    private Double aliquotaIcmsTrans;

    @Column(name = "valor_bc_icms_servico_trans")
    private Double valorBcIcmsServicoTrans;

    @Column(name = "valor_servico_trans")
    private Double valorServicoTrans;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    /**
     * Each plate has its own UF column: placaVeiculo pairs with ufPlacaVeiculo, placaReboque1 with
     * ufPlacaReboque1, and placaReboque2 with ufPlacaReboque2. Nothing here ties a plate to its
     * UF, so edits should keep each pair in step.
     */
    @Column(name = "placa_veiculo")
    private String placaVeiculo;

    @Column(name = "uf_placa_veiculo")
    private String ufPlacaVeiculo;

    /**
     * The two trailer slots are fixed fields, so a third trailer has no column in this record.
     */
    @Column(name = "placa_reboque1")
    private String placaReboque1;

    @Column(name = "uf_placa_reboque1")
    private String ufPlacaReboque1;

    @Column(name = "placa_reboque2")
    private String placaReboque2;

    @Column(name = "uf_placa_reboque2")
    private String ufPlacaReboque2;

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Double getAliquotaIcmsTrans() {
        return aliquotaIcmsTrans;
    }

    public void setAliquotaIcmsTrans(Double aliquotaIcmsTrans) {
        this.aliquotaIcmsTrans = aliquotaIcmsTrans;
    }

    public Double getValorBcIcmsServicoTrans() {
        return valorBcIcmsServicoTrans;
    }

    public void setValorBcIcmsServicoTrans(Double valorBcIcmsServicoTrans) {
        this.valorBcIcmsServicoTrans = valorBcIcmsServicoTrans;
    }

    public Double getValorServicoTrans() {
        return valorServicoTrans;
    }

    public void setValorServicoTrans(Double valorServicoTrans) {
        this.valorServicoTrans = valorServicoTrans;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public String getPlacaVeiculo() {
        return placaVeiculo;
    }

    public void setPlacaVeiculo(String placaVeiculo) {
        this.placaVeiculo = placaVeiculo;
    }

    public String getUfPlacaVeiculo() {
        return ufPlacaVeiculo;
    }

    public void setUfPlacaVeiculo(String ufPlacaVeiculo) {
        this.ufPlacaVeiculo = ufPlacaVeiculo;
    }

    public String getPlacaReboque1() {
        return placaReboque1;
    }

    public void setPlacaReboque1(String placaReboque1) {
        this.placaReboque1 = placaReboque1;
    }

    public String getUfPlacaReboque1() {
        return ufPlacaReboque1;
    }

    public void setUfPlacaReboque1(String ufPlacaReboque1) {
        this.ufPlacaReboque1 = ufPlacaReboque1;
    }

    public String getPlacaReboque2() {
        return placaReboque2;
    }

    public void setPlacaReboque2(String placaReboque2) {
        this.placaReboque2 = placaReboque2;
    }

    public String getUfPlacaReboque2() {
        return ufPlacaReboque2;
    }

    public void setUfPlacaReboque2(String ufPlacaReboque2) {
        this.ufPlacaReboque2 = ufPlacaReboque2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DadosTransNfPropria)) {
            return false;
        }
        // Matches only on equal non-null keys, so two unsaved transport records are never equal,
        // even with identical plates.
        return identificador != null && identificador.equals(((DadosTransNfPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the key is null, so the hash changes once the key is
        // generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before it is generated, because String.valueOf gets the Long
        // as an Object.
        return String.valueOf(identificador);
    }
}
