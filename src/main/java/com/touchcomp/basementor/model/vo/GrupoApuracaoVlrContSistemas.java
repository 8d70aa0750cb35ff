/*
 * Maps one row of grupo_apuracao_vlr_cont_sistema to a JPA entity. Each row is a described period
 * with start, end, limit and due dates, tied to an Empresa and lazily to a PlanoContaGerencial and
 * a CarteiraCobranca, and it owns a child list of ItemGrupoApuracaoVlrContSistemas rows. The
 * accessors only read and write fields; the persistence provider fills them on load and writes
 * them on flush. Equality and hashing rest only on the generated identificador, and toString shows
 * the description.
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
@Table(name = "grupo_apuracao_vlr_cont_sistema")
public class GrupoApuracaoVlrContSistemas implements Serializable {

    /**
     * The provider generates the key on persist, so it stays null on a new instance until then,
     * and equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grupo_apuracao_vlr_cont_sist")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar date; any time of day on the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_limite")
    private Date dataLimite;

    /**
     * The child's grupoApuracaoVlrContSistemas field owns the foreign key, so an item added here
     * without that back-reference gets no link. CascadeType.ALL passes save and delete to the
     * items, and orphanRemoval deletes an item taken out of the list.
     */
    @OneToMany(mappedBy = "grupoApuracaoVlrContSistemas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemGrupoApuracaoVlrContSistemas> itemGrupoApuracaoVlrContSistemas;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Lazy to-one links load on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ger_reembolso")
    private PlanoContaGerencial planoContaGerReembolso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    @Lob
    @Column(name = "observacao_cliente")
    private String observacaoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataLimite() {
        return dataLimite;
    }

    public void setDataLimite(Date dataLimite) {
        this.dataLimite = dataLimite;
    }

    /**
     * Returns null on an instance built with new, since the field has no initializer; the provider
     * supplies the collection on load.
     */
    public List<ItemGrupoApuracaoVlrContSistemas> getItemGrupoApuracaoVlrContSistemas() {
        return itemGrupoApuracaoVlrContSistemas;
    }

    public void setItemGrupoApuracaoVlrContSistemas(List<ItemGrupoApuracaoVlrContSistemas> itemGrupoApuracaoVlrContSistemas) {
        this.itemGrupoApuracaoVlrContSistemas = itemGrupoApuracaoVlrContSistemas;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public PlanoContaGerencial getPlanoContaGerReembolso() {
        return planoContaGerReembolso;
    }

    public void setPlanoContaGerReembolso(PlanoContaGerencial planoContaGerReembolso) {
        this.planoContaGerReembolso = planoContaGerReembolso;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getObservacaoCliente() {
        return observacaoCliente;
    }

    public void setObservacaoCliente(String observacaoCliente) {
        this.observacaoCliente = observacaoCliente;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rather than getClass, so a provider-made subclass proxy of this entity still
        // passes.
        if (!(obj instanceof GrupoApuracaoVlrContSistemas)) {
            return false;
        }
        // A match needs a non-null id equal to the other's, so two unsaved instances never match.
        // The other id is read through its getter so that a lazy proxy reports its real value.
        return identificador != null && identificador.equals(((GrupoApuracaoVlrContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, and the value changes once the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description prints as an empty string rather than "null".
        return descricao == null ? "" : descricao;
    }
}
