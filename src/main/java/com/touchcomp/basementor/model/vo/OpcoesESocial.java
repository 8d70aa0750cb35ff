/*
 * Maps opcoes_e_social to an entity linked to an EmpresaRh. It combines lazy references to eSocial
 * code tables and people, Short flags and codes, text identifiers and date-only fields. The class
 * only holds and exposes values, and nothing here checks that related fields agree, such as a flag
 * and the value it governs. As in the other option entities, equality and hashing use only the
 * generated key.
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
import javax.persistence.Transient;

@Entity
@Table(name = "opcoes_e_social")
public class OpcoesESocial implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_e_social")
    private Long identificador;

    /**
     * Every reference in this class is lazy and has no cascade, so each target must already be
     * persisted and is read on first access, which needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_tributaria")
    private ClassificacaoTributaria classificacaoTributaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_juridica")
    private EsocNaturezaJuridica naturezaJuridica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicativo_cooperativa")
    private EsocIndicativoCooperativa indicativoCooperativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicativo_construtora")
    private EsocIndicativoConstrutora indicativoConstrutora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_inscricao_empregador")
    private EsocTipoInscricaoEmpregador tipoInscricaoEmpregador;

    /**
     * situacaoPessoaFisica and situacaoPessoaJuridica have separate columns, and this class
     * requires neither one, both nor only one of them to be filled.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pessoa_fisica")
    private EsocSituacaoPessoaFisica situacaoPessoaFisica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pessoa_juridica")
    private EsocSituacaoPessoaJuridica situacaoPessoaJuridica;

    /**
     * Kept as a nullable Short code, and this class gives the numbers no meaning or range.
     */
    @Column(name = "opcao_registro_eletronico_trab")
    private Short opcaoRegistroEletronicoTrab;

    /**
     * Another Short code with no link to nrEmpresaTemporarioMTE enforced, so that number can be
     * set regardless of what this one holds.
     */
    @Column(name = "utiliza_trabalho_temporario")
    private Short utilizaTrabalhoTemporario;

    /**
     * This is one of two Pessoa references, the other being fornecedoraSoftware. Each has its own
     * column, so they may point at the same person or at different people.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_contato")
    private Pessoa pessoaContato;

    /**
     * Free text with no format check here.
     */
    @Column(name = "nr_empresa_temporario_mte")
    private String nrEmpresaTemporarioMTE;

    /**
     * The column name is shortened to id_processo_emissao_evento_esoc while the field keeps the
     * full name, so SQL must use the column name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_processo_emissao_evento_esoc")
    private ProcessoEmissaoEventoEsocial processoEmissaoEventoEsocial;

    /**
     * Nothing here makes this unique, so more than one row may point at the same EmpresaRh.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa_rh")
    private EmpresaRh empresaRh;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fornecedora_software")
    private Pessoa fornecedoraSoftware;

    /**
     * A Short code held as given, with no range check.
     */
    @Column(name = "ind_ent_ed")
    private Short indEntEd;

    /**
     * TemporalType.DATE keeps only the calendar date in the column, so any time of day on the Date
     * is dropped on write. For example, 10:30 on a given day is stored, and read back, as that day
     * with no time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    /**
     * Stored independently of cnpjProcuradora, with no check that the two agree.
     */
    @Column(name = "informar_cnpj_procuradora")
    private Short informarCnpjProcuradora;

    /**
     * Kept as text, so leading zeros survive, and no length or digit check is done here.
     */
    @Column(name = "cnpj_procuradora")
    private String cnpjProcuradora;

    /**
     * The three phase dates are separate DATE columns, and nothing here orders them, so a later
     * phase may hold an earlier date.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_primeira_fase")
    private Date dataPrimeiraFase;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_segunda_fase")
    private Date dataSegundaFase;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_terceira_fase")
    private Date dataTerceiraFase;

    /**
     * A Short code stored as given, which may be null.
     */
    @Column(name = "indicativo_desoneracao_folha")
    private Short indicativoDesoneracaoFolha;

    /**
     * Like the other Short fields, this is a nullable code whose range this class does not check.
     */
    @Column(name = "ind_opc_cp")
    private Short indOpcCP;

    @Column(name = "tributa_pis_folha")
    private Short tributaPisFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoTributaria getClassificacaoTributaria() {
        return classificacaoTributaria;
    }

    public void setClassificacaoTributaria(ClassificacaoTributaria classificacaoTributaria) {
        this.classificacaoTributaria = classificacaoTributaria;
    }

    public EsocNaturezaJuridica getNaturezaJuridica() {
        return naturezaJuridica;
    }

    public void setNaturezaJuridica(EsocNaturezaJuridica naturezaJuridica) {
        this.naturezaJuridica = naturezaJuridica;
    }

    public EsocIndicativoCooperativa getIndicativoCooperativa() {
        return indicativoCooperativa;
    }

    public void setIndicativoCooperativa(EsocIndicativoCooperativa indicativoCooperativa) {
        this.indicativoCooperativa = indicativoCooperativa;
    }

    public EsocIndicativoConstrutora getIndicativoConstrutora() {
        return indicativoConstrutora;
    }

    public void setIndicativoConstrutora(EsocIndicativoConstrutora indicativoConstrutora) {
        this.indicativoConstrutora = indicativoConstrutora;
    }

    public EsocTipoInscricaoEmpregador getTipoInscricaoEmpregador() {
        return tipoInscricaoEmpregador;
    }

    public void setTipoInscricaoEmpregador(EsocTipoInscricaoEmpregador tipoInscricaoEmpregador) {
        this.tipoInscricaoEmpregador = tipoInscricaoEmpregador;
    }

    public EsocSituacaoPessoaFisica getSituacaoPessoaFisica() {
        return situacaoPessoaFisica;
    }

    public void setSituacaoPessoaFisica(EsocSituacaoPessoaFisica situacaoPessoaFisica) {
        this.situacaoPessoaFisica = situacaoPessoaFisica;
    }

    public EsocSituacaoPessoaJuridica getSituacaoPessoaJuridica() {
        return situacaoPessoaJuridica;
    }

    public void setSituacaoPessoaJuridica(EsocSituacaoPessoaJuridica situacaoPessoaJuridica) {
        this.situacaoPessoaJuridica = situacaoPessoaJuridica;
    }

    public Short getOpcaoRegistroEletronicoTrab() {
        return opcaoRegistroEletronicoTrab;
    }

    public void setOpcaoRegistroEletronicoTrab(Short opcaoRegistroEletronicoTrab) {
        this.opcaoRegistroEletronicoTrab = opcaoRegistroEletronicoTrab;
    }

    public Short getUtilizaTrabalhoTemporario() {
        return utilizaTrabalhoTemporario;
    }

    public void setUtilizaTrabalhoTemporario(Short utilizaTrabalhoTemporario) {
        this.utilizaTrabalhoTemporario = utilizaTrabalhoTemporario;
    }

    public Pessoa getPessoaContato() {
        return pessoaContato;
    }

    public void setPessoaContato(Pessoa pessoaContato) {
        this.pessoaContato = pessoaContato;
    }

    public String getNrEmpresaTemporarioMTE() {
        return nrEmpresaTemporarioMTE;
    }

    public void setNrEmpresaTemporarioMTE(String nrEmpresaTemporarioMTE) {
        this.nrEmpresaTemporarioMTE = nrEmpresaTemporarioMTE;
    }

    public ProcessoEmissaoEventoEsocial getProcessoEmissaoEventoEsocial() {
        return processoEmissaoEventoEsocial;
    }

    public void setProcessoEmissaoEventoEsocial(ProcessoEmissaoEventoEsocial processoEmissaoEventoEsocial) {
        this.processoEmissaoEventoEsocial = processoEmissaoEventoEsocial;
    }

    public EmpresaRh getEmpresaRh() {
        return empresaRh;
    }

    public void setEmpresaRh(EmpresaRh empresaRh) {
        this.empresaRh = empresaRh;
    }

    public Pessoa getFornecedoraSoftware() {
        return fornecedoraSoftware;
    }

    public void setFornecedoraSoftware(Pessoa fornecedoraSoftware) {
        this.fornecedoraSoftware = fornecedoraSoftware;
    }

    public Short getIndEntEd() {
        return indEntEd;
    }

    public void setIndEntEd(Short indEntEd) {
        this.indEntEd = indEntEd;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Short getInformarCnpjProcuradora() {
        return informarCnpjProcuradora;
    }

    public void setInformarCnpjProcuradora(Short informarCnpjProcuradora) {
        this.informarCnpjProcuradora = informarCnpjProcuradora;
    }

    public String getCnpjProcuradora() {
        return cnpjProcuradora;
    }

    public void setCnpjProcuradora(String cnpjProcuradora) {
        this.cnpjProcuradora = cnpjProcuradora;
    }

    public Date getDataPrimeiraFase() {
        return dataPrimeiraFase;
    }

    public void setDataPrimeiraFase(Date dataPrimeiraFase) {
        this.dataPrimeiraFase = dataPrimeiraFase;
    }

    public Date getDataSegundaFase() {
        return dataSegundaFase;
    }

    public void setDataSegundaFase(Date dataSegundaFase) {
        this.dataSegundaFase = dataSegundaFase;
    }

    public Date getDataTerceiraFase() {
        return dataTerceiraFase;
    }

    public void setDataTerceiraFase(Date dataTerceiraFase) {
        this.dataTerceiraFase = dataTerceiraFase;
    }

    public Short getIndicativoDesoneracaoFolha() {
        return indicativoDesoneracaoFolha;
    }

    public void setIndicativoDesoneracaoFolha(Short indicativoDesoneracaoFolha) {
        this.indicativoDesoneracaoFolha = indicativoDesoneracaoFolha;
    }

    public Short getIndOpcCP() {
        return indOpcCP;
    }

    public void setIndOpcCP(Short indOpcCP) {
        this.indOpcCP = indOpcCP;
    }

    public Short getTributaPisFolha() {
        return tributaPisFolha;
    }

    public void setTributaPisFolha(Short tributaPisFolha) {
        this.tributaPisFolha = tributaPisFolha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesESocial)) {
            return false;
        }
        // A row with a null key equals only itself, so two new option objects with identical
        // fields still differ.
        return identificador != null && identificador.equals(((OpcoesESocial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and changes once the key is set, so keep new instances
        // out of hash-based sets until they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the key, so an unsaved row prints as "null".
        return String.valueOf(identificador);
    }
}
