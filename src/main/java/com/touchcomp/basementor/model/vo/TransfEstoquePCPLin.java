/*
 * JPA entity for table transf_estoque_pcp_lin that groups a list of TransfEstoquePCPLinItem rows
 * under one Empresa, the CentroEstoque in centroEstoqueReserva, a PlanejamentoProdLinhaProd and a
 * GrupoPlanejamentoMateriaisLin. Cascade ALL with orphan removal runs from this header to each
 * item, and each item in turn cascades ALL to its TransferenciaCentroEstoque. Removing a header
 * therefore removes its items, their transfers and those transfers' own child rows. Unlike the
 * other entities here, toString shows descricao rather than the id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "transf_estoque_pcp_lin")
public class TransfEstoquePCPLin implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_transf_estoque_pcp_lin")
    private Long identificador;

    /**
     * Stored as a full date and time through TemporalType.TIMESTAMP.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_reserva")
    private CentroEstoque centroEstoqueReserva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_planejamento_prod_linha_prod")
    private PlanejamentoProdLinhaProd planejamentoProdLinhaProd;

    /**
     * Children own the foreign key through their transfEstoquePCPLin field, so an item added here
     * without that field set is saved without its header link. The list is not initialized, so the
     * getter returns null on a new instance until a list is set.
     */
    @OneToMany(mappedBy = "transfEstoquePCPLin", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TransfEstoquePCPLinItem> transferencias;

    @Lob
    @Column(name = "observacao_sistema")
    private String observacaoSistema;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_planejamento_materiais")
    private GrupoPlanejamentoMateriaisLin grupoPlanejamentoMateriais;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public CentroEstoque getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(CentroEstoque centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    public PlanejamentoProdLinhaProd getPlanejamentoProdLinhaProd() {
        return planejamentoProdLinhaProd;
    }

    public void setPlanejamentoProdLinhaProd(PlanejamentoProdLinhaProd planejamentoProdLinhaProd) {
        this.planejamentoProdLinhaProd = planejamentoProdLinhaProd;
    }

    public List<TransfEstoquePCPLinItem> getTransferencias() {
        return transferencias;
    }

    public void setTransferencias(List<TransfEstoquePCPLinItem> transferencias) {
        this.transferencias = transferencias;
    }

    public String getObservacaoSistema() {
        return observacaoSistema;
    }

    public void setObservacaoSistema(String observacaoSistema) {
        this.observacaoSistema = observacaoSistema;
    }

    public GrupoPlanejamentoMateriaisLin getGrupoPlanejamentoMateriais() {
        return grupoPlanejamentoMateriais;
    }

    public void setGrupoPlanejamentoMateriais(GrupoPlanejamentoMateriaisLin grupoPlanejamentoMateriais) {
        this.grupoPlanejamentoMateriais = grupoPlanejamentoMateriais;
    }

    /**
     * Equal only when the same reference or sharing a non-null id. descricao plays no part, so two
     * headers with the same description are still distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransfEstoquePCPLin)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransfEstoquePCPLin) obj).getIdentificador());
    }

    /**
     * The hash is 0 until an id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows descricao and falls back to an empty string when it is null, so display code never
     * receives the text null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
