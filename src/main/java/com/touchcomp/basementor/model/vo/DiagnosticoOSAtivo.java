/*
 * Maps diagnostico_os_ativo through JPA as a row linked to an OrdemServico, a responsible Pessoa
 * and a PedidoAlmoxarifado. It also holds large free-text notes, several dates and a list of
 * DiagnosticoOSAtivoServico entries. The services are owned through a cascading one-to-many with
 * orphan removal, so persisting or deleting this row carries over to them, and removing one from
 * the list deletes it. Equality, hash and text form rest only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "diagnostico_os_ativo")
public class DiagnosticoOSAtivo implements Serializable {

    /**
     * TIMESTAMP keeps date and time, unlike dataNecessidade and dataDiagnostico, which store only
     * the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Id
    @GeneratedValue
    @Column(name = "id_diagnostico_os_ativo")
    private Long identificador;

    /**
     * Lazy many-to-one stored in id_pedido_almoxarifado; nothing shown fills it from
     * gerarPedAlmoxarifado, so the two are set independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido_almoxarifado")
    private PedidoAlmoxarifado pedidoAlmoxarifado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_responsavel")
    private Pessoa responsavel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    /**
     * Short wrapper, so it may be null; compare with equals, or unbox only after a null check.
     */
    @Column(name = "gerar_ped_almoxarifado")
    private Short gerarPedAlmoxarifado;

    /**
     * mappedBy puts the foreign key on DiagnosticoOSAtivoServico.diagnosticoOSAtivo, so each
     * service must reference this row for the link to be saved. CascadeType.ALL also carries
     * persist, merge and remove down to the list.
     */
    @OneToMany(mappedBy = "diagnosticoOSAtivo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DiagnosticoOSAtivoServico> servicos;

    /**
     * DATE drops the time of day, so two Dates on the same day store the same value.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_necessidade")
    private Date dataNecessidade;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_diagnostico")
    private Date dataDiagnostico;

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PedidoAlmoxarifado getPedidoAlmoxarifado() {
        return pedidoAlmoxarifado;
    }

    public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
        this.pedidoAlmoxarifado = pedidoAlmoxarifado;
    }

    public Pessoa getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(Pessoa responsavel) {
        this.responsavel = responsavel;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Short getGerarPedAlmoxarifado() {
        return gerarPedAlmoxarifado;
    }

    public void setGerarPedAlmoxarifado(Short gerarPedAlmoxarifado) {
        this.gerarPedAlmoxarifado = gerarPedAlmoxarifado;
    }

    public List<DiagnosticoOSAtivoServico> getServicos() {
        return servicos;
    }

    public void setServicos(List<DiagnosticoOSAtivoServico> servicos) {
        this.servicos = servicos;
    }

    public Date getDataNecessidade() {
        return dataNecessidade;
    }

    public void setDataNecessidade(Date dataNecessidade) {
        this.dataNecessidade = dataNecessidade;
    }

    public Date getDataDiagnostico() {
        return dataDiagnostico;
    }

    public void setDataDiagnostico(Date dataDiagnostico) {
        this.dataDiagnostico = dataDiagnostico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiagnosticoOSAtivo)) {
            return false;
        }
        // An instance without an id equals only itself, even if every other field matches another
        // instance.
        return identificador != null && identificador.equals(((DiagnosticoOSAtivo) obj).getIdentificador());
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
