/*
 * Persists one row of relationship and email settings in table opcoes_relacionamento, linked to an
 * Empresa through id_empresa. Most of the state repeats one pattern for each kind of message: a
 * ServidorEmail reference picks the sending server, a ModeloEmail reference picks the template, a
 * Short switch governs the copy, and a String holds the copy address. The remaining fields are
 * standalone Short switches. Every accessor only reads or writes its field, so nothing is checked
 * or defaulted here and any rule about the values lives in the callers. Child
 * OpcoesRelacionamentoOp rows hang off the list field and are saved and deleted together with this
 * row.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity identity is the generated identificador alone, so equals, hashCode and toString ignore
 * every setting below, and two rows holding identical settings stay distinct.
 */
@Entity
@Table(name = "opcoes_relacionamento")
public class OpcoesRelacionamento implements Serializable {

    /**
     * With no strategy given, generation is AUTO and the persistence provider chooses the
     * generator. The field stays null on a new instance until the provider assigns it at persist
     * or flush time.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_relacionamento")
    private Long identificador;

    /**
     * LAZY is a hint that lets the provider defer loading the Empresa row until the reference is
     * first used. The mapping has no optional=false, so the mapping itself accepts a row with a
     * null id_empresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email")
    private ServidorEmail servidorEmail;

    /**
     * A second ServidorEmail reference in its own column, so it can point at a different server
     * row than servidorEmail, or at the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_marketing")
    private ServidorEmail servidorEmailMarketing;

    /**
     * Short switch paired with emailCopia. The shown code gives no meaning to specific values, and
     * null is possible because the field is a wrapper type that nothing here defaults.
     */
    @Column(name = "enviar_copia")
    private Short enviarCopia;

    /**
     * Copy address read together with enviarCopia; it is stored as free text with no format or
     * length check in this class.
     */
    @Column(name = "email_copia")
    private String emailCopia;

    /**
     * This Rel-suffixed address and its switch enviarCopiaRel are stored separately from
     * emailCopia and enviarCopia, so each pair can be set on its own.
     */
    @Column(name = "email_copia_rel")
    private String emailCopiaRel;

    @Column(name = "enviar_copia_rel")
    private Short enviarCopiaRel;

    /**
     * Three separate ModeloEmail references (agendamento, solucao, cadastro) map to three columns,
     * so each can point at a different template or all at the same one. The enviarEmailCad,
     * enviarEmailAgend and enviarEmailSol fields below are stored independently of them, so a
     * template can be set while its switch is not, and the reverse.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_agendamento_rel")
    private ModeloEmail modeloAgendamentoRel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_solucao_rel")
    private ModeloEmail modeloSolucaoRel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_cadastro_rel")
    private ModeloEmail modeloCadastroRel;

    @Column(name = "enviar_email_cad")
    private Short enviarEmailCad;

    @Column(name = "enviar_email_agend")
    private Short enviarEmailAgend;

    @Column(name = "enviar_email_sol")
    private Short enviarEmailSol;

    /**
     * java.sql.Timestamp keeps fractional seconds. Nothing in this class writes it, so callers
     * must set it on each change if it is to track updates.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * enviarEmailAltRel, modeloAlteracaoRel and emailAltRel form their own trio of switch,
     * template and address; they are declared side by side, but no code here links them.
     */
    @Column(name = "enviar_email_alt_rel")
    private Short enviarEmailAltRel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_alteracao_rel")
    private ModeloEmail modeloAlteracaoRel;

    @Column(name = "email_alt_rel")
    private String emailAltRel;

    @Column(name = "usar_classificacao_mark")
    private Short usarClassificacaoMark;

