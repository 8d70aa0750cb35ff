/*
 * Maps the fase_comercial table as a JPA entity. It holds a description, a Double percentage and a
 * Short status, plus four lazily loaded many-to-one links (ModeloFichaTecnica,
 * ClassificacaoMarketing, ProcedenciaSolicitacao, SetorUsuario), each stored as a foreign-key
 * column in this table. Equality and hashing rest on the generated id, while toString shows the
 * description instead.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "fase_comercial")
public class FaseComercial implements Serializable {

    /**
     * Each of the four links is LAZY: the referenced row is read on first access, so touching one
     * after the session closes fails. A null column leaves its field null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_marketing")
    private ClassificacaoMarketing classificacaoMarketing;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_procedencia_solicitacao")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor_usuario")
    private SetorUsuario setorUsuario;

    /**
     * A nullable Short; nothing in this class limits which values it may take.
     */
    @Column(name = "status_prospeccao_comercial")
    private Short statusProspeccaoComercial;

    @Id
    @GeneratedValue
    @Column(name = "id_fase_comercial")
    private Long identificador;

    /**
     * A nullable Double with no range check here, so any value is stored as given.
     */
    @Column(name = "percentual")
    private Double percentual;

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public Short getStatusProspeccaoComercial() {
        return statusProspeccaoComercial;
    }

    public void setStatusProspeccaoComercial(Short statusProspeccaoComercial) {
        this.statusProspeccaoComercial = statusProspeccaoComercial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercentual() {
        return percentual;
    }

    public void setPercentual(Double percentual) {
        this.percentual = percentual;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaseComercial)) {
            return false;
        }
        // Two unsaved instances are never equal, even with the same description, because only a
        // non-null id can match.
        return identificador != null && identificador.equals(((FaseComercial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id: 0 while unsaved, then changed once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or "" when it is null, so the instance can serve directly as a
        // display label.
        return descricao == null ? "" : descricao;
    }
}
