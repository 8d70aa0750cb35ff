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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "apuracao_titulos_cartao_deb_cre")
public class ApuracaoTitulosCartaoDebCred implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_titulos_cartao_deb_")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_apuracao")
    private Date dataApuracao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Transient
    private List titulos;

    @Column(name = "filtrar_cartao_debito")
    private String filtrarCartaoDebito;

    @Column(name = "filtrar_cartao_credito")
    private String filtrarCartaoCredito;

    @Column(name = "filtrar_cartao_alimentacao")
    private String filtrarCartaoAlimentacao;

    @Column(name = "filtrar_cartao_refeicao")
    private String filtrarCartaoRefeicao;

    @Column(name = "filtrar_cartao_combustivel")
    private String filtrarCartaoCombustivel;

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

    public Date getDataApuracao() {
        return dataApuracao;
    }

    public void setDataApuracao(Date dataApuracao) {
        this.dataApuracao = dataApuracao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List getTitulos() {
        return titulos;
    }

    public void setTitulos(List titulos) {
        this.titulos = titulos;
    }

    public String getFiltrarCartaoDebito() {
        return filtrarCartaoDebito;
    }

    public void setFiltrarCartaoDebito(String filtrarCartaoDebito) {
        this.filtrarCartaoDebito = filtrarCartaoDebito;
    }

    public String getFiltrarCartaoCredito() {
        return filtrarCartaoCredito;
    }

    public void setFiltrarCartaoCredito(String filtrarCartaoCredito) {
        this.filtrarCartaoCredito = filtrarCartaoCredito;
    }

    public String getFiltrarCartaoAlimentacao() {
        return filtrarCartaoAlimentacao;
    }

    public void setFiltrarCartaoAlimentacao(String filtrarCartaoAlimentacao) {
        this.filtrarCartaoAlimentacao = filtrarCartaoAlimentacao;
    }

    public String getFiltrarCartaoRefeicao() {
        return filtrarCartaoRefeicao;
    }

    public void setFiltrarCartaoRefeicao(String filtrarCartaoRefeicao) {
        this.filtrarCartaoRefeicao = filtrarCartaoRefeicao;
    }

    public String getFiltrarCartaoCombustivel() {
        return filtrarCartaoCombustivel;
    }

    public void setFiltrarCartaoCombustivel(String filtrarCartaoCombustivel) {
        this.filtrarCartaoCombustivel = filtrarCartaoCombustivel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoTitulosCartaoDebCred)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoTitulosCartaoDebCred) obj).getIdentificador());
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