    /**
     * Faturamento group: server, template, copy switch and copy address, each in its own column,
     * and any of the four may be null independently of the others.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_faturamento")
    private ServidorEmail servidorEmailFaturamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_faturamento")
    private ModeloEmail modeloEmailFaturamento;

    @Column(name = "enviar_copia_faturamento")
    private Short enviarCopiaFaturamento;

    @Column(name = "email_copia_faturamento")
    private String emailCopiaFaturamento;

    /**
     * The Evento NF-e group follows the same four-field layout as faturamento. Its column names
     * split the acronym as n_fe, which native SQL must match.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_evento_n_fe")
    private ServidorEmail servidorEmailEventoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_evento_n_fe")
    private ModeloEmail modeloEmailEventoNFe;

    @Column(name = "enviar_copia_evento_n_fe")
    private Short enviarCopiaEventoNFe;

    @Column(name = "email_copia_evento_n_fe")
    private String emailCopiaEventoNFe;

    /**
     * The NFS-e group again holds server, template, copy switch and copy address; its columns use
     * nf_se.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_nf_se")
    private ServidorEmail servidorEmailNFSe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_nf_se")
    private ModeloEmail modeloEmailNFSe;

    @Column(name = "enviar_copia_nf_se")
    private Short enviarCopiaNFSe;

    @Column(name = "email_copia_nf_se")
    private String emailCopiaNFSe;

    @Column(name = "enviar_email_para")
    private Short enviarEmailPara;

    @Lob
    @Column(name = "enviar_xmln_fe_transportadora")
    private Short enviarXMLNFeTransportadora;

    @Column(name = "filtrar_agendamento_setor")
    private Short filtrarAgendamentoSetor;

    @Column(name = "obrigar_email_cliente")
    private Short obrigarEmailCliente;

    @Column(name = "obrigar_email_fornecedor")
    private Short obrigarEmailFornecedor;

    @Column(name = "utilizar_servidor_pref_usuario")
    private Short utilizarServidorPrefUsuario;

    /**
     * The ordem de compra group uses the same four-field layout.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_ordem_compra")
    private ServidorEmail servidorEmailOrdemCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_ordem_compra")
    private ModeloEmail modeloEmailOrdemCompra;

    @Column(name = "enviar_copia_ordem_compra")
    private Short enviarCopiaOrdemCompra;

    @Column(name = "email_copia_ordem_compra")
    private String emailCopiaOrdemCompra;

    @Column(name = "bloquear_aba_atend_marketing")
    private Short bloquearAbaAtendMarketing;

    @Column(name = "permitir_alt_som_ult_agend")
    private Short permitirAltSomUltAgend;

    /**
     * The column permitir_alt_agend_outro_usuari is one letter shorter than the field name. Native
     * SQL must use the column name, while JPQL uses permitirAltAgendOutroUsuario.
     */
    @Column(name = "permitir_alt_agend_outro_usuari")
    private Short permitirAltAgendOutroUsuario;

    /**
     * The column name carregar_classificacao_marketin keeps only the start of the field name, so
     * queries written in SQL must use that exact column name.
     */
    @Column(name = "carregar_classificacao_marketin")
    private Short carregarClassificacaoMarketingdaProcedencia;

    /**
     * The necessidade group holds server, template, copy switch and copy address.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_necessidade")
    private ServidorEmail servidorEmailNecessidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_necessidade")
    private ModeloEmail modeloEmailNecessidade;

    @Column(name = "enviar_copia_necessidade")
    private Short enviarCopiaNecessidade;

    @Column(name = "email_copia_necessidade")
    private String emailCopiaNecessidade;

    /**
     * Holerite has only a server and a template; unlike the groups above, it has no copy switch or
     * copy address.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_holerite")
    private ServidorEmail servidorEmailHolerite;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_holerite")
    private ModeloEmail modeloEmailHolerite;

    /**
     * Boleto sending also has only a template and a server, declared template first, with no copy
     * fields.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_envio_boleto")
    private ModeloEmail modeloEnvioBoleto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_envio_boleto")
    private ServidorEmail servidorEnvioBoleto;

    /**
     * Another shortened column name, filtrar_info_estatisticas_por_e, which native SQL must use
     * instead of a name built from the field.
     */
    @Column(name = "filtrar_info_estatisticas_por_e")
    private Short filtrarInfoEstatisticasPorEmpresa;

