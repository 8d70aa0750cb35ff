/*
 * Maps controle_qual_lin_prod, a quality check tied to a product grade, a formula grade, a
 * production route and phase, a company and a user, with release flags, a verification date and
 * four quantities. Two child lists hang from it, tipo items and suborder links, each owned by the
 * child's back reference and saved, deleted and pruned with this record. New instances start with
 * empty lists, zero quantities and liberarManual at 0, while liberado stays null. Equality and
 * hashing use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "controle_qual_lin_prod")
public class ControleQualLinProd implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_controle_qual_lin_prod")
    private Long identificador;

    /**
     * TIMESTAMP keeps the date and time of creation; dataVerificacao below keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_verificacao")
    private Date dataVerificacao;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * No length is given, so the JPA default column length of 255 applies to generated schema.
     */
    @Column(name = "justificativa")
    private String justificativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * No initial value, so a new check has liberado null, unlike liberarManual below, which starts
     * at 0.
     */
    @Column(name = "liberado")
    private Short liberado;

    /**
     * Starts at 0 for a new object; a row read back from the table replaces it with the stored
     * value, null included.
     */
    @Column(name = "liberar_manual")
    private Short liberarManual = 0;

    /**
     * mappedBy is contQualLinProd, not controleQualLinProd: it must equal the field name in
     * ItemTipoControleQual exactly, and each item must point back at this check for its foreign
     * key to be written. The empty starting list lets callers add items without a null check;
     * cascade ALL with orphanRemoval saves, deletes and prunes items along with this check.
     */
    @OneToMany(mappedBy = "contQualLinProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemTipoControleQual> itemTipoControleQual = new ArrayList<>();

    /**
     * Owned by ControleQualLinProdSubOS.controleQualLinProd; a link removed from this list is
     * deleted as an orphan, while the suborder it points at is left alone, since that link has no
     * cascade.
     */
    @OneToMany(mappedBy = "controleQualLinProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ControleQualLinProdSubOS> controleQualSubOS = new ArrayList<>();

    /**
     * The four quantity fields start at 0.0 rather than null; they are stored as set, and no
     * method here computes one from the others.
     */
    @Column(name = "qtd_total_sub_os")
    private Double qtdTotalSubOS = 0.0;

    @Column(name = "qtd_verificada")
    private Double qtdVerificada = 0.0;

    @Column(name = "qtd_a_verificar")
    private Double qtdAVerificar = 0.0;

    @Column(name = "perc_verificar")
    private Double percVerificar = 0.0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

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

    public Date getDataVerificacao() {
        return dataVerificacao;
    }

    public void setDataVerificacao(Date dataVerificacao) {
        this.dataVerificacao = dataVerificacao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public Short getLiberarManual() {
        return liberarManual;
    }

    public void setLiberarManual(Short liberarManual) {
        this.liberarManual = liberarManual;
    }

    public List<ItemTipoControleQual> getItemTipoControleQual() {
        return itemTipoControleQual;
    }

    public void setItemTipoControleQual(List<ItemTipoControleQual> itemTipoControleQual) {
        this.itemTipoControleQual = itemTipoControleQual;
    }

    public List<ControleQualLinProdSubOS> getControleQualSubOS() {
        return controleQualSubOS;
    }

    public void setControleQualSubOS(List<ControleQualLinProdSubOS> controleQualSubOS) {
        this.controleQualSubOS = controleQualSubOS;
    }

    public Double getQtdTotalSubOS() {
        return qtdTotalSubOS;
    }

    public void setQtdTotalSubOS(Double qtdTotalSubOS) {
        this.qtdTotalSubOS = qtdTotalSubOS;
    }

    public Double getQtdVerificada() {
        return qtdVerificada;
    }

    public void setQtdVerificada(Double qtdVerificada) {
        this.qtdVerificada = qtdVerificada;
    }

    public Double getQtdAVerificar() {
        return qtdAVerificar;
    }

    public void setQtdAVerificar(Double qtdAVerificar) {
        this.qtdAVerificar = qtdAVerificar;
    }

    public Double getPercVerificar() {
        return percVerificar;
    }

    public void setPercVerificar(Double percVerificar) {
        this.percVerificar = percVerificar;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    /**
     * Same instance, or same type and equal non-null id; unsaved checks are equal only to
     * themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleQualLinProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((ControleQualLinProd) obj).getIdentificador());
    }

    /**
     * Hash is 0 until the id is assigned, then the id's hash, e.g. 9 for id 9.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
