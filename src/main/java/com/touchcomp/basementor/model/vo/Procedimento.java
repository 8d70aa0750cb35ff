/*
 * Maps table procedimento as a JPA entity that records a description, an executed flag, a
 * registration timestamp and lazy links to an Empresa, a ServicoProcedimento and a
 * DiagnosticoOSAtivoServProc. It also owns a collection of ProdutoPrevManutencao children that are
 * saved and deleted together with it. The child list starts empty on a new instance, so callers
 * can add to it without a null check. Equality and hashing use the generated key, and the text
 * form is the description.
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
@Table(name = "procedimento")
public class Procedimento implements Serializable {

    /**
     * Starts at 0 on a new instance. A loaded row with a null column overwrites it with null,
     * because mapping is by field.
     */
    @Column(name = "executado")
    private Short executado = 0;

    /**
     * Inverse side: each ProdutoPrevManutencao's procedimento field owns the foreign key, so an
     * item added here is linked only when that field points back to this Procedimento. Cascade ALL
     * persists, merges and removes items with their parent, and orphanRemoval deletes an item
     * taken out of the list when the context flushes.
     */
    @OneToMany(mappedBy = "procedimento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProdutoPrevManutencao> produtosPrevisaoManutencao = new ArrayList<>();

    /**
     * TIMESTAMP keeps both date and time. Nothing in this class fills it automatically.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Lazy many-to-one, like the two links after it: each target is read from the database on
     * first access and needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico_procedimento")
    private ServicoProcedimento servicoProcedimento;

    /**
     * The column id_diagnostico_os_serv_proc differs from the field name, so native SQL must use
     * the column while JPQL uses diagnosticoOSServProc.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_diagnostico_os_serv_proc")
    private DiagnosticoOSAtivoServProc diagnosticoOSServProc;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Generated key; it is null until persist and drives equals and hashCode.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_procedimento")
    private Long identificador;

    public Short getExecutado() {
        return executado;
    }

    public void setExecutado(Short executado) {
        this.executado = executado;
    }

    /**
     * Returns the live list the provider tracks, so adding or removing here changes what is saved
     * on flush.
     */
    public List<ProdutoPrevManutencao> getProdutosPrevisaoManutencao() {
        return produtosPrevisaoManutencao;
    }

    /**
     * Stores the given list as the collection to track; its elements still need their procedimento
     * field set to this instance.
     */
    public void setProdutosPrevisaoManutencao(List<ProdutoPrevManutencao> produtosPrevisaoManutencao) {
        this.produtosPrevisaoManutencao = produtosPrevisaoManutencao;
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

    public ServicoProcedimento getServicoProcedimento() {
        return servicoProcedimento;
    }

    public void setServicoProcedimento(ServicoProcedimento servicoProcedimento) {
        this.servicoProcedimento = servicoProcedimento;
    }

    public DiagnosticoOSAtivoServProc getDiagnosticoOSServProc() {
        return diagnosticoOSServProc;
    }

    public void setDiagnosticoOSServProc(DiagnosticoOSAtivoServProc diagnosticoOSServProc) {
        this.diagnosticoOSServProc = diagnosticoOSServProc;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof Procedimento)) {
            return false;
        }
        // Equal only if this key is non-null and equals the other's, read through its getter.
        return identificador != null && identificador.equals(((Procedimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved procedure and the key's hash once it has one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows descricao, or an empty string when it is null.
        return descricao == null ? "" : descricao;
    }
}
