/*
 * Persists an NFCe header in nf_ce, with its numbering, key, status, URLs, protocol, dates and
 * lazy links to the surrounding records. Items and payments are attached through the nf_ce_itens
 * and nf_ce_pagamentos join tables, not through a foreign key on the child rows. Equality and
 * hashing rest only on the generated identificador, and toString prints that id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "nf_ce")
public class NFCe implements Serializable {

    @Column(name = "serie")
    private Integer serie;

    @Column(name = "numero")
    private Integer numero;

    /**
     * A lazy many-to-one is loaded through a provider proxy on first access, so it must be read
     * while the persistence context is still open. The same holds for every other lazy reference
     * in this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Neither join-table collection declares a cascade, so each NFCeItem or NFCePagamento must be
     * persisted on its own before this header is flushed. This mapping is also separate from
     * NFCeItem.nfce, so setting one side never updates the other.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "nf_ce_itens", joinColumns = @JoinColumn(name = "id_nf_ce"), inverseJoinColumns = @JoinColumn(name = "id_nf_ce_item_r"))
    private List<NFCeItem> itens;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "nf_ce_pagamentos", joinColumns = @JoinColumn(name = "id_nf_ce"), inverseJoinColumns = @JoinColumn(name = "id_nf_ce_pagamento_r"))
    private List<NFCePagamento> pagamentos;

    /**
     * Kept as a plain string; this class checks neither its length nor its format.
     */
    @Column(name = "chave_nf_ce")
    private String chaveNFCe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    @Column(name = "status")
    private Short status;

    @Column(name = "url_consulta")
    private String urlConsulta;

    @Column(name = "url_qr_code")
    private String urlQrCode;

    @Column(name = "nr_protocolo")
    private Integer nrProtocolo;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set here is gone after a
     * round trip through the database. dataEmissao behaves the same way.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_autorizacao")
    private Date dataAutorizacao;

    /**
     * Stays null until the provider assigns it on persist, and equals, hashCode and toString all
     * depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nf_ce_consumidor")
    private NFCeConsumidor nfCeConsumidor;

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<NFCeItem> getItens() {
        return itens;
    }

    /**
     * The caller's list reference is stored directly, so later changes to that list are what the
     * provider sees at flush.
     */
    public void setItens(List<NFCeItem> itens) {
        this.itens = itens;
    }

    public String getChaveNFCe() {
        return chaveNFCe;
    }

    public void setChaveNFCe(String chaveNFCe) {
        this.chaveNFCe = chaveNFCe;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getUrlConsulta() {
        return urlConsulta;
    }

    public void setUrlConsulta(String urlConsulta) {
        this.urlConsulta = urlConsulta;
    }

    public String getUrlQrCode() {
        return urlQrCode;
    }

    public void setUrlQrCode(String urlQrCode) {
        this.urlQrCode = urlQrCode;
    }

    public Integer getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Integer nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public List<NFCePagamento> getPagamentos() {
        return pagamentos;
    }

    public void setPagamentos(List<NFCePagamento> pagamentos) {
        this.pagamentos = pagamentos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCe)) {
            return false;
        }
        // A null id makes two distinct instances unequal. Reading the other side through its
        // getter lets a subclass instance, such as a lazy proxy, compare by its id.
        return identificador != null && identificador.equals(((NFCe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id exists and a different value afterwards, so a header added to a
        // hashed set before persisting may not be found there later.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For a Long argument String.valueOf resolves to the Object overload, so an unsaved header
        // prints the text "null".
        return String.valueOf(identificador);
    }
}
