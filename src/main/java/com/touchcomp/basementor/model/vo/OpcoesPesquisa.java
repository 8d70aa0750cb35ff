/*
 * JPA entity for table opcoes_pesquisa holding per-user search settings: a record count per
 * search, an automatic-search flag and a timing value. Each row links lazily to one Usuario. All
 * fields are nullable wrappers written through plain setters with no validation. As in the other
 * entities here, identity comes only from the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_pesquisa")
public class OpcoesPesquisa implements Serializable {

    /**
     * Nullable Integer. Zero, negative or null pass through unchecked, so readers must guard
     * before using it as a limit.
     */
    @Column(name = "nr_registros_por_pesquisa")
    private Integer nrRegistrosPorPesquisa;

    /**
     * Nullable Short flag column. Readers must treat null separately from any numeric value.
     */
    @Column(name = "efetuar_pesquisa_auto")
    private Short efetuarPesquisaAuto;

    /**
     * Short limits the stored value to -32768 through 32767. Larger values cannot be set without a
     * cast that would wrap.
     */
    @Column(name = "tempo_seg_pesq_auto")
    private Short tempoSegPesqAuto;

    /**
     * Lazy many-to-one through id_usuario. Nothing here stops two rows from naming the same user.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_pesquisa")
    private Long identificador;

    public Integer getNrRegistrosPorPesquisa() {
        return nrRegistrosPorPesquisa;
    }

    public void setNrRegistrosPorPesquisa(Integer nrRegistrosPorPesquisa) {
        this.nrRegistrosPorPesquisa = nrRegistrosPorPesquisa;
    }

    public Short getEfetuarPesquisaAuto() {
        return efetuarPesquisaAuto;
    }

    public void setEfetuarPesquisaAuto(Short efetuarPesquisaAuto) {
        this.efetuarPesquisaAuto = efetuarPesquisaAuto;
    }

    public Short getTempoSegPesqAuto() {
        return tempoSegPesqAuto;
    }

    public void setTempoSegPesqAuto(Short tempoSegPesqAuto) {
        this.tempoSegPesqAuto = tempoSegPesqAuto;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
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
        if (!(obj instanceof OpcoesPesquisa)) {
            return false;
        }
        // Rows with different users but the same id are equal; a row without an id equals only
        // itself.
        return identificador != null && identificador.equals(((OpcoesPesquisa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash stays 0 until the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
