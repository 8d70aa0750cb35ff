/*
 * Records one consumption for an Equipamento: day-precision dates, two odometer readings, an
 * origin document number, a note and lazy links to Empresa, Pessoa, OrdemServico, AutConsumoAtivo,
 * BombaCombustivel, Motorista, TipoPontoControle and Coleta data, plus the ItemConsumoAtivo lines
 * it owns. The item list and the Requisicao and Coleta links cascade every operation from this
 * entity, so persisting, merging or removing a consumption does the same to them, while every
 * other link must refer to a row that already exists. Identity, hash and text form rest on
 * identificador alone.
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
@Table(name = "consumo_ativo")
public class ConsumoAtivo implements Serializable {

    /**
     * Lazy like every ManyToOne here: each link stays a proxy until first read and needs an open
     * persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    /**
     * DATE drops the time of day, as does dataMovimentacao, unlike dataCadastro and
     * dataHoraColeta, which are TIMESTAMP and keep it.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_consumo")
    private Date dataConsumo;

    /**
     * Both readings are stored as given; this class does not compare them or derive one from the
     * other.
     */
    @Column(name = "hodometro")
    private Double hodometro;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimentacao")
    private Date dataMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A plain number, not an association, so nothing in the mapping ensures that the document it
     * names exists.
     */
    @Column(name = "nr_doc_origem")
    private Long nrDocOrigem;

    @Column(name = "hodometro_anterior")
    private Double hodometroAnterior;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_solicitante")
    private Pessoa solicitante;

    /**
     * mappedBy makes ItemConsumoAtivo.consumoAtivo hold the foreign key, so each item must point
     * back to this consumption for the link to be stored; CascadeType.ALL saves and deletes items
     * with the parent, and orphanRemoval deletes an item from the database once it leaves this
     * list.
     */
    @OneToMany(mappedBy = "consumoAtivo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemConsumoAtivo> itemConsumoAtivo;

    @Id
    @GeneratedValue
    @Column(name = "id_consumo_ativo")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Cascade on a ManyToOne: persisting, merging, refreshing or removing this consumption is
     * applied to the linked Requisicao too, so removing a consumption also removes its requisition
     * unless the link is cleared first, even when other rows refer to it.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    @Column(name = "consumo_gerado_pro_frota")
    private Short consumoGeradoProFrota;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    /**
     * No length is set, so the JPA default of 255 characters applies when the schema is generated.
     */
    @Column(name = "codigo_ctf")
    private String codigoCTF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_aut_consumo_ativo")
    private AutConsumoAtivo autConsumoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bomba_combustivel")
    private BombaCombustivel bombaCombustivel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motorista")
    private Motorista motorista;

    /**
     * Short flag stored beside the coleta link; this class never sets either one from the other.
     */
    @Column(name = "gerar_coleta")
    private Short gerarColeta;

    /**
     * Same cascade as requisicao: a new Coleta set here is saved with this consumption and removed
     * with it.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_coleta")
    private Coleta coleta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ponto_controle_coleta")
    private TipoPontoControle tipoPontoControleColeta;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_coleta")
    private Date dataHoraColeta;

    /**
     * Integer, whereas the odometer readings are Double; a null here throws NullPointerException
     * when unboxed.
     */
    @Column(name = "valor_coleta")
    private Integer valorColeta;

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public Date getDataConsumo() {
        return dataConsumo;
    }

    public void setDataConsumo(Date dataConsumo) {
        this.dataConsumo = dataConsumo;
    }

    public Double getHodometro() {
        return hodometro;
    }

    public void setHodometro(Double hodometro) {
        this.hodometro = hodometro;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getNrDocOrigem() {
        return nrDocOrigem;
    }

    public void setNrDocOrigem(Long nrDocOrigem) {
        this.nrDocOrigem = nrDocOrigem;
    }

    public Double getHodometroAnterior() {
        return hodometroAnterior;
    }

    public void setHodometroAnterior(Double hodometroAnterior) {
        this.hodometroAnterior = hodometroAnterior;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    public List<ItemConsumoAtivo> getItemConsumoAtivo() {
        return itemConsumoAtivo;
    }

    public void setItemConsumoAtivo(List<ItemConsumoAtivo> itemConsumoAtivo) {
        this.itemConsumoAtivo = itemConsumoAtivo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public Short getConsumoGeradoProFrota() {
        return consumoGeradoProFrota;
    }

    public void setConsumoGeradoProFrota(Short consumoGeradoProFrota) {
        this.consumoGeradoProFrota = consumoGeradoProFrota;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public String getCodigoCTF() {
        return codigoCTF;
    }

    public void setCodigoCTF(String codigoCTF) {
        this.codigoCTF = codigoCTF;
    }

    public AutConsumoAtivo getAutConsumoAtivo() {
        return autConsumoAtivo;
    }

    public void setAutConsumoAtivo(AutConsumoAtivo autConsumoAtivo) {
        this.autConsumoAtivo = autConsumoAtivo;
    }

    public BombaCombustivel getBombaCombustivel() {
        return bombaCombustivel;
    }

    public void setBombaCombustivel(BombaCombustivel bombaCombustivel) {
        this.bombaCombustivel = bombaCombustivel;
    }

    public Motorista getMotorista() {
        return motorista;
    }

    public void setMotorista(Motorista motorista) {
        this.motorista = motorista;
    }

    public Short getGerarColeta() {
        return gerarColeta;
    }

    public void setGerarColeta(Short gerarColeta) {
        this.gerarColeta = gerarColeta;
    }

    public Coleta getColeta() {
        return coleta;
    }

    public void setColeta(Coleta coleta) {
        this.coleta = coleta;
    }

    public TipoPontoControle getTipoPontoControleColeta() {
        return tipoPontoControleColeta;
    }

    public void setTipoPontoControleColeta(TipoPontoControle tipoPontoControleColeta) {
        this.tipoPontoControleColeta = tipoPontoControleColeta;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsumoAtivo)) {
            return false;
        }
        // Two consumptions loaded in different sessions are equal when their keys match, even if
        // their item lists differ.
        return identificador != null && identificador.equals(((ConsumoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Only the key is printed, so toString never loads the lazy links or the item list.
        return String.valueOf(identificador);
    }
}
