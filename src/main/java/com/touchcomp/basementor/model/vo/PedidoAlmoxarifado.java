/*
 * Maps one row of the pedido_almoxarifado table to a JPA entity holding two Empresa references, a
 * NaturezaOperacao, a Usuario, text fields and three dates, with no logic beyond accessors and
 * identity. Its items live in the itensPedido list, owned by each item's pedidoAlmoxarifado field
 * and cascaded with orphan removal. Equality, hash and string form rest on the generated
 * identificador, as in Pedido.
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
@Table(name = "pedido_almoxarifado")
public class PedidoAlmoxarifado implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Starts null, unlike Pedido's item list; an item is linked in the database only if its
     * pedidoAlmoxarifado field points back here, and one removed from the list is deleted on
     * flush.
     */
    @OneToMany(mappedBy = "pedidoAlmoxarifado", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPedidoAlmoxarifado> itensPedido;

    /**
     * A second Empresa reference in its own column; nothing here requires it to match or differ
     * from empresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa_atendimento")
    private Empresa empresaAtendimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Column(name = "diagnostico_os")
    private String diagnosticoOS;

    @Column(name = "utilidade")
    private String utilidade;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * dataAgendamento and dataEmissao keep only the date, while dataCadastro is a TIMESTAMP and
     * keeps the time too.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_agendamento")
    private Date dataAgendamento;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    /**
     * Null until the provider assigns it on persist using the default strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_pedido_almoxarifado")
    private Long identificador;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemPedidoAlmoxarifado> getItensPedido() {
        return itensPedido;
    }

    public void setItensPedido(List<ItemPedidoAlmoxarifado> itensPedido) {
        this.itensPedido = itensPedido;
    }

    public Empresa getEmpresaAtendimento() {
        return empresaAtendimento;
    }

    public void setEmpresaAtendimento(Empresa empresaAtendimento) {
        this.empresaAtendimento = empresaAtendimento;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getDiagnosticoOS() {
        return diagnosticoOS;
    }

    public void setDiagnosticoOS(String diagnosticoOS) {
        this.diagnosticoOS = diagnosticoOS;
    }

    public String getUtilidade() {
        return utilidade;
    }

    public void setUtilidade(String utilidade) {
        this.utilidade = utilidade;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances with null identificador are equal only when they are the same object;
     * otherwise both need the same non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PedidoAlmoxarifado)) {
            return false;
        }
        return identificador != null && identificador.equals(((PedidoAlmoxarifado) obj).getIdentificador());
    }

    /**
     * Gives 0 while identificador is null, so the hash changes when the row is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the text "null" for an unsaved instance, otherwise the digits of identificador.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
