/*
 * Persists one row of fiscal-ticket settings in table opcoes_ticket_fiscal, tied to an Empresa. It
 * mixes Short switches and a String key with lazy many-to-one references: BalancaRodoviario,
 * BusinessIntelligence, NaturezaOperacao and a set of grid-net-entrada defaults
 * (UnidadeFatFornecedor, Transportador, Produto, CentroEstoque). It also owns two child lists.
 * Accessors only read or write fields, with no checks or defaults. Identity, hash and text form
 * come from the generated id alone.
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
@Table(name = "opcoes_ticket_fiscal")
public class OpcoesTicketFiscal implements Serializable {

    /**
     * Null on a new instance until the provider assigns it at persist or flush time under AUTO
     * generation.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_ticket_fiscal")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Lazy, nullable link through id_empresa, so the mapping itself allows a row with no Empresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Nothing in this class sets it automatically; callers must write it on each change.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Short switches like this one are nullable wrappers, and this class gives no value a meaning
     * or default.
     */
    @Column(name = "informar_pedido")
    private Short informarPedido;

    @Column(name = "informar_nr_manual_ticket_ent")
    private Short informarNrManualTicketEnt;

    @Column(name = "movimentar_estoque_ticket_ent")
    private Short movimentarEstoqueTicketEnt;

    @Column(name = "informar_conjunto_transportador")
    private Short informarConjuntoTransportador;

    /**
     * habilitadoPesoTaraTotal, habPesoEstimadoLiquidoEst and validarInversoPesoTotalTara are
     * stored independently. Nothing here keeps them consistent with each other or with
     * desabilitarinformarManualPesoTaraTotal.
     */
    @Column(name = "habilitado_peso_tara_total")
    private Short habilitadoPesoTaraTotal;

    @Column(name = "hab_peso_estimado_liquido_est")
    private Short habPesoEstimadoLiquidoEst;

    @Column(name = "validar_inverso_peso_total_tara")
    private Short validarInversoPesoTotalTara;

    @Column(name = "buscar_aut_grade_cor_lote_fab")
    private Short buscarAutGradeCorLoteFab;

    @Lob
    @Column(name = "importar_numero_xml")
    private Short importarNumeroXml;

    @Lob
    @Column(name = "importar_dados_produto_xml")
    private Short importarDadosProdutoXml;

    @Lob
    @Column(name = "importar_status_aberto_xml")
    private Short importarStatusAbertoXml;

    /**
     * As with every many-to-one here, LAZY lets the provider defer loading the referenced row
     * until first use, and the column may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_balanca_rodoviario")
    private BalancaRodoviario balancaRodoviario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bi_imp_ticket_fiscal_entrada")
    private BusinessIntelligence biImpTicketFiscalEntrada;

    /**
     * The column chave_ficha_tecnica_qtd_amostra is shorter than the field name. Native SQL must
     * use the column name, while JPQL uses chaveFichaTecnicaQtdAmostragem. The value is free text
     * with no format check.
     */
    @Column(name = "chave_ficha_tecnica_qtd_amostra")
    private String chaveFichaTecnicaQtdAmostragem;

    /**
     * The grid-net-entrada fields group this Short switch with four default references, each in
     * its own nullable column, so any subset may be filled.
     */
    @Column(name = "imp_status_fechado_grid_net_ent")
    private Short impStatusFechadoGridNetEnt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unid_fat_forn_grid_net_ent")
    private UnidadeFatFornecedor unidFatFornGridNetEnt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_grid_net_ent")
    private Transportador transportadorGridNetEnt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_grid_net_ent")
    private Produto produtoGridNetEnt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_grid_net_ent")
    private CentroEstoque centroEstoqueGridNetEnt;

    /**
     * Inverse side of the OpcoesTicketFiscalCliente relation. mappedBy opcoesTicketFiscal means
     * the child's field owns the foreign key, so a child added here must also have its
     * opcoesTicketFiscal set to this object to be linked. CascadeType.ALL and orphanRemoval save
     * and delete children with this row, and delete any child dropped from the list.
     */
    @OneToMany(mappedBy = "opcoesTicketFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesTicketFiscalCliente> opcoesTicketFiscalCliente;

    @Column(name = "pesos_zerados_tic_ent")
    private Short pesosZeradosTicEnt;

    @Column(name = "habilitar_mais_ticket_nota")
    private Short habilitarMaisTicketNota;

    /**
     * The column desabilitarinformar_manual_peso keeps only the start of the field name, so native
     * SQL must use that column name.
     */
    @Column(name = "desabilitarinformar_manual_peso")
    private Short desabilitarinformarManualPesoTaraTotal;

    /**
     * Lazy, nullable link to a NaturezaOperacao through id_natureza_operacao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Second owned list, mapped the same way as opcoesTicketFiscalCliente. Both lists are null on
     * a new instance and must be created before children are added.
     */
    @OneToMany(mappedBy = "opcoesTicketFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesTicketFiscalProduto> opcoesTicketFiscalProduto;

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

    public Short getInformarPedido() {
        return informarPedido;
    }

    public void setInformarPedido(Short informarPedido) {
        this.informarPedido = informarPedido;
    }

    public Short getInformarNrManualTicketEnt() {
        return informarNrManualTicketEnt;
    }

    public void setInformarNrManualTicketEnt(Short informarNrManualTicketEnt) {
        this.informarNrManualTicketEnt = informarNrManualTicketEnt;
    }

    public Short getMovimentarEstoqueTicketEnt() {
        return movimentarEstoqueTicketEnt;
    }

    public void setMovimentarEstoqueTicketEnt(Short movimentarEstoqueTicketEnt) {
        this.movimentarEstoqueTicketEnt = movimentarEstoqueTicketEnt;
    }

    public Short getInformarConjuntoTransportador() {
        return informarConjuntoTransportador;
    }

    public void setInformarConjuntoTransportador(Short informarConjuntoTransportador) {
        this.informarConjuntoTransportador = informarConjuntoTransportador;
    }

    public Short getHabilitadoPesoTaraTotal() {
        return habilitadoPesoTaraTotal;
    }

    public void setHabilitadoPesoTaraTotal(Short habilitadoPesoTaraTotal) {
        this.habilitadoPesoTaraTotal = habilitadoPesoTaraTotal;
    }

    public Short getHabPesoEstimadoLiquidoEst() {
        return habPesoEstimadoLiquidoEst;
    }

    public void setHabPesoEstimadoLiquidoEst(Short habPesoEstimadoLiquidoEst) {
        this.habPesoEstimadoLiquidoEst = habPesoEstimadoLiquidoEst;
    }

    public Short getValidarInversoPesoTotalTara() {
        return validarInversoPesoTotalTara;
    }

    public void setValidarInversoPesoTotalTara(Short validarInversoPesoTotalTara) {
        this.validarInversoPesoTotalTara = validarInversoPesoTotalTara;
    }

    public Short getBuscarAutGradeCorLoteFab() {
        return buscarAutGradeCorLoteFab;
    }

    public void setBuscarAutGradeCorLoteFab(Short buscarAutGradeCorLoteFab) {
        this.buscarAutGradeCorLoteFab = buscarAutGradeCorLoteFab;
    }

    public Short getImportarNumeroXml() {
        return importarNumeroXml;
    }

    public void setImportarNumeroXml(Short importarNumeroXml) {
        this.importarNumeroXml = importarNumeroXml;
    }

    public Short getImportarDadosProdutoXml() {
        return importarDadosProdutoXml;
    }

    public void setImportarDadosProdutoXml(Short importarDadosProdutoXml) {
        this.importarDadosProdutoXml = importarDadosProdutoXml;
    }

    public Short getImportarStatusAbertoXml() {
        return importarStatusAbertoXml;
    }

    public void setImportarStatusAbertoXml(Short importarStatusAbertoXml) {
        this.importarStatusAbertoXml = importarStatusAbertoXml;
    }

    public BalancaRodoviario getBalancaRodoviario() {
        return balancaRodoviario;
    }

    public void setBalancaRodoviario(BalancaRodoviario balancaRodoviario) {
        this.balancaRodoviario = balancaRodoviario;
    }

    public BusinessIntelligence getBiImpTicketFiscalEntrada() {
        return biImpTicketFiscalEntrada;
    }

    public void setBiImpTicketFiscalEntrada(BusinessIntelligence biImpTicketFiscalEntrada) {
        this.biImpTicketFiscalEntrada = biImpTicketFiscalEntrada;
    }

    public String getChaveFichaTecnicaQtdAmostragem() {
        return chaveFichaTecnicaQtdAmostragem;
    }

    public void setChaveFichaTecnicaQtdAmostragem(String chaveFichaTecnicaQtdAmostragem) {
        this.chaveFichaTecnicaQtdAmostragem = chaveFichaTecnicaQtdAmostragem;
    }

    public Short getImpStatusFechadoGridNetEnt() {
        return impStatusFechadoGridNetEnt;
    }

    public void setImpStatusFechadoGridNetEnt(Short impStatusFechadoGridNetEnt) {
        this.impStatusFechadoGridNetEnt = impStatusFechadoGridNetEnt;
    }

    public UnidadeFatFornecedor getUnidFatFornGridNetEnt() {
        return unidFatFornGridNetEnt;
    }

    public void setUnidFatFornGridNetEnt(UnidadeFatFornecedor unidFatFornGridNetEnt) {
        this.unidFatFornGridNetEnt = unidFatFornGridNetEnt;
    }

    public Transportador getTransportadorGridNetEnt() {
        return transportadorGridNetEnt;
    }

    public void setTransportadorGridNetEnt(Transportador transportadorGridNetEnt) {
        this.transportadorGridNetEnt = transportadorGridNetEnt;
    }

    public Produto getProdutoGridNetEnt() {
        return produtoGridNetEnt;
    }

    public void setProdutoGridNetEnt(Produto produtoGridNetEnt) {
        this.produtoGridNetEnt = produtoGridNetEnt;
    }

    public CentroEstoque getCentroEstoqueGridNetEnt() {
        return centroEstoqueGridNetEnt;
    }

    public void setCentroEstoqueGridNetEnt(CentroEstoque centroEstoqueGridNetEnt) {
        this.centroEstoqueGridNetEnt = centroEstoqueGridNetEnt;
    }

    /**
     * Hands out the live list, not a copy, so changes made through it are cascaded and checked for
     * orphans at flush.
     */
    public List<OpcoesTicketFiscalCliente> getOpcoesTicketFiscalCliente() {
        return opcoesTicketFiscalCliente;
    }

    public void setOpcoesTicketFiscalCliente(List<OpcoesTicketFiscalCliente> opcoesTicketFiscalCliente) {
        this.opcoesTicketFiscalCliente = opcoesTicketFiscalCliente;
    }

    public Short getPesosZeradosTicEnt() {
        return pesosZeradosTicEnt;
    }

    public void setPesosZeradosTicEnt(Short pesosZeradosTicEnt) {
        this.pesosZeradosTicEnt = pesosZeradosTicEnt;
    }

    public Short getHabilitarMaisTicketNota() {
        return habilitarMaisTicketNota;
    }

    public void setHabilitarMaisTicketNota(Short habilitarMaisTicketNota) {
        this.habilitarMaisTicketNota = habilitarMaisTicketNota;
    }

    public Short getDesabilitarinformarManualPesoTaraTotal() {
        return desabilitarinformarManualPesoTaraTotal;
    }

    public void setDesabilitarinformarManualPesoTaraTotal(Short desabilitarinformarManualPesoTaraTotal) {
        this.desabilitarinformarManualPesoTaraTotal = desabilitarinformarManualPesoTaraTotal;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
     * Also returns the live list, with the same cascade and orphan behaviour.
     */
    public List<OpcoesTicketFiscalProduto> getOpcoesTicketFiscalProduto() {
        return opcoesTicketFiscalProduto;
    }

    public void setOpcoesTicketFiscalProduto(List<OpcoesTicketFiscalProduto> opcoesTicketFiscalProduto) {
        this.opcoesTicketFiscalProduto = opcoesTicketFiscalProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesTicketFiscal)) {
            return false;
        }
        // Returns false whenever this id is null, so unsaved instances equal only themselves. Ids
        // 7 and 7 give true; 7 and 8 give false.
        return identificador != null && identificador.equals(((OpcoesTicketFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, then the Long hash of the id, so the hash changes once
        // an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the row is persisted, otherwise the id digits, for example "7".
        return String.valueOf(identificador);
    }
}
