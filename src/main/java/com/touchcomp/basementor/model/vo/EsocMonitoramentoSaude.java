/*
 * Maps table esoc_monitoramento_saude to a JPA entity for one record of a Colaborador within an
 * Empresa. The record holds an EsocTipoExameOcupacional, a dataEmissaoAso, an EsocResultadoAso and
 * two EsocCadastroMedicoResponsavel references. It owns its EsocMonSaudeDadosExame entries through
 * a cascading, orphan-removing one-to-many whose link each entry writes. It relates to
 * EsocPreEvento rows through a join table without cascade. It implements InterfaceVOEsocial, and
 * equality, hashing and text all use the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "esoc_monitoramento_saude")
public class EsocMonitoramentoSaude implements Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_monitoramento_saude")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_tipo_exame_ocupacional")
    private EsocTipoExameOcupacional esocTipoExameOcupacional;

    /**
     * TemporalType.DATE keeps only the day, unlike dataCadastro.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao_aso")
    private Date dataEmissaoAso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_resultado_aso")
    private EsocResultadoAso esocResultadoAso;

    /**
     * This reference and medicoResponsavelPcmso below point to the same entity type through
     * different columns, so they may name the same row or different rows, and setting one never
     * changes the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_cadastro_medico_respons")
    private EsocCadastroMedicoResponsavel esocCadastroMedicoResponsavel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_medico_responsavel_pcmso")
    private EsocCadastroMedicoResponsavel medicoResponsavelPcmso;

    /**
     * Null until it is set or loaded, unlike preEventosEsocial below. Each element's
     * esocMonitoramentoSaude must point here for the link to be written, and an element removed
     * from the list is deleted on flush.
     */
    @OneToMany(mappedBy = "esocMonitoramentoSaude", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocMonSaudeDadosExame> esocMonSaudeDadosExame;

    /**
     * This side owns join table esoc_monitorame_pre_eventos_eso, so adding or removing elements
     * inserts or deletes only link rows, never EsocPreEvento rows. With no cascade declared, every
     * element must already be persistent when this record is flushed. The list starts empty, so
     * new instances can take additions without a null check.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "esoc_monitorame_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_esoc_monitoramento_saude"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento"))
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public EsocTipoExameOcupacional getEsocTipoExameOcupacional() {
        return esocTipoExameOcupacional;
    }

    public void setEsocTipoExameOcupacional(EsocTipoExameOcupacional esocTipoExameOcupacional) {
        this.esocTipoExameOcupacional = esocTipoExameOcupacional;
    }

    public Date getDataEmissaoAso() {
        return dataEmissaoAso;
    }

    public void setDataEmissaoAso(Date dataEmissaoAso) {
        this.dataEmissaoAso = dataEmissaoAso;
    }

    public EsocResultadoAso getEsocResultadoAso() {
        return esocResultadoAso;
    }

    public void setEsocResultadoAso(EsocResultadoAso esocResultadoAso) {
        this.esocResultadoAso = esocResultadoAso;
    }

    public EsocCadastroMedicoResponsavel getEsocCadastroMedicoResponsavel() {
        return esocCadastroMedicoResponsavel;
    }

    public void setEsocCadastroMedicoResponsavel(EsocCadastroMedicoResponsavel esocCadastroMedicoResponsavel) {
        this.esocCadastroMedicoResponsavel = esocCadastroMedicoResponsavel;
    }

    public EsocCadastroMedicoResponsavel getMedicoResponsavelPcmso() {
        return medicoResponsavelPcmso;
    }

    public void setMedicoResponsavelPcmso(EsocCadastroMedicoResponsavel medicoResponsavelPcmso) {
        this.medicoResponsavelPcmso = medicoResponsavelPcmso;
    }

    public List<EsocMonSaudeDadosExame> getEsocMonSaudeDadosExame() {
        return esocMonSaudeDadosExame;
    }

    public void setEsocMonSaudeDadosExame(List<EsocMonSaudeDadosExame> esocMonSaudeDadosExame) {
        this.esocMonSaudeDadosExame = esocMonSaudeDadosExame;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Passing null replaces the empty-list default, after which the getter returns null.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocMonitoramentoSaude)) {
            return false;
        }
        // Equality follows the identifier only; two records for the same colaborador and date with
        // different identifiers are unequal.
        return identificador != null && identificador.equals(((EsocMonitoramentoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null identifier, otherwise the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
