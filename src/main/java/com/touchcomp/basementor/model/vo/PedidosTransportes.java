/*
 * Maps one transport order to the pedidos_transportes table as a JPA entity that holds data and
 * does no business logic. It links the order to a company, a service taker, a sender, a receiver,
 * a predominant product and a cargo measure type. It owns a list of ProgramacaoViagens that are
 * saved and deleted with it. It carries freight values, distance, trip days and text notes as
 * plain stored values. A transient list rides along in memory only, and identity rests on the
 * generated id, as in the other entities here.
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
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "pedidos_transportes")
public class PedidosTransportes implements Serializable {

    /**
     * Assigned by the provider on first persist and null before that; equals, hashCode and
     * toString depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_pedidos_transportes")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "numero_pedido")
    private String numeroPedido;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "status")
    private Short status;

    /**
     * The service taker is a UnidadeFatCliente, while sender and receiver are
     * UnidadeFatTransporte. All three are lazy and do not cascade, so they must already be
     * persistent at flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tomador_servico")
    private UnidadeFatCliente tomadorServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_remetente")
    private UnidadeFatTransporte remetente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_destinatario")
    private UnidadeFatTransporte destinatario;

    /**
     * The only association here with a Hibernate cascade: saving or merging the order also saves
     * or merges this product. Deleting the order does not delete it, because REMOVE is not listed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_predominante")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private ProdutoPredominanteCte produtoPredominante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private TipoMedidaCargaCte unidadeMedida;

    /**
     * Volume, the three freight values and kmIdaVolta are stored as given and may be null; nothing
     * in this class computes one from another.
     */
    @Column(name = "volume")
    private Double volume;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "valor_frete_agregado")
    private Double valorFreteAgregado;

    @Column(name = "valor_frete_motorista")
    private Double valorFreteMotorista;

    @Column(name = "km_ida_volta")
    private Double kmIdaVolta;

    /**
     * Held as a Long whole number of days, unlike the Double distance above.
     */
    @Column(name = "dias_viagem")
    private Long diasViagem;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * ProgramacaoViagens owns the key through its pedidosTransportes field, which must point back
     * here for a trip to be linked. All operations cascade, and removing a trip from the list
     * deletes it on flush. The list is null on a new instance until set or loaded.
     */
    @OneToMany(mappedBy = "pedidosTransportes", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProgramacaoViagens> programacaoViagens;

    @Column(name = "motivo_cancelamento")
    private String motivoCancelamento;

    @Column(name = "motivo_fechamento")
    private String motivoFechamento;

    /**
     * Transient, so it is neither written nor read by the persistence layer; it is null on every
     * loaded instance until code sets it. The list is raw, so element types are not checked.
     */
    @Transient
    private List logAltVrFretePedTransp;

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

    public String getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(String numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public UnidadeFatCliente getTomadorServico() {
        return tomadorServico;
    }

    public void setTomadorServico(UnidadeFatCliente tomadorServico) {
        this.tomadorServico = tomadorServico;
    }

    public UnidadeFatTransporte getRemetente() {
        return remetente;
    }

    public void setRemetente(UnidadeFatTransporte remetente) {
        this.remetente = remetente;
    }

    public UnidadeFatTransporte getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(UnidadeFatTransporte destinatario) {
        this.destinatario = destinatario;
    }

    public ProdutoPredominanteCte getProdutoPredominante() {
        return produtoPredominante;
    }

    public void setProdutoPredominante(ProdutoPredominanteCte produtoPredominante) {
        this.produtoPredominante = produtoPredominante;
    }

    public TipoMedidaCargaCte getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(TipoMedidaCargaCte unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorFreteAgregado() {
        return valorFreteAgregado;
    }

    public void setValorFreteAgregado(Double valorFreteAgregado) {
        this.valorFreteAgregado = valorFreteAgregado;
    }

    public Double getValorFreteMotorista() {
        return valorFreteMotorista;
    }

    public void setValorFreteMotorista(Double valorFreteMotorista) {
        this.valorFreteMotorista = valorFreteMotorista;
    }

    public Double getKmIdaVolta() {
        return kmIdaVolta;
    }

    public void setKmIdaVolta(Double kmIdaVolta) {
        this.kmIdaVolta = kmIdaVolta;
    }

    public Long getDiasViagem() {
        return diasViagem;
    }

    public void setDiasViagem(Long diasViagem) {
        this.diasViagem = diasViagem;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ProgramacaoViagens> getProgramacaoViagens() {
        return programacaoViagens;
    }

    /**
     * On a managed order, change the existing list instead of passing a new one, because Hibernate
     * fails at flush when an orphan-removal collection it loaded is replaced.
     */
    public void setProgramacaoViagens(List<ProgramacaoViagens> programacaoViagens) {
        this.programacaoViagens = programacaoViagens;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getMotivoFechamento() {
        return motivoFechamento;
    }

    public void setMotivoFechamento(String motivoFechamento) {
        this.motivoFechamento = motivoFechamento;
    }

    public List getLogAltVrFretePedTransp() {
        return logAltVrFretePedTransp;
    }

    /**
     * Only in-memory state changes; a later load of the same row returns null here.
     */
    public void setLogAltVrFretePedTransp(List logAltVrFretePedTransp) {
        this.logAltVrFretePedTransp = logAltVrFretePedTransp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof lets a lazy proxy subclass of this entity pass the type check.
        if (!(obj instanceof PedidosTransportes)) {
            return false;
        }
        // False whenever this id is null, so distinct unsaved orders differ. The other id is read
        // through its getter so that a proxy supplies it.
        return identificador != null && identificador.equals(((PedidosTransportes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Every unsaved order hashes to 0, and the hash changes when the id is generated, so add
        // the order to hash-based sets only after it has been saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" before saving, without loading any lazy association.
        return String.valueOf(identificador);
    }
}
