/*
 * Maps apontamento_locacao_equipamento as a JPA header entity: a code, an issue date, a company,
 * an equipment, an operator (a Pessoa), a client, a free-text note and three stored totals. It
 * owns two child lists, ItemApontamentoLocacao entries and ItemDespesaLocacao expenses. Each list
 * is fully cascaded with orphan removal, so persisting or deleting the header does the same to its
 * children. The totals are plain columns that nothing here derives from the lists. Equality and
 * hashing use the generated id, and the code is the string form.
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
@Table(name = "apontamento_locacao_equipamento")
public class ApontamentoLocacaoEquipamento implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_apontamento_locacao_equipame")
    private Long identificador;

    /**
     * java.util.Date with TemporalType.TIMESTAMP keeps both date and time. dataEmissao below uses
     * DATE and keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "codigo")
    private String codigo;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    /**
     * The operator is mapped to Pessoa through id_operador. Like the other many-to-one links here,
     * it loads lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_operador")
    private Pessoa operador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * This is the inverse side: each ItemApontamentoLocacao holds the foreign key through its
     * apontamentoLocacaoEquipamento mapping, so the item's reference must be set for the link to
     * be saved. Dropping an item from the list deletes its row.
     */
    @OneToMany(mappedBy = "apontamentoLocacaoEquipamento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemApontamentoLocacao> apontamentos;

    /**
     * Follows the same pattern as apontamentos, with the foreign key in each ItemDespesaLocacao's
     * apontamentoLocacaoEquipamento mapping.
     */
    @OneToMany(mappedBy = "apontamentoLocacaoEquipamento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemDespesaLocacao> despesas;

    /**
     * Stored as given, like totalDespesas and totalGeral. This class keeps no arithmetic relation
     * between the three, so each one must be set explicitly.
     */
    @Column(name = "total_servico")
    private Double totalServico;

    @Column(name = "total_despesas")
    private Double totalDespesas;

    @Column(name = "total_geral")
    private Double totalGeral;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public Pessoa getOperador() {
        return operador;
    }

    public void setOperador(Pessoa operador) {
        this.operador = operador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ItemApontamentoLocacao> getApontamentos() {
        return apontamentos;
    }

    public void setApontamentos(List<ItemApontamentoLocacao> apontamentos) {
        this.apontamentos = apontamentos;
    }

    public List<ItemDespesaLocacao> getDespesas() {
        return despesas;
    }

    public void setDespesas(List<ItemDespesaLocacao> despesas) {
        this.despesas = despesas;
    }

    public Double getTotalServico() {
        return totalServico;
    }

    public void setTotalServico(Double totalServico) {
        this.totalServico = totalServico;
    }

    public Double getTotalDespesas() {
        return totalDespesas;
    }

    public void setTotalDespesas(Double totalDespesas) {
        this.totalDespesas = totalDespesas;
    }

    public Double getTotalGeral() {
        return totalGeral;
    }

    public void setTotalGeral(Double totalGeral) {
        this.totalGeral = totalGeral;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApontamentoLocacaoEquipamento)) {
            return false;
        }
        // Equal only when both ids are non-null and match, so an unsaved instance equals only
        // itself.
        return identificador != null && identificador.equals(((ApontamentoLocacaoEquipamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the code, or an empty string when codigo is null.
        return codigo == null ? "" : codigo;
    }
}
