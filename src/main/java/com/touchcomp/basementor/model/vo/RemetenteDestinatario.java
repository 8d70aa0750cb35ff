package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "remetente_destinatario")
public class RemetenteDestinatario implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_remetente")
    private PessoaRemetente pessoaRemetente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_destinatario")
    private PessoaDestinatario pessoaDestinatario;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "remetente_desti_rem_dest_frete_", joinColumns = @JoinColumn(name = "id_remetente_destinatario"), inverseJoinColumns = @JoinColumn(name = "id_rem_dest_frete_pca_pedagi_r"))
    private List<RemDestFretePcaPedagio> remDestFretePcaPedagio;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "remetente_desti_componentes_fre", joinColumns = @JoinColumn(name = "id_remetente_destinatario"), inverseJoinColumns = @JoinColumn(name = "id_item_comp_frete_rem_dest_r"))
    private List<ItemCompFreteRemDest> componentesFrete;

    @Column(name = "tipo_calc_frete")
    private Short tipoCalcFrete;

    @Id
    @GeneratedValue
    @Column(name = "id_remetente_destinatario")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_frete")
    private TabelaCalculoFrete tabelaFrete;

    @Column(name = "distancia_km")
    private Double distanciaKm;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_forma_pagto_cte")
    private FormaPagtoCte formaPagtoCte;

    @Column(name = "tipo_operacao_frete")
    private Short tipoOperacaoFrete;

    @Column(name = "usar_descr_aux_rem")
    private Short usarDescrAuxRem;

    @Column(name = "descr_aux_rem")
    private String descrAuxRem;

    @Column(name = "usar_descr_aux_dest")
    private Short usarDescrAuxDest;

    @Column(name = "descr_aux_dest")
    private String descrAuxDest;

    public PessoaRemetente getPessoaRemetente() {
        return pessoaRemetente;
    }

    public void setPessoaRemetente(PessoaRemetente pessoaRemetente) {
        this.pessoaRemetente = pessoaRemetente;
    }

    public PessoaDestinatario getPessoaDestinatario() {
        return pessoaDestinatario;
    }

    public void setPessoaDestinatario(PessoaDestinatario pessoaDestinatario) {
        this.pessoaDestinatario = pessoaDestinatario;
    }

    public List<RemDestFretePcaPedagio> getRemDestFretePcaPedagio() {
        return remDestFretePcaPedagio;
    }

    public void setRemDestFretePcaPedagio(List<RemDestFretePcaPedagio> remDestFretePcaPedagio) {
        this.remDestFretePcaPedagio = remDestFretePcaPedagio;
    }

    public List<ItemCompFreteRemDest> getComponentesFrete() {
        return componentesFrete;
    }

    public void setComponentesFrete(List<ItemCompFreteRemDest> componentesFrete) {
        this.componentesFrete = componentesFrete;
    }

    public Short getTipoCalcFrete() {
        return tipoCalcFrete;
    }

    public void setTipoCalcFrete(Short tipoCalcFrete) {
        this.tipoCalcFrete = tipoCalcFrete;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TabelaCalculoFrete getTabelaFrete() {
        return tabelaFrete;
    }

    public void setTabelaFrete(TabelaCalculoFrete tabelaFrete) {
        this.tabelaFrete = tabelaFrete;
    }

    public Double getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(Double distanciaKm) {
        this.distanciaKm = distanciaKm;
    }

    public FormaPagtoCte getFormaPagtoCte() {
        return formaPagtoCte;
    }

    public void setFormaPagtoCte(FormaPagtoCte formaPagtoCte) {
        this.formaPagtoCte = formaPagtoCte;
    }

    public Short getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(Short tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemetenteDestinatario)) {
            return false;
        }
        return identificador != null && identificador.equals(((RemetenteDestinatario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
