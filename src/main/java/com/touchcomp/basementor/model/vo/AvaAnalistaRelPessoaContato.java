/*
 * JPA entity for table ava_analista_rel_pes_contato that records estimated hours, free-text notes,
 * Short flag columns and five lazy many-to-one references: a RelPessoaContato, two Usuario links,
 * a MotivoNaoTarifar and a NivelAnaliseAtendimentos. Values only pass through getters and setters.
 * No method computes, validates or relates one field to another, so any consistency between the
 * hour fields or the flags must be kept by callers. equals, hashCode and toString depend solely on
 * the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ava_analista_rel_pes_contato")
public class AvaAnalistaRelPessoaContato implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_ava_analista_rel_pessoa_cont")
    private Long identificador;

    /**
     * Both dataCadastro here and dataAtualizacao further down are java.util.Date mapped as
     * TIMESTAMP, so date and time are both stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * horasEstimadas is stored independently of the analise, capacitacao, desenvolvimento and
     * testes hours below. Nothing in this class computes it from them or checks a total. All are
     * nullable Double columns.
     */
    @Column(name = "horas_estimadas")
    private Double horasEstimadas;

    @Lob
    @Column(name = "observacao_analista")
    private String observacaoAnalista;

    @Lob
    @Column(name = "observacao_analista_tarifa")
    private String observacaoAnalistaTarifa;

    /**
     * Each many-to-one is LAZY: only the foreign key is stored here, and the referenced row loads
     * on first access inside a persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    /**
     * The two Usuario references use separate join columns, id_usuario_analista_tarifa and
     * id_usuario_analista. Either one may point to a different user, or be null, without affecting
     * the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_analista_tarifa")
    private Usuario usuarioAnalistaTarifa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_analista")
    private Usuario usuarioAnalista;

    /**
     * tarifar, tarifarAnalista and informarHorasManual are nullable Short columns. The class
     * constrains none of their values, so callers must handle null as well as any number.
     */
    @Column(name = "tarifar")
    private Short tarifar;

    @Column(name = "tarifar_analista")
    private Short tarifarAnalista;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_nao_tarifar")
    private MotivoNaoTarifar motivoNaoTarifar;

    @Column(name = "horas_estimadas_analise")
    private Double horasEstimadasAnalise;

    @Column(name = "horas_estimadas_capacitacao")
    private Double horasEstimadasCapacitacao;

    @Column(name = "horas_estimadas_desenv")
    private Double horasEstimadasDesenvolvimento;

    @Column(name = "horas_estimadas_testes")
    private Double horasEstimadasTestes;

    /**
     * A nullable Integer column with no range check in this class.
     */
    @Column(name = "prazo_entrega")
    private Integer prazoEntrega;

    @Column(name = "observacoes_gerais")
    private String observacoesGerais;

    @Column(name = "parecer_analista")
    private String parecerAnalista;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    @Column(name = "informar_horas_manual")
    private Short informarHorasManual;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nivel_analise_atendimentos")
    private NivelAnaliseAtendimentos nivelAnaliseAtendimentos;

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

    public Double getHorasEstimadas() {
        return horasEstimadas;
    }

    public void setHorasEstimadas(Double horasEstimadas) {
        this.horasEstimadas = horasEstimadas;
    }

    public String getObservacaoAnalista() {
        return observacaoAnalista;
    }

    public void setObservacaoAnalista(String observacaoAnalista) {
        this.observacaoAnalista = observacaoAnalista;
    }

    public String getObservacaoAnalistaTarifa() {
        return observacaoAnalistaTarifa;
    }

    public void setObservacaoAnalistaTarifa(String observacaoAnalistaTarifa) {
        this.observacaoAnalistaTarifa = observacaoAnalistaTarifa;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Usuario getUsuarioAnalistaTarifa() {
        return usuarioAnalistaTarifa;
    }

    public void setUsuarioAnalistaTarifa(Usuario usuarioAnalistaTarifa) {
        this.usuarioAnalistaTarifa = usuarioAnalistaTarifa;
    }

    public Usuario getUsuarioAnalista() {
        return usuarioAnalista;
    }

    public void setUsuarioAnalista(Usuario usuarioAnalista) {
        this.usuarioAnalista = usuarioAnalista;
    }

    public Short getTarifar() {
        return tarifar;
    }

    public void setTarifar(Short tarifar) {
        this.tarifar = tarifar;
    }

    public Short getTarifarAnalista() {
        return tarifarAnalista;
    }

    public void setTarifarAnalista(Short tarifarAnalista) {
        this.tarifarAnalista = tarifarAnalista;
    }

    public MotivoNaoTarifar getMotivoNaoTarifar() {
        return motivoNaoTarifar;
    }

    public void setMotivoNaoTarifar(MotivoNaoTarifar motivoNaoTarifar) {
        this.motivoNaoTarifar = motivoNaoTarifar;
    }

    public Double getHorasEstimadasAnalise() {
        return horasEstimadasAnalise;
    }

    public void setHorasEstimadasAnalise(Double horasEstimadasAnalise) {
        this.horasEstimadasAnalise = horasEstimadasAnalise;
    }

    public Double getHorasEstimadasCapacitacao() {
        return horasEstimadasCapacitacao;
    }

    public void setHorasEstimadasCapacitacao(Double horasEstimadasCapacitacao) {
        this.horasEstimadasCapacitacao = horasEstimadasCapacitacao;
    }

    public Double getHorasEstimadasDesenvolvimento() {
        return horasEstimadasDesenvolvimento;
    }

    public void setHorasEstimadasDesenvolvimento(Double horasEstimadasDesenvolvimento) {
        this.horasEstimadasDesenvolvimento = horasEstimadasDesenvolvimento;
    }

    public Double getHorasEstimadasTestes() {
        return horasEstimadasTestes;
    }

    public void setHorasEstimadasTestes(Double horasEstimadasTestes) {
        this.horasEstimadasTestes = horasEstimadasTestes;
    }

    public Integer getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Integer prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public String getObservacoesGerais() {
        return observacoesGerais;
    }

    public void setObservacoesGerais(String observacoesGerais) {
        this.observacoesGerais = observacoesGerais;
    }

    public String getParecerAnalista() {
        return parecerAnalista;
    }

    public void setParecerAnalista(String parecerAnalista) {
        this.parecerAnalista = parecerAnalista;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getInformarHorasManual() {
        return informarHorasManual;
    }

    public void setInformarHorasManual(Short informarHorasManual) {
        this.informarHorasManual = informarHorasManual;
    }

    public NivelAnaliseAtendimentos getNivelAnaliseAtendimentos() {
        return nivelAnaliseAtendimentos;
    }

    public void setNivelAnaliseAtendimentos(NivelAnaliseAtendimentos nivelAnaliseAtendimentos) {
        this.nivelAnaliseAtendimentos = nivelAnaliseAtendimentos;
    }

    /**
     * Equal only for the same reference or for two instances with the same non-null identificador.
     * Two unsaved instances with null ids are never equal. The id of the other object is read
     * through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvaAnalistaRelPessoaContato)) {
            return false;
        }
        return identificador != null && identificador.equals(((AvaAnalistaRelPessoaContato) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id and the Long hash otherwise, for example 12 for 12L.
     * The hash changes once the key is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before the first persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
