/*
 * Maps a row of the nodo table: a description, a web path, class and report names, a set of text
 * flags, two dates, several numeric codes and an owned list of fixed search filters. Every field
 * is a plain value read and written through its getter and setter, with no checks or derived
 * values. The filter list is the only relation, and it is saved and deleted together with this
 * object. Equality and hashing use the generated identificador, and toString shows the
 * description.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "nodo")
public class Nodo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_nodo")
    private Long identificador;

    /**
     * This is also the text that toString returns, with null shown as an empty string.
     */
    @Column(name = "descricao")
    private String descricao;

    @Column(name = "path_web")
    private String pathWeb;

    @Column(name = "bloqueado_desktop")
    private String bloqueadoDesktop;

    @Column(name = "frame_class")
    private String frameClass;

    /**
     * These flags are mapped as free text, and the class accepts any string. The set of allowed
     * values is therefore kept by whatever code reads and writes them.
     */
    @Column(name = "permite_inserir")
    private String permiteInserir;

    @Column(name = "permite_clonar")
    private String permiteClonar;

    @Column(name = "permite_editar")
    private String permiteEditar;

    @Column(name = "permite_excluir")
    private String permiteExcluir;

    @Column(name = "permite_excluir_todos")
    private String permiteExcluirTodos;

    @Column(name = "permite_pesquisar")
    private String permitePesquisar;

    @Column(name = "list_report")
    private String listReport;

    @Column(name = "rel_individual")
    private String singleReport;

    /**
     * This is the inverse side of the link: the foreign key lives in each SearchClassFieldNodo's
     * nodo field. A filter added here is saved under this node only if that field points back to
     * it. Cascade ALL saves and deletes filters with the node, and orphanRemoval deletes a
     * filter's row once it is taken out of the list. The field starts null, so a new Nodo has no
     * list until one is set.
     */
    @OneToMany(mappedBy = "nodo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SearchClassFieldNodo> filtrosFixos;

    @Column(name = "vo_classes")
    private String voClasses;

    /**
     * DATE keeps only the calendar day, so any time of day set here is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_liberacao_web")
    private Date dataLiberacaoWeb;

    /**
     * A plain number column, not a mapped relation, so nothing here loads any record it may refer
     * to.
     */
    @Column(name = "id_child")
    private Long idChild;

    @Column(name = "indice")
    private Double indice;

    @Column(name = "principal")
    private String principal;

    @Column(name = "bloqueado")
    private Short bloqueado;

    /**
     * TIMESTAMP keeps both date and time, unlike dataLiberacaoWeb.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    /**
     * Stored on its own and not derived from filtrosFixos, so a caller that changes the list keeps
     * this column in step itself.
     */
    @Column(name = "possui_filtros_fixos")
    private String possuiFiltrosFixos;

    @Column(name = "tipo_nodo")
    private Short tipoNodo;

    @Column(name = "tipo_acesso_sistema")
    private Short tipoAcessoSistema;

    @Column(name = "utiliza_certificado_digital")
    private String utilizaCertificadoDigital;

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

    public String getPathWeb() {
        return pathWeb;
    }

    public void setPathWeb(String pathWeb) {
        this.pathWeb = pathWeb;
    }

    public String getBloqueadoDesktop() {
        return bloqueadoDesktop;
    }

    public void setBloqueadoDesktop(String bloqueadoDesktop) {
        this.bloqueadoDesktop = bloqueadoDesktop;
    }

    public String getFrameClass() {
        return frameClass;
    }

    public void setFrameClass(String frameClass) {
        this.frameClass = frameClass;
    }

    public String getPermiteInserir() {
        return permiteInserir;
    }

    public void setPermiteInserir(String permiteInserir) {
        this.permiteInserir = permiteInserir;
    }

    public String getPermiteClonar() {
        return permiteClonar;
    }

    public void setPermiteClonar(String permiteClonar) {
        this.permiteClonar = permiteClonar;
    }

    public String getPermiteEditar() {
        return permiteEditar;
    }

    public void setPermiteEditar(String permiteEditar) {
        this.permiteEditar = permiteEditar;
    }

    public String getPermiteExcluir() {
        return permiteExcluir;
    }

    public void setPermiteExcluir(String permiteExcluir) {
        this.permiteExcluir = permiteExcluir;
    }

    public String getPermiteExcluirTodos() {
        return permiteExcluirTodos;
    }

    public void setPermiteExcluirTodos(String permiteExcluirTodos) {
        this.permiteExcluirTodos = permiteExcluirTodos;
    }

    public String getPermitePesquisar() {
        return permitePesquisar;
    }

    public void setPermitePesquisar(String permitePesquisar) {
        this.permitePesquisar = permitePesquisar;
    }

    public String getListReport() {
        return listReport;
    }

    public void setListReport(String listReport) {
        this.listReport = listReport;
    }

    public String getSingleReport() {
        return singleReport;
    }

    public void setSingleReport(String singleReport) {
        this.singleReport = singleReport;
    }

    public List<SearchClassFieldNodo> getFiltrosFixos() {
        return filtrosFixos;
    }

    public void setFiltrosFixos(List<SearchClassFieldNodo> filtrosFixos) {
        this.filtrosFixos = filtrosFixos;
    }

    public String getVoClasses() {
        return voClasses;
    }

    public void setVoClasses(String voClasses) {
        this.voClasses = voClasses;
    }

    public Date getDataLiberacaoWeb() {
        return dataLiberacaoWeb;
    }

    public void setDataLiberacaoWeb(Date dataLiberacaoWeb) {
        this.dataLiberacaoWeb = dataLiberacaoWeb;
    }

    public Long getIdChild() {
        return idChild;
    }

    public void setIdChild(Long idChild) {
        this.idChild = idChild;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public Short getBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(Short bloqueado) {
        this.bloqueado = bloqueado;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getPossuiFiltrosFixos() {
        return possuiFiltrosFixos;
    }

    public void setPossuiFiltrosFixos(String possuiFiltrosFixos) {
        this.possuiFiltrosFixos = possuiFiltrosFixos;
    }

    public Short getTipoNodo() {
        return tipoNodo;
    }

    public void setTipoNodo(Short tipoNodo) {
        this.tipoNodo = tipoNodo;
    }

    public Short getTipoAcessoSistema() {
        return tipoAcessoSistema;
    }

    public void setTipoAcessoSistema(Short tipoAcessoSistema) {
        this.tipoAcessoSistema = tipoAcessoSistema;
    }

    public String getUtilizaCertificadoDigital() {
        return utilizaCertificadoDigital;
    }

    public void setUtilizaCertificadoDigital(String utilizaCertificadoDigital) {
        this.utilizaCertificadoDigital = utilizaCertificadoDigital;
    }

    /**
     * Equal only for the same object or when both hold the same non-null identificador, so two
     * unsaved nodes never match. The other side is read through its getter, so a subclass instance
     * such as a lazy proxy still reports its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Nodo)) {
            return false;
        }
        return identificador != null && identificador.equals(((Nodo) obj).getIdentificador());
    }

    /**
     * Gives 0 while identificador is null and the id's hash after saving. A node put into a
     * HashSet before it is saved can no longer be found there once it gets its id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows descricao, or "" when it is null, never null itself.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
