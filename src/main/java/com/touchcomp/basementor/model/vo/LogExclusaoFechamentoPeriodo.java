/*
 * Records the removal of a closed period in log_exclusao_fechamento_periodo, with the date, a
 * description, a reason and the Usuario. Apart from the key, its fields have no accessors, so
 * values enter through the four-argument constructor and leave only through the persistence
 * provider, which uses field access because @Id sits on a field.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "log_exclusao_fechamento_periodo")
public class LogExclusaoFechamentoPeriodo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_log_exclusao_fechamento_peri")
    private Long identificador;

    /**
     * DATE keeps only the day of the removal, not the time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_exclusao")
    private Date dataExclusao;

    @Column(name = "descricao_aberturas")
    private String descricaoAberturas;

    @Column(name = "motivo")
    private String motivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * JPA needs this no-argument constructor to build instances when it loads rows.
     */
    public LogExclusaoFechamentoPeriodo() {
    }

    /**
     * Sets every column except the key, which stays null until the record is persisted; arguments
     * are stored as given, nulls included.
     */
    public LogExclusaoFechamentoPeriodo(Date dataExclusao, String descricaoAberturas, String motivo, Usuario usuario) {
        this.dataExclusao = dataExclusao;
        this.descricaoAberturas = descricaoAberturas;
        this.motivo = motivo;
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
        if (!(obj instanceof LogExclusaoFechamentoPeriodo)) {
            return false;
        }
        return identificador != null && identificador.equals(((LogExclusaoFechamentoPeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
