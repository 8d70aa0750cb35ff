/*
 * Maps one row of remetente_destinatario_frete to a JPA entity that pairs a sender unit with a
 * receiver unit inside one company. The row also holds references to an operation type, route,
 * payment form, calculation table and payer, plus two owned child lists: freight components and
 * toll entries. Fields are set by the provider or through setters with no checks. Identity rests
 * on the generated key alone.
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

@Entity
@Table(name = "remetente_destinatario_frete", uniqueConstraints = @UniqueConstraint(name = "UNQ1_REMETENTE_DESTINATARIO", columnNames = {"id_pessoa_remetente", "id_pessoa_destinatario", "id_empresa"}))
public class RemetenteDestinatarioFrete implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_remetente_destinatario_frete")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Stored as a Short rather than a Boolean, and this class enforces no range, so any short
    // value is persisted as given.
    @Column(name = "ativo")
    private Short ativo;

    // The sender and the receiver both reference UnidadeFatTransporte through separate join
    // columns. Nothing here stops the same unit from filling both roles on one row.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_remetente")
    private UnidadeFatTransporte pessoaRemetente;

    // This flag and descrAuxRem are separate columns. Nothing in this class clears or requires the
    // text based on the flag.
    @Column(name = "usar_descr_aux_rem")
    private Short usarDescrAuxRem;

    @Column(name = "descr_aux_rem")
    private String descrAuxRem;

    // ItemCompFreteRemDest owns the foreign key through its remDestFrete field, so each component
    // must reference this row itself. cascade ALL persists and deletes the components together
    // with this row. orphanRemoval deletes any component removed from the list.
    @OneToMany(mappedBy = "remDestFrete", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemCompFreteRemDest> componentesFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_destinatario")
    private UnidadeFatTransporte pessoaDestinatario;

    // This is the receiver-side counterpart of usarDescrAuxRem and descrAuxRem: a Short flag plus
    // free text, with no link enforced between them.
    @Column(name = "usar_descr_aux_dest")
    private Short usarDescrAuxDest;

    @Column(name = "descr_aux_dest")
    private String descrAuxDest;

    // Declared as a Double wrapper, so the column can be null and readers must check it before
    // unboxing to a primitive.
    @Column(name = "distancia_km")
    private Double distanciaKm;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_frete")
    private TipoOperacao tipoOperacaoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rota_apoio")
    private RotaApoio rotaApoio;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // RemDestFretePcaPedagio owns the key through its remetenteDestinatarioFrete field. The
    // cascade and orphan-removal rules are the same as for componentesFrete.
    @OneToMany(mappedBy = "remetenteDestinatarioFrete", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RemDestFretePcaPedagio> remDestFretePcaPedagio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_forma_pagto_cte")
    private FormaPagtoCte formaPagtoCte;

    // A Short code stored as given; this class does not check which values are allowed.
    @Column(name = "tipo_calc_frete")
    private Short tipoCalcFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_frete")
    private TabelaCalculoFrete tabelaFrete;

    // The payer references UnidadeFatCliente, which is a different type from the sender and
    // receiver units.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tomador")
    private UnidadeFatCliente tomador;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public UnidadeFatTransporte getPessoaRemetente() {
        return pessoaRemetente;
    }

    public void setPessoaRemetente(UnidadeFatTransporte pessoaRemetente) {
        this.pessoaRemetente = pessoaRemetente;
    }

    public Short getUsarDescrAuxRem() {
        return usarDescrAuxRem;
    }

    public void setUsarDescrAuxRem(Short usarDescrAuxRem) {
        this.usarDescrAuxRem = usarDescrAuxRem;
    }

    public String getDescrAuxRem() {
        return descrAuxRem;
    }

    public void setDescrAuxRem(String descrAuxRem) {
        this.descrAuxRem = descrAuxRem;
    }

    public List<ItemCompFreteRemDest> getComponentesFrete() {
        return componentesFrete;
    }

    public void setComponentesFrete(List<ItemCompFreteRemDest> componentesFrete) {
        this.componentesFrete = componentesFrete;
    }

    public UnidadeFatTransporte getPessoaDestinatario() {
        return pessoaDestinatario;
    }

    public void setPessoaDestinatario(UnidadeFatTransporte pessoaDestinatario) {
        this.pessoaDestinatario = pessoaDestinatario;
    }

    public Short getUsarDescrAuxDest() {
        return usarDescrAuxDest;
    }

    public void setUsarDescrAuxDest(Short usarDescrAuxDest) {
        this.usarDescrAuxDest = usarDescrAuxDest;
    }

    public String getDescrAuxDest() {
        return descrAuxDest;
    }

    public void setDescrAuxDest(String descrAuxDest) {
        this.descrAuxDest = descrAuxDest;
    }

    public Double getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(Double distanciaKm) {
        this.distanciaKm = distanciaKm;
    }

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public RotaApoio getRotaApoio() {
        return rotaApoio;
    }

    public void setRotaApoio(RotaApoio rotaApoio) {
        this.rotaApoio = rotaApoio;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<RemDestFretePcaPedagio> getRemDestFretePcaPedagio() {
        return remDestFretePcaPedagio;
    }

    public void setRemDestFretePcaPedagio(List<RemDestFretePcaPedagio> remDestFretePcaPedagio) {
        this.remDestFretePcaPedagio = remDestFretePcaPedagio;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public FormaPagtoCte getFormaPagtoCte() {
        return formaPagtoCte;
    }

    public void setFormaPagtoCte(FormaPagtoCte formaPagtoCte) {
        this.formaPagtoCte = formaPagtoCte;
    }

    public Short getTipoCalcFrete() {
        return tipoCalcFrete;
    }

    public void setTipoCalcFrete(Short tipoCalcFrete) {
        this.tipoCalcFrete = tipoCalcFrete;
    }

    public TabelaCalculoFrete getTabelaFrete() {
        return tabelaFrete;
    }

    public void setTabelaFrete(TabelaCalculoFrete tabelaFrete) {
        this.tabelaFrete = tabelaFrete;
    }

    public UnidadeFatCliente getTomador() {
        return tomador;
    }

    public void setTomador(UnidadeFatCliente tomador) {
        this.tomador = tomador;
    }

    // Returns true for the same instance. Otherwise it requires a RemetenteDestinatarioFrete or
    // subclass whose key, read through its getter, equals this non-null key. Two unsaved rows
    // describing the same pair are therefore not equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemetenteDestinatarioFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((RemetenteDestinatarioFrete) obj).getIdentificador());
    }

    // Returns 0 while the key is null, then the key's hash.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns the key as text, which reads "null" before the row is persisted.
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
