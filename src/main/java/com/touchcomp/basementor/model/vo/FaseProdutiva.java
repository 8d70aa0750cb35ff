/*
 * Maps the fase_produtiva table as a JPA entity. It holds a lazily loaded CelulaProdutiva and
 * RoteiroProducao, an order number, an hourly quantity, an expected efficiency and an active flag,
 * plus two many-to-many lists. Equipment and resource entries are linked through their own join
 * tables, fase_produtiva_equipamentos and fase_produtiva_recursos, rather than through a column on
 * either entity. Equality and hashing use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "fase_produtiva")
public class FaseProdutiva implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_celula_produtiva")
    private CelulaProdutiva celulaProdutiva;

    /**
     * Each row of fase_produtiva_equipamentos pairs id_fase_produtiva with
     * id_fase_produtiva_equip_r. No cascade is set, so each FaseProdutivaEquip must already be
     * persisted before it is added. The field starts null on a new instance, so a list has to be
     * set before anything is added.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "fase_produtiva_equipamentos", joinColumns = @JoinColumn(name = "id_fase_produtiva"), inverseJoinColumns = @JoinColumn(name = "id_fase_produtiva_equip_r"))
    private List<FaseProdutivaEquip> equipamentos;

    @Column(name = "descricao_auxiliar")
    private String descricaoAuxiliar;

    /**
     * Nothing in this class keeps the order number unique, so duplicate numbers are stored as
     * given.
     */
    @Column(name = "numero_ordem")
    private Integer numeroOrdem;

    @Column(name = "qtde_por_hora")
    private Double qtdePorHora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    /**
     * A nullable Short; this class defines no values for it.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * Same layout as equipamentos, through fase_produtiva_recursos and
     * id_fase_produtiva_tp_recurso_r. This list is also null until set and is not cascaded.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "fase_produtiva_recursos", joinColumns = @JoinColumn(name = "id_fase_produtiva"), inverseJoinColumns = @JoinColumn(name = "id_fase_produtiva_tp_recurso_r"))
    private List<FaseProdutivaTpRecurso> recursos;

    @Column(name = "eficiencia_esperada")
    private Double eficienciaEsperada;

    @Id
    @GeneratedValue
    @Column(name = "id_fase_produtiva")
    private Long identificador;

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public List<FaseProdutivaEquip> getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(List<FaseProdutivaEquip> equipamentos) {
        this.equipamentos = equipamentos;
    }

    public String getDescricaoAuxiliar() {
        return descricaoAuxiliar;
    }

    public void setDescricaoAuxiliar(String descricaoAuxiliar) {
        this.descricaoAuxiliar = descricaoAuxiliar;
    }

    public Integer getNumeroOrdem() {
        return numeroOrdem;
    }

    public void setNumeroOrdem(Integer numeroOrdem) {
        this.numeroOrdem = numeroOrdem;
    }

    public Double getQtdePorHora() {
        return qtdePorHora;
    }

    public void setQtdePorHora(Double qtdePorHora) {
        this.qtdePorHora = qtdePorHora;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<FaseProdutivaTpRecurso> getRecursos() {
        return recursos;
    }

    public void setRecursos(List<FaseProdutivaTpRecurso> recursos) {
        this.recursos = recursos;
    }

    public Double getEficienciaEsperada() {
        return eficienciaEsperada;
    }

    public void setEficienciaEsperada(Double eficienciaEsperada) {
        this.eficienciaEsperada = eficienciaEsperada;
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
        if (!(obj instanceof FaseProdutiva)) {
            return false;
        }
        // Only a saved instance can equal another one, and only when both hold the same id.
        return identificador != null && identificador.equals(((FaseProdutiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id rather than descricaoAuxiliar, which gives "null" before the first save.
        return String.valueOf(identificador);
    }
}
