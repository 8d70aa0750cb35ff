/*
 * Maps one row of geracao_titulos_folha_pagamento, holding an Empresa, a payment date, record
 * timestamps and the AberturaPeriodo it was made for. It owns the Titulo rows that point back to
 * it through their titulosFolha field. The table declares a unique constraint on id_abertura, so
 * the database keeps at most one such row per AberturaPeriodo. Identity rests on the generated key
 * alone.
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "geracao_titulos_folha_pagamento", uniqueConstraints = @UniqueConstraint(name = "UNQ1_GERACAO_TITULOS_FOLHA", columnNames = {"id_abertura"}))
public class GeracaoTitulosFolhaPagamento implements Serializable {

    // Each Titulo owns the foreign key through titulosFolha, which must point here for the link to
    // be written. Cascade ALL saves and deletes the titles with this row, and a Titulo removed
    // from the loaded list is deleted at flush.
    @OneToMany(mappedBy = "titulosFolha", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos;

    // The persistence provider assigns the key on persist; it is null until then.
    @Id
    @GeneratedValue
    @Column(name = "id_geracao_titulos_folha_pagame")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // TIMESTAMP keeps the time of day, whereas data_pagamento below is DATE and reloads at
    // midnight.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // The uniquely constrained column: a second row for the same AberturaPeriodo fails at flush
    // with a violation of UNQ1_GERACAO_TITULOS_FOLHA, so an existing row must be found and reused.
    // Not cascaded, so the AberturaPeriodo must already be persisted.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_abertura")
    private AberturaPeriodo abertura;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public AberturaPeriodo getAbertura() {
        return abertura;
    }

    public void setAbertura(AberturaPeriodo abertura) {
        this.abertura = abertura;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoTitulosFolhaPagamento)) {
            return false;
        }
        // A row with a null key equals only itself, and the getter lets a lazy Hibernate proxy
        // supply its key.
        return identificador != null && identificador.equals(((GeracaoTitulosFolhaPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 until a key is assigned, then changes.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
