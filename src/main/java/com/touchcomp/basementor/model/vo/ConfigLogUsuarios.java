/*
 * Maps config_log_usuarios, a named configuration that owns two child lists, company entries and
 * class entries. It also holds five Short switches for insert, edit and delete logging and their
 * detailed forms. Both lists are inverse sides with cascade ALL and orphan removal, so the
 * children hold the join columns. The children are saved and deleted with this row, and lose their
 * rows when dropped from a list. Equality and hashing follow the generated identifier, and
 * toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "config_log_usuarios")
public class ConfigLogUsuarios implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_config_log_usuarios")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Mapped by configLogUsuarios in ConfigLogUsuariosEmpresa; each entry needs
     * setConfigLogUsuarios(this), or its id_config_log_usuarios column is left null.
     */
    @OneToMany(mappedBy = "configLogUsuarios", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ConfigLogUsuariosEmpresa> empresas;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * The back-reference name differs here: ConfigLogUsuariosClasses uses confLogUsuarios, set
     * through setConfLogUsuarios.
     */
    @OneToMany(mappedBy = "confLogUsuarios", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ConfigLogUsuariosClasses> confLogClasses;

    /**
     * This and the four switches below are boxed Shorts, so each is null on a new object until
     * set.
     */
    @Column(name = "gerar_log_delete")
    private Short gerarLogDelete;

    @Column(name = "gerar_log_detalhado_delete")
    private Short gerarLogDetalhadoDelete;

    @Column(name = "gerar_log_editar")
    private Short gerarLogEditar;

    @Column(name = "gerar_log_insert")
    private Short gerarLogInsert;

    @Column(name = "gerar_log_detalhado_insert")
    private Short gerarLogDetalhadoInsert;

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

    public List<ConfigLogUsuariosEmpresa> getEmpresas() {
        return empresas;
    }

    /**
     * The entries of the new list still need their back reference to this object; with
     * orphanRemoval, entries left out of it lose their rows.
     */
    public void setEmpresas(List<ConfigLogUsuariosEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<ConfigLogUsuariosClasses> getConfLogClasses() {
        return confLogClasses;
    }

    /**
     * As with setEmpresas, each entry must point back to this object through setConfLogUsuarios
     * before saving.
     */
    public void setConfLogClasses(List<ConfigLogUsuariosClasses> confLogClasses) {
        this.confLogClasses = confLogClasses;
    }

    public Short getGerarLogDelete() {
        return gerarLogDelete;
    }

    public void setGerarLogDelete(Short gerarLogDelete) {
        this.gerarLogDelete = gerarLogDelete;
    }

    public Short getGerarLogDetalhadoDelete() {
        return gerarLogDetalhadoDelete;
    }

    public void setGerarLogDetalhadoDelete(Short gerarLogDetalhadoDelete) {
        this.gerarLogDetalhadoDelete = gerarLogDetalhadoDelete;
    }

    public Short getGerarLogEditar() {
        return gerarLogEditar;
    }

    public void setGerarLogEditar(Short gerarLogEditar) {
        this.gerarLogEditar = gerarLogEditar;
    }

    public Short getGerarLogInsert() {
        return gerarLogInsert;
    }

    public void setGerarLogInsert(Short gerarLogInsert) {
        this.gerarLogInsert = gerarLogInsert;
    }

    public Short getGerarLogDetalhadoInsert() {
        return gerarLogDetalhadoInsert;
    }

    public void setGerarLogDetalhadoInsert(Short gerarLogDetalhadoInsert) {
        this.gerarLogDetalhadoInsert = gerarLogDetalhadoInsert;
    }

    /**
     * Same object or same non-null identifier; the description and lists are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigLogUsuarios)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigLogUsuarios) obj).getIdentificador());
    }

    /**
     * Hash is 0 until the row is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, or an empty string when it is null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
