/*
 * Maps each row of table servico_procedimento to an entity that ties a ServicoManutencao to an
 * order-closing record, a company and a diagnostic service entry. It owns two child lists,
 * Procedimento and OcorrenciaCausa, which are cascaded and orphan-removed, so saving or deleting
 * this entity carries its children with it. Every many-to-one reference loads lazily. Identity,
 * hashing and toString use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "servico_procedimento")
public class ServicoProcedimento implements Serializable {

    /**
     * Because of mappedBy, each Procedimento's own servicoProcedimento field owns the foreign key,
     * so adding to this list alone does not link a child. The child must point back at this
     * instance. Removing a child from the list deletes it on flush, because of orphanRemoval.
     */
    @OneToMany(mappedBy = "servicoProcedimento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Procedimento> procedimento = new ArrayList<>();

    /**
     * Follows the same rules as the procedimento list. CascadeType.ALL also deletes every cause
     * when this record is removed.
     */
    @OneToMany(mappedBy = "servicoProcedimento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OcorrenciaCausa> ocorrenciaCausa = new ArrayList<>();

    /**
     * A nullable Short flag, which the shown code stores without interpreting.
     */
    @Column(name = "executado")
    private Short executado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_ordem_servico")
    private FechamentoOrdemServico fechamentoOrdemServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Lazily loaded reference to ServicoManutencao through the id_servico column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico")
    private ServicoManutencao servico;

    /**
     * The field name differs from its type, DiagnosticoOSAtivoServico, and the column is
     * id_diagnostico_os_servico.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_diagnostico_os_servico")
    private DiagnosticoOSAtivoServico diagnosticoOSServico;

    @Id
    @GeneratedValue
    @Column(name = "id_servico_procedimento")
    private Long identificador;

    public List<Procedimento> getProcedimento() {
        return procedimento;
    }

    /**
     * This replaces the list reference instead of copying into it. The initial ArrayList exists so
     * that getters never return null on a new instance.
     */
    public void setProcedimento(List<Procedimento> procedimento) {
        this.procedimento = procedimento;
    }

    public List<OcorrenciaCausa> getOcorrenciaCausa() {
        return ocorrenciaCausa;
    }

    public void setOcorrenciaCausa(List<OcorrenciaCausa> ocorrenciaCausa) {
        this.ocorrenciaCausa = ocorrenciaCausa;
    }

    public Short getExecutado() {
        return executado;
    }

    public void setExecutado(Short executado) {
        this.executado = executado;
    }

    public FechamentoOrdemServico getFechamentoOrdemServico() {
        return fechamentoOrdemServico;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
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

    public ServicoManutencao getServico() {
        return servico;
    }

    public void setServico(ServicoManutencao servico) {
        this.servico = servico;
    }

    public DiagnosticoOSAtivoServico getDiagnosticoOSServico() {
        return diagnosticoOSServico;
    }

    public void setDiagnosticoOSServico(DiagnosticoOSAtivoServico diagnosticoOSServico) {
        this.diagnosticoOSServico = diagnosticoOSServico;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServicoProcedimento)) {
            return false;
        }
        // The child lists and references are not compared, so equality is decided by the key
        // alone.
        return identificador != null && identificador.equals(((ServicoProcedimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
