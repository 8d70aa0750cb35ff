/*
 * Persists one customer entry inside a rural production sale record: the gross acquisition value
 * and the set of own sale notes it covers. The entry points back to its parent through
 * reinfComercializacao, and JPA reads that field to write the parent's foreign key, because the
 * parent's clienteProdRural list is mapped by it. Identity for equals and hashCode rests only on
 * the generated key.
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
@Table(name = "reinf_cliente_com_rural")
public class ReinfClienteComRural implements Serializable {

    /**
     * Owning side of the parent's clienteProdRural list: an entry added to that list without this
     * field set is saved with a null id_reinf_comercializacao, and the parent will not find it
     * again when the list is reloaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_reinf_comercializacao")
    private ReinfComercializacaoProducaoRural reinfComercializacao;

    /**
     * This entity owns the reinf_cliente_c_notas join table, so changes to this list are what get
     * written. There is no cascade, so every note must already be persisted, and removing one from
     * the list deletes only its join row.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "reinf_cliente_c_notas", joinColumns = @JoinColumn(name = "id_reinf_cliente_com_rural"), inverseJoinColumns = @JoinColumn(name = "id_nota_propria_comercializa_r"))
    private List<NotaPropriaComercializacaoRural> notas;

    /**
     * A nullable Double. Nothing here checks its sign or ties it to the listed notes.
     */
    @Column(name = "valor_bruto_aquisicao")
    private Double valorBrutoAquisicao;

    /**
     * This is the primary key even though it is declared after the other fields, because field
     * order does not affect the mapping.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_reinf_cliente_com_rural")
    private Long identificador;

    public ReinfComercializacaoProducaoRural getReinfComercializacao() {
        return reinfComercializacao;
    }

    public void setReinfComercializacao(ReinfComercializacaoProducaoRural reinfComercializacao) {
        this.reinfComercializacao = reinfComercializacao;
    }

    public List<NotaPropriaComercializacaoRural> getNotas() {
        return notas;
    }

    public void setNotas(List<NotaPropriaComercializacaoRural> notas) {
        this.notas = notas;
    }

    public Double getValorBrutoAquisicao() {
        return valorBrutoAquisicao;
    }

    public void setValorBrutoAquisicao(Double valorBrutoAquisicao) {
        this.valorBrutoAquisicao = valorBrutoAquisicao;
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
        if (!(obj instanceof ReinfClienteComRural)) {
            return false;
        }
        // With a null key only the same instance compares equal, so unsaved entries never match
        // each other.
        return identificador != null && identificador.equals(((ReinfClienteComRural) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the key, or the text null before insert.
        return String.valueOf(identificador);
    }
}
