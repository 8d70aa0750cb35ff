package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.baixatitulo.EnumConstTipoBaixaTitulos;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.RotaClientesItem;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.helpers.impl.baixatitulos.HelperBaixaTitulos;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.view.JasperViewer;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private CartaoDebitoCreditoPanel pnlCartao;
    private Cliente clienteFinal;

    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarMeioPagamento;
    private ContatoCheckBox chcFiltrarPessoa;
    private ContatoComboBox cmbFiltros;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoList listFormasPagamento;
    private ContatoScrollPane pnlPagamento;
    private ContatoRadioButton rdbDataVencBase;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataLiquidacao;
    private ContatoDateTextField txtDataVencFinal;
    private ContatoDateTextField txtDataVencInicial;
    private ContatoLongTextField txtIdEmpresa;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdRota;

    private DataOutputBI gerarJasperBI(BusinessIntelligence bi, Empresa empresa, Usuario usuario, GrupoDeBaixa grupo) throws ExceptionBuildBI, ExceptionIO {
        DataOutputBI out;
        ServiceBuildBusinessIntelligenceImpl service = (ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);
        // The report is always built as PDF for the desktop system, with the repository objects of
        // the group.
        out = service.gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(grupo));
        return out;
    }

    private void imprimir(DataOutputBI out, BusinessIntelligence bi) throws ContatoOpenToolsException {
        // printer type 1 sends the job directly to the printer
        if (bi.getBusinessIntelligenceInf().getTipoImpressora() != null && bi.getBusinessIntelligenceInf().getTipoImpressora() == (short) 1) {
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        } else {
            ContatoOpenToolsUtilities.printFileInPrinter(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        }
    }

    private void previewJasper(DataOutputBI out) {
        JasperViewer jasper = new JasperViewer(out.getJasperPrint(), false);
        jasper.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        jasper.setLocationRelativeTo(MainFrame.getInstance());
        jasper.setFitPageZoomRatio();
        jasper.setFitPageZoomRatio();
        jasper.setFitWidthZoomRatio();
        jasper.setVisible(true);
    }

    private void pesqBaixaPorTitulo() {
        // The list is cleared even when the search is cancelled, so the screen ends up empty in
        // that case.
        BaixaTitulo b = (BaixaTitulo) finder(DAOFactory.getInstance().getBaixaTituloDAO());
        getList().clear();
        if (b != null) {
            // The found write-off is used to open the whole write-off group it belongs to.
            getList().add(b.getGrupoDeBaixaFormas().getGrupoDeBaixa());
            first();
        }
    }

    private void buscarTitulosPorSaidaNotas() throws Exception {
        SaidaNotas s = (SaidaNotas) finder(DAOFactory.getInstance().getSaidaNotasDAO());
        if (s != null) {
            // Titles are processed one issued note at a time, so rejection messages may appear
            // once per note.
            for (SaidaNotasSaida sn : s.getSaidaNotasSaida()) {
                processarTitulos(getTitulosAllNFePropria(sn.getNotaFiscalPropria()));
            }
        }
    }

    private void pesquisarTitulosInternal() throws Exception {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            if (rdbDataVencimento.isSelected()) {
                cq.setAttribute("filtrarDataVencimento", EnumConstantsMentorSimNao.SIM.getValue());
                cq.setAttribute("filtrarDataVencimentoBase", EnumConstantsMentorSimNao.NAO.getValue());
                cq.setAttribute("dataVencimentoInicial", txtDataVencInicial.getCurrentDate());
                cq.setAttribute("dataVencimentoFinal", txtDataVencFinal.getCurrentDate());
            } else if (rdbDataVencBase.isSelected()) {
                cq.setAttribute("filtrarDataVencimento", EnumConstantsMentorSimNao.NAO.getValue());
                cq.setAttribute("filtrarDataVencimentoBase", EnumConstantsMentorSimNao.SIM.getValue());
                cq.setAttribute("dataVencimentoBaseInicial", txtDataVencInicial.getCurrentDate());
                cq.setAttribute("dataVencimentoBaseFinal", txtDataVencFinal.getCurrentDate());
            } else {
                cq.setAttribute("filtrarDataVencimento", EnumConstantsMentorSimNao.NAO.getValue());
                cq.setAttribute("filtrarDataVencimentoBase", EnumConstantsMentorSimNao.NAO.getValue());
            }
            cq.setAttribute("filtrarPessoa", this.chcFiltrarPessoa.isSelectedFlag());
            cq.setAttribute("idPessoa", this.txtIdPessoa.getLong());
            cq.setAttribute("filtrarMeioPag", this.chcFiltrarMeioPagamento.isSelectedFlag());

            MeioPagamento m = (MeioPagamento) cmbMeioPagamento.getSelectedItem();
            if (m != null) {
                cq.setAttribute("idMeioPag", m.getIdentificador());
            } else {
                // When no payment means is selected, 0 is sent so the key is always present in the
                // request.
                cq.setAttribute("idMeioPag", 0L);
            }

            // The person id is written again here so that a selected client overrides the typed
            // person id. It must stay after the filtrarPessoa and idPessoa lines above, or the
            // client would be lost.
            cq.setAttribute("idPessoa", this.txtIdPessoa.getLong());
            if (getCliente() != null) {
                // When a client is chosen, the person filter is switched on whatever the checkbox
                // says.
                cq.setAttribute("filtrarPessoa", EnumConstantsMentorSimNao.SIM.getValue());
                cq.setAttribute("idPessoa", getCliente().getIdentificador());
            }

            cq.setAttribute("filtrarEmpresa", this.chcFiltrarEmpresa.isSelectedFlag());
            cq.setAttribute("idEmpresa", this.txtIdEmpresa.getLong());

            // pagRec 0 means payment and 1 means receipt. Each direction reads its own option for
            // whether titles of other companies may be seen.
            if (rdbPagamento.isSelected()) {
                cq.setAttribute("pagRec", (short) 0);
                cq.setAttribute("filtrarEmpresaLog", StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas());
            } else {
                cq.setAttribute("pagRec", (short) 1);
                cq.setAttribute("filtrarEmpresaLog", StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec());
            }
            // The logged company id is always sent, so the service can limit by it when
            // filtrarEmpresaLog asks for that.
            cq.setAttribute("idEmpresaLogada", StaticObjects.getLogedEmpresa().getIdentificador());

            cq.setAttribute("filtrarCliente", chcFiltrarCliente.isSelectedFlag());
            // idCliente is only set when a final client exists, so the service may find the key
            // absent.
            if (clienteFinal != null) {
                cq.setAttribute("idCliente", clienteFinal.getPessoa().getIdentificador());
            }
            List obj = (List) ServiceFactory.getServiceBaixaTitulo().execute(cq, ServiceBaixaTitulo.FIND_TITULOS_EM_ABERTO);
            processarTitulos(obj);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar os t\u00c3\u00adtulos!");
            logger.error(ex.getClass(), ex);
        }
    }

    private void processarTitulos(List obj) throws Exception {
        try {
            Short pagRec = 0;
            if (rdbPagamento.isSelected()) {
                pagRec = 0;
            } else {
                pagRec = 1;
            }

            // There are three ways to place the found titles. With no payment forms, they go only
            // to the table. With a form selected, they are appended to that form. With forms but
            // none selected, each form is filled in turn.
            if (!obj.isEmpty()) {
                if (listFormasPagamento.getObjects() == null || listFormasPagamento.getObjects().isEmpty()) {
                    obj = createBaixaTitulos(obj, null);
                    HashMap h = filtrarTitulos(obj, pagRec, null);
                    StringBuilder rejeicoes = (StringBuilder) h.get("rejeicoes");
                    obj = (List) h.get("titulos");
                    // Rejection reasons are shown before the accepted titles are added, so the
                    // user sees why some titles are missing.
                    if (rejeicoes.length() > 0) {
                        DialogsHelper.showBigInfo(rejeicoes.toString(), "Motivos da n\u00c3\u00a3o Inser\u00c3\u00a7\u00c3\u00a3o do T\u00c3\u00adtulo na Baixa");
                    }
                    if (!obj.isEmpty()) {
                        List baixasConvertidas = addTitulosToTable(obj, true);
                        // Only the write-offs that were converted and added to the table are
                        // passed on for the remaining-value step.
                        btnBaixaTitulosVlrRemascenteActionPerformed(baixasConvertidas);
                    }
                } else {
                    GrupoDeBaixaFormas g = (GrupoDeBaixaFormas) listFormasPagamento.getSelectedValue();
                    if (g != null) {
                        obj = createBaixaTitulos(obj, g);
                        HashMap h = filtrarTitulos(obj, pagRec, g);
                        StringBuilder rejeicoes = (StringBuilder) h.get("rejeicoes");
                        obj = (List) h.get("titulos");
                        // Here the filtered write-offs are appended to the form's existing list.
                        // In the loop below, setBaixaTitulo replaces each form's list instead.
                        g.getBaixaTitulo().addAll(obj);
                        if (rejeicoes.length() > 0) {
                            DialogsHelper.showBigInfo(rejeicoes.toString(), "Motivos da n\u00c3\u00a3o Inser\u00c3\u00a7\u00c3\u00a3o do T\u00c3\u00adtulo na Baixa");
                        }
                        if (!obj.isEmpty()) {
                            List baixasConvertidas = addTitulosToTable(obj, true);
                            btnBaixaTitulosVlrRemascenteActionPerformed(baixasConvertidas);
                        }
                    } else {
                        for (Object o : listFormasPagamento.getObjects()) {
                            GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                            obj = createBaixaTitulos(obj, gbf);
                            HashMap h = filtrarTitulos(obj, pagRec, gbf);
                            StringBuilder rejeicoes = (StringBuilder) h.get("rejeicoes");
                            obj = (List) h.get("titulos");
                            gbf.setBaixaTitulo(obj);
                            if (rejeicoes.length() > 0) {
                                DialogsHelper.showBigInfo(rejeicoes.toString(), "Motivos da n\u00c3\u00a3o Inser\u00c3\u00a7\u00c3\u00a3o do T\u00c3\u00adtulo na Baixa");
                            }
                            if (!obj.isEmpty()) {
                                List baixasConvertidas = addTitulosToTable(obj, true);
                                btnBaixaTitulosVlrRemascenteActionPerformed(baixasConvertidas);
                            }
                        }
                    }
                }
            } else {
                // An empty search result only shows a message and changes nothing.
                DialogsHelper.showInfo("Nenhum t\u00c3\u00adtulo encontrado com os parametros informados.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao adicionar os t\u00c3\u00adtulos.");
        }
    }

    /**
     * A title counts as already added when its Titulo is equal to one already held. With a form,
     * the form's write-offs are checked. With no form, the table rows are checked, where column 0
     * holds the BaixaTitulo.
     */
    private boolean tituloJaAdicionado(BaixaTitulo t, GrupoDeBaixaFormas gbf) {
        if (gbf != null) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                if (b.getTitulo().equals(t.getTitulo())) {
                    return true;
                }
            }
        } else {
            for (Object linha : tblTitulos.getObjects()) {
                Object[] o = (Object[]) linha;
                final BaixaTitulo b = (BaixaTitulo) o[0];
                if (b.getTitulo().equals(t.getTitulo())) {
                    return true;
                }
            }
        }
        return false;
    }

    private List createBaixaTitulos(List<Titulo> obj, GrupoDeBaixaFormas gbf) throws ExceptionService, Exception {
        List aux = new ArrayList();
        HelperBaixaTitulos helper = (HelperBaixaTitulos) Context.get(HelperBaixaTitulos.class);
        for (Object o : obj) {
            Titulo t = (Titulo) o;
            // Each write-off is calculated for the liquidation date in the screen and the value
            // returned by getValorBaixa for that title.
            BaixaTitulo b = (BaixaTitulo) helper.novaBaixaTitulosCalcValores(t, txtDataLiquidacao.getCurrentDate(), EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, getValorBaixa(t), StaticObjects.getEmpresaFinanceiro(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesGerenciais());
            // gbf may be null. The write-off is then linked to no payment form.
            b.setGrupoDeBaixaFormas(gbf);
            aux.add(b);
        }
        return aux;
    }

    private boolean validarValoresUsuario(GrupoDeBaixaFormas vo) {
        double vlrTotalOp = 0;
        for (BaixaTitulo baixa : vo.getBaixaTitulo()) {
            // The discount limit applies only when the financial option is SIM, and only to
            // receipts (pagRec 1). For example, a discount of 15 on a value of 100 is 15%. It is
            // refused if the user's limit is 10.
            if (StaticObjects.getOpcaoFinanceira().getBloquearBaixaDescMaior() != null
                    && StaticObjects.getOpcaoFinanceira().getBloquearBaixaDescMaior().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
                // A zero value is skipped here, which keeps the division below from dividing by
                // zero.
                if (baixa.getVrDesconto() > 0 && baixa.getValor() > 0) {
                    if (vo.getGrupoDeBaixa().getPagRec() == (short) 1) {
                        if (((baixa.getVrDesconto() / baixa.getValor()) * 100) > StaticObjects.getUsuario().getUsuarioConfiguracoes().getPercDescontoBaixaTitulo()) {
                            ContatoDialogsHelper.showError("Percentual de desconto para o t\u00c3\u00adtulo " + baixa.getTitulo().getIdentificador() + " excede ao informado no cadastro do usu\u00c3\u00a1rio.");
                            // The first title that breaks the limit stops the check, so the user
                            // sees one error at a time.
                            return false;
                        }
                    }
                }
            }

            // The total is summed over all write-offs, including those that were not checked for
            // discount.
            vlrTotalOp += baixa.getValor();
        }

        // The total limit applies only to payments (pagRec 0), and only when the user's limit is
        // above 0, since 0 means no limit. For example, values of 600 and 500 make 1100, which is
        // refused against a limit of 1000.
        if (StaticObjects.getOpcaoFinanceira().getBloquearBaixaPAgMaior() != null
                && StaticObjects.getOpcaoFinanceira().getBloquearBaixaPAgMaior().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
            if (StaticObjects.getUsuario().getUsuarioConfiguracoes().getValorPagamentoBaixaTitulo() > 0) {
                if (vo.getGrupoDeBaixa().getPagRec() == (short) 0) {
                    if (vlrTotalOp > StaticObjects.getUsuario().getUsuarioConfiguracoes().getValorPagamentoBaixaTitulo()) {
                        ContatoDialogsHelper.showError("Valor da baixa excede ao informado no cadastro do usu\u00c3\u00a1rio.");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private String getTituloJaBaixado(ExceptionService ex) {
        return CoreUtilityFactory.getUtilityTitulos().getNrTituloBaixadoFromBDError(ex.getMessage());
    }

    private void pesquisarTitulosPorRotaClientePedido() throws Exception {
        // Route titles are only accepted for receipts. For payments, only a message is shown and
        // nothing is searched.
        if (rdbRecebimento.isSelected()) {
            List<Titulo> titulos = new ArrayList<Titulo>();
            List<RotaClientePedido> rotas = FinderFrame.find(DAOFactory.getInstance().getDAORotaClientePedido());
            if (rotas != null) {
                for (RotaClientePedido rota : rotas) {
                    RotaClientesItem r = (RotaClientesItem) rota.getRotaClientes().getItens().get(0);
                    for (RotaClientePedidoPedido rotaPedido : rota.getRotaClientePedidoPedido()) {
                        for (Expedicao e : rotaPedido.getPedido().getExpedicao()) {
                            // Only invoices that already have titles add to the list, so an
                            // expedition without titles is skipped.
                            if (existeTitulosNFePropria(e.getNotaFiscalPropria())) {
                                titulos.addAll(getTitulosAllNFePropria(e.getNotaFiscalPropria()));
                            }
                        }
                    }
                }
            }
            // The list is processed even when empty, which leads to the "none found" message.
            processarTitulos(titulos);
            cmbFiltros.clear();
        } else {
            DialogsHelper.showInfo("Para T\u00c3\u00adtulos de Rota, a op\u00c3\u00a7\u00c3\u00a3o de Tipo de Pagamento selecionada deve ser Recebimento!");
        }
    }

    private void pesquisarTitulosPorRotaClientePedido(Long idRota) throws Exception {
        // A null id or an id of 0 or less returns without any message.
        if ((idRota != null) && (idRota > 0)) {
            if (rdbRecebimento.isSelected()) {
                try {
                    List<Titulo> titulos = new ArrayList<Titulo>();
                    RotaClientePedido rota = (RotaClientePedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAORotaClientePedido(), idRota);
                    if (rota != null) {
                        for (RotaClientePedidoPedido rotaPedido : rota.getRotaClientePedidoPedido()) {
                            for (Expedicao e : rotaPedido.getPedido().getExpedicao()) {
                                if (existeTitulosNFePropria(e.getNotaFiscalPropria())) {
                                    titulos.addAll(getTitulosAllNFePropria(e.getNotaFiscalPropria()));
                                }
                            }
                        }
                    }
                    processarTitulos(titulos);
                    // The route field is cleared only after a successful pass. On a service error
                    // it keeps its value.
                    txtIdRota.clear();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao pesquisar Titulos pela Rota. \n" + ex.getMessage());
                }
            } else {
                DialogsHelper.showInfo("Para T\u00c3\u00adtulos de Rota, a op\u00c3\u00a7\u00c3\u00a3o de Tipo de Pagamento selecionada deve ser Recebimento!");
            }
        }
    }

    private void alterarSituacaoTitulo() {
        if (tblTitulos.getObjects() != null) {
            List<BaixaTitulo> baixas = getListaBaixa();
            baixas = AlterarSituacaoTitulolPanel.showBaixas(baixas);
            if ((baixas != null) && !(baixas.isEmpty())) {
                // The changed write-offs are added back as rows before the totals are
                // recalculated, so the totals include them.
                tblTitulos.addRows(convertBaixas(baixas), false);
                recalcularTotalFormaPagamento();
            }
        }
    }

    /**
     * Table rows are Object[]{BaixaTitulo, Boolean}. The boolean and the transient flag on the
     * write-off are kept equal.
     */
    private List convertBaixas(List baixas) {
        List convertidas = new ArrayList();
        for (Object o : baixas) {
            BaixaTitulo bt = (BaixaTitulo) o;
            if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null
                    && StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {
                bt.setBaixarTituloTransiente(EnumConstantsMentorSimNao.SIM.getValue());
                Object[] ob = new Object[]{o, true};
                convertidas.add(ob);
                continue;
            }

            bt.setBaixarTituloTransiente(EnumConstantsMentorSimNao.NAO.getValue());
            Object[] ob = new Object[]{o, false};
            convertidas.add(ob);
        }

        return convertidas;
    }

    /**
     * This reads column 0 of each table row. Every row must hold a BaixaTitulo there.
     */
    private List<BaixaTitulo> getListaBaixa() {
        List aux = new ArrayList();
        for (Object obj : tblTitulos.getObjects()) {
            Object[] o = (Object[]) obj;
            BaixaTitulo baixa = (BaixaTitulo) o[0];
            aux.add(baixa);
        }
        return aux;
    }

    private void managePnlCartaoDebitoCredito() {
        // The card panel takes the frame's current state before it is shown, so editing is enabled
        // or disabled to match.
        ManageComponents.manageComponentsState(pnlCartao, getCurrentState(), false);
        // The viewport is replaced, so the layout must be refreshed for the new panel to appear.
        pnlPagamento.setViewportView(pnlCartao);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
        pnlPagamento.validate();
    }

}
