/*
 * Maps table cadastro_beneficio_refeicao_ces, a record tied lazily to an Empresa, a Fornecedor and
 * a Colaborador. It stores amounts (vale, cesta basica, discount percentage and value, fixed total
 * and discount, a summed file value), day and absence settings kept as strings, and several Short
 * flags. It computes nothing itself: each field is read and written only through its accessor
 * pair, so any relation between the amounts is kept by the calling code. Identity rests only on
 * the generated identificador.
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
@Table(name = "cadastro_beneficio_refeicao_ces")
public class CadastroBeneficioRefeicaoCesta implements Serializable {

    /**
     * Each of the three many-to-one links (empresa, fornecedor, colaborador) is lazy. The related
     * row is loaded on first read, and the link is null when its column is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps both date and time. This differs from periodoBeneficio, which is stored as
     * DATE and loses any time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "valor_vale")
    private Double valorVale;

    /**
     * Separate column from valorVale; this class never adds or compares the two.
     */
    @Column(name = "valor_somado_arquivo")
    private Double valorSomadoArquivo;

    /**
     * percDescontoVA and valorDescVA are stored side by side, but nothing in this class derives
     * one from the other. The caller must set both when they are meant to agree.
     */
    @Column(name = "perc_desconto_va")
    private Double percDescontoVA;

    @Column(name = "valor_desc_va")
    private Double valorDescVA;

    /**
     * Days are kept as a String rather than a number, so parsing, and the handling of null or
     * non-numeric text, fall to whoever reads it.
     */
    @Column(name = "dias_apuracao_va")
    private String diasApuracaoVA;

    @Column(name = "valor_cesta_basica")
    private Double valorCestaBasica;

    /**
     * The Short flags below are boxed, so each can be null as well as any stored number. This
     * class assigns no meaning to their values.
     */
    @Column(name = "nao_validar_dias")
    private Short naoValidarDias;

    @Column(name = "somar_cesta_basica_alimentacao")
    private Short somarCestaBasicaAlimentacao;

    @Column(name = "descontar_folha")
    private Short descontarFolha;

    @Column(name = "recebe_cesta_basica")
    private Short recebeCestaBasica;

    @Column(name = "tipo_ticket")
    private Short tipoTicket;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Another Short flag, stored as given with no default.
     */
    @Column(name = "informar_valor_manual")
    private Short informarValorManual;

    /**
     * DATE temporal type, so only the day part of periodoBeneficio reaches the column.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_beneficio")
    private Date periodoBeneficio;

    /**
     * Fixed total and fixed discount are separate columns with no computed link between them here.
     */
    @Column(name = "valor_total_fixo")
    private Double valorTotalFixo;

    @Column(name = "valor_desconto_fixo")
    private Double valorDescontoFixo;

    /**
     * Kept as text like diasApuracaoVA, so a numeric limit must be parsed by its reader.
     */
    @Column(name = "limite_faltas")
    private String limiteFaltas;

    /**
     * Generated on persist and null before then; while it is null, this record equals only itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_beneficio_refeicao_")
    private Long identificador;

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

    public Double getValorVale() {
        return valorVale;
    }

    public void setValorVale(Double valorVale) {
        this.valorVale = valorVale;
    }

    public Double getValorSomadoArquivo() {
        return valorSomadoArquivo;
    }

    public void setValorSomadoArquivo(Double valorSomadoArquivo) {
        this.valorSomadoArquivo = valorSomadoArquivo;
    }

    public Double getPercDescontoVA() {
        return percDescontoVA;
    }

    public void setPercDescontoVA(Double percDescontoVA) {
        this.percDescontoVA = percDescontoVA;
    }

    public Double getValorDescVA() {
        return valorDescVA;
    }

    public void setValorDescVA(Double valorDescVA) {
        this.valorDescVA = valorDescVA;
    }

    public String getDiasApuracaoVA() {
        return diasApuracaoVA;
    }

    public void setDiasApuracaoVA(String diasApuracaoVA) {
        this.diasApuracaoVA = diasApuracaoVA;
    }

    public Double getValorCestaBasica() {
        return valorCestaBasica;
    }

    public void setValorCestaBasica(Double valorCestaBasica) {
        this.valorCestaBasica = valorCestaBasica;
    }

    public Short getNaoValidarDias() {
        return naoValidarDias;
    }

    public void setNaoValidarDias(Short naoValidarDias) {
        this.naoValidarDias = naoValidarDias;
    }

    public Short getSomarCestaBasicaAlimentacao() {
        return somarCestaBasicaAlimentacao;
    }

    public void setSomarCestaBasicaAlimentacao(Short somarCestaBasicaAlimentacao) {
        this.somarCestaBasicaAlimentacao = somarCestaBasicaAlimentacao;
    }

    public Short getDescontarFolha() {
        return descontarFolha;
    }

    public void setDescontarFolha(Short descontarFolha) {
        this.descontarFolha = descontarFolha;
    }

    public Short getRecebeCestaBasica() {
        return recebeCestaBasica;
    }

    public void setRecebeCestaBasica(Short recebeCestaBasica) {
        this.recebeCestaBasica = recebeCestaBasica;
    }

    public Short getTipoTicket() {
        return tipoTicket;
    }

    public void setTipoTicket(Short tipoTicket) {
        this.tipoTicket = tipoTicket;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Short getInformarValorManual() {
        return informarValorManual;
    }

    public void setInformarValorManual(Short informarValorManual) {
        this.informarValorManual = informarValorManual;
    }

    public Date getPeriodoBeneficio() {
        return periodoBeneficio;
    }

    public void setPeriodoBeneficio(Date periodoBeneficio) {
        this.periodoBeneficio = periodoBeneficio;
    }

    public Double getValorTotalFixo() {
        return valorTotalFixo;
    }

    public void setValorTotalFixo(Double valorTotalFixo) {
        this.valorTotalFixo = valorTotalFixo;
    }

    public Double getValorDescontoFixo() {
        return valorDescontoFixo;
    }

    public void setValorDescontoFixo(Double valorDescontoFixo) {
        this.valorDescontoFixo = valorDescontoFixo;
    }

    public String getLimiteFaltas() {
        return limiteFaltas;
    }

    public void setLimiteFaltas(String limiteFaltas) {
        this.limiteFaltas = limiteFaltas;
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
        if (!(obj instanceof CadastroBeneficioRefeicaoCesta)) {
            return false;
        }
        return identificador != null && identificador.equals(((CadastroBeneficioRefeicaoCesta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key, then the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, not any amount or link, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
