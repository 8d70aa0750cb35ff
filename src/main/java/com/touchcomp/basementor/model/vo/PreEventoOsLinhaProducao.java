/*
 * Maps table pre_evento_os_linha_producao to a record with quantity, weight, barcode and tracking
 * code, an event day, start and end times, a Short apontado flag, and lazy links to reference rows
 * such as Produto, Colaborador, Equipamento, CentroEstoque, CentroCusto and TipoEvento. It also
 * owns a many-to-many list of OutrosPreEventoOsLProd through a join table and stores a link to an
 * EventoOsProducaoLinhaProd. No link declares a cascade, so related rows are saved separately.
 * Equality, hashing and the text form use the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pre_evento_os_linha_producao")
public class PreEventoOsLinhaProducao implements Serializable {

    /**
     * LAZY on each many-to-one here asks the provider to read the referenced row on first getter
     * access rather than together with this row. LAZY is a hint the provider may choose not to
     * honour.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * quantidade and peso are separate boxed Doubles. Nothing here derives one from the other, and
     * either may be null.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * codigoBarras and codigoRastreio are free text with no uniqueness declared, so duplicate
     * values are stored as given.
     */
    @Column(name = "codigo_barras")
    private String codigoBarras;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_evento_os_linha_producao")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * dataEvento keeps only the day through TemporalType.DATE, while dataInicio and dataFinal
     * below keep date and time. Any ordering between the event day and the start and end instants
     * is left to the callers.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_evento")
    private Date dataEvento;

    @Column(name = "codigo_rastreio")
    private String codigoRastreio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_prod_linha_pro")
    private SubdivisaoOSProdLinhaProd subdivisaoOSProdLinhaProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_turno_trabalho")
    private TurnoDeTrabalho turnoTrabalho;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    @Column(name = "peso")
    private Double peso;

    /**
     * dataInicio and dataFinal are full timestamps. This class does not require either to be set
     * or dataFinal to come after dataInicio, so a duration computed from them must handle null and
     * reversed values.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_inicio")
    private Date dataInicio;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * This side owns the join table pre_eve_os_lin_pro_out_pre_eve_:
     * id_pre_evento_os_linha_producao holds this row's key and id_outros_pre_evento_os_l_prod
     * holds the other row's key. Adding or removing list elements on a managed instance inserts or
     * deletes join rows on flush, and with no cascade the OutrosPreEventoOsLProd rows must already
     * exist. The list is null on a new instance until its setter is called.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "pre_eve_os_lin_pro_out_pre_eve_", joinColumns = @JoinColumn(name = "id_pre_evento_os_linha_producao"), inverseJoinColumns = @JoinColumn(name = "id_outros_pre_evento_os_l_prod"))
    private List<OutrosPreEventoOsLProd> outrosPreEventoOsLProd;

    /**
     * Short flag with no default, so a new instance holds null here, and code testing it must
     * handle null before unboxing or comparing.
     */
    @Column(name = "apontado")
    private Short apontado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_defeitos")
    private TiposDefeitos tipoDefeitos;

    /**
     * Column id_evento_os_producao_lin_prod_ links to an EventoOsProducaoLinhaProd. The relation
     * is many-to-one, so several rows of this table can share the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_os_producao_lin_prod_")
    private EventoOsProducaoLinhaProd eventoOSProducaoLinProdOrigem;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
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

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getCodigoRastreio() {
        return codigoRastreio;
    }

    public void setCodigoRastreio(String codigoRastreio) {
        this.codigoRastreio = codigoRastreio;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public SubdivisaoOSProdLinhaProd getSubdivisaoOSProdLinhaProd() {
        return subdivisaoOSProdLinhaProd;
    }

    public void setSubdivisaoOSProdLinhaProd(SubdivisaoOSProdLinhaProd subdivisaoOSProdLinhaProd) {
        this.subdivisaoOSProdLinhaProd = subdivisaoOSProdLinhaProd;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public TurnoDeTrabalho getTurnoTrabalho() {
        return turnoTrabalho;
    }

    public void setTurnoTrabalho(TurnoDeTrabalho turnoTrabalho) {
        this.turnoTrabalho = turnoTrabalho;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<OutrosPreEventoOsLProd> getOutrosPreEventoOsLProd() {
        return outrosPreEventoOsLProd;
    }

    public void setOutrosPreEventoOsLProd(List<OutrosPreEventoOsLProd> outrosPreEventoOsLProd) {
        this.outrosPreEventoOsLProd = outrosPreEventoOsLProd;
    }

    public Short getApontado() {
        return apontado;
    }

    public void setApontado(Short apontado) {
        this.apontado = apontado;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public TiposDefeitos getTipoDefeitos() {
        return tipoDefeitos;
    }

    public void setTipoDefeitos(TiposDefeitos tipoDefeitos) {
        this.tipoDefeitos = tipoDefeitos;
    }

    public EventoOsProducaoLinhaProd getEventoOSProducaoLinProdOrigem() {
        return eventoOSProducaoLinProdOrigem;
    }

    public void setEventoOSProducaoLinProdOrigem(EventoOsProducaoLinhaProd eventoOSProducaoLinProdOrigem) {
        this.eventoOSProducaoLinProdOrigem = eventoOSProducaoLinProdOrigem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreEventoOsLinhaProducao)) {
            return false;
        }
        // Key-based equality: two new rows with null keys are distinct. The other object is read
        // through getIdentificador(), so a subclass that overrides the getter is compared by that
        // getter's value.
        return identificador != null && identificador.equals(((PreEventoOsLinhaProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null key and the Long's hash otherwise. For key 5 that
        // hash is 5, since Long folds its high and low 32 bits and a small value has no high bits
        // set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
