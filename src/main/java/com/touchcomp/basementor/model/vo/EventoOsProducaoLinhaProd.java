/*
 * Stores an event tied to a SubdivisaoOSProdLinhaProd, with opening, registration and closing
 * timestamps, an hour value, shift, event type, phase and company. It also has optional links to a
 * ComunicadoProducao, a Requisicao and an ItemEmbalagemProducaoOS. Participating collaborators sit
 * in one owned child list that is saved and removed with the event. All single-valued links load
 * lazily, and identity, hashing and text form depend only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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

@Entity
@Table(name = "evento_os_producao_linha_prod")
public class EventoOsProducaoLinhaProd implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_evento_os_producao_linha_pro")
    private Long identificador;

    /**
     * All three dates keep the time of day, and the entity enforces no order among them.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_abertura")
    private Date dataAbertura;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_turno_de_trabalho")
    private TurnoDeTrabalho turnoDeTrabalho;

    @Column(name = "hora_evento")
    private Double horaEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_prod")
    private SubdivisaoOSProdLinhaProd subdivisaoOSProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_comunicado_producao")
    private ComunicadoProducao comunicadoProducao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * The list starts as an empty ArrayList, so a new event can take collaborators without a null
     * check, though the setter can still replace it, even with null. Each ColabEvtOsProdLinhaProd
     * must point back through its eventoOsProducao field, because mappedBy leaves the foreign key
     * to the child. Cascade ALL and orphanRemoval persist and remove children with the event, and
     * a child dropped from the list is deleted at flush.
     */
    @OneToMany(mappedBy = "eventoOsProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ColabEvtOsProdLinhaProd> colaboradoresEvtProd = new ArrayList<>();

    /**
     * Stored as free text; this class checks neither its format nor its uniqueness.
     */
    @Column(name = "codigo_barras")
    private String codigoBarras;

    @Column(name = "tipo_apont_evento")
    private Short tipoApontEvento;

    /**
     * Like the other many-to-one links, this join column is nullable by default, so an event may
     * carry no Requisicao or ItemEmbalagemProducaoOS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_embalagem_prod_os")
    private ItemEmbalagemProducaoOS itemEmbalagemProdOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    public Double getHoraEvento() {
        return horaEvento;
    }

    public void setHoraEvento(Double horaEvento) {
        this.horaEvento = horaEvento;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public SubdivisaoOSProdLinhaProd getSubdivisaoOSProd() {
        return subdivisaoOSProd;
    }

    public void setSubdivisaoOSProd(SubdivisaoOSProdLinhaProd subdivisaoOSProd) {
        this.subdivisaoOSProd = subdivisaoOSProd;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<ColabEvtOsProdLinhaProd> getColaboradoresEvtProd() {
        return colaboradoresEvtProd;
    }

    public void setColaboradoresEvtProd(List<ColabEvtOsProdLinhaProd> colaboradoresEvtProd) {
        this.colaboradoresEvtProd = colaboradoresEvtProd;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Short getTipoApontEvento() {
        return tipoApontEvento;
    }

    public void setTipoApontEvento(Short tipoApontEvento) {
        this.tipoApontEvento = tipoApontEvento;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public ItemEmbalagemProducaoOS getItemEmbalagemProdOS() {
        return itemEmbalagemProdOS;
    }

    public void setItemEmbalagemProdOS(ItemEmbalagemProducaoOS itemEmbalagemProdOS) {
        this.itemEmbalagemProdOS = itemEmbalagemProdOS;
    }

    /**
     * True for the same reference, or another EventoOsProducaoLinhaProd with an equal non-null
     * identificador. Collaborators and dates play no part, so two unsaved events are never equal
     * unless they are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventoOsProducaoLinhaProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((EventoOsProducaoLinhaProd) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null, then the Long's hash, so the value shifts when the id
     * is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before it is generated.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
