/*
 * Maps receita_agronomica to an entity that joins an Empresa, three technician records, a
 * NotaFiscalPropria, a Pedido, a UnidadeFatCliente and a TalhaoPropriedade with its own number,
 * dates, status code and free-text notes. It owns a list of ItemReceitaAgronomica whose lifecycle
 * follows it: persisting, merging or removing this entity cascades to those items, and items taken
 * out of the list are deleted. The nr_receita column carries a named unique constraint. Identity
 * is the generated identificador alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint UNQ2_RECEITA_AGRONOMICA is emitted when the provider generates the schema.
 * Where the table carries it, inserting or updating a second row with an existing nr_receita fails
 * in the database.
 */
@Entity
@Table(name = "receita_agronomica", uniqueConstraints = @UniqueConstraint(name = "UNQ2_RECEITA_AGRONOMICA", columnNames = {"nr_receita"}))
public class ReceitaAgronomica implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_receita_agronomica")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // TIMESTAMP keeps date and time. dataAtualizacao below is a java.sql.Timestamp mapped without
    // @Temporal.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // These are three separate lazy links. Nothing in this class ties tecnicoAgricCREA or
    // tecnicoAgricART to tecnicoAgricola, so each one is set and stored independently.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tecnico_agricola")
    private TecnicoAgricola tecnicoAgricola;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tecnico_agric_crea")
    private TecnicoAgricolaCREA tecnicoAgricCREA;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tecnico_agric_art")
    private TecnicoAgricolaART tecnicoAgricART;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_propria")
    private NotaFiscalPropria notaPropria;

    // A boxed Short code. The class assigns no values or transitions, so any Short, or null, is
    // stored as given.
    @Column(name = "status")
    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    // This is the inverse side: the foreign key lives in the items through their receitaAgronomica
    // field, so each item must point back to this instance or the link is not written.
    // CascadeType.ALL carries persist, merge, remove, refresh and detach down to the items, and
    // orphanRemoval deletes an item once it leaves this list.
    @OneToMany(mappedBy = "receitaAgronomica", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemReceitaAgronomica> itemReceitaAgronomica;

    @Column(name = "cod_sincronizacao")
    private String codSincronizacao;

    @Column(name = "nr_receita")
    private Long nrReceita;

    @Column(name = "nr_art_vinculada")
    private String nrARTVinculada;

    @Column(name = "cod_prov_servico_rec")
    private String codProvServicoRec;

    // Stored as a date only, unlike dataCadastro, so any time of day is not kept.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "observacoes_emissao")
    private String observacoesEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_talhao_propriedade")
    private TalhaoPropriedade talhaoPropriedade;

    @Column(name = "motivo_cancelamento")
    private String motivoCancelamento;

    @Column(name = "observacoes")
    private String observacoes;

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

    public TecnicoAgricola getTecnicoAgricola() {
        return tecnicoAgricola;
    }

    public void setTecnicoAgricola(TecnicoAgricola tecnicoAgricola) {
        this.tecnicoAgricola = tecnicoAgricola;
    }

    public TecnicoAgricolaCREA getTecnicoAgricCREA() {
        return tecnicoAgricCREA;
    }

    public void setTecnicoAgricCREA(TecnicoAgricolaCREA tecnicoAgricCREA) {
        this.tecnicoAgricCREA = tecnicoAgricCREA;
    }

    public TecnicoAgricolaART getTecnicoAgricART() {
        return tecnicoAgricART;
    }

    public void setTecnicoAgricART(TecnicoAgricolaART tecnicoAgricART) {
        this.tecnicoAgricART = tecnicoAgricART;
    }

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    // Returns the field itself, not a copy, so adding or removing items through it changes what
    // the cascade and orphan removal act on. On a new instance it is null until a list is set.
    public List<ItemReceitaAgronomica> getItemReceitaAgronomica() {
        return itemReceitaAgronomica;
    }

    public void setItemReceitaAgronomica(List<ItemReceitaAgronomica> itemReceitaAgronomica) {
        this.itemReceitaAgronomica = itemReceitaAgronomica;
    }

    public String getCodSincronizacao() {
        return codSincronizacao;
    }

    public void setCodSincronizacao(String codSincronizacao) {
        this.codSincronizacao = codSincronizacao;
    }

    public Long getNrReceita() {
        return nrReceita;
    }

    public void setNrReceita(Long nrReceita) {
        this.nrReceita = nrReceita;
    }

    public String getNrARTVinculada() {
        return nrARTVinculada;
    }

    public void setNrARTVinculada(String nrARTVinculada) {
        this.nrARTVinculada = nrARTVinculada;
    }

    public String getCodProvServicoRec() {
        return codProvServicoRec;
    }

    public void setCodProvServicoRec(String codProvServicoRec) {
        this.codProvServicoRec = codProvServicoRec;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getObservacoesEmissao() {
        return observacoesEmissao;
    }

    public void setObservacoesEmissao(String observacoesEmissao) {
        this.observacoesEmissao = observacoesEmissao;
    }

    public TalhaoPropriedade getTalhaoPropriedade() {
        return talhaoPropriedade;
    }

    public void setTalhaoPropriedade(TalhaoPropriedade talhaoPropriedade) {
        this.talhaoPropriedade = talhaoPropriedade;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceitaAgronomica)) {
            return false;
        }
        // An instance without identificador equals only itself. For example, two freshly built
        // instances with the same nrReceita still compare unequal until each receives the same
        // key.
        return identificador != null && identificador.equals(((ReceitaAgronomica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null, and the Long's hash afterwards; for example, key 12
        // hashes to 12.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key alone, so log lines print a number or "null" and never nrReceita.
        return String.valueOf(identificador);
    }
}
