/*
 * Maps one row of nf_ce_opcoes_grupo_op_bomba, linking an NFCeOpcoes record to a Grupo through
 * lazy many-to-one associations. Identity comes only from the generated identificador.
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
@Table(name = "nf_ce_opcoes_grupo_op_bomba")
public class NFCeOpcoesGrupoOpBomba implements Serializable {

    /**
     * Owning side of the link to NFCeOpcoes; the id_nfce_opcoes column is written from this field
     * on flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_opcoes")
    private NFCeOpcoes nfceOpcoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_usuarios")
    private Grupo grupoUsuarios;

    /**
     * Null until the persistence provider assigns it on persist, which affects equals, hashCode
     * and toString below.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_opcoes_grupo_op_bomba")
    private Long identificador;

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
        if (!(obj instanceof NFCeOpcoesGrupoOpBomba)) {
            return false;
        }
        // For example, ids 7 and 7 compare equal even if their Grupo links differ, while null and
        // 7 never compare equal in either order.
        return identificador != null && identificador.equals(((NFCeOpcoesGrupoOpBomba) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public NFCeOpcoes getNfceOpcoes() {
        return nfceOpcoes;
    }

    public void setNfceOpcoes(NFCeOpcoes nfceOpcoes) {
        this.nfceOpcoes = nfceOpcoes;
    }

    public Grupo getGrupoUsuarios() {
        return grupoUsuarios;
    }

    public void setGrupoUsuarios(Grupo grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

}
