/*
 * Records one version update applied to a client as a JPA entity mapped to
 * log_atualizacao_versao_cli, linking a VersaoMentor and a ClienteContSistemas with the moment of
 * the update. The mapping annotations sit on the fields, so the persistence provider reads and
 * writes the fields directly, and the getters and setters are for application code.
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
@Table(name = "log_atualizacao_versao_cli")
public class LogAtualizacaoVersaoCli implements Serializable {

    /**
     * Loaded lazily, so the VersaoMentor row is fetched on first access, which needs the
     * persistence context to be still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_mentor")
    private VersaoMentor versaoMentor;

    // The client that was updated, and when
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    /**
     * TIMESTAMP keeps both the date and the time of day in data_atualizacao.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    @Id
    @GeneratedValue
    @Column(name = "id_log_atualizacao_versao_cli")
    private Long identificador;

    public VersaoMentor getVersaoMentor() {
        return versaoMentor;
    }

    public void setVersaoMentor(VersaoMentor versaoMentor) {
        this.versaoMentor = versaoMentor;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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
        if (!(obj instanceof LogAtualizacaoVersaoCli)) {
            return false;
        }
        // A record with a null key equals only itself, and two saved records match when their keys
        // are equal, including subclass instances accepted by instanceof.
        return identificador != null && identificador.equals(((LogAtualizacaoVersaoCli) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null and the key's hash after it is assigned, which keeps it
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
