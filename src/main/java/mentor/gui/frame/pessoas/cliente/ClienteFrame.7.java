package mentor.gui.frame.pessoas.cliente;

import com.google.common.base.Objects;
import com.touchcomp.basementor.constants.ConstantsTipoCobrancaApuracao;
import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceiraAutorizados;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.ClienteFinanceiroSocioAutorizado;
import com.touchcomp.basementor.model.vo.ClienteNFCe;
import com.touchcomp.basementor.model.vo.ClienteNFCeMeioPagamento;
import com.touchcomp.basementor.model.vo.ClienteVeiculo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LogCliente;
import com.touchcomp.basementor.model.vo.LogDadosFinanceirosCliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.cliente.ValidCliente;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import javax.swing.JComboBox;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.pessoas.InfAdicionalPessoaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasGlobaisPessoaFrame;
import mentor.gui.frame.pessoas.cooperado.CooperadoFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ClienteService;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

@SuppressWarnings("serial")
public class ClienteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, LinkedClass {

    private final PessoaFrame pnlPessoa;
    private static final TLogger logger = TLogger.get(ClienteFrame.class);
    
    private ContatoComboBox cmbRamo;
    private ContatoRadioButton rdbGerarTituloBoleto;
    private ContatoRadioButton rdbGerarTituloDebitoConta;
    private ContatoRadioButton rdbGerarTituloSomente;

    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSedeAlugada;
    private ContatoRadioButton rdbSedePropria;
    private ContatoRadioButton rdbSim;
    private ContatoTable tblClienteNFCe;
    private ContatoTable tblClienteNFCeMeioPagamento;

    private ContatoTable tblPessoasAutorizadas;
    private ContatoTable tblSocioAutorizados;
    private ContatoTable tblVeiculosAutorizados;
    private ContatoDateTimeTextField txtDataModificacao;
    private ContatoTextField txtObservacaoLog;
    private ContatoTextField txtSituacaoCliente;
    private ContatoTextField txtUsuario;

    /**
     * Keyboard toggle for the Sim/Nao pair: whichever is selected, the other one becomes selected.
     * This assumes the two buttons share a group, so selecting one clears the other.
     */
    private void rdbSimKey() {
        if (rdbSim.isSelected()) {
            rdbNao.setSelected(true);
        } else
        {
            rdbSim.setSelected(true);
        }
    }

    public void rdbSedePropriaKey() {
        if (rdbSedePropria.isSelected()) {
            rdbSedeAlugada.setSelected(true);
        }
        else {
            rdbSedePropria.setSelected(true);
        }
    }

    public void rdbSedeAlugadaKey() {
        if (rdbSedeAlugada.isSelected()) {
            rdbSedePropria.setSelected(true);
        }
        else {
            rdbSedeAlugada.setSelected(true);
        }
    }

