/*
 * Maps grupo_compensacao_terceiros: a registered group for one Empresa, with an observation text
 * and a child list of CompensacaoChequeTerceiros rows. The children's grupoCompensacao field holds
 * the foreign key. The group cascades every operation to its children and deletes any child
 * removed from the list. Identity rests on the generated id alone.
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
@Table(name = "grupo_compensacao_terceiros")
public class GrupoCompensacaoTerceiros implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_compensacao_terceiros")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * mappedBy names grupoCompensacao, not this class's name, so the child's back-reference must
     * be set through that field. The list is null on a new instance until it is set or loaded.
     */
    @OneToMany(mappedBy = "grupoCompensacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CompensacaoChequeTerceiros> compensacaoChequesTerceiros;

    /**
     * Large-object text, not limited by a varchar length.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<CompensacaoChequeTerceiros> getCompensacaoChequesTerceiros() {
        return compensacaoChequesTerceiros;
    }

    public void setCompensacaoChequesTerceiros(List<CompensacaoChequeTerceiros> compensacaoChequesTerceiros) {
        this.compensacaoChequesTerceiros = compensacaoChequesTerceiros;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoCompensacaoTerceiros)) {
            return false;
        }
        // Null ids never match, so unsaved groups are equal only to themselves.
        return identificador != null && identificador.equals(((GrupoCompensacaoTerceiros) obj).getIdentificador());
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
