/*
 * Stores one event tied to a SubdivisaoOSProdSobEnc: opening and closing timestamps, several hour
 * figures, Short codes, and lazily loaded links to type, shift, company, phase and classification.
 * Three child lists (colaboradoresEvtProd, fichasTecnicas, itemEventoOsProdSobEnc) use cascade ALL
 * with orphan removal, so saving or deleting the event carries to them. The ItemCompCustoEvtEnc
 * list is only linked through a join table, and equipamentos lives only in memory. Identity rests
 * on the generated identificador.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "evento_os_prod_sob_enc")
public class EventoOsProdSobEnc implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_evento_os_prod_sob_enc")
    private Long identificador;

    /**
     * dataAbertura and dataFechamento keep date and time, and the entity itself does not check
     * that closing comes after opening.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_abertura")
    private Date dataAbertura;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_turno_de_trabalho")
    private TurnoDeTrabalho turnoDeTrabalho;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_prod_sob_enc")
    private SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc;

    /**
     * The hour values are plain Doubles with no unit conversion or derivation in this class.
     * horasNaoProdutiva and ajusteHorasNaoProdutiva are stored separately, and nothing here
     * combines them.
     */
    @Column(name = "horas_informada")
    private Double horasInformada;

    @Column(name = "horas_nao_produtiva")
    private Double horasNaoProdutiva;

    @Column(name = "ajuste_horas_nao_produtiva")
    private Double ajusteHorasNaoProdutiva;

    @Column(name = "hora_evento")
    private Double horaEvento;

    /**
     * mappedBy leaves the foreign key to the child, so each ColaboradorEvtOsProdSobEnc must have
     * its eventoOsProdSobEnc field pointing at this event. With cascade ALL and orphanRemoval,
     * persisting or removing the event does the same to the listed children, and a child taken out
     * of the list is deleted at flush. The list is null on a new instance, so it must be set
     * before anything is added.
     */
    @OneToMany(mappedBy = "eventoOsProdSobEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ColaboradorEvtOsProdSobEnc> colaboradoresEvtProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_comunicado_producao")
    private ComunicadoProducao comunicadoProducao;

    /**
     * This side owns the join table eve_os_pro_sob_enc_ite_com_cus_, so adding or removing items
     * here inserts or deletes only link rows. There is no cascade, so each ItemCompCustoEvtEnc
     * must already be persistent, and dropping one from the list leaves the item itself in place.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "eve_os_pro_sob_enc_ite_com_cus_", joinColumns = @JoinColumn(name = "id_evento_os_prod_sob_enc"), inverseJoinColumns = @JoinColumn(name = "id_item_comp_custo_evt_enc"))
    private List<ItemCompCustoEvtEnc> itemCompCustoEvtEnc;

    /**
     * Same ownership rule as the collaborator list, but here the child's back-reference field is
     * eventoOsSobEncomenda. A cascaded FichaTecEvtOSSobEncomenda whose back-reference is unset is
     * saved without the link to this event.
     */
    @OneToMany(mappedBy = "eventoOsSobEncomenda", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecEvtOSSobEncomenda> fichasTecnicas;

    @Column(name = "tipo_apont_evento")
    private Short tipoApontEvento;

    /**
     * The mappedBy value eventoOSProdSobEnc must match the child's field name exactly, capitals
     * included. Renaming either side makes the mapping fail when the persistence unit is built.
     * Cascade and orphan removal behave as for the other owned lists.
     */
    @OneToMany(mappedBy = "eventoOSProdSobEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemEventoOsProdSobEnc> itemEventoOsProdSobEnc;

    @Column(name = "fechar_sub_os")
    private Short fecharSubOS;

    @Column(name = "codigo_barras")
    private String codigoBarras;

    @Transient
    private List<EvtOSSobEncomendaEquip> equipamentos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_evento")
    private ClassificacaoEvtOsPCP classificacaoEvento;

    @Column(name = "origem_evento")
    private Short origemEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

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

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOSProdSobEnc() {
        return subdivisaoOSProdSobEnc;
    }

    public void setSubdivisaoOSProdSobEnc(SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc) {
        this.subdivisaoOSProdSobEnc = subdivisaoOSProdSobEnc;
    }

    public Double getHorasInformada() {
        return horasInformada;
    }

    public void setHorasInformada(Double horasInformada) {
        this.horasInformada = horasInformada;
    }

    public Double getHorasNaoProdutiva() {
        return horasNaoProdutiva;
    }

    public void setHorasNaoProdutiva(Double horasNaoProdutiva) {
        this.horasNaoProdutiva = horasNaoProdutiva;
    }

    public Double getAjusteHorasNaoProdutiva() {
        return ajusteHorasNaoProdutiva;
    }

    public void setAjusteHorasNaoProdutiva(Double ajusteHorasNaoProdutiva) {
        this.ajusteHorasNaoProdutiva = ajusteHorasNaoProdutiva;
    }

    public Double getHoraEvento() {
        return horaEvento;
    }

    public void setHoraEvento(Double horaEvento) {
        this.horaEvento = horaEvento;
    }

    public List<ColaboradorEvtOsProdSobEnc> getColaboradoresEvtProd() {
        return colaboradoresEvtProd;
    }

    public void setColaboradoresEvtProd(List<ColaboradorEvtOsProdSobEnc> colaboradoresEvtProd) {
        this.colaboradoresEvtProd = colaboradoresEvtProd;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public List<ItemCompCustoEvtEnc> getItemCompCustoEvtEnc() {
        return itemCompCustoEvtEnc;
    }

    public void setItemCompCustoEvtEnc(List<ItemCompCustoEvtEnc> itemCompCustoEvtEnc) {
        this.itemCompCustoEvtEnc = itemCompCustoEvtEnc;
    }

    public List<FichaTecEvtOSSobEncomenda> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecEvtOSSobEncomenda> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public Short getTipoApontEvento() {
        return tipoApontEvento;
    }

    public void setTipoApontEvento(Short tipoApontEvento) {
        this.tipoApontEvento = tipoApontEvento;
    }

    public List<ItemEventoOsProdSobEnc> getItemEventoOsProdSobEnc() {
        return itemEventoOsProdSobEnc;
    }

    public void setItemEventoOsProdSobEnc(List<ItemEventoOsProdSobEnc> itemEventoOsProdSobEnc) {
        this.itemEventoOsProdSobEnc = itemEventoOsProdSobEnc;
    }

    public Short getFecharSubOS() {
        return fecharSubOS;
    }

    public void setFecharSubOS(Short fecharSubOS) {
        this.fecharSubOS = fecharSubOS;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public List<EvtOSSobEncomendaEquip> getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(List<EvtOSSobEncomendaEquip> equipamentos) {
        this.equipamentos = equipamentos;
    }

    public ClassificacaoEvtOsPCP getClassificacaoEvento() {
        return classificacaoEvento;
    }

    public void setClassificacaoEvento(ClassificacaoEvtOsPCP classificacaoEvento) {
        this.classificacaoEvento = classificacaoEvento;
    }

    public Short getOrigemEvento() {
        return origemEvento;
    }

    public void setOrigemEvento(Short origemEvento) {
        this.origemEvento = origemEvento;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    /**
     * Compares only identificador, ignoring child lists and equipment. Two unsaved events with
     * identical contents are therefore unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventoOsProdSobEnc)) {
            return false;
        }
        return identificador != null && identificador.equals(((EventoOsProdSobEnc) obj).getIdentificador());
    }

    /**
     * Returns 0 while the event is unsaved, and the value changes once the generated id is
     * assigned.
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
