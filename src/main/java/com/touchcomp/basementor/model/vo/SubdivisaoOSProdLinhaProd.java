/*
 * Persists one row under an OrdemServicoProdLinhaProd, numbered by nrOrdem, with its planned
 * quantity, hours and dates and its lot, grade, cost-center and routing references. The table
 * allows each nrOrdem only once per parent order. The cell-occupation, resource-type-occupation
 * and technical-sheet lists are owned by their child rows and are saved and deleted with this
 * entity. Production needs sit in a join table that this entity writes. Events live only in
 * memory, equality follows the generated identificador, and toString shows descricao.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cascade;

/**
 * For example, rows (order 7, nrOrdem 1) and (order 7, nrOrdem 2) can coexist, but a second (order
 * 7, nrOrdem 1) fails on insert. A different order may reuse nrOrdem 1.
 */
@Entity
@Table(name = "subdivisao_os_prod_linha_prod", uniqueConstraints = @UniqueConstraint(name = "UNQ1_SUBDIVISAO_OS_PROD_LINHA_P", columnNames = {"id_ordem_servico_prod_linha_pro", "nr_ordem"}))
public class SubdivisaoOSProdLinhaProd implements Serializable {

    // the lot that Gerar SubOS or the suborder screen makes for the product is saved with it
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    // The lazy references to grade, color, cost center, order and routing have no cascade, so each
    // must already be persistent when this row is saved.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    // This is the parent order, and together with nrOrdem it forms the unique key. Changing it can
    // collide with a row already numbered the same under the new parent.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico_prod_linha_pro")
    private OrdemServicoProdLinhaProd ordemServicoProdLinhaProd;

    // The DATE temporal type keeps only the calendar day, so any time of day set here is dropped
    // when stored.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    // A Short, so values above 32767 cannot be held. It is unique within the parent order.
    @Column(name = "nr_ordem")
    private Short nrOrdem;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    // Short value stored as given; this class gives its values no meaning.
    @Column(name = "inf_lote_fabricao_evt")
    private Short infLoteFabricaoEvt;

    @Id
    @GeneratedValue
    @Column(name = "id_subdivisao_os_prod_linha_pro")
    private Long identificador;

    @Column(name = "quantidade_prevista")
    private Double quantidadePrevista;

