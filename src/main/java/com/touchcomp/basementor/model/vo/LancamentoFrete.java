/*
 * Maps one freight record in lancamento_frete. It holds Double amounts, dates and quantities, lazy
 * references such as empresa, motorista, transportador and statusLancamento, and three child
 * collections that it cascades to and prunes by orphan removal. Every accessor stores or returns
 * its field unchanged, with no validation and no derived total. Rows in ctes,
 * lancamentoFreteAdiantamentoTranspAgregado and lancamentoOcorrencia hold the foreign key
 * themselves. Each child must therefore point back to this instance before a flush for the link to
 * be stored. Identity rests only on the generated id.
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
@Table(name = "lancamento_frete")
public class LancamentoFrete implements Serializable {

    /**
     * Generated on persist with the default AUTO strategy, so the provider picks the mechanism. It
     * is null on a new instance, and equals, hashCode and toString all depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_frete")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps date and time of day. In contrast, dataSaida, dataRetorno and dataFechamento
     * are mapped as DATE and lose any time part when stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * LAZY: the referenced row is fetched on first use of one of its getters, which needs the
     * persistence context still open. The same holds for every other ManyToOne in this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rota_cliente_pedido")
    private RotaClientePedido rotaClientePedido;

    @Column(name = "placa")
    private String placa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motorista")
    private Pessoa motorista;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @Lob
    @Column(name = "observacao_motorista")
    private String observacaoMotorista;

    /**
     * km and the Double and Integer columns below are nullable wrappers. A column left empty comes
     * back as null rather than 0, so arithmetic on them must check for null before unboxing.
     */
    @Column(name = "km")
    private Double km;

    @Column(name = "valor_km")
    private Double valorKm;

    @Column(name = "valor_pedagio")
    private Double valorPedagio;

    @Column(name = "valor_balsa")
    private Double valorBalsa;

    @Column(name = "valor_outras_despespesas")
    private Double valorOutrasDespespesas;

    @Column(name = "valor_redespacho")
    private Double valorRedespacho;

    @Column(name = "valor_frete")
    private Double valorFrete;

    /**
     * Inverse side: mappedBy names the lancamentoFrete field of LancamentoFreteCte, which owns
     * id_lancamento_frete. A LancamentoFreteCte added here without its setLancamentoFrete(this) is
     * inserted with that column null. CascadeType.ALL carries persist, merge and remove of this
     * record to the list. orphanRemoval deletes a child row once it is taken out of the list.
     */
    @OneToMany(mappedBy = "lancamentoFrete", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LancamentoFreteCte> ctes;

    @Column(name = "valor_carga")
    private Double valorCarga;

    @Column(name = "valor_cubagem")
    private Double valorCubagem;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_saida")
    private Date dataSaida;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_retorno")
    private Date dataRetorno;

    @Column(name = "quantidade_cidades")
    private Integer quantidadeCidades;

    @Column(name = "quantidade_entregas")
    private Integer quantidadeEntregas;

    @Column(name = "valor_adiantamento")
    private Double valorAdiantamento;

    @Column(name = "valor_abastecimento")
    private Double valorAbastecimento;

    @Column(name = "valor_emissao_cte")
    private Double valorEmissaoCte;

    @Column(name = "valor_acerto")
    private Double valorAcerto;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    /**
     * Lazy reference to a LancamentoFreteStatus, which carries nothing but its id.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_status_lancamento")
    private LancamentoFreteStatus statusLancamento;

    /**
     * Same ownership rules as ctes. Each entry must have its lancamentoFrete set to this instance,
     * is saved and deleted with this record, and loses its row when removed from the list.
     */
    @OneToMany(mappedBy = "lancamentoFrete", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LancamentoFreteAdiantamentoTranspAgregado> lancamentoFreteAdiantamentoTranspAgregado;

    @Column(name = "valor_frete_calc_tab")
    private Double valorFreteCalcTab;

    /**
     * Same ownership rules as ctes: the LancamentoFreteOcorrencias side owns the column, and
     * cascade plus orphan removal tie each row's life to this list.
     */
    @OneToMany(mappedBy = "lancamentoFrete", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LancamentoFreteOcorrencias> lancamentoOcorrencia;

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

    public RotaClientePedido getRotaClientePedido() {
        return rotaClientePedido;
    }

    public void setRotaClientePedido(RotaClientePedido rotaClientePedido) {
        this.rotaClientePedido = rotaClientePedido;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Pessoa getMotorista() {
        return motorista;
    }

    public void setMotorista(Pessoa motorista) {
        this.motorista = motorista;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public String getObservacaoMotorista() {
        return observacaoMotorista;
    }

    public void setObservacaoMotorista(String observacaoMotorista) {
        this.observacaoMotorista = observacaoMotorista;
    }

    public Double getKm() {
        return km;
    }

    public void setKm(Double km) {
        this.km = km;
    }

    public Double getValorKm() {
        return valorKm;
    }

    public void setValorKm(Double valorKm) {
        this.valorKm = valorKm;
    }

    public Double getValorPedagio() {
        return valorPedagio;
    }

    public void setValorPedagio(Double valorPedagio) {
        this.valorPedagio = valorPedagio;
    }

    public Double getValorBalsa() {
        return valorBalsa;
    }

    public void setValorBalsa(Double valorBalsa) {
        this.valorBalsa = valorBalsa;
    }

    public Double getValorOutrasDespespesas() {
        return valorOutrasDespespesas;
    }

    public void setValorOutrasDespespesas(Double valorOutrasDespespesas) {
        this.valorOutrasDespespesas = valorOutrasDespespesas;
    }

    public Double getValorRedespacho() {
        return valorRedespacho;
    }

    public void setValorRedespacho(Double valorRedespacho) {
        this.valorRedespacho = valorRedespacho;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing entries changes what is
     * flushed. On a new instance it is null until setCtes is called.
     */
    public List<LancamentoFreteCte> getCtes() {
        return ctes;
    }

    /**
     * Replaces the list reference held by the entity. The new list's entries still need their back
     * reference set for their rows to link to this record.
     */
    public void setCtes(List<LancamentoFreteCte> ctes) {
        this.ctes = ctes;
    }

    public Double getValorCarga() {
        return valorCarga;
    }

    public void setValorCarga(Double valorCarga) {
        this.valorCarga = valorCarga;
    }

    public Double getValorCubagem() {
        return valorCubagem;
    }

    public void setValorCubagem(Double valorCubagem) {
        this.valorCubagem = valorCubagem;
    }

    public Date getDataSaida() {
        return dataSaida;
    }

    public void setDataSaida(Date dataSaida) {
        this.dataSaida = dataSaida;
    }

    public Date getDataRetorno() {
        return dataRetorno;
    }

    public void setDataRetorno(Date dataRetorno) {
        this.dataRetorno = dataRetorno;
    }

    public Integer getQuantidadeCidades() {
        return quantidadeCidades;
    }

    public void setQuantidadeCidades(Integer quantidadeCidades) {
        this.quantidadeCidades = quantidadeCidades;
    }

    public Integer getQuantidadeEntregas() {
        return quantidadeEntregas;
    }

    public void setQuantidadeEntregas(Integer quantidadeEntregas) {
        this.quantidadeEntregas = quantidadeEntregas;
    }

    public Double getValorAdiantamento() {
        return valorAdiantamento;
    }

    public void setValorAdiantamento(Double valorAdiantamento) {
        this.valorAdiantamento = valorAdiantamento;
    }

    public Double getValorAbastecimento() {
        return valorAbastecimento;
    }

    public void setValorAbastecimento(Double valorAbastecimento) {
        this.valorAbastecimento = valorAbastecimento;
    }

    public Double getValorEmissaoCte() {
        return valorEmissaoCte;
    }

    public void setValorEmissaoCte(Double valorEmissaoCte) {
        this.valorEmissaoCte = valorEmissaoCte;
    }

    public Double getValorAcerto() {
        return valorAcerto;
    }

    public void setValorAcerto(Double valorAcerto) {
        this.valorAcerto = valorAcerto;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public LancamentoFreteStatus getStatusLancamento() {
        return statusLancamento;
    }

    public void setStatusLancamento(LancamentoFreteStatus statusLancamento) {
        this.statusLancamento = statusLancamento;
    }

    public List<LancamentoFreteAdiantamentoTranspAgregado> getLancamentoFreteAdiantamentoTranspAgregado() {
        return lancamentoFreteAdiantamentoTranspAgregado;
    }

    public void setLancamentoFreteAdiantamentoTranspAgregado(List<LancamentoFreteAdiantamentoTranspAgregado> lancamentoFreteAdiantamentoTranspAgregado) {
        this.lancamentoFreteAdiantamentoTranspAgregado = lancamentoFreteAdiantamentoTranspAgregado;
    }

    public Double getValorFreteCalcTab() {
        return valorFreteCalcTab;
    }

    public void setValorFreteCalcTab(Double valorFreteCalcTab) {
        this.valorFreteCalcTab = valorFreteCalcTab;
    }

    public List<LancamentoFreteOcorrencias> getLancamentoOcorrencia() {
        return lancamentoOcorrencia;
    }

    public void setLancamentoOcorrencia(List<LancamentoFreteOcorrencias> lancamentoOcorrencia) {
        this.lancamentoOcorrencia = lancamentoOcorrencia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoFrete)) {
            return false;
        }
        // instanceof admits subclasses, so a provider proxy of LancamentoFrete can match. Two
        // instances with null ids are equal only when they are the same object.
        return identificador != null && identificador.equals(((LancamentoFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null. After persist assigns the id, the hash
        // follows the id value, so an instance hashed before saving is found under a different
        // bucket afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives only the id, or the text null for an unsaved instance. No lazy reference is
        // touched, so printing never triggers a load.
        return String.valueOf(identificador);
    }
}
