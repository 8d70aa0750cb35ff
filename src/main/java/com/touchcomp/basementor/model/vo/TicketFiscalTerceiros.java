/*
 * Maps one row of ticket_fiscal_terceiros to a JPA entity that holds dates, a number, vehicle and
 * driver text, five stored weights, Short-coded flags, and LAZY links to Empresa, GradeCor,
 * CentroEstoque, LoteFabricacao, UnidadeFatFornecedor, Transportador, Produto, ConversaoProdutos
 * and NotaFiscalTerceiros. Nothing is computed inside the class: each value is set and read
 * through plain accessors, so any rule among weights, flags or links must be kept by whoever fills
 * it. Identity rests only on the generated identificador, which equals, hashCode and toString
 * read. The FichaTecTicFiscTerc rows in fichasTecnicas are saved and deleted along with the
 * ticket.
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
@Table(name = "ticket_fiscal_terceiros")
public class TicketFiscalTerceiros implements Serializable {

    /**
     * TemporalType.DATE keeps only the calendar day, so a value set at 14:30 comes back after a
     * reload with no time of day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_ticket")
    private Date dataTicket;

    /**
     * Plain stored number with no uniqueness or sequence enforced here; numeroInfManual further
     * down is a separate column that this class never copies into or derives from this one.
     */
    @Column(name = "numero")
    private Long numero;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Nullable Double: null means no weight was recorded and is distinct from 0.0.
     */
    @Column(name = "peso_liquido")
    private Double pesoLiquido;

    @Id
    @GeneratedValue
    @Column(name = "id_ticket_fiscal_terceiros")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_fornecedor")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @Column(name = "placa")
    private String placa;

    @Column(name = "nome_motorista")
    private String nomeMotorista;

    @Column(name = "cpf_motorista")
    private String cpfMotorista;

    @Column(name = "hora_ticket")
    private Date horaTicket;

    @Column(name = "codigo_barras")
    private String codigoBarras;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Short-coded flag beside motivoManualPeso; the class neither requires a reason when the flag
     * is set nor clears it when unset.
     */
    @Column(name = "inf_manual_peso")
    private Short infManualPeso;

    @Column(name = "motivo_manual_peso")
    private String motivoManualPeso;

    /**
     * pesoBruto, pesoBrutoBalanca, pesoTara and pesoLiquidoBalanca are independent of pesoLiquido:
     * changing pesoTara from 500.0 to 600.0 leaves pesoLiquido as it was until a caller sets it.
     */
    @Column(name = "peso_bruto")
    private Double pesoBruto;

    @Column(name = "peso_bruto_balanca")
    private Double pesoBrutoBalanca;

    @Column(name = "peso_tara")
    private Double pesoTara;

    @Column(name = "peso_liquido_balanca")
    private Double pesoLiquidoBalanca;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conversao_produtos")
    private ConversaoProdutos conversaoProdutos;

    @Column(name = "status")
    private Short status;

    @Column(name = "valor_preco_medio")
    private Double valorPrecoMedio;

    /**
     * The key text and the notaTerceiros link below are stored separately; setting one neither
     * fills nor checks the other.
     */
    @Column(name = "chave_nota_fiscal_entrada")
    private String chaveNotaFiscalEntrada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaTerceiros;

    /**
     * Short code that is only stored and read, like status above; no allowed range is checked, so
     * any short or null persists as given.
     */
    @Column(name = "movimentar_estoque")
    private Short movimentarEstoque;

    /**
     * mappedBy makes the ticketFiscalTerceiros field of each FichaTecTicFiscTerc write the foreign
     * key, so a child added here without that field pointing back is saved unlinked.
     * CascadeType.ALL carries persist, merge and remove to the children, and orphanRemoval deletes
     * a child's row once it leaves this list.
     */
    @OneToMany(mappedBy = "ticketFiscalTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecTicFiscTerc> fichasTecnicas;

    @Column(name = "numero_inf_manual")
    private Long numeroInfManual;

    public Date getDataTicket() {
        return dataTicket;
    }

    public void setDataTicket(Date dataTicket) {
        this.dataTicket = dataTicket;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getNomeMotorista() {
        return nomeMotorista;
    }

    public void setNomeMotorista(String nomeMotorista) {
        this.nomeMotorista = nomeMotorista;
    }

    public String getCpfMotorista() {
        return cpfMotorista;
    }

    public void setCpfMotorista(String cpfMotorista) {
        this.cpfMotorista = cpfMotorista;
    }

    public Date getHoraTicket() {
        return horaTicket;
    }

    public void setHoraTicket(Date horaTicket) {
        this.horaTicket = horaTicket;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Short getInfManualPeso() {
        return infManualPeso;
    }

    public void setInfManualPeso(Short infManualPeso) {
        this.infManualPeso = infManualPeso;
    }

    public String getMotivoManualPeso() {
        return motivoManualPeso;
    }

    public void setMotivoManualPeso(String motivoManualPeso) {
        this.motivoManualPeso = motivoManualPeso;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoBrutoBalanca() {
        return pesoBrutoBalanca;
    }

    public void setPesoBrutoBalanca(Double pesoBrutoBalanca) {
        this.pesoBrutoBalanca = pesoBrutoBalanca;
    }

    public Double getPesoTara() {
        return pesoTara;
    }

    public void setPesoTara(Double pesoTara) {
        this.pesoTara = pesoTara;
    }

    public Double getPesoLiquidoBalanca() {
        return pesoLiquidoBalanca;
    }

    public void setPesoLiquidoBalanca(Double pesoLiquidoBalanca) {
        this.pesoLiquidoBalanca = pesoLiquidoBalanca;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public ConversaoProdutos getConversaoProdutos() {
        return conversaoProdutos;
    }

    public void setConversaoProdutos(ConversaoProdutos conversaoProdutos) {
        this.conversaoProdutos = conversaoProdutos;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Double getValorPrecoMedio() {
        return valorPrecoMedio;
    }

    public void setValorPrecoMedio(Double valorPrecoMedio) {
        this.valorPrecoMedio = valorPrecoMedio;
    }

    public String getChaveNotaFiscalEntrada() {
        return chaveNotaFiscalEntrada;
    }

    public void setChaveNotaFiscalEntrada(String chaveNotaFiscalEntrada) {
        this.chaveNotaFiscalEntrada = chaveNotaFiscalEntrada;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public Short getMovimentarEstoque() {
        return movimentarEstoque;
    }

    public void setMovimentarEstoque(Short movimentarEstoque) {
        this.movimentarEstoque = movimentarEstoque;
    }

    /**
     * Returns the list object itself, not a copy, so edits through it are what cascade and orphan
     * removal act on at flush; null on a new instance until set.
     */
    public List<FichaTecTicFiscTerc> getFichasTecnicas() {
        return fichasTecnicas;
    }

    /**
     * Replaces the reference without touching the children; each element still needs its
     * ticketFiscalTerceiros back-reference set to this ticket.
     */
    public void setFichasTecnicas(List<FichaTecTicFiscTerc> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public Long getNumeroInfManual() {
        return numeroInfManual;
    }

    public void setNumeroInfManual(Long numeroInfManual) {
        this.numeroInfManual = numeroInfManual;
    }

    /**
     * True only when both carry the same non-null identificador, read from the other through its
     * getter; the reference check lets an unsaved ticket equal itself, and instanceof rejects null
     * and other types.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketFiscalTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((TicketFiscalTerceiros) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id and the Long hash otherwise, matching equals; the
     * hash changes when the id is generated, so add tickets to hash-based collections only after
     * that.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, e.g. 42 gives "42", or the text null before an id exists.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