    public void rdbNaoKey() {
        if (rdbNao.isSelected()) {
            rdbSim.setSelected(true);
        }
        else {
            rdbNao.setSelected(true);
        }
    }

    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if (p != null) {
                // The person is only loaded into the panel after the CNPJ/CPF and, when required,
                // the state registration pass. On failure, validarCNPJInscEstadual has already
                // shown the error, and the panel keeps its previous content.
                if (validarCNPJInscEstadual(p.getComplemento().getCnpj(), p.getComplemento().getInscEst(), p.getComplemento().getContribuinteEstado())) {
                    // The default billing unit is created before the person is shown, so
                    // preencherPessoa sees it.
                    criarUnidadeFaturamentoPadrao(p);
                    preencherPessoa(p);
                }
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    public void setPessoa(Pessoa pessoa) {
        pnlPessoa.setCurrentObject(pessoa);
        pnlPessoa.callCurrentObjectToScreen();
    }

    public boolean isValidBeforeSave(Cliente vo) {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidCliente.class));
    }

    /**
     * The panel's screen data is copied into its object first, so validation and the billing-unit
     * creation work on what the user typed.
     */
    private void criarUnidadeFaturamentoPadrao() {
        pnlPessoa.screenToCurrentObject();
        Pessoa p = (Pessoa) pnlPessoa.getCurrentObject();
        if (pnlPessoa.isValidBeforeSave()) {
            criarUnidadeFaturamentoPadrao(p);
        }
    }

    private void findSituacaoCliente() {
        if (currentObject != null) {
            try {
                Cliente cliente = (Cliente) currentObject;
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("cliente", cliente);
                LogCliente log = (LogCliente) ServiceFactory.getClienteService().execute(request, ClienteService.FIND_ULTIMO_LOG_CLIENTE);

                if (log != null) {
                    txtSituacaoCliente.setText(log.getSituacaoCliente().getDescricao());
                    txtDataModificacao.setCurrentDate(log.getDataAtualizacao());
                    txtUsuario.setText(log.getUsuario().getUsuarioBasico().getPessoa().getNome());
                    txtObservacaoLog.setText(log.getObservacao());
                } else {
                    DialogsHelper.showInfo("Não existem Situações cadastradas em Log de Clientes para este Cliente!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }


    @Override
    public List getLinks() {
        List aux = new ArrayList();
        // The link ids 0 and 1 set here are the keys processLink dispatches on. Changing one means
        // changing both places.
        LinkClass l = (new LinkClass(CooperadoFrame.class)).setTextoLink("Cadastrar como Cooperado").setIdLink(0).setState(2);
        aux.add(l);
        l = (new LinkClass(InfAdicionalPessoaFrame.class)).setTextoLink("Cadastrar/editar Inf. Adicionais").setIdLink(1).setState(2);
        aux.add(l);
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // Nothing is passed to the target frame when no client is loaded. The comp cast must match
        // the frame class registered for that id.
        if (linkClass.getIdLink() == 0) {
            if (currentObject != null) {
                ((CooperadoFrame) comp).setPnlCliente((Cliente) currentObject);
            }
        } else if (linkClass.getIdLink() == 1) {
            if (currentObject != null) {
                ((InfAdicionalPessoaFrame) comp).setInfAdicionalPessoa( ((Cliente) currentObject).getPessoa() );
            }
        }
    }

    private boolean validarCNPJInscEstadual(String cnpj, String inscEst, Short contribuinteEstado) {
        boolean retValue = false;        
        retValue = TextValidation.validateRequired(cnpj);
        if (!retValue) {
            DialogsHelper.showError("Pessoa sem CNPJ/CPF informado.");
            return false;
        }

        // The state registration is required for every contribuinteEstado except NAO_CONTRIBUINTE.
        // A null contribuinteEstado throws NullPointerException here.
        if (!contribuinteEstado.equals(EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId())) {
            retValue = TextValidation.validateRequired(inscEst);
            if (!retValue) {
                DialogsHelper.showError("Pessoa sem Inscrição Estadual informada.");
                return false;
            }
        }
        
        return retValue;
    }

    private void atualizarRegiaoTabPrecos() {
        MentorRunnable mr = new MentorRunnable(ClienteFrame.this.getClass().getCanonicalName(), "Processando Clientes...") {
            @Override
            public void run() {
                // Answer 0 is the confirming option. Any other answer, including closing the
                // dialog, skips the processing.
                int op = DialogsHelper.showQuestion("Esta operacao pode demorar varios minutos, de acordo com o volume de dados a ser processado. Continuar?");
                if (op == 0) {
                    try {
                        String ret = (String) CoreServiceFactory.getServiceCliente().execute(new CoreRequestContext(), "sincRegTabPRClienteGrCidades");
                        DialogsHelper.showBigInfo("Clientes atualizados com sucesso.\n" + ret);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao processar os dados.");
                    }
                }
            }
        };
        // The runnable is handed to the main frame, so the question and the long service call run
        // outside this method.
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // false turns off the class filter for searches started from this frame.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    private void adicionarPessoaAutorizada() {
        List<Pessoa> pessoas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPessoa());
        List data = tblPessoasAutorizadas.getObjects();
        for (Pessoa pessoa : pessoas) {
            // A person already in the table is skipped, so picking the same person twice adds only
            // one row. Rows with a null pessoa would throw here.
            Predicate<ClienteFichaFinanceiraAutorizados> p1 = (final ClienteFichaFinanceiraAutorizados e) -> {
                return e.getPessoa().equals(pessoa);
            };
            if (!data.stream().anyMatch(p1)) {
                ClienteFichaFinanceiraAutorizados t = new ClienteFichaFinanceiraAutorizados();
                t.setPessoa(pessoa);
                tblPessoasAutorizadas.addRow(t);
            }
        }
    }

    private void removerPessoaAutorizada() {
        tblPessoasAutorizadas.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void pesquisarPedidosPorUsuarioLogado() {
        // Lists only clients whose billing representative is the logged-in user's person. With no
        // result, the current list is kept.
        List clientes = FinderFrame.find(DAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter[]{new BaseFilter("faturamento.representante.pessoa", EnumConstantsCriteria.EQUAL, StaticObjects.getUsuario().getUsuarioBasico().getPessoa())}));
        if ((clientes != null) && (!clientes.isEmpty())) {
            setList(clientes);
            first();
        }
    }

    private void removerSocio() {
        tblSocioAutorizados.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarSocio() {
        System.out.println("");
        ClienteFinanceiroSocioAutorizado c = new ClienteFinanceiroSocioAutorizado();
        List aux = new ArrayList();
        aux.add(c);
        tblSocioAutorizados.addRows(aux, true);
    }


    // Adiciona um novo log quando os dados financeiros diferem do log encontrado, ou quando ainda nao ha log
    private void setLogDadosFinanceiros(ClienteFinanceiro vo){
        // Only runs when the financial options exist and getSalvarLogDadosFinCli is exactly 1; any
        // other value, or null, adds no log entry.
        if(
            (StaticObjects.getOpcaoFinanceira() != null) &&
            (StaticObjects.getOpcaoFinanceira().getSalvarLogDadosFinCli() != null) &&
            (StaticObjects.getOpcaoFinanceira().getSalvarLogDadosFinCli().shortValue() == (short) 1)
        ){
            LogDadosFinanceirosCliente log = null;
            if ((vo.getLogDadosFinanceiros() != null) && (!vo.getLogDadosFinanceiros().isEmpty())) {
                // Each pass first sets log to the current entry, so log ends as the last one in
                // iteration order. The comparison below compares l with itself and never picks a
                // higher identificador. An entry with a null identificador stops the loop and
                // becomes the reference log.
                for(LogDadosFinanceirosCliente l : vo.getLogDadosFinanceiros()){
                    log = l;
                    if (l.getIdentificador() == null) {
                        break;
                    }
                    if (l.getIdentificador() > log.getIdentificador()) {
                        log = l;
                    }
                }
            }
            if (log != null) {
                // The credit release date is compared null-safely, but the other five fields call
                // equals on the log's value. A log entry with any of those fields null throws
                // NullPointerException here.
                if (
                    ((log.getDataLiberacaoCredito() != null) && (vo.getDataLiberacaoCredito() == null)) ||
                    ((log.getDataLiberacaoCredito() == null) && (vo.getDataLiberacaoCredito() != null)) ||
                    ((log.getDataLiberacaoCredito() != null) && (vo.getDataLiberacaoCredito() != null) && !log.getDataLiberacaoCredito().equals(vo.getDataLiberacaoCredito())) ||
                    !log.getDiasVigorLimiteCred().equals(vo.getDiasVigorLimiteCred()) ||
                    !log.getHabilParaCompra().equals(vo.getHabilParaCompra()) ||
                    !log.getLimiteCredito().equals(vo.getLimiteCredito()) ||
                    !log.getLimiteCreditoFinanceiro().equals(vo.getLimiteCreditoFinanceiro()) ||
                    !log.getNaoAvaliarFinanceiro().equals(vo.getNaoAvaliarFinanceiro())
                ) {
                    // The new entry is a snapshot of the current financial data, stamped with the
                    // current time and the logged-in user. It is appended to the list the loop
                    // just read, so the next save compares against it only if iteration order puts
                    // it last.
                    LogDadosFinanceirosCliente newLog = new LogDadosFinanceirosCliente();
                    newLog.setClienteFinanceiro(vo);
                    newLog.setDataAlteracao(new Timestamp(new Date().getTime()));

                    newLog.setDataLiberacaoCredito(vo.getDataLiberacaoCredito());
                    newLog.setDiasVigorLimiteCred(vo.getDiasVigorLimiteCred());
                    newLog.setHabilParaCompra(vo.getHabilParaCompra());
                    newLog.setLimiteCredito(vo.getLimiteCredito());
                    newLog.setLimiteCreditoFinanceiro(vo.getLimiteCreditoFinanceiro());
                    newLog.setNaoAvaliarFinanceiro(vo.getNaoAvaliarFinanceiro());
                    newLog.setUsuario(StaticObjects.getUsuario());
                    vo.getLogDadosFinanceiros().add(newLog);
                }
            } else {
                // With no prior entry, the first snapshot is always written when logging is
                // enabled. vo.getLogDadosFinanceiros() must not be null here, even though the
                // check above allows a null list.
                LogDadosFinanceirosCliente newLog = new LogDadosFinanceirosCliente();
                newLog.setClienteFinanceiro(vo);
                newLog.setDataAlteracao(new Timestamp(new Date().getTime()));

                newLog.setDataLiberacaoCredito(vo.getDataLiberacaoCredito());
                newLog.setDiasVigorLimiteCred(vo.getDiasVigorLimiteCred());
                newLog.setHabilParaCompra(vo.getHabilParaCompra());
                newLog.setLimiteCredito(vo.getLimiteCredito());
                newLog.setLimiteCreditoFinanceiro(vo.getLimiteCreditoFinanceiro());
                newLog.setNaoAvaliarFinanceiro(vo.getNaoAvaliarFinanceiro());
                newLog.setUsuario(StaticObjects.getUsuario());
                vo.getLogDadosFinanceiros().add(newLog);
            }
        }
    }

    private void avaliarCliente() {
	Cliente c = (Cliente) currentObject;
	if (c == null) {
	    DialogsHelper.showInfo("Selecione um cliente.");
	    return;
	}
	try {
	    EstatisticasGlobaisPessoaFrame.showDialog(c.getPessoa());
	} catch (FrameDependenceException ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showInfo(ex.getMessage());
	}
    }

    /**
     * The client is saved even if the date dialog is cancelled. In that case the unchanged client
     * is written again. A null current client fails at setDataCadastro only when a date is given,
     * otherwise in the service.
     */
    private void alterarDataCadastroCliente() {
        Cliente cliente = (Cliente) getCurrentObject();
        Date novaDataCadastro = DialogsHelper.showInputDate("Digite a nova data de cadastro do cliente:");
        if (novaDataCadastro != null) {
            cliente.setDataCadastro(novaDataCadastro);
        }
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("cliente", cliente);
            Cliente clienteAtualizado = (Cliente) ServiceFactory.getClienteService().execute(request, ClienteService.SAVE_UPDATE_CLIENTE);
            // The saved instance returned by the service replaces the current object, so the
            // screen shows what was persisted.
            setCurrentObject(clienteAtualizado);
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível alterar a data de cadastro.");
        }
    }

    public JComboBox getCMB() {
        return cmbRamo;
    }

    private void delVeiculosAutorizados() {
        tblVeiculosAutorizados.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void addVeiculosAutorizados() {
        // Only active vehicles (ativo = 1) are offered. Vehicles already linked are compared with
        // a null-safe equal, so rows without a vehicle do not break the check.
        List<Veiculo> veiculos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOVeiculo(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1))}));
        List<ClienteVeiculo> data = tblVeiculosAutorizados.getObjects();
        for (Veiculo v : veiculos) {
            Optional<ClienteVeiculo> found = data.stream().filter((i) -> {
                return Objects.equal(v, i.getVeiculo());
            }).findFirst();

            if (!found.isPresent()) {
                ClienteVeiculo aux = new ClienteVeiculo();
                aux.setVeiculo(v);
                tblVeiculosAutorizados.addRow(aux);
            }

        }

    }

    private void addEmpresaClienteNFCe() {
        List<Empresa> empresas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOEmpresa());
        List data = tblClienteNFCe.getObjects();

        for (Empresa empresa : empresas) {
            // Companies already in the NFC-e table are not added again.
            Predicate<ClienteNFCe> p1 = (final ClienteNFCe e) -> {
                return e.getEmpresa().equals(empresa);
            };
            if (!data.stream().anyMatch(p1)) {
                ClienteNFCe t = new ClienteNFCe();
                t.setEmpresa(empresa);
                tblClienteNFCe.addRow(t);
            }
        }
    }

    private boolean isValidTipoFaturamentoNFCe(Cliente vo) {
        if ((vo.getClienteNFCe() != null) && (!vo.getClienteNFCe().isEmpty())) {
            for (ClienteNFCe c : vo.getClienteNFCe()) {
                // A 14-character document is treated as CNPJ. For those clients, a tipoFaturamento
                // of 0 or 2 in any NFC-e row rejects the whole list. A null tipoFaturamento or
                // CNPJ throws here. An empty or null list is valid.
                if ((vo.getPessoa().getComplemento().getCnpj().length() == 14) && ((c.getTipoFaturamento().equals((short) 0)) || (c.getTipoFaturamento().equals((short) 2)))) {
                    return false;
                }
            }
        }
        return true;
    }

    private void addMeioPagamentoClienteNFCe() {
        List<TipoPagamentoNFe> tiposPagamento = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        List data = tblClienteNFCeMeioPagamento.getObjects();
        for (TipoPagamentoNFe tipo : tiposPagamento) {
            // Payment types already in the table are not added again.
            Predicate<ClienteNFCeMeioPagamento> p1 = (final ClienteNFCeMeioPagamento e) -> {
                return e.getTipoPagamentoNFe().equals(tipo);
            };
            if (!data.stream().anyMatch(p1)) {
                ClienteNFCeMeioPagamento t = new ClienteNFCeMeioPagamento();
                t.setTipoPagamentoNFe(tipo);
                tblClienteNFCeMeioPagamento.addRow(t);
            }
        }
    }

    Pessoa getPessoa() {
        return (Pessoa) pnlPessoa.getCurrentObject();
    }
    
    /**
     * Radio buttons are checked in this order and the first selected one wins. With none selected,
     * the result is NAO_GERAR_TITULO.
     */
    private Short getTipoCobrancaApuracao() {
        if (rdbGerarTituloBoleto.isSelected()) {
            return ConstantsTipoCobrancaApuracao.GERAR_TITULO_BOLETO;
        } else if (rdbGerarTituloDebitoConta.isSelected()) {
            return ConstantsTipoCobrancaApuracao.GERAR_TITULO_DEBITO_CONTA;
        } else if (rdbGerarTituloSomente.isSelected()) {
            return ConstantsTipoCobrancaApuracao.GERAR_SOMENTE_TITULO;
        } else {
            return ConstantsTipoCobrancaApuracao.NAO_GERAR_TITULO;
        }
    }

}
