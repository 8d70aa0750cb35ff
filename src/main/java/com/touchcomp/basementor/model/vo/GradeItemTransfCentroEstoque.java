/*
 * Maps grade_item_transf_centro_estoqu, where each row holds a quantity of a GradeCor and optional
 * LoteFabricacao moved from one CentroEstoque (origem) to another (destino). It also carries the
 * transfer date, the Empresa and the ItemTransfCentroEstoque it belongs to. The references are
 * lazy many-to-ones, and there are two constructors, one empty and one presetting the GradeCor.
 * Equality, hashing and toString use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "grade_item_transf_centro_estoqu")
public class GradeItemTransfCentroEstoque implements Serializable {

    /**
     * TemporalType.DATE keeps only the day of the transfer and drops any time of day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_transferencia")
    private Date dataTransferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The field name differs from the column id_item_transf_centro_est, and the column name in the
     * annotation is what binds it to the schema.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_transf_centro_est")
    private ItemTransfCentroEstoque itemTransfCentroEst;

    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Origin and destination are separate foreign keys, id_origem and id_destino, into the same
     * table, so swapping the two setters reverses the direction of the transfer.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_origem")
    private CentroEstoque origem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_destino")
    private CentroEstoque destino;

    /**
     * Null until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_transf_centro_est")
    private Long identificador;

    /**
     * Needed because the GradeCor constructor suppresses the implicit default one, and JPA
     * instantiates entities through a no-argument constructor.
     */
    public GradeItemTransfCentroEstoque() {
    }

    /**
     * Only gradeCor is set, and the quantity, both stock centres, the date and the key start out
     * null.
     */
    public GradeItemTransfCentroEstoque(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ItemTransfCentroEstoque getItemTransfCentroEst() {
        return itemTransfCentroEst;
    }

    public void setItemTransfCentroEst(ItemTransfCentroEstoque itemTransfCentroEst) {
        this.itemTransfCentroEst = itemTransfCentroEst;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public CentroEstoque getOrigem() {
        return origem;
    }

    public void setOrigem(CentroEstoque origem) {
        this.origem = origem;
    }

    public CentroEstoque getDestino() {
        return destino;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two unsaved instances with null keys never compare equal, and the other side is read through
     * getIdentificador() so a lazy proxy still matches on its key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemTransfCentroEstoque)) {
            return false;
        }
        return identificador != null && identificador.equals(((GradeItemTransfCentroEstoque) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the key is null and becomes the Long's hash after save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key only, for example "15" for a row with key 15.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
