/*
 * JPA entity for roteiro_producao that gathers a description, an active flag, an owning Empresa
 * and three collections: RoteiroProducaoTpProdSped child rows owned through their roteiroProducao
 * field, and two many-to-many links to GradeCor and FichaTecRoteiroProducao kept in join tables
 * that this class owns. Persisting or removing cascades only to the child rows; the many-to-many
 * targets must already exist, and only their join rows change. Identity and hashing use the
 * generated key, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.Transient;

@Entity
@Table(name = "roteiro_producao")
public class RoteiroProducao implements Serializable {

    /**
     * Cascade ALL with orphanRemoval makes this object the lifecycle owner of the child rows,
     * while each child's own roteiroProducao field is what writes the foreign key.
     */
    @OneToMany(mappedBy = "roteiroProducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<RoteiroProducaoTpProdSped> tiposProducaoSped;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "dividir_tempo_nr_grades")
    private Integer dividirTempoNrGrades;

    // The grade cores (colour/size variants) that this route produces.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "roteiro_producao_gr_cor", joinColumns = @JoinColumn(name = "id_roteiro_producao"), inverseJoinColumns = @JoinColumn(name = "id_grade_cor"))
    private List<GradeCor> roteiroProducaoGrCor;

    @Column(name = "ativo")
    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This side owns roteiro_produca_fichas_tecnicas; editing or replacing this list rewrites only
     * join rows, not the technical sheet rows themselves, since no cascade is set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "roteiro_produca_fichas_tecnicas", joinColumns = @JoinColumn(name = "id_roteiro_producao"), inverseJoinColumns = @JoinColumn(name = "id_ficha_tec_roteiro_produca_r"))
    private List<FichaTecRoteiroProducao> fichasTecnicas;

    @Id
    @GeneratedValue
    @Column(name = "id_roteiro_producao")
    private Long identificador;

    public List<RoteiroProducaoTpProdSped> getTiposProducaoSped() {
        return tiposProducaoSped;
    }

    public void setTiposProducaoSped(List<RoteiroProducaoTpProdSped> tiposProducaoSped) {
        this.tiposProducaoSped = tiposProducaoSped;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getDividirTempoNrGrades() {
        return dividirTempoNrGrades;
    }

    public void setDividirTempoNrGrades(Integer dividirTempoNrGrades) {
        this.dividirTempoNrGrades = dividirTempoNrGrades;
    }

    /**
     * Typed as a raw List while the mapping holds GradeCor elements; nothing here checks element
     * types, so callers must store only GradeCor instances.
     */
    public List getRoteiroProducaoGrCor() {
        return roteiroProducaoGrCor;
    }

    public void setRoteiroProducaoGrCor(List roteiroProducaoGrCor) {
        this.roteiroProducaoGrCor = roteiroProducaoGrCor;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FichaTecRoteiroProducao> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecRoteiroProducao> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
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
        if (!(obj instanceof RoteiroProducao)) {
            return false;
        }
        return identificador != null && identificador.equals(((RoteiroProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description becomes "", so list or combo rendering shows a blank label rather
        // than the text null.
        return descricao == null ? "" : descricao;
    }
}
