/*
 * Maps a row of controle_entrega_nota_propria, a delivery record that can point at an own invoice,
 * an NFCe, an order, a person, a user and a company, with the delivery date and time, a type code,
 * a free-text note and two sync serials. Its items live in a child list that the items own through
 * their back reference, and saves and deletes on this record flow down to them. Equality and
 * hashing use only the generated id; toString prints just that id.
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
@Table(name = "controle_entrega_nota_propria")
public class ControleEntregaNotaPropria implements Serializable {

    /**
     * The column name is cut to 31 characters; the mapping must keep the shortened form to match
     * the table.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_controle_entrega_nota_propri")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce")
    private NFCe nfce;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * Day and time of delivery sit in two columns: DATE drops the time from data_entrega and TIME
     * on horaEntrega drops the day, so both must be set to record a full moment.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrega")
    private Date dataEntrega;

    @Temporal(TemporalType.TIME)
    @Column(name = "hora_entrega")
    private Date horaEntrega;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Stored as a bare Short; this class gives no meaning to its values and allows null.
     */
    @Column(name = "tipo")
    private Short tipo;

    @Column(name = "serial_for_sinc")
    private String serialForSinc;

    @Column(name = "serial_for_sinc_pedido")
    private String serialForSincPedido;

    /**
     * mappedBy names the item's controleEntregaNotaPropria field as owner, so each item must point
     * back at this record or its foreign key is written as null. With cascade ALL and
     * orphanRemoval, saving or deleting this record does the same to its items, and an item
     * dropped from the list is deleted. The list is null until set or loaded.
     */
    @OneToMany(mappedBy = "controleEntregaNotaPropria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemControleEntregaNotaPropria> itemControleEntregaNotaPropria;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public NFCe getNfce() {
        return nfce;
    }

    public void setNfce(NFCe nfce) {
        this.nfce = nfce;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public Date getHoraEntrega() {
        return horaEntrega;
    }

    public void setHoraEntrega(Date horaEntrega) {
        this.horaEntrega = horaEntrega;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public String getSerialForSinc() {
        return serialForSinc;
    }

    public void setSerialForSinc(String serialForSinc) {
        this.serialForSinc = serialForSinc;
    }

    public String getSerialForSincPedido() {
        return serialForSincPedido;
    }

    public void setSerialForSincPedido(String serialForSincPedido) {
        this.serialForSincPedido = serialForSincPedido;
    }

    public List<ItemControleEntregaNotaPropria> getItemControleEntregaNotaPropria() {
        return itemControleEntregaNotaPropria;
    }

    public void setItemControleEntregaNotaPropria(List<ItemControleEntregaNotaPropria> itemControleEntregaNotaPropria) {
        this.itemControleEntregaNotaPropria = itemControleEntregaNotaPropria;
    }

    /**
     * Same instance first, then type, then a non-null id match; two unsaved records are equal only
     * to themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleEntregaNotaPropria)) {
            return false;
        }
        return identificador != null && identificador.equals(((ControleEntregaNotaPropria) obj).getIdentificador());
    }

    /**
     * 0 while unsaved and the id's hash afterwards, so the hash changes at the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf gives "null" before the id is assigned, and e.g. "15" after.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
