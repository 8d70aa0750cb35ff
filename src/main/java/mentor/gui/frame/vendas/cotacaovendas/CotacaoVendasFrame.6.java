package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ModeloEnvioMensagens;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.invalidstate.ExceptionInvalidState;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.service.impl.cotacaovendas.ServiceCotacaoVendasImpl;
import com.touchcomp.basementorservice.service.impl.modeloenviomensagens.ServiceModeloEnvioMensagensImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteInabilitadoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class CotacaoVendasFrame extends BasePanel implements AfterShow,
        New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    private Representante representante;
    private Transportador transportador;
    private UnidadeFatCliente unidadeFatCliente;
    private static final TLogger logger = TLogger.get(CotacaoVendasFrame.class);
    private ContatoCheckBox chcDesistencia;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbMotivoDesistencia;
    private ContatoComboBox cmbSituacaoCotacaoVendas;
    private ContatoComboBox cmbTipoFrete;
    private ContatoLabel lblParcelas;
    private ContatoPanel pnlPedido;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoTabbedPane tabPagePedido;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private ContatoTextComponent txtDestinatarios;
    private ContatoLongTextField txtIdRepresentante;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;

    /**
     * Option ids here must match the branches in processOption; the statistics option (id 0) is
     * listed only when the user may open the relationship screen.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        if (MenuDispatcher.canAcess(RelacionamentoPessoaFrame.class)) {
            l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Visualizar estatísticas do Cliente"));
        }
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Pedido"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar por Item"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Criar Revisão"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Atualizar Comissão"));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto("Dividir Cotação (Revisões)"));
        l.add(OptionMenu.newInstance().setIdOption(6).setTexto("Enviar Cotação"));
        return l;
    }

    @Override
    public void processOption(final OptionMenu option) {
        if (option.getIdOption() == 0) {
            goToMarketing();
        } else if (option.getIdOption() == 1) {
            // Generating a pedido is offered only in state 0, and is refused when the cotação is
            // marked as desistência.
            if (getCurrentState() == 0) {
                if (!chcDesistencia.isSelected()) {
                    goToPedido();
                } else {
                    ContatoDialogsHelper.showInfo("Não é possível gerar pedido para cotação com desistência!");
                }
            }
        } else if (option.getIdOption() == 2) {
            pesquisarCotacaoPorItem();
        } else if (option.getIdOption() == 3) {
            criarRevisao();
        } else if (option.getIdOption() == 4) {
            atualizarComissao();
        } else if (option.getIdOption() == 5) {
            dividirCotacao();
        } else if (option.getIdOption() == 6) {
            enviarCotacao();

        }
    }

    /**
     * Sending is allowed only in state 0, needs a loaded cotação with non-empty destinatários, and
     * needs a modelo chosen from the active ones; cancelling the choice sends nothing.
     */
    private void enviarCotacao() {
        if (getCurrentState() == 0) {

            try {
                CotacaoVendas vo = (CotacaoVendas) currentObject;

                if (ToolMethods.isNull(vo)) {
                    ContatoDialogsHelper.showInfo("Informe uma cotação para envio.");
                    return;
                }

                if (!ToolMethods.isStrWithData(vo.getDestinatariosCotacao())) {
                    ContatoDialogsHelper.showInfo("Informe os destinatários da cotação.");
                    txtDestinatarios.requestFocus();
                    return;
                }

                ServiceModeloEnvioMensagensImpl serviceModelo = getBean(ServiceModeloEnvioMensagensImpl.class);
                ModeloEnvioMensagens modelo = (ModeloEnvioMensagens) ContatoDialogsHelper.showInputDialog("Informe o modelo que será utilizado", "", serviceModelo.getModelosAtivos().toArray());

                if (!ToolMethods.isNull(modelo)) {
                    ServiceCotacaoVendasImpl service = getBean(ServiceCotacaoVendasImpl.class);
                    service.enviarCotacao(vo, modelo);
                    ContatoDialogsHelper.showInfo("Cotação enviada com sucesso");
                } else {
                    ContatoDialogsHelper.showInfo("É obrigatório informar o modelo.");

                }

            } catch (ExceptionInvalidData | ExceptionIO | ExceptionBuildBI | ExceptionReflection | ExceptionInvalidState e) {
                logger.error(e);
                DialogsHelper.showError(((ExceptionBase) e).getFormattedMessage());
            }

        } else {
            ContatoDialogsHelper.showInfo("Status da tela inválido");
        }
    }

    private void goToMarketing() {
        if (unidadeFatCliente != null) {
            // The link opens the relationship screen first, and only then is the current body
            // content read as that frame, so this order must be kept for the cast to find it.
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class).setIdLink(0).setState(2).setTexto("Visualizar estat\u00ef\u00bf\u00bdsticas do Cliente."));
            RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            // The client's pessoa is initialized through the DAO before it is shown, so the other
            // screen receives the loaded object.
            initializeObject(DAOFactory.getInstance().getPessoaDAO(), unidadeFatCliente.getCliente().getPessoa(), 1);
            r.pessoaToScreen(unidadeFatCliente.getCliente().getPessoa());
        } else {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
        }
    }

    private void goToPedido() {
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        // A pedido is generated only once per cotação: a null or empty pedido list counts as not
        // yet generated, and any existing entry blocks a second generation.
        if ((vo != null) && ((vo.getPedido() == null) || (vo.getPedido().isEmpty()))) {
            try {
                Pedido p = gerarPedido(vo);
                // Navigation to the pedido screen happens only when validarPedido accepts the
                // generated pedido; otherwise the user stays here.
                if (validarPedido(p)) {
                    MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(PedidoFrame.class).setIdLink(1).setState(2).setTexto("Gerar Pedido").setCurrentObject(p));
                }
            } catch (ClienteNotActiveException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Cliente inativo! " + ex.getMessage());
            } catch (ClienteInabilitadoException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Cliente inabilitado para compras! " + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao gerar Pedido! " + ex.getMessage());
            } catch (ClienteImaVencidoException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao gerar Pedido! " + ex.getMessage());
            } catch (ExceptionReflection ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao gerar Pedido! " + ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Não foi selecionada nenhuma cotação ou já foi gerado um pedido para esta cotação.");
        }
    }

    /**
     * Each item on the panel is linked back to the given cotação before the list is returned; a
     * null list is returned unchanged.
     */
    private List<ItemCotacaoVendas> getItensCotacaoVendas(CotacaoVendas vo) {
        if (getPnlItensPedidos().getList() != null) {
            for (Object o : getPnlItensPedidos().getList()) {
                ItemCotacaoVendas item = (ItemCotacaoVendas) o;
                item.setCotacaoVendas(vo);
            }
        }
        return getPnlItensPedidos().getList();
    }

    public void verificarData() {
        Date dataAux = txtDataSaida.getCurrentDate();
        // A date equal to today is accepted; only a past date gives a warning, and nothing is
        // cleared or blocked.
        if ((dataAux != null) && (!DateUtil.getCurrentDate().equals(dataAux))) {
            if (DateUtil.getCurrentDate().after(dataAux)) {
                ContatoDialogsHelper.showError("Data de Previsão de Saída é menor que a Data Atual");
            }
        }

    }

    private void findRepresentante(Long aLong) {
        try {
            representante = RepresentanteUtilities.findRepresentante(aLong);
            representanteToScreen();
            // The items panel is enabled only after client, condição de pagamento, tipo de frete
            // and representante are all set and the condição combo is editable.
            if ((((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject()) != null)
                    && (getCmbCondicoesPagamento().getSelectedItem() != null)
                    && (cmbTipoFrete.getSelectedItem() != null)
                    && (representante != null) && (cmbCondicoesPagamento.isEnabled())) {
                ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
            }
        } catch (RepresentanteNotActiveException | RepresentanteNotFoundException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRepresentante();
        }
    }

    private void findTransportador(Long aLong) {
        try {
            transportador = TransportadorUtilities.findTransportador(aLong);
            transportadorToScreen();
        } catch (TransportadorNotActiveException | TransportadorNotFoundException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearTransportador();
        }
    }

    private void verificarParcelasInformadas(final String text) {
        CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        // The typed parcelas are checked against the condition's limit of average days; on failure
        // the field is emptied and refocused so an invalid value is not kept.
        boolean ret = ((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).validaNrDiasMedios(cp, text);

        if (!ret) {
            txtParcelas.clear();
            DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
            txtParcelas.requestFocus();
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) getCmbCondicoesPagamento().getSelectedItem());
    }

    private void cmbCondicoesPagamento(final CondicoesPagamento cp) {
        // Parcelas can be edited only for a mutante condition (condMutante equal to 1); a null
        // condition counts as not mutante.
        if ((cp != null) && (cp.getCondMutante() != null) && (cp.getCondMutante() == (short) 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
        // Values are recalculated on every condition change, including when it is cleared to null.
        recalcularValoresPelaCondicaoPagamento();
    }

    private void enableDisableCondMutante(final boolean b, final CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        // A fixed mutante condition (mutanteFixa equal to 1) fills in its own parcelas and locks
        // the field even when enabled above; otherwise the field is cleared so parcelas from the
        // previous condition do not carry over.
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa() == (short) 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one message and moving
     * focus to the offending field, usually after switching to the order tab so the field is
     * visible.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Cliente é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Representante é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            txtIdRepresentante.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoFrete());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Tipo de Frete é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            getCmbTipoFrete().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSituacaoCotacaoVendas());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Situação de Cotação de Vendas é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            cmbSituacaoCotacaoVendas.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMeioPagamento());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Meio de pagamento é Obrigatório!");
            cmbMeioPagamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Condições de Pagamento é Obrigatório!");
            getTabPagePedido().setSelectedComponent(getPnlPedido());
            getCmbCondicoesPagamento().requestFocus();
            return false;
        }

        // When the condition is mutante (condMutante equals 1) the parcelas are typed by hand, so
        // the text field itself is checked, since it is not read from the value object here.
        if ((vo.getCondicoesPagamento().getCondMutante() != null) && (vo.getCondicoesPagamento().getCondMutante() == (short) 1)) {
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (retValue == false) {
                ContatoDialogsHelper.showError("Informe o número de parcelas!");
                getTabPagePedido().setSelectedComponent(getPnlPedido());
                txtParcelas.requestFocus();
                return false;
            }
        }

        // A null item list and an empty one are both rejected.
        retValue = ((vo.getItemCotacaoVendas() != null) && (vo.getItemCotacaoVendas().size() > 0));
        if (retValue == false) {
            ContatoDialogsHelper.showError("Item é Obrigatório!");
            return false;
        }
        // Every item needs a modelo fiscal unless the sales option explicitly allows saving
        // without one; an unset option counts as not allowing it, so the first item lacking a
        // modelo stops the save.
        for (ItemCotacaoVendas item : vo.getItemCotacaoVendas()) {
            if ((ToolMethods.isNull(StaticObjects.getOpcoesVendas().getPermitirSalvarCotacaoSemModeloFiscal())
                    || isEquals(StaticObjects.getOpcoesVendas().getPermitirSalvarCotacaoSemModeloFiscal(), EnumConstantsMentorSimNao.NAO.getValue())) && (ToolMethods.isNull(item.getModeloFiscal()))) {
                DialogsHelper.showError("Campo Modelo Fiscal nao foi informado para os itens da cotação!");
                return false;
            }
        }

        // A null percentage fails as well as one of 100 or more, so the field must hold a value
        // before saving; 0 passes, 99.99 passes, 100 fails.
        retValue = ((vo.getPercDescFinanceiro() != null) && (vo.getPercDescFinanceiro() < 100));
        if (retValue == false) {
            ContatoDialogsHelper.showError("Percentual de Desconto financeiro inválido!");
            txtPercDescFinanceiroInf.requestFocus();
            return false;
        }

        if (chcDesistencia.isSelected() && (cmbMotivoDesistencia.getSelectedIndex() == -1)) {
            ContatoDialogsHelper.showInfo("Campo Motivo Desistência obrigatório!");
            return false;
        }
        
        // The check runs only when isValidSituacaoCancelada returns false, so the motivo de
        // cancelamento is required only in that case; with any other result an empty motivo is
        // accepted.
        retValue = TextValidation.validateRequired(vo.getMotivoCancelamento());
        if (!isValidSituacaoCancelada(vo) && (retValue == false)) {
            DialogsHelper.showError("Campo Motivo de Cancelamento é Obrigatório!");
            txtMotivoCancelamento.requestFocus();
            return false;
        }

        return true;
    }

    public ContatoTabbedPane getTabPagePedido() {
        return tabPagePedido;
    }

    public void setTabPagePedido(ContatoTabbedPane tabPagePedido) {
        this.tabPagePedido = tabPagePedido;
    }

    public ContatoPanel getPnlPedido() {
        return pnlPedido;
    }

    public void setPnlPedido(ContatoPanel pnlPedido) {
        this.pnlPedido = pnlPedido;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cotacaoVendas", vo);
        // The saved object returned by the service replaces currentObject, so later actions work
        // on the persisted state rather than the edited copy.
        currentObject = ServiceFactory.getServiceCotacaoVendas().execute(cq, "salvarCotacaoVenda");
    }

}
