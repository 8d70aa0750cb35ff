/*
 * Models a header record in saida_notas that groups SaidaNotasSaida rows and points to a
 * transporter, company, federative unit and transporter set, all loaded lazily. The header owns
 * its children through cascade and orphan removal, while the child's saidaNotas field holds the
 * foreign key. Equality, hash and toString all rest on the generated key.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "saida_notas")
public class SaidaNotas implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    /**
     * Stored as a full timestamp, keeping both date and time of day, unlike the date-only delivery
     * date on each child row.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The foreign key lives on SaidaNotasSaida.saidaNotas, so a child added here must also have
     * that field set to this header, or its id_saida_notas column is written empty. Saving or
     * deleting the header cascades to the children, and removing a child from this list deletes
     * its row.
     */
    @OneToMany(mappedBy = "saidaNotas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SaidaNotasSaida> saidaNotasSaida;

    @Id
    @GeneratedValue
    @Column(name = "id_saida_notas")
    private Long identificador;

    /**
     * Driver name and plate are plain text stored as set, with no format or length check in this
     * class.
     */
    @Column(name = "motorista")
    private String motorista;

    @Column(name = "placa")
    private String placa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Nullable Short flag stored as given; the class does not restrict it to particular values.
     */
    @Column(name = "integrado_ecommerce")
    private Short integradoEcommerce;

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<SaidaNotasSaida> getSaidaNotasSaida() {
        return saidaNotasSaida;
    }

    public void setSaidaNotasSaida(List<SaidaNotasSaida> saidaNotasSaida) {
        this.saidaNotasSaida = saidaNotasSaida;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getMotorista() {
        return motorista;
    }

    public void setMotorista(String motorista) {
        this.motorista = motorista;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Short getIntegradoEcommerce() {
        return integradoEcommerce;
    }

    public void setIntegradoEcommerce(Short integradoEcommerce) {
        this.integradoEcommerce = integradoEcommerce;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaidaNotas)) {
            return false;
        }
        // Unsaved headers with a null key equal only themselves, so two new headers with the same
        // driver and plate remain distinct.
        return identificador != null && identificador.equals(((SaidaNotas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before the key is generated and changes after, so new instances should stay
        // out of hash-based sets until they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
