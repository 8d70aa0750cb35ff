/*
 * Records one collaborator's entry in a CadastroReducaoSuspensaoContrato: the tipoAdesao with its
 * date range and day counts, a reduction percentage, the last three salaries, bank account data,
 * and links to an AfastamentoColaborador, the ColaboradorSalario rows in force and on return, and
 * a stability record. Only the stability link cascades, and every link loads lazily. The empty
 * constructor serves JPA, while the other seeds just the percentage and the collaborator. Identity
 * rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.CascadeType;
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
@Table(name = "cadastro_reducao_colaborador")
public class CadastroReducaoColaborador implements Serializable {

    /**
     * This side holds the foreign key to the parent through id_cadastro_reducao, so setting this
     * field is what links the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cadastro_reducao")
    private CadastroReducaoSuspensaoContrato cadastroReducao;

    @Column(name = "tipo_adesao")
    private Short tipoAdesao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * diasAdesao and diasProrrogacao are stored as given. Nothing here derives them from
     * dataInicio and dataFinal, so callers must keep them consistent.
     */
    @Column(name = "dias_adesao")
    private Long diasAdesao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * The three salary values are Double, so sums of them can carry binary rounding, as 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    @Column(name = "ultimo_salario")
    private Double ultimoSalario;

    @Column(name = "penultimo_salario")
    private Double penultimoSalario;

    @Column(name = "ante_penultimo_salario")
    private Double antePenultimoSalario;

    @Column(name = "agencia_bancaria")
    private String agenciaBancaria;

    @Column(name = "digito_agencia")
    private String digitoAgencia;

    @Column(name = "conta_bancaria")
    private String contaBancaria;

    @Column(name = "digito_conta")
    private String digitoConta;

    @Column(name = "codigo_banco")
    private String codigoBanco;

    /**
     * A Short code for the account type; no range is enforced in this class.
     */
    @Column(name = "tipo_conta")
    private Short tipoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_afastamento_colaborador")
    private AfastamentoColaborador afastamentoColaborador;

    /**
     * Two separate links to ColaboradorSalario use distinct columns, id_colaborador_salario here
     * and id_colaborador_salario_retorno below. They can point at different salary rows, or either
     * one can be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador_salario")
    private ColaboradorSalario colaboradorSalario;

    @Column(name = "dias_prorrogacao")
    private Long diasProrrogacao;

    /**
     * Stored as a plain Double with no range check; this class does not compute it from the salary
     * fields.
     */
    @Column(name = "percentual_reducao")
    private Double percentualReducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador_salario_retorno")
    private ColaboradorSalario colaboradorSalarioRetorno;

    /**
     * CascadeType.ALL on a many-to-one: persisting or merging this row also persists or merges the
     * estabilidade, and removing this row removes the estabilidade as well.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_estabilidade")
    private CadastroEstabilidadesColaboradores estabilidade;

    /**
     * The key field is declared last but still maps as the id, and it stays null until persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_reducao_colaborador")
    private Long identificador;

    /**
     * The no-argument constructor lets JPA instantiate loaded rows; every field starts null.
     */
    public CadastroReducaoColaborador() {
    }

    /**
     * Seeds only the reduction percentage and the collaborator, for example new
     * CadastroReducaoColaborador(25.0, colaborador). The id and every other field stay null, so
     * the object equals only itself until it is saved.
     */
    public CadastroReducaoColaborador(Double percentualReducao, Colaborador colaborador) {
        this.percentualReducao = percentualReducao;
        this.colaborador = colaborador;
    }

    public CadastroReducaoSuspensaoContrato getCadastroReducao() {
        return cadastroReducao;
    }

    public void setCadastroReducao(CadastroReducaoSuspensaoContrato cadastroReducao) {
        this.cadastroReducao = cadastroReducao;
    }

    public Short getTipoAdesao() {
        return tipoAdesao;
    }

    public void setTipoAdesao(Short tipoAdesao) {
        this.tipoAdesao = tipoAdesao;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Long getDiasAdesao() {
        return diasAdesao;
    }

    public void setDiasAdesao(Long diasAdesao) {
        this.diasAdesao = diasAdesao;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getUltimoSalario() {
        return ultimoSalario;
    }

    public void setUltimoSalario(Double ultimoSalario) {
        this.ultimoSalario = ultimoSalario;
    }

    public Double getPenultimoSalario() {
        return penultimoSalario;
    }

    public void setPenultimoSalario(Double penultimoSalario) {
        this.penultimoSalario = penultimoSalario;
    }

    public Double getAntePenultimoSalario() {
        return antePenultimoSalario;
    }

    public void setAntePenultimoSalario(Double antePenultimoSalario) {
        this.antePenultimoSalario = antePenultimoSalario;
    }

    public String getAgenciaBancaria() {
        return agenciaBancaria;
    }

    public void setAgenciaBancaria(String agenciaBancaria) {
        this.agenciaBancaria = agenciaBancaria;
    }

    public String getDigitoAgencia() {
        return digitoAgencia;
    }

    public void setDigitoAgencia(String digitoAgencia) {
        this.digitoAgencia = digitoAgencia;
    }

    public String getContaBancaria() {
        return contaBancaria;
    }

    public void setContaBancaria(String contaBancaria) {
        this.contaBancaria = contaBancaria;
    }

    public String getDigitoConta() {
        return digitoConta;
    }

    public void setDigitoConta(String digitoConta) {
        this.digitoConta = digitoConta;
    }

    public String getCodigoBanco() {
        return codigoBanco;
    }

    public void setCodigoBanco(String codigoBanco) {
        this.codigoBanco = codigoBanco;
    }

    public Short getTipoConta() {
        return tipoConta;
    }

    public void setTipoConta(Short tipoConta) {
        this.tipoConta = tipoConta;
    }

    public AfastamentoColaborador getAfastamentoColaborador() {
        return afastamentoColaborador;
    }

    public void setAfastamentoColaborador(AfastamentoColaborador afastamentoColaborador) {
        this.afastamentoColaborador = afastamentoColaborador;
    }

    public ColaboradorSalario getColaboradorSalario() {
        return colaboradorSalario;
    }

    public void setColaboradorSalario(ColaboradorSalario colaboradorSalario) {
        this.colaboradorSalario = colaboradorSalario;
    }

    public Long getDiasProrrogacao() {
        return diasProrrogacao;
    }

    public void setDiasProrrogacao(Long diasProrrogacao) {
        this.diasProrrogacao = diasProrrogacao;
    }

    public Double getPercentualReducao() {
        return percentualReducao;
    }

    public void setPercentualReducao(Double percentualReducao) {
        this.percentualReducao = percentualReducao;
    }

    public ColaboradorSalario getColaboradorSalarioRetorno() {
        return colaboradorSalarioRetorno;
    }

    public void setColaboradorSalarioRetorno(ColaboradorSalario colaboradorSalarioRetorno) {
        this.colaboradorSalarioRetorno = colaboradorSalarioRetorno;
    }

    public CadastroEstabilidadesColaboradores getEstabilidade() {
        return estabilidade;
    }

    public void setEstabilidade(CadastroEstabilidadesColaboradores estabilidade) {
        this.estabilidade = estabilidade;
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
        if (!(obj instanceof CadastroReducaoColaborador)) {
            return false;
        }
        // Compares ids through the other side's getter; with a null id on this side, the answer is
        // false unless the other object is the same reference.
        return identificador != null && identificador.equals(((CadastroReducaoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved row, and after persist the Long id's own hash, so id 42 hashes to
        // 42.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before persist.
        return String.valueOf(identificador);
    }
}
