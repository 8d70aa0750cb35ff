/*
 * Maps bico_bomba_combustivel rows to a JPA entity describing a fuel pump nozzle: description,
 * codes, an active flag, a sequence number and a deactivation date, with lazy links to a
 * BombaCombustivel, a TanqueCombustivel and a GradeCor. Equality and hashing use only the
 * generated key, and toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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

@Entity
@Table(name = "bico_bomba_combustivel")
public class BicoBombaCombustivel implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_bico_bomba_combustivel")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tanque_combustivel")
    private TanqueCombustivel tanqueCombustivel;

    @Column(name = "codigo")
    private String codigo;

    /**
     * Kept in its own column separate from codigo; both are free text, and this class enforces no
     * format on either.
     */
    @Column(name = "codigo_automacao")
    private String codigoAutomacao;

    /**
     * Stored as a Short code, and the class imposes no range on it.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "numero_sequencial")
    private Integer numeroSequencial;

    /**
     * DATE-only, so a deactivation entered with a time of day is stored as that day alone.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_desativacao")
    private Date dataDesativacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bomba_combustivel")
    private BombaCombustivel bombaCombustivel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public TanqueCombustivel getTanqueCombustivel() {
        return tanqueCombustivel;
    }

    public void setTanqueCombustivel(TanqueCombustivel tanqueCombustivel) {
        this.tanqueCombustivel = tanqueCombustivel;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigoAutomacao() {
        return codigoAutomacao;
    }

    public void setCodigoAutomacao(String codigoAutomacao) {
        this.codigoAutomacao = codigoAutomacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Integer getNumeroSequencial() {
        return numeroSequencial;
    }

    public void setNumeroSequencial(Integer numeroSequencial) {
        this.numeroSequencial = numeroSequencial;
    }

    public Date getDataDesativacao() {
        return dataDesativacao;
    }

    public void setDataDesativacao(Date dataDesativacao) {
        this.dataDesativacao = dataDesativacao;
    }

    public BombaCombustivel getBombaCombustivel() {
        return bombaCombustivel;
    }

    public void setBombaCombustivel(BombaCombustivel bombaCombustivel) {
        this.bombaCombustivel = bombaCombustivel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BicoBombaCombustivel)) {
            return false;
        }
        // A nozzle without an id equals only itself. Once saved, any instance carrying the same id
        // is equal, whatever its description or codes.
        return identificador != null && identificador.equals(((BicoBombaCombustivel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and every unsaved nozzle hashes to
        // 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to an empty string when descricao is null, so a nozzle described "Bico 1"
        // shows that text and an undescribed one shows a blank.
        return descricao == null ? "" : descricao;
    }
}