    // Inverse side mapped by subdivisaoOsLinProd, so each PrevOcupCelulaProdutiva must point back
    // to this row for its foreign key to be written. CascadeType.ALL saves and deletes the
    // children with this row. orphanRemoval deletes any element removed from the list, so edit the
    // loaded list in place rather than replacing it.
    @OneToMany(mappedBy = "subdivisaoOsLinProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PrevOcupCelulaProdutiva> ocupacoesCelulaProd;

    @Column(name = "horas_previstas")
    private Double horasPrevistas;

    @Column(name = "quantidade_ref_prev_prod")
    private Double quantidadeRefPrevProd;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_previsao")
    private Date dataPrevisao;

    // Inverse one-to-one with no cascade. The ControleQualLinProdSubOS row holds the foreign key
    // and is saved on its own, so setting this field alone writes nothing.
    @OneToOne(mappedBy = "subdivisaoOSProdLinhaProd", fetch = FetchType.LAZY)
    private ControleQualLinProdSubOS contQualidadeProdSubOS;

    // Same ownership and cascade rules as ocupacoesCelulaProd, but the back-reference on each
    // FichaTecSubOSProdLinhaProd is subOSProdLinhaProd.
    @OneToMany(mappedBy = "subOSProdLinhaProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecSubOSProdLinhaProd> fichasTecnicas;

    // Owning side of the join table, whose rows are rewritten from this list on flush. There is no
    // cascade, so each NecessidadeProducao must already be persistent.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "subdivisao_os_p_necessidades_pr", joinColumns = @JoinColumn(name = "id_subdivisao_os_prod_linha_pro"), inverseJoinColumns = @JoinColumn(name = "id_necessidade_producao_r"))
    private List<NecessidadeProducao> necessidadesProducao;

    // As with ocupacoesCelulaProd, children must set subdivisaoOsLinProd, and they are removed
    // from the database when dropped from the list.
    @OneToMany(mappedBy = "subdivisaoOsLinProd", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PrevOcupTipoRecursoPCP> prevOcupTipoRecursos;

    // TIMESTAMP keeps both date and time, unlike the DATE-only dataFechamento and dataPrevisao.
    // Nothing here updates it automatically.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    // Not persisted: it is null after loading until a caller sets it, and it is lost when the
    // entity is reloaded.
    @Transient
    private List<EventoOsProducaoLinhaProd> eventosOs;

    @Column(name = "codigo_barras")
    private String codigoBarras;

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public OrdemServicoProdLinhaProd getOrdemServicoProdLinhaProd() {
        return ordemServicoProdLinhaProd;
    }

    public void setOrdemServicoProdLinhaProd(OrdemServicoProdLinhaProd ordemServicoProdLinhaProd) {
        this.ordemServicoProdLinhaProd = ordemServicoProdLinhaProd;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Short getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Short nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public Short getInfLoteFabricaoEvt() {
        return infLoteFabricaoEvt;
    }

    public void setInfLoteFabricaoEvt(Short infLoteFabricaoEvt) {
        this.infLoteFabricaoEvt = infLoteFabricaoEvt;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQuantidadePrevista() {
        return quantidadePrevista;
    }

    public void setQuantidadePrevista(Double quantidadePrevista) {
        this.quantidadePrevista = quantidadePrevista;
    }

    public List<PrevOcupCelulaProdutiva> getOcupacoesCelulaProd() {
        return ocupacoesCelulaProd;
    }

    // On a managed entity with orphanRemoval, replacing the collection with a new list can make
    // Hibernate reject the flush. Clear and add to the existing list instead.
    public void setOcupacoesCelulaProd(List<PrevOcupCelulaProdutiva> ocupacoesCelulaProd) {
        this.ocupacoesCelulaProd = ocupacoesCelulaProd;
    }

    public Double getHorasPrevistas() {
        return horasPrevistas;
    }

    public void setHorasPrevistas(Double horasPrevistas) {
        this.horasPrevistas = horasPrevistas;
    }

    public Double getQuantidadeRefPrevProd() {
        return quantidadeRefPrevProd;
    }

    public void setQuantidadeRefPrevProd(Double quantidadeRefPrevProd) {
        this.quantidadeRefPrevProd = quantidadeRefPrevProd;
    }

    public Date getDataPrevisao() {
        return dataPrevisao;
    }

    public void setDataPrevisao(Date dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    public ControleQualLinProdSubOS getContQualidadeProdSubOS() {
        return contQualidadeProdSubOS;
    }

    public void setContQualidadeProdSubOS(ControleQualLinProdSubOS contQualidadeProdSubOS) {
        this.contQualidadeProdSubOS = contQualidadeProdSubOS;
    }

    public List<FichaTecSubOSProdLinhaProd> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecSubOSProdLinhaProd> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public List<NecessidadeProducao> getNecessidadesProducao() {
        return necessidadesProducao;
    }

    public void setNecessidadesProducao(List<NecessidadeProducao> necessidadesProducao) {
        this.necessidadesProducao = necessidadesProducao;
    }

    public List<PrevOcupTipoRecursoPCP> getPrevOcupTipoRecursos() {
        return prevOcupTipoRecursos;
    }

    public void setPrevOcupTipoRecursos(List<PrevOcupTipoRecursoPCP> prevOcupTipoRecursos) {
        this.prevOcupTipoRecursos = prevOcupTipoRecursos;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<EventoOsProducaoLinhaProd> getEventosOs() {
        return eventosOs;
    }

    public void setEventosOs(List<EventoOsProducaoLinhaProd> eventosOs) {
        this.eventosOs = eventosOs;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubdivisaoOSProdLinhaProd)) {
            return false;
        }
        // An unsaved row (null id) equals only itself. The getter call keeps lazy proxies
        // comparable.
        return identificador != null && identificador.equals(((SubdivisaoOSProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the row is unsaved, so the hash changes when persist assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows descricao, or "" when it is null, and never the id.
        return descricao == null ? "" : descricao;
    }
}
