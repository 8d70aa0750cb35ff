/*
 * Maps an e-mail template with its body text, title, description, Empresa, audit dates, a link to
 * an ObjectObsDinamica, and a list of embedded images. The images are owned through cascade and
 * orphan removal, so saving or deleting the template saves or deletes them, and dropping one from
 * the list deletes its row. ModeloEnvioMensagens reads this same table read-only, so column
 * renames here must be matched there.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "modelo_email")
public class ModeloEmail implements Serializable {

    /**
     * Template body kept as plain text in the modelo column; this class applies no length or
     * format rule.
     */
    @Column(name = "modelo")
    private String modelo;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_email")
    private Long identificador;

    /**
     * Lazy company link; it loads only when the proxy is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Both dates are mapped with TIMESTAMP precision, so the time of day is kept along with the
     * date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "titulo_email")
    private String tituloEmail;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    /**
     * Inverse side, keyed by each image's modeloEmail field: an image added here must also get
     * setModeloEmail(this), or its row is saved without the link.
     */
    @OneToMany(mappedBy = "modeloEmail", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ModeloEmailImagens> modeloEmailImagens;

    /**
     * Lazy link; reading through the proxy needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_object_obs_dinamica")
    private ObjectObsDinamica objectObsDinamica;

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTituloEmail() {
        return tituloEmail;
    }

    public void setTituloEmail(String tituloEmail) {
        this.tituloEmail = tituloEmail;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<ModeloEmailImagens> getModeloEmailImagens() {
        return modeloEmailImagens;
    }

    public void setModeloEmailImagens(List<ModeloEmailImagens> modeloEmailImagens) {
        this.modeloEmailImagens = modeloEmailImagens;
    }

    public ObjectObsDinamica getObjectObsDinamica() {
        return objectObsDinamica;
    }

    public void setObjectObsDinamica(ObjectObsDinamica objectObsDinamica) {
        this.objectObsDinamica = objectObsDinamica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloEmail)) {
            return false;
        }
        // Key-only match; unsaved templates match only themselves.
        return identificador != null && identificador.equals(((ModeloEmail) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description gives an empty string.
        return descricao == null ? "" : descricao;
    }
}
