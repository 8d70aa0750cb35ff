/*
 * Maps one row of apuracao_titulos_cartao_deb_cre: a Usuario and an Empresa, registration,
 * assessment and update times, five Short filtrarCartao flags, and the Titulo rows that point back
 * to it. The titulos list is the inverse side and carries every JPA cascade, so persisting,
 * merging or deleting this header does the same to its listed Titulo rows. The link itself is
 * stored by each Titulo. Equality and hashing use only the generated id.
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

@Entity
@Table(name = "apuracao_titulos_cartao_deb_cre")
public class ApuracaoTitulosCartaoDebCred implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_titulos_cartao_deb_")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time, whereas dataApuracao below is a DATE and drops the time
     * of day.
     */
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

    /**
     * The foreign key is written from the apuracaoTitulosCartaoDebCred field of each Titulo, so a
     * Titulo added here without that field set gets no link. There is no orphanRemoval, so
     * removing a Titulo from the list neither deletes it nor clears its link.
     */
    @OneToMany(mappedBy = "apuracaoTitulosCartaoDebCred", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private List<Titulo> titulos;

    /**
     * Five independent nullable Short columns follow. The entity gives their values no meaning and
     * checks none of them.
     */
    @Column(name = "filtrar_cartao_debito")
    private Short filtrarCartaoDebito;

    @Column(name = "filtrar_cartao_credito")
    private Short filtrarCartaoCredito;

    @Column(name = "filtrar_cartao_alimentacao")
    private Short filtrarCartaoAlimentacao;

    @Column(name = "filtrar_cartao_refeicao")
    private Short filtrarCartaoRefeicao;

    @Column(name = "filtrar_cartao_combustivel")
    private Short filtrarCartaoCombustivel;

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

    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * Keeps the caller's list instance. Its members are cascaded on the next save or merge, but
     * each still needs its back reference set to be linked.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Short getFiltrarCartaoDebito() {
        return filtrarCartaoDebito;
    }

    public void setFiltrarCartaoDebito(Short filtrarCartaoDebito) {
        this.filtrarCartaoDebito = filtrarCartaoDebito;
    }

    public Short getFiltrarCartaoCredito() {
        return filtrarCartaoCredito;
    }

    public void setFiltrarCartaoCredito(Short filtrarCartaoCredito) {
        this.filtrarCartaoCredito = filtrarCartaoCredito;
    }

    public Short getFiltrarCartaoAlimentacao() {
        return filtrarCartaoAlimentacao;
    }

    public void setFiltrarCartaoAlimentacao(Short filtrarCartaoAlimentacao) {
        this.filtrarCartaoAlimentacao = filtrarCartaoAlimentacao;
    }

    public Short getFiltrarCartaoRefeicao() {
        return filtrarCartaoRefeicao;
    }

    public void setFiltrarCartaoRefeicao(Short filtrarCartaoRefeicao) {
        this.filtrarCartaoRefeicao = filtrarCartaoRefeicao;
    }

    public Short getFiltrarCartaoCombustivel() {
        return filtrarCartaoCombustivel;
    }

    public void setFiltrarCartaoCombustivel(Short filtrarCartaoCombustivel) {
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
        // A null id makes an unsaved instance equal only to itself; any other id is compared
        // through the getter.
        return identificador != null && identificador.equals(((ApuracaoTitulosCartaoDebCred) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the id is generated, then changes.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
