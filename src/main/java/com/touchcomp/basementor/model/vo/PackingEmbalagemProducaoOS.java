/*
 * Maps a row of packing_embalagem_producao_os that owns a list of ItemPackingEmbalagemProducaoOS
 * and refers to an Empresa and an Expedicao, with creation and update times and a long observacao
 * text. Items are persisted, merged and removed through this entity by the cascading one-to-many
 * list, while the item side holds the foreign key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "packing_embalagem_producao_os")
public class PackingEmbalagemProducaoOS implements Serializable {

    /**
     * The key column is named id_packing_embalagem_producao_o, without a trailing s, and native
     * queries must use that exact name.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_packing_embalagem_producao_o")
    private Long identificador;

    /**
     * Each item must reference this instance in its packingEmbalagemProducaoOS field, since that
     * side writes the join column. Because of orphanRemoval, removing an item from the list
     * deletes its row at flush.
     */
    @OneToMany(mappedBy = "packingEmbalagemProducaoOS", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPackingEmbalagemProducaoOS> itens;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_expedicao")
    private Expedicao expedicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemPackingEmbalagemProducaoOS> getItens() {
        return itens;
    }

    public void setItens(List<ItemPackingEmbalagemProducaoOS> itens) {
        this.itens = itens;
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    /**
     * Key-only equality: two packings with the same items are still distinct unless they share a
     * non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackingEmbalagemProducaoOS)) {
            return false;
        }
        return identificador != null && identificador.equals(((PackingEmbalagemProducaoOS) obj).getIdentificador());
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