    /**
     * Inverse side of the relation. OpcoesRelacionamentoOp.opcoesRelacionamento owns
     * id_opcoes_relacionamento, so a child added to this list is linked in the database only if
     * its opcoesRelacionamento is also set to this object. CascadeType.ALL carries persist, merge
     * and remove through to the children, and orphanRemoval deletes a child's row once the child
     * leaves the list. The list is null on a new instance, so callers must create it before adding
     * children.
     */
    @OneToMany(mappedBy = "opcoesRelacionamento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesRelacionamentoOp> opcoesRelacionamentoOp;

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

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public ServidorEmail getServidorEmailMarketing() {
        return servidorEmailMarketing;
    }

    public void setServidorEmailMarketing(ServidorEmail servidorEmailMarketing) {
        this.servidorEmailMarketing = servidorEmailMarketing;
    }

    public Short getEnviarCopia() {
        return enviarCopia;
    }

    public void setEnviarCopia(Short enviarCopia) {
        this.enviarCopia = enviarCopia;
    }

    public String getEmailCopia() {
        return emailCopia;
    }

    public void setEmailCopia(String emailCopia) {
        this.emailCopia = emailCopia;
    }

    public String getEmailCopiaRel() {
        return emailCopiaRel;
    }

    public void setEmailCopiaRel(String emailCopiaRel) {
        this.emailCopiaRel = emailCopiaRel;
    }

    public Short getEnviarCopiaRel() {
        return enviarCopiaRel;
    }

    public void setEnviarCopiaRel(Short enviarCopiaRel) {
        this.enviarCopiaRel = enviarCopiaRel;
    }

    public ModeloEmail getModeloAgendamentoRel() {
        return modeloAgendamentoRel;
    }

    public void setModeloAgendamentoRel(ModeloEmail modeloAgendamentoRel) {
        this.modeloAgendamentoRel = modeloAgendamentoRel;
    }

    public ModeloEmail getModeloSolucaoRel() {
        return modeloSolucaoRel;
    }

    public void setModeloSolucaoRel(ModeloEmail modeloSolucaoRel) {
        this.modeloSolucaoRel = modeloSolucaoRel;
    }

    public ModeloEmail getModeloCadastroRel() {
        return modeloCadastroRel;
    }

    public void setModeloCadastroRel(ModeloEmail modeloCadastroRel) {
        this.modeloCadastroRel = modeloCadastroRel;
    }

    public Short getEnviarEmailCad() {
        return enviarEmailCad;
    }

    public void setEnviarEmailCad(Short enviarEmailCad) {
        this.enviarEmailCad = enviarEmailCad;
    }

    public Short getEnviarEmailAgend() {
        return enviarEmailAgend;
    }

    public void setEnviarEmailAgend(Short enviarEmailAgend) {
        this.enviarEmailAgend = enviarEmailAgend;
    }

    public Short getEnviarEmailSol() {
        return enviarEmailSol;
    }

    public void setEnviarEmailSol(Short enviarEmailSol) {
        this.enviarEmailSol = enviarEmailSol;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getEnviarEmailAltRel() {
        return enviarEmailAltRel;
    }

    public void setEnviarEmailAltRel(Short enviarEmailAltRel) {
        this.enviarEmailAltRel = enviarEmailAltRel;
    }

    public ModeloEmail getModeloAlteracaoRel() {
        return modeloAlteracaoRel;
    }

    public void setModeloAlteracaoRel(ModeloEmail modeloAlteracaoRel) {
        this.modeloAlteracaoRel = modeloAlteracaoRel;
    }

    public String getEmailAltRel() {
        return emailAltRel;
    }

    public void setEmailAltRel(String emailAltRel) {
        this.emailAltRel = emailAltRel;
    }

    public Short getUsarClassificacaoMark() {
        return usarClassificacaoMark;
    }

    public void setUsarClassificacaoMark(Short usarClassificacaoMark) {
        this.usarClassificacaoMark = usarClassificacaoMark;
    }

    public ServidorEmail getServidorEmailFaturamento() {
        return servidorEmailFaturamento;
    }

    public void setServidorEmailFaturamento(ServidorEmail servidorEmailFaturamento) {
        this.servidorEmailFaturamento = servidorEmailFaturamento;
    }

    public ModeloEmail getModeloEmailFaturamento() {
        return modeloEmailFaturamento;
    }

    public void setModeloEmailFaturamento(ModeloEmail modeloEmailFaturamento) {
        this.modeloEmailFaturamento = modeloEmailFaturamento;
    }

    public Short getEnviarCopiaFaturamento() {
        return enviarCopiaFaturamento;
    }

    public void setEnviarCopiaFaturamento(Short enviarCopiaFaturamento) {
        this.enviarCopiaFaturamento = enviarCopiaFaturamento;
    }

    public String getEmailCopiaFaturamento() {
        return emailCopiaFaturamento;
    }

    public void setEmailCopiaFaturamento(String emailCopiaFaturamento) {
        this.emailCopiaFaturamento = emailCopiaFaturamento;
    }

    public ServidorEmail getServidorEmailEventoNFe() {
        return servidorEmailEventoNFe;
    }

    public void setServidorEmailEventoNFe(ServidorEmail servidorEmailEventoNFe) {
        this.servidorEmailEventoNFe = servidorEmailEventoNFe;
    }

    public ModeloEmail getModeloEmailEventoNFe() {
        return modeloEmailEventoNFe;
    }

    public void setModeloEmailEventoNFe(ModeloEmail modeloEmailEventoNFe) {
        this.modeloEmailEventoNFe = modeloEmailEventoNFe;
    }

    public Short getEnviarCopiaEventoNFe() {
        return enviarCopiaEventoNFe;
    }

    public void setEnviarCopiaEventoNFe(Short enviarCopiaEventoNFe) {
        this.enviarCopiaEventoNFe = enviarCopiaEventoNFe;
    }

    public String getEmailCopiaEventoNFe() {
        return emailCopiaEventoNFe;
    }

    public void setEmailCopiaEventoNFe(String emailCopiaEventoNFe) {
        this.emailCopiaEventoNFe = emailCopiaEventoNFe;
    }

    public ServidorEmail getServidorEmailNFSe() {
        return servidorEmailNFSe;
    }

    public void setServidorEmailNFSe(ServidorEmail servidorEmailNFSe) {
        this.servidorEmailNFSe = servidorEmailNFSe;
    }

    public ModeloEmail getModeloEmailNFSe() {
        return modeloEmailNFSe;
    }

    public void setModeloEmailNFSe(ModeloEmail modeloEmailNFSe) {
        this.modeloEmailNFSe = modeloEmailNFSe;
    }

    public Short getEnviarCopiaNFSe() {
        return enviarCopiaNFSe;
    }

    public void setEnviarCopiaNFSe(Short enviarCopiaNFSe) {
        this.enviarCopiaNFSe = enviarCopiaNFSe;
    }

    public String getEmailCopiaNFSe() {
        return emailCopiaNFSe;
    }

    public void setEmailCopiaNFSe(String emailCopiaNFSe) {
        this.emailCopiaNFSe = emailCopiaNFSe;
    }

    public Short getEnviarEmailPara() {
        return enviarEmailPara;
    }

    public void setEnviarEmailPara(Short enviarEmailPara) {
        this.enviarEmailPara = enviarEmailPara;
    }

    public Short getEnviarXMLNFeTransportadora() {
        return enviarXMLNFeTransportadora;
    }

    public void setEnviarXMLNFeTransportadora(Short enviarXMLNFeTransportadora) {
        this.enviarXMLNFeTransportadora = enviarXMLNFeTransportadora;
    }

    public Short getFiltrarAgendamentoSetor() {
        return filtrarAgendamentoSetor;
    }

    public void setFiltrarAgendamentoSetor(Short filtrarAgendamentoSetor) {
        this.filtrarAgendamentoSetor = filtrarAgendamentoSetor;
    }

    public Short getObrigarEmailCliente() {
        return obrigarEmailCliente;
    }

    public void setObrigarEmailCliente(Short obrigarEmailCliente) {
        this.obrigarEmailCliente = obrigarEmailCliente;
    }

    public Short getObrigarEmailFornecedor() {
        return obrigarEmailFornecedor;
    }

    public void setObrigarEmailFornecedor(Short obrigarEmailFornecedor) {
        this.obrigarEmailFornecedor = obrigarEmailFornecedor;
    }

    public Short getUtilizarServidorPrefUsuario() {
        return utilizarServidorPrefUsuario;
    }

    public void setUtilizarServidorPrefUsuario(Short utilizarServidorPrefUsuario) {
        this.utilizarServidorPrefUsuario = utilizarServidorPrefUsuario;
    }

    public ServidorEmail getServidorEmailOrdemCompra() {
        return servidorEmailOrdemCompra;
    }

    public void setServidorEmailOrdemCompra(ServidorEmail servidorEmailOrdemCompra) {
        this.servidorEmailOrdemCompra = servidorEmailOrdemCompra;
    }

    public ModeloEmail getModeloEmailOrdemCompra() {
        return modeloEmailOrdemCompra;
    }

    public void setModeloEmailOrdemCompra(ModeloEmail modeloEmailOrdemCompra) {
        this.modeloEmailOrdemCompra = modeloEmailOrdemCompra;
    }

    public Short getEnviarCopiaOrdemCompra() {
        return enviarCopiaOrdemCompra;
    }

    public void setEnviarCopiaOrdemCompra(Short enviarCopiaOrdemCompra) {
        this.enviarCopiaOrdemCompra = enviarCopiaOrdemCompra;
    }

    public String getEmailCopiaOrdemCompra() {
        return emailCopiaOrdemCompra;
    }

    public void setEmailCopiaOrdemCompra(String emailCopiaOrdemCompra) {
        this.emailCopiaOrdemCompra = emailCopiaOrdemCompra;
    }

    public Short getBloquearAbaAtendMarketing() {
        return bloquearAbaAtendMarketing;
    }

    public void setBloquearAbaAtendMarketing(Short bloquearAbaAtendMarketing) {
        this.bloquearAbaAtendMarketing = bloquearAbaAtendMarketing;
    }

    public Short getPermitirAltSomUltAgend() {
        return permitirAltSomUltAgend;
    }

    public void setPermitirAltSomUltAgend(Short permitirAltSomUltAgend) {
        this.permitirAltSomUltAgend = permitirAltSomUltAgend;
    }

    public Short getPermitirAltAgendOutroUsuario() {
        return permitirAltAgendOutroUsuario;
    }

    public void setPermitirAltAgendOutroUsuario(Short permitirAltAgendOutroUsuario) {
        this.permitirAltAgendOutroUsuario = permitirAltAgendOutroUsuario;
    }

    public Short getCarregarClassificacaoMarketingdaProcedencia() {
        return carregarClassificacaoMarketingdaProcedencia;
    }

    public void setCarregarClassificacaoMarketingdaProcedencia(Short carregarClassificacaoMarketingdaProcedencia) {
        this.carregarClassificacaoMarketingdaProcedencia = carregarClassificacaoMarketingdaProcedencia;
    }

    public ServidorEmail getServidorEmailNecessidade() {
        return servidorEmailNecessidade;
    }

    public void setServidorEmailNecessidade(ServidorEmail servidorEmailNecessidade) {
        this.servidorEmailNecessidade = servidorEmailNecessidade;
    }

    public ModeloEmail getModeloEmailNecessidade() {
        return modeloEmailNecessidade;
    }

    public void setModeloEmailNecessidade(ModeloEmail modeloEmailNecessidade) {
        this.modeloEmailNecessidade = modeloEmailNecessidade;
    }

    public Short getEnviarCopiaNecessidade() {
        return enviarCopiaNecessidade;
    }

    public void setEnviarCopiaNecessidade(Short enviarCopiaNecessidade) {
        this.enviarCopiaNecessidade = enviarCopiaNecessidade;
    }

    public String getEmailCopiaNecessidade() {
        return emailCopiaNecessidade;
    }

    public void setEmailCopiaNecessidade(String emailCopiaNecessidade) {
        this.emailCopiaNecessidade = emailCopiaNecessidade;
    }

    public ServidorEmail getServidorEmailHolerite() {
        return servidorEmailHolerite;
    }

    public void setServidorEmailHolerite(ServidorEmail servidorEmailHolerite) {
        this.servidorEmailHolerite = servidorEmailHolerite;
    }

    public ModeloEmail getModeloEmailHolerite() {
        return modeloEmailHolerite;
    }

    public void setModeloEmailHolerite(ModeloEmail modeloEmailHolerite) {
        this.modeloEmailHolerite = modeloEmailHolerite;
    }

    public ModeloEmail getModeloEnvioBoleto() {
        return modeloEnvioBoleto;
    }

    public void setModeloEnvioBoleto(ModeloEmail modeloEnvioBoleto) {
        this.modeloEnvioBoleto = modeloEnvioBoleto;
    }

    public ServidorEmail getServidorEnvioBoleto() {
        return servidorEnvioBoleto;
    }

    public void setServidorEnvioBoleto(ServidorEmail servidorEnvioBoleto) {
        this.servidorEnvioBoleto = servidorEnvioBoleto;
    }

    public Short getFiltrarInfoEstatisticasPorEmpresa() {
        return filtrarInfoEstatisticasPorEmpresa;
    }

    public void setFiltrarInfoEstatisticasPorEmpresa(Short filtrarInfoEstatisticasPorEmpresa) {
        this.filtrarInfoEstatisticasPorEmpresa = filtrarInfoEstatisticasPorEmpresa;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes what is cascaded
     * and orphan-removed at flush.
     */
    public List<OpcoesRelacionamentoOp> getOpcoesRelacionamentoOp() {
        return opcoesRelacionamentoOp;
    }

    public void setOpcoesRelacionamentoOp(List<OpcoesRelacionamentoOp> opcoesRelacionamentoOp) {
        this.opcoesRelacionamentoOp = opcoesRelacionamentoOp;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is always equal to itself, including a new object whose identificador
        // is still null.
        if (this == obj) {
            return true;
        }
        // The check is instanceof rather than a class comparison, so a subclass instance with the
        // same id compares equal. A null obj fails this test and returns false.
        if (!(obj instanceof OpcoesRelacionamento)) {
            return false;
        }
        // A null id never matches, so two unsaved instances are equal only when they are the same
        // object. Example: ids 5 and 5 give true, 5 and 6 give false, and null against 5 gives
        // false without calling equals on the other id.
        return identificador != null && identificador.equals(((OpcoesRelacionamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id and the Long's hash otherwise, for example 0
        // before persist and 5 for id 5. The hash of an instance therefore changes when the
        // provider assigns its id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id: "42" for id 42, and the text "null" before an id is assigned.
        return String.valueOf(identificador);
    }
}
