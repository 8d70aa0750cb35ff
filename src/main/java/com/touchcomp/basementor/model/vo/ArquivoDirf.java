/*
 * Maps a row of arquivo_dirf as a JPA entity. It holds a base year, a company link and two person
 * links, several short-coded indicators, a receipt number and two amounts, all read and written
 * through getters and setters with no logic between them. The mapping makes none of the fields
 * required. Numeric fields use wrapper types, so a missing value stays null instead of becoming
 * zero. Equality and hashing rely only on the generated key, and toString prints it.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "arquivo_dirf")
public class ArquivoDirf implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_arquivo_dirf")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "ano_base")
    private Long anoBase;

    /**
     * Lazy link: the EmpresaRh row is loaded only on first access, inside an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa_rh")
    private EmpresaRh empresaRh;

    /**
     * responsavelArquivo and responsavelEmpresa both point at Pessoa but through separate columns,
     * so they may reference the same person or different people.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_responsavel_arquivo")
    private Pessoa responsavelArquivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_responsavel_empresa")
    private Pessoa responsavelEmpresa;

    /**
     * Short codes: the setters accept any short value or null, and nothing in this class checks
     * the value.
     */
    @Column(name = "indicador_declaracao")
    private Short indicadorDeclaracao;

    /**
     * TemporalType.DATE drops the time part.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_evento")
    private Date dataEvento;

    @Column(name = "indicador_socio_ostensivo")
    private Short indicadorSocioOstensivo;

    @Column(name = "indicador_plano_saude")
    private Short indicadorPlanoSaude;

    @Column(name = "tipo_escrituracao")
    private Short tipoEscrituracao;

    /**
     * Held as text, so any leading zeros in the receipt number are kept.
     */
    @Column(name = "nr_recibo")
    private String nrRecibo;

    @Column(name = "natureza_declarante")
    private Short naturezaDeclarante;

    /**
     * Double holds amounts in binary floating point, so totals computed from them can drift; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    @Column(name = "valor_vinc_empregaticio_sim")
    private Double valorVincEmpregaticioSIM;

    @Column(name = "valor_vinc_empregaticio_nao")
    private Double valorVincEmpregaticioNAO;

    /**
     * The column name is shorter than the field name and must match the table as written. Renaming
     * the field leaves the column unchanged.
     */
    @Column(name = "consolidar_informacoes_matriz_f")
    private Short consolidarInformacoesMatrizFilial;

    @Column(name = "tipo_beneficiario")
    private Short tipoBeneficiario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Long getAnoBase() {
        return anoBase;
    }

    public void setAnoBase(Long anoBase) {
        this.anoBase = anoBase;
    }

    public EmpresaRh getEmpresaRh() {
        return empresaRh;
    }

    public void setEmpresaRh(EmpresaRh empresaRh) {
        this.empresaRh = empresaRh;
    }

    public Pessoa getResponsavelArquivo() {
        return responsavelArquivo;
    }

    public void setResponsavelArquivo(Pessoa responsavelArquivo) {
        this.responsavelArquivo = responsavelArquivo;
    }

    public Pessoa getResponsavelEmpresa() {
        return responsavelEmpresa;
    }

    public void setResponsavelEmpresa(Pessoa responsavelEmpresa) {
        this.responsavelEmpresa = responsavelEmpresa;
    }

    public Short getIndicadorDeclaracao() {
        return indicadorDeclaracao;
    }

    public void setIndicadorDeclaracao(Short indicadorDeclaracao) {
        this.indicadorDeclaracao = indicadorDeclaracao;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public Short getIndicadorSocioOstensivo() {
        return indicadorSocioOstensivo;
    }

    public void setIndicadorSocioOstensivo(Short indicadorSocioOstensivo) {
        this.indicadorSocioOstensivo = indicadorSocioOstensivo;
    }

    public Short getIndicadorPlanoSaude() {
        return indicadorPlanoSaude;
    }

    public void setIndicadorPlanoSaude(Short indicadorPlanoSaude) {
        this.indicadorPlanoSaude = indicadorPlanoSaude;
    }

    public Short getTipoEscrituracao() {
        return tipoEscrituracao;
    }

    public void setTipoEscrituracao(Short tipoEscrituracao) {
        this.tipoEscrituracao = tipoEscrituracao;
    }

    public String getNrRecibo() {
        return nrRecibo;
    }

    public void setNrRecibo(String nrRecibo) {
        this.nrRecibo = nrRecibo;
    }

    public Short getNaturezaDeclarante() {
        return naturezaDeclarante;
    }

    public void setNaturezaDeclarante(Short naturezaDeclarante) {
        this.naturezaDeclarante = naturezaDeclarante;
    }

    public Double getValorVincEmpregaticioSIM() {
        return valorVincEmpregaticioSIM;
    }

    public void setValorVincEmpregaticioSIM(Double valorVincEmpregaticioSIM) {
        this.valorVincEmpregaticioSIM = valorVincEmpregaticioSIM;
    }

    public Double getValorVincEmpregaticioNAO() {
        return valorVincEmpregaticioNAO;
    }

    public void setValorVincEmpregaticioNAO(Double valorVincEmpregaticioNAO) {
        this.valorVincEmpregaticioNAO = valorVincEmpregaticioNAO;
    }

    public Short getConsolidarInformacoesMatrizFilial() {
        return consolidarInformacoesMatrizFilial;
    }

    public void setConsolidarInformacoesMatrizFilial(Short consolidarInformacoesMatrizFilial) {
        this.consolidarInformacoesMatrizFilial = consolidarInformacoesMatrizFilial;
    }

    public Short getTipoBeneficiario() {
        return tipoBeneficiario;
    }

    public void setTipoBeneficiario(Short tipoBeneficiario) {
        this.tipoBeneficiario = tipoBeneficiario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArquivoDirf)) {
            return false;
        }
        // Records without an identifier equal only themselves.
        return identificador != null && identificador.equals(((ArquivoDirf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the record is unsaved and becomes the identifier's hash after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for a record that has no identifier yet.
        return String.valueOf(identificador);
    }
}
