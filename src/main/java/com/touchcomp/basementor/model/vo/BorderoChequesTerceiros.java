/*
 * Maps the header of a bordero of third-party cheques in bordero_cheques_terceiros: the bordero
 * date, the company, two CarteiraCobranca links (one of them named as origin), an accounting
 * LoteContabil and timestamps. It owns its BorderoChequeTerceirosMovBancario rows. Because the
 * list uses CascadeType.ALL with orphanRemoval, persisting, merging or deleting the bordero does
 * the same to each row, and a row removed from the list is deleted at flush. Each row must also
 * point back here through its borderoChequeTerceiros field, since that field holds the join
 * column. Equality and hashing use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "bordero_cheques_terceiros")
public class BorderoChequesTerceiros implements Serializable {

    /**
     * This and carteiraOrigem hold the same entity type in separate columns (id_carteira_cobranca
     * and id_carteira_origem). Nothing here requires them to differ or to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    /**
     * TemporalType.DATE stores only the day, so any time part of the Date is dropped when it is
     * written. dataCadastro below keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_bordero")
    private Date dataBordero;

    /**
     * This field has no initializer, so on a new bordero it is null until a list is set. Rows are
     * only linked in the database when each row's borderoChequeTerceiros points here.
     */
    @OneToMany(mappedBy = "borderoChequeTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BorderoChequeTerceirosMovBancario> chequesTerceirosMovBancarios;

    @Id
    @GeneratedValue
    @Column(name = "id_bordero_cheques_terceiros")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_origem")
    private CarteiraCobranca carteiraOrigem;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * A new LoteContabil is inserted with the bordero through SAVE_UPDATE, and MERGE carries its
     * changes. Deleting the bordero does not cascade to the lot.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private LoteContabil loteContabil;

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Date getDataBordero() {
        return dataBordero;
    }

    public void setDataBordero(Date dataBordero) {
        this.dataBordero = dataBordero;
    }

    public List<BorderoChequeTerceirosMovBancario> getChequesTerceirosMovBancarios() {
        return chequesTerceirosMovBancarios;
    }

    /**
     * Because of orphanRemoval, on a loaded bordero change the list in place rather than swapping
     * it here. Hibernate rejects an all-delete-orphan collection that is no longer referenced when
     * it flushes.
     */
    public void setChequesTerceirosMovBancarios(List<BorderoChequeTerceirosMovBancario> chequesTerceirosMovBancarios) {
        this.chequesTerceirosMovBancarios = chequesTerceirosMovBancarios;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public CarteiraCobranca getCarteiraOrigem() {
        return carteiraOrigem;
    }

    public void setCarteiraOrigem(CarteiraCobranca carteiraOrigem) {
        this.carteiraOrigem = carteiraOrigem;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderoChequesTerceiros)) {
            return false;
        }
        // Equal only on matching non-null ids, so an unsaved bordero equals only itself. The
        // getter is used on the other side so that a lazy proxy still gives its id.
        return identificador != null && identificador.equals(((BorderoChequesTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the id is null and follows the id afterwards, in step with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before the bordero is saved.
        return String.valueOf(identificador);
    }
}
