/*
 * Configures one termination type: the TipoRecisaoContratual it refines, the TipoCalculoEvento
 * events tied to it, Short flags such as fgtsRecolhidoGrrf, possuiMultaFgts, pedidoDemissao and
 * comumAcordo, links to DesligamentoCaged, MovimentoSefip, DesligamentoRais and
 * EsocMotivoDesligamento, and the companies it applies to. The events live in a join table owned
 * by this side, while the EmpresaTipoRescisao list is owned by its children and cascaded. Every
 * reference loads lazily. Equality follows the id, and toString follows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "cadastro_recisao")
public class CadastroRecisao implements Serializable {

    /**
     * Declared before the id, but field order has no effect on the mapping, and the key is still
     * identificador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recisao")
    private TipoRecisaoContratual recisao;

    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_recisao")
    private Long identificador;

    /**
     * This side owns the many-to-many, so changes to the list are written to
     * cadastro_recisao_eventos as id_cadastro_recisao and id_tipo_calculo_evento pairs on flush.
     * There is no cascade, so each TipoCalculoEvento must already exist. Removing one from the
     * list deletes only its join row, never the event itself.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "cadastro_recisao_eventos", joinColumns = @JoinColumn(name = "id_cadastro_recisao"), inverseJoinColumns = @JoinColumn(name = "id_tipo_calculo_evento"))
    private List<TipoCalculoEvento> eventos;

    @Column(name = "fgts_recolhido_grrf")
    private Short fgtsRecolhidoGrrf;

    @Column(name = "possui_multa_fgts")
    private Short possuiMultaFgts;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_desligamento_caged")
    private DesligamentoCaged desligamentoCaged;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_sefip")
    private MovimentoSefip movimentoSefip;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_desligamento_rais")
    private DesligamentoRais desligamentoRais;

    @Column(name = "pedido_demissao")
    private Short pedidoDemissao;

    /**
     * Both code fields are free text stored as given, with no length or format check in this
     * class.
     */
    @Column(name = "codigo_movimentacao")
    private String codigoMovimentacao;

    @Column(name = "codigo_saque_fgts")
    private String codigoSaqueFgts;

    /**
     * mappedBy must name the child's field exactly as cadastroRescisao, which is spelled
     * differently from this class's own naming. Saving or deleting this record carries to those
     * rows, and a row dropped from the list is deleted.
     */
    @OneToMany(mappedBy = "cadastroRescisao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EmpresaTipoRescisao> empresas;

    @Column(name = "filtrar_empresa")
    private Short filtrarEmpresa;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "comum_acordo")
    private Short comumAcordo;

    /**
     * A lazy link kept in id_esoc_motivo_desligamento; leaving it null leaves the column null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_motivo_desligamento")
    private EsocMotivoDesligamento esocMotivoDesligamento;

    public TipoRecisaoContratual getRecisao() {
        return recisao;
    }

    public void setRecisao(TipoRecisaoContratual recisao) {
        this.recisao = recisao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<TipoCalculoEvento> getEventos() {
        return eventos;
    }

    public void setEventos(List<TipoCalculoEvento> eventos) {
        this.eventos = eventos;
    }

    public Short getFgtsRecolhidoGrrf() {
        return fgtsRecolhidoGrrf;
    }

    public void setFgtsRecolhidoGrrf(Short fgtsRecolhidoGrrf) {
        this.fgtsRecolhidoGrrf = fgtsRecolhidoGrrf;
    }

    public Short getPossuiMultaFgts() {
        return possuiMultaFgts;
    }

    public void setPossuiMultaFgts(Short possuiMultaFgts) {
        this.possuiMultaFgts = possuiMultaFgts;
    }

    public DesligamentoCaged getDesligamentoCaged() {
        return desligamentoCaged;
    }

    public void setDesligamentoCaged(DesligamentoCaged desligamentoCaged) {
        this.desligamentoCaged = desligamentoCaged;
    }

    public MovimentoSefip getMovimentoSefip() {
        return movimentoSefip;
    }

    public void setMovimentoSefip(MovimentoSefip movimentoSefip) {
        this.movimentoSefip = movimentoSefip;
    }

    public DesligamentoRais getDesligamentoRais() {
        return desligamentoRais;
    }

    public void setDesligamentoRais(DesligamentoRais desligamentoRais) {
        this.desligamentoRais = desligamentoRais;
    }

    public Short getPedidoDemissao() {
        return pedidoDemissao;
    }

    public void setPedidoDemissao(Short pedidoDemissao) {
        this.pedidoDemissao = pedidoDemissao;
    }

    public String getCodigoMovimentacao() {
        return codigoMovimentacao;
    }

    public void setCodigoMovimentacao(String codigoMovimentacao) {
        this.codigoMovimentacao = codigoMovimentacao;
    }

    public String getCodigoSaqueFgts() {
        return codigoSaqueFgts;
    }

    public void setCodigoSaqueFgts(String codigoSaqueFgts) {
        this.codigoSaqueFgts = codigoSaqueFgts;
    }

    public List<EmpresaTipoRescisao> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<EmpresaTipoRescisao> empresas) {
        this.empresas = empresas;
    }

    public Short getFiltrarEmpresa() {
        return filtrarEmpresa;
    }

    public void setFiltrarEmpresa(Short filtrarEmpresa) {
        this.filtrarEmpresa = filtrarEmpresa;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getComumAcordo() {
        return comumAcordo;
    }

    public void setComumAcordo(Short comumAcordo) {
        this.comumAcordo = comumAcordo;
    }

    public EsocMotivoDesligamento getEsocMotivoDesligamento() {
        return esocMotivoDesligamento;
    }

    public void setEsocMotivoDesligamento(EsocMotivoDesligamento esocMotivoDesligamento) {
        this.esocMotivoDesligamento = esocMotivoDesligamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroRecisao)) {
            return false;
        }
        // The comparison uses the id only, so two unsaved configurations with identical
        // descriptions are still unequal.
        return identificador != null && identificador.equals(((CadastroRecisao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or an empty string when it is null. Unlike equals and hashCode,
        // it ignores the id, so two distinct records with the same description print alike.
        return descricao == null ? "" : descricao;
    }
}
