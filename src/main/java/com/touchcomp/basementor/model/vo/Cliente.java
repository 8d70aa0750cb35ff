/*
 * Maps a client row in the cliente table, linking one person to its company, region,
 * classification and three parts kept in their own tables: billing, financial and
 * financial-profile data. Saving the client carries those three parts along. Saving or merging
 * also reaches the person. The child lists for NFC-e settings, NFC-e payment means, billing units
 * and vehicles are owned by their rows through a cliente property. Every relation loads lazily, so
 * it must be read while the persistence session is open. Identity rests on the generated
 * identifier, and the text form is the stored name.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.sql.Timestamp;
import java.util.ArrayList;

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

import org.hibernate.annotations.Cascade;

/**
 * The unique constraint on id_pessoa allows at most one client per person, so inserting a second
 * client for the same person fails in the database.
 */
@Entity
@Table(name = "cliente", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CLIENTE", columnNames = {"id_pessoa"}))
public class Cliente implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cliente")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    // Saving, updating or merging the client also saves, updates or merges this person, but
    // deleting the client leaves the person row in place.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private Pessoa pessoa;

    // With cascade ALL on a many-to-one, persisting, merging or removing the client does the same
    // to this billing record. The link lives in id_faturamento here, while ClienteFaturamento
    // keeps its own id_cliente column, and neither class sets one side from the other.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_faturamento")
    private ClienteFaturamento faturamento;

    // The child rows hold the foreign key, so each UnidadeFatCliente must have its cliente set to
    // this client or it is stored without the link. With orphanRemoval, a child taken out of this
    // list is deleted on flush.
    @OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<UnidadeFatCliente> unidadeFatClientes = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    @Column(name = "codigo_cliente")
    private String codigoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_complemento")
    private Complemento complemento;

    // Kept as a number rather than a boolean, and this class puts no limit on its values.
    @Column(name = "ativo")
    private Short ativo;

    // Mapped as DATE, so any time of day set here is not stored.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade_ima")
    private Date dataValidadeIma;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Mapped as TIMESTAMP, so both the date and the time are kept.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_regiao")
    private Regiao regiao;

    // Follows the same cascade rule as faturamento: the financial record is persisted, merged and
    // removed along with the client.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_financeiro")
    private ClienteFinanceiro financeiro;

    // Cascades like faturamento. ClienteFichaFinanceira also points back through its own
    // id_cliente column, which must be set separately.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_ficha_financeira")
    private ClienteFichaFinanceira fichaFinanceira;

    // The name is kept on the client row itself, and toString returns it.
    @Column(name = "nome")
    private String nome;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_indicativo_cont_prev")
    private EsocIndicativoContPrevidenciario esocIndicativoContPrev;

    // Owned by ClienteNFCe through its cliente property. Each child needs that property set, and
    // removing a child from the list deletes it.
    @OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ClienteNFCe> clienteNFCe = new ArrayList<>();

    @OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ClienteNFCeMeioPagamento> clienteNFCeMeioPagamento = new ArrayList<>();

    // Vehicles follow the same ownership and orphan deletion as the other child lists.
    @OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ClienteVeiculo> veiculos = new ArrayList<>();

    @Column(name = "cod_prov_servico_rec")
    private String codProvServicoRec;

    @Column(name = "codigo_sincronizacao")
    private String codigoSincronizacao;

    @Column(name = "codigo_sincronizacao2")
    private String codigoSincronizacao2;

    // java.sql.Timestamp maps straight to a timestamp column, so no @Temporal is needed.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_atualizacao_sev_terc")
    private Date dataAtualizacaoSevTerc;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_ult_modificacao")
    private Date dataUltModificacao;

    @Column(name = "inscricao_produtor_rural")
    private String inscricaoProdutorRural;

    // JPA needs this no-argument constructor to build instances when it loads rows.
    public Cliente() {
    }

    /**
     * The client with its identifier and person only, as the client screen's listing builds it.
     */
    public Cliente(Long identificador, Pessoa pessoa) {
        this.identificador = identificador;
        this.pessoa = pessoa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public ClienteFaturamento getFaturamento() {
        return faturamento;
    }

    public void setFaturamento(ClienteFaturamento faturamento) {
        this.faturamento = faturamento;
    }

    public List<UnidadeFatCliente> getUnidadeFatClientes() {
        return unidadeFatClientes;
    }

    // With orphanRemoval, Hibernate expects a managed client to keep the same collection instance,
    // so swapping the list after loading can make the flush fail. Changing the list returned by
    // the getter avoids that.
    public void setUnidadeFatClientes(List<UnidadeFatCliente> unidadeFatClientes) {
        this.unidadeFatClientes = unidadeFatClientes;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public String getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(String codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataValidadeIma() {
        return dataValidadeIma;
    }

    public void setDataValidadeIma(Date dataValidadeIma) {
        this.dataValidadeIma = dataValidadeIma;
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

    public Regiao getRegiao() {
        return regiao;
    }

    public void setRegiao(Regiao regiao) {
        this.regiao = regiao;
    }

    public ClienteFinanceiro getFinanceiro() {
        return financeiro;
    }

    public void setFinanceiro(ClienteFinanceiro financeiro) {
        this.financeiro = financeiro;
    }

    public ClienteFichaFinanceira getFichaFinanceira() {
        return fichaFinanceira;
    }

    public void setFichaFinanceira(ClienteFichaFinanceira fichaFinanceira) {
        this.fichaFinanceira = fichaFinanceira;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public EsocIndicativoContPrevidenciario getEsocIndicativoContPrev() {
        return esocIndicativoContPrev;
    }

    public void setEsocIndicativoContPrev(EsocIndicativoContPrevidenciario esocIndicativoContPrev) {
        this.esocIndicativoContPrev = esocIndicativoContPrev;
    }

    public List<ClienteNFCe> getClienteNFCe() {
        return clienteNFCe;
    }

    public void setClienteNFCe(List<ClienteNFCe> clienteNFCe) {
        this.clienteNFCe = clienteNFCe;
    }

    public List<ClienteNFCeMeioPagamento> getClienteNFCeMeioPagamento() {
        return clienteNFCeMeioPagamento;
    }

    public void setClienteNFCeMeioPagamento(List<ClienteNFCeMeioPagamento> clienteNFCeMeioPagamento) {
        this.clienteNFCeMeioPagamento = clienteNFCeMeioPagamento;
    }

    public List<ClienteVeiculo> getVeiculos() {
        return veiculos;
    }

    public void setVeiculos(List<ClienteVeiculo> veiculos) {
        this.veiculos = veiculos;
    }

    public String getCodProvServicoRec() {
        return codProvServicoRec;
    }

    public void setCodProvServicoRec(String codProvServicoRec) {
        this.codProvServicoRec = codProvServicoRec;
    }

    public String getCodigoSincronizacao() {
        return codigoSincronizacao;
    }

    public void setCodigoSincronizacao(String codigoSincronizacao) {
        this.codigoSincronizacao = codigoSincronizacao;
    }

    public String getCodigoSincronizacao2() {
        return codigoSincronizacao2;
    }

    public void setCodigoSincronizacao2(String codigoSincronizacao2) {
        this.codigoSincronizacao2 = codigoSincronizacao2;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataAtualizacaoSevTerc() {
        return dataAtualizacaoSevTerc;
    }

    public void setDataAtualizacaoSevTerc(Date dataAtualizacaoSevTerc) {
        this.dataAtualizacaoSevTerc = dataAtualizacaoSevTerc;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    public String getInscricaoProdutorRural() {
        return inscricaoProdutorRural;
    }

    public void setInscricaoProdutorRural(String inscricaoProdutorRural) {
        this.inscricaoProdutorRural = inscricaoProdutorRural;
    }

    // Equal only to itself or to another client with the same non-null identifier, so two new
    // clients with no identifier never match. The instanceof test admits subclasses, and reading
    // the other identifier through its getter lets a lazy proxy answer without loading its row.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cliente)) {
            return false;
        }
        return identificador != null && identificador.equals(((Cliente) obj).getIdentificador());
    }

    // Objects.hashCode yields 0 for a null identifier. A client added to a hash set before saving
    // therefore has a different hash once the identifier is generated.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns an empty string rather than "null" when no name is set.
    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}
