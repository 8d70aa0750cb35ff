/*
 * Maps one row of the cadastro_reducao_suspensao_cont table to a JPA entity. The row ties an
 * Empresa, a HorarioTrabalho and a TipoBeneficioEmergencial to several dates, a day count, some
 * Short settings and a list of CadastroReducaoColaborador children. The children own their link
 * through their cadastroReducao field and are saved or deleted with this row. Accessors only pass
 * values through. Equality, hashing and text all come from the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "cadastro_reducao_suspensao_cont")
public class CadastroReducaoSuspensaoContrato implements Serializable {

    /**
     * The persistence provider assigns this on insert, using the default AUTO strategy. It stays
     * null on a new instance until then, and equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_reducao_suspensao_c")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps the time of day as well as the date. The DATE-typed fields below drop the
     * time when stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "tipo_adesao")
    private Short tipoAdesao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_acordo")
    private Date dataAcordo;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_adesao")
    private Date dataInicioAdesao;

    /**
     * Stored as given. Nothing in this class derives it from dataInicioAdesao or dataFinal, or
     * checks it against them.
     */
    @Column(name = "qtade_dias")
    private Long qtadeDias;

    @Column(name = "buscar_ativos")
    private Short buscarAtivos;

    /**
     * mappedBy makes each child's cadastroReducao field the owner of the foreign key, so adding a
     * child here without pointing it back writes no link. Cascade ALL with orphanRemoval saves and
     * deletes children along with this row. Removing a child from the list deletes that child's
     * row.
     */
    @OneToMany(mappedBy = "cadastroReducao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CadastroReducaoColaborador> reducoes;

    @Column(name = "buscar_contas_bancarias")
    private Short buscarContasBancarias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_horario")
    private HorarioTrabalho horario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_beneficio")
    private TipoBeneficioEmergencial tipoBeneficio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getTipoAdesao() {
        return tipoAdesao;
    }

    public void setTipoAdesao(Short tipoAdesao) {
        this.tipoAdesao = tipoAdesao;
    }

    public Date getDataAcordo() {
        return dataAcordo;
    }

    public void setDataAcordo(Date dataAcordo) {
        this.dataAcordo = dataAcordo;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicioAdesao() {
        return dataInicioAdesao;
    }

    public void setDataInicioAdesao(Date dataInicioAdesao) {
        this.dataInicioAdesao = dataInicioAdesao;
    }

    public Long getQtadeDias() {
        return qtadeDias;
    }

    public void setQtadeDias(Long qtadeDias) {
        this.qtadeDias = qtadeDias;
    }

    public Short getBuscarAtivos() {
        return buscarAtivos;
    }

    public void setBuscarAtivos(Short buscarAtivos) {
        this.buscarAtivos = buscarAtivos;
    }

    public List<CadastroReducaoColaborador> getReducoes() {
        return reducoes;
    }

    public void setReducoes(List<CadastroReducaoColaborador> reducoes) {
        this.reducoes = reducoes;
    }

    public Short getBuscarContasBancarias() {
        return buscarContasBancarias;
    }

    public void setBuscarContasBancarias(Short buscarContasBancarias) {
        this.buscarContasBancarias = buscarContasBancarias;
    }

    public HorarioTrabalho getHorario() {
        return horario;
    }

    public void setHorario(HorarioTrabalho horario) {
        this.horario = horario;
    }

    public TipoBeneficioEmergencial getTipoBeneficio() {
        return tipoBeneficio;
    }

    public void setTipoBeneficio(TipoBeneficioEmergencial tipoBeneficio) {
        this.tipoBeneficio = tipoBeneficio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroReducaoSuspensaoContrato)) {
            return false;
        }
        // The other side's id is read through its getter. Ids 7 and 7 give true. A null id here
        // gives false, so an unsaved instance equals only itself via the reference check above.
        return identificador != null && identificador.equals(((CadastroReducaoSuspensaoContrato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id, so the hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null id prints as the text null instead of throwing.
        return String.valueOf(identificador);
    }
}
