/*
 * Builds the wizard step that turns a sales return into a saved devolution with its own fiscal
 * note. showPanel reads the wizard parameter map, picks a fiscal model for each item of the
 * generated note and shows those items in the table. When closePanel gets action 1, it runs a
 * fixed chain over the note. It fills each item's taxes, accounts and CFOP from its fiscal model
 * and product, apportions and computes taxes, and rebuilds the note totals. It then builds the
 * tax-book summaries, per-item system info and titles, and saves everything through the devolution
 * service. The note, the returned orders and the returned items are shared as fields between
 * showPanel and closePanel.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio;

import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioItens;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioLancComissao;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioPedidos;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.SCompToolsContabilNotaPropria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.wizard.WizardInterface;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItemNotaPropriaDevColumnModel;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItemNotaPropriaDevTableModel;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItemNotaTerceirosDevColumnModel;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItemNotaTerceirosDevTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.notafiscalpropria.UtilityNotaFiscalPropria;

/**
 * Wizard page whose table shows the items of the generated own note. Each step of the save chain
 * changes the same note object that the table rows point to.
 */
public class ItensPedidoComercioDevolucaoFrame extends JPanel implements WizardInterface {

    /**
     * Shared logger; every catch block in this class writes to it before showing an error dialog.
     */
    private final static TLogger logger = TLogger.get(ItensPedidoComercioDevolucaoFrame.class);

    /**
     * The wizard parameter map received in showPanel. closePanel hands the same instance back, so
     * values written by earlier steps stay visible to later ones.
     */
    private HashMap params;
    /**
     * Orders being returned. Each is wrapped in a DevolucaoPedComercioPedidos link when the
     * devolution is saved.
     */
    private List<PedidoComercio> pedidosDevolvidos;
    /**
     * Own note built by an earlier step. showPanel dereferences it without a check, so it must be
     * present in the map under notaPropriaGerada.
     */
    private NotaFiscalPropria notaPropriaGerada;
    /**
     * Return lines from the earlier step. They are attached to the devolution as-is, and the title
     * write-off amount is computed from them.
     */
    private List<DevolucaoPedComercioItens> itensDevolvidos;

    /**
     * Flag from the parameter map. When it equals 1, saving opens the title write-off dialog. It
     * is compared with equals, so it must not be null by the time the devolution is saved.
     */
    private Short gerarBaixaDevolucao;
    /**
     * Flag copied onto the devolution to ask the service for commission reversal entries; the save
     * message then lists any that come back.
     */
    private Short gerarLancEstornoComissao;
    /**
     * Date for the commission reversal entries, copied unchanged onto the devolution.
     */
    private Date dataLancEstornoComissao;

    /**
     * Existing devolution passed in under the key devolucaoVendas. When present it is updated;
     * when null a new one is created at save time.
     */
    private DevolucaoPedComercio devolucaoVendasPedComercio;

    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblProdutos;

    /**
     * Sets up the layout and starts with the third-party item model. showPanel later swaps in the
     * own-note model before any rows are added.
     */
    public ItensPedidoComercioDevolucaoFrame() {
        initComponents();
        initTableNotaTerceiros();
    }

    /**
     * Lays out a single 750x400 scroll pane holding the item table. The four-column placeholder
     * model set here is replaced by the constructor right away.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(750, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(750, 400));

        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblProdutos);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning 20 grid rows lets the scroll pane keep its fixed size at the top-left of the
        // panel.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Installs the third-party item model and columns with an empty row list. The table is then
     * made editable.
     */
    private void initTableNotaTerceiros() {

        // setValueAt is overridden to repaint the whole table after each edit, so cells that
        // depend on the edited value are redrawn too.
        tblProdutos.setModel(new ItemNotaTerceirosDevTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }
        });

        tblProdutos.setColumnModel(new ItemNotaTerceirosDevColumnModel());
        tblProdutos.setReadWrite();
    }

    /**
     * Switches the table to the own-note item model and columns. As in the third-party setup,
     * every edit repaints the whole table.
     */
    private void initTableNotaPropria() {

        tblProdutos.setModel(new ItemNotaPropriaDevTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }
        });

        tblProdutos.setColumnModel(new ItemNotaPropriaDevColumnModel());
        tblProdutos.setReadWrite();

    }

    /**
     * Reads every value this step needs from the parameter map, using fixed keys. The order
     * matters: fiscal models are assigned to the note items before the table is rebuilt, so the
     * rows appear with their model already set. The rows are the note's own item objects, not
     * copies, so closePanel later reads the edited values straight from them.
     */
    public void showPanel(HashMap parameters, int action) {
        params = parameters;

        pedidosDevolvidos = (List<PedidoComercio>) params.get("pedidosDevolvidos");
        notaPropriaGerada = (NotaFiscalPropria) params.get("notaPropriaGerada");
        itensDevolvidos = (List<DevolucaoPedComercioItens>) params.get("itensDevolvidos");
        gerarLancEstornoComissao = (Short) params.get("gerarLancEstornoComissao");
        gerarBaixaDevolucao = (Short) params.get("gerarBaixaDevolucao");
        dataLancEstornoComissao = (Date) params.get("dataLancEstornoComissao");

        devolucaoVendasPedComercio = (DevolucaoPedComercio) params.get("devolucaoVendas");

        // Chooses a fiscal model for each note item. isValidNext checks that every item ended up
        // with one.
        preencherDadosNotaPropria();
        initTableNotaPropria();
        // Shows the note's item list in the table. The false argument is passed straight to
        // ContatoTable.addRows.
        tblProdutos.addRows(this.notaPropriaGerada.getItensNotaPropria(), false);
    }

    /**
     * Saves the devolution only when action is 1 and a note exists. Every checked exception listed
     * is logged and shown in a dialog instead of being thrown, so the method always returns the
     * parameter map.
     */
    public HashMap closePanel(int action) {
        HashMap h = params;

        if (action == 1 && notaPropriaGerada != null) {
            try {

                // Replaces the note's item list with the table rows after each row has been filled
                // with CFOP, rates, accounts and other fiscal data. Later steps all read
                // notaPropriaGerada.getItensNotaPropria(), so this must run first.
                notaPropriaGerada.setItensNotaPropria(getItensDevolvidosNotaPropria());
                // A failed calculation is rethrown as ExceptionService, so the steps below do not
                // run.
                ratearValoresAcessoriosNotaPropria(notaPropriaGerada.getItensNotaPropria());
                // Tax-book summaries are built from items whose taxes were just computed. Titles
                // are created after the per-item info so they see the finished note.
                calcularLivrosFiscaisNotaProprias();
                criarInfAdicItemSistema();
                criarTitulos();

                // Saving comes last. An exception in any earlier step stops the chain before
                // anything is sent to the service.
                salvarDevolucaoPedComercio(h);

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao calcular/salvar Devoluçao. " + ex.getMessage());
            } catch (FrameDependenceException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar Devolução de Vendas. " + ex.getMessage());
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar Devolução de Vendas. " + ex.getMessage());
            } catch (ExceptionAvaliadorExpressoes ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionValidacaoDados ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionInvalidData ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }

        // The key devolucaoPedComercio is always set to null in the returned map, even after a
        // successful save.
        h.put("devolucaoPedComercio", null);
        return h;
    }

    /**
     * Blocks moving forward while any note item has no fiscal model. getItensDevolvidosNotaPropria
     * reads the model of every row without a null check, so this check guards it. With no note the
     * step is always valid.
     */
    public boolean isValidNext() {
        if (notaPropriaGerada != null) {
            for (ItemNotaFiscalPropria i : notaPropriaGerada.getItensNotaPropria()) {
                if (i.getModeloFiscal() == null) {
                    DialogsHelper.showError("Informe Modelo Fiscal para todos os itens da nota!");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Going back is always allowed; nothing computed here has to be undone.
     */
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    /**
     * This page gives no description text to the wizard.
     */
    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Builds a new tax-book line that copies the rates, calculation bases and tax amounts of ilt
     * one field at a time, and links it to item ip. Only the fields listed here are copied, and
     * ilt itself is left unchanged.
     */
    private ItemNotaLivroFiscal createItemNotaLivroFiscal(ItemNotaLivroFiscal ilt, ItemNotaFiscalPropria ip) {

        ItemNotaLivroFiscal ilp = new ItemNotaLivroFiscal();

        ilp.setAliqImpostosEstimada(ilt.getAliqImpostosEstimada());
        ilp.setAliquotaCIDE(ilt.getAliquotaCIDE());
        ilp.setAliquotaCofins(ilt.getAliquotaCofins());
        ilp.setAliquotaCofinsQtde(ilt.getAliquotaCofinsQtde());
        ilp.setAliquotaContSoc(ilt.getAliquotaContSoc());
        ilp.setAliquotaFunrural(ilt.getAliquotaFunrural());
        ilp.setAliquotaICMSSimples(ilt.getAliquotaICMSSimples());
        ilp.setAliquotaIcms(ilt.getAliquotaIcms());
        ilp.setAliquotaIcmsST(ilt.getAliquotaIcmsST());
        ilp.setAliquotaInss(ilt.getAliquotaInss());
        ilp.setAliquotaIpi(ilt.getAliquotaIpi());
        ilp.setAliquotaIrrf(ilt.getAliquotaIrrf());
        ilp.setAliquotaIss(ilt.getAliquotaIss());
        ilp.setAliquotaLei10833(ilt.getAliquotaLei10833());
        ilp.setAliquotaOutros(ilt.getAliquotaOutros());
        ilp.setAliquotaPis(ilt.getAliquotaPis());
        ilp.setAliquotaPisQtde(ilt.getAliquotaPisQtde());
        ilp.setAliquotaSestSenat(ilt.getAliquotaSestSenat());
        ilp.setBaseCalcIcmsFreteST(ilt.getBaseCalcIcmsFreteST());
        ilp.setCalcularIcmsST(ilt.getCalcularIcmsST());
        ilp.setCategoriaSt(ilt.getCategoriaSt());
        ilp.setCfop(ilt.getCfop());
        ilp.setDescontoPadraoIcmsST(ilt.getDescontoPadraoIcmsST());
        ilp.setFreteIcmsST(ilt.getFreteIcmsST());
        ilp.setIndPeriodoApuracao(ilt.getIndPeriodoApuracao());
        ilp.setIndiceAlteracaoIcmsST(ilt.getIndiceAlteracaoIcmsST());
        // The link goes to the given item ip, not to ilt's own item, so the copy belongs to the
        // new note item.
        ilp.setItemNotaFiscalPropria(ip);
        ilp.setModalidadeIcmsSt(ilt.getModalidadeIcmsSt());
        ilp.setPercRedBcInss(ilt.getPercRedBcInss());
        ilp.setPercRedContSoc(ilt.getPercRedContSoc());
        ilp.setPercRedFunrural(ilt.getPercRedFunrural());
        ilp.setPercRedIrrf(ilt.getPercRedIrrf());
        ilp.setPercRedLei10833(ilt.getPercRedLei10833());
        ilp.setPercRedOutros(ilt.getPercRedOutros());
        ilp.setPercRedSestSenat(ilt.getPercRedSestSenat());
        ilp.setPercReducaoBCIcms(ilt.getPercReducaoBCIcms());
        ilp.setQtdCombTempAmb(ilt.getQtdCombTempAmb());
        ilp.setQuantidadeBCCIDE(ilt.getQuantidadeBCCIDE());
        ilp.setUfConsumoComb(ilt.getUfConsumoComb());
        ilp.setUfIcmsSt(ilt.getUfIcmsSt());
        ilp.setValorCIDE(ilt.getValorCIDE());
        ilp.setValorICMSSimples(ilt.getValorICMSSimples());
        ilp.setValorSestSenat(ilt.getValorSestSenat());
        ilp.setValorTotal(ilt.getValorTotal());
        ilp.setValorStCustoCompTotNota(ilt.getValorStCustoCompTotNota());
        ilp.setVlrImpostosEstimado(ilt.getVlrImpostosEstimado());
        ilp.setVrBCCofins(ilt.getVrBCCofins());
        ilp.setVrBCCustoICMSST(ilt.getVrBCCustoICMSST());
        ilp.setVrBCDevICMSST(ilt.getVrBCDevICMSST());
        ilp.setVrBCICMSSTRet(ilt.getVrBCICMSSTRet());
        ilp.setVrBCImpostoImp(ilt.getVrBCImpostoImp());
        ilp.setVrBCPis(ilt.getVrBCPis());
        ilp.setVrBcCalculoIcms(ilt.getVrBcCalculoIcms());
        ilp.setVrBcCalculoIcmsSt(ilt.getVrBcCalculoIcmsSt());
        ilp.setVrCofins(ilt.getVrCofins());
        ilp.setVrCofinsSt(ilt.getVrCofinsSt());
        ilp.setVrContSoc(ilt.getVrContSoc());
        ilp.setVrCustoICMSST(ilt.getVrCustoICMSST());
        ilp.setVrDespAduaneira(ilt.getVrDespAduaneira());
        ilp.setVrDevICMSST(ilt.getVrDevICMSST());
        ilp.setVrDifAliquota(ilt.getVrDifAliquota());
        ilp.setVrFunrural(ilt.getVrFunrural());
        ilp.setVrIcmsDesonerado(ilt.getVrIcmsDesonerado());
        ilp.setVrICMSSTRet(ilt.getVrICMSSTRet());
        ilp.setVrIcms(ilt.getVrIcms());
        ilp.setVrIcmsIsento(ilt.getVrIcmsIsento());
        ilp.setVrIcmsOutros(ilt.getVrIcmsOutros());
        ilp.setVrIcmsSemAprov(ilt.getVrIcmsSemAprov());
        ilp.setVrIcmsSt(ilt.getVrIcmsSt());
        ilp.setVrIcmsTributado(ilt.getVrIcmsTributado());
        ilp.setVrImpostoImportacao(ilt.getVrImpostoImportacao());
        ilp.setVrInss(ilt.getVrInss());
        ilp.setVrInssNaoRetido(ilt.getVrInssNaoRetido());
        ilp.setVrIof(ilt.getVrIof());
        ilp.setVrIpiComercio(ilt.getVrIpiComercio());
        ilp.setVrIpiTributado(ilt.getVrIpiTributado());
        ilp.setVrIpiIndustria(ilt.getVrIpiIndustria());
        ilp.setVrIpiIsento(ilt.getVrIpiIsento());
        ilp.setVrIpiObservacao(ilt.getVrIpiObservacao());
        ilp.setVrIpiOutros(ilt.getVrIpiOutros());
        ilp.setVrIrrf(ilt.getVrIrrf());
        ilp.setVrIss(ilt.getVrIss());
        ilp.setVrLei10833(ilt.getVrLei10833());
        ilp.setVrNaoTribICMS(ilt.getVrNaoTribICMS());
        ilp.setVrOutros(ilt.getVrOutros());
        ilp.setVrPis(ilt.getVrPis());
        ilp.setVrPisSt(ilt.getVrPisSt());

        return ilp;
    }

    /**
     * Goes through the table rows in order and fills each item's financial flags, value-based
     * amounts, CFOP, rates, accounts and estimated tax rate. The filled items are collected into a
     * new list. The order of the calls matters: later calls overwrite some fields set by earlier
     * ones.
     */
    private List<ItemNotaFiscalPropria> getItensDevolvidosNotaPropria()
            throws ExceptionService, ExceptionValidacaoDados, ExceptionInvalidData {

        List itensDevolvidos = new ArrayList();

        for (Object o : tblProdutos.getObjects()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;

            // The generate-financial flag follows the fiscal model, so a model change decides
            // whether the item produces titles.
            i.setGerarFinanceiro(i.getModeloFiscal().getGerarFinanceiro());
            // ISS retained is set to 1 only when the model's value equals 1. Any other value,
            // including null, gives 0.
            i.setIssRetido(Short.valueOf((short) 1).equals(i.getModeloFiscal().getIssRetido()) ? (short) 1 : (short) 0);
            //DESCONTO - Vr. Desconto
            Double vrProduto = i.getQuantidadeTotal() * i.getValorUnitario();

            // Each amount is the product value times its percentage, rounded to 2 decimals.
            // Example: quantity 10 at unit price 5.0 gives 50.0, and a 10% discount gives 5.00.
            // The same rule applies to freight, insurance and accessory costs.
            i.setValorDesconto(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercDesconto() / 100), 2));
            i.setValorFrete(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercFrete() / 100), 2));
            i.setVrSeguro(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercSeguro() / 100), 2));
            i.setValorDespAcessoria(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercDespAcessoria() / 100), 2));

            // The CFOP depends on the logged company's UF and the UF of the customer unit of the
            // note. When no CFOP is found, procurarCFOP has already shown a message and returns
            // null, and that null is stored.
            i.getItemNotaLivroFiscal().setCfop(procurarCFOP(i.getNotaFiscalPropria().getNaturezaOperacao(), i.getModeloFiscal(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf()));
            // Uses the nature of operation of the whole note, not of the item.
            procurarAliquotaICMS(i, notaPropriaGerada.getNaturezaOperacao());
            procurarPercRedBC(i);
            // The CFOP argument is passed in, but setDadosContabeis only uses the item and its
            // note.
            setDadosContabeis(i, i.getItemNotaLivroFiscal().getCfop());
            mostrarDadosIpi(i);
            mostrarDadosIcms(i);
            mostrarDadosIcmsSt(i);
            // The PIS/COFINS rates set here are always overwritten by mostrarOutrasAliquotas on
            // the next line, so the final rates come from that method.
            mostrarDadosPisCofins(i);
            mostrarOutrasAliquotas(i);
            procurarAliquotaPrevImpostos(i);
            itensDevolvidos.add(i);
        }
        return itensDevolvidos;
    }

    /**
     * Builds the system-generated additional info text for one item from the two UFs and the
     * billing options. Any exception is logged and shown, and an empty string is returned so the
     * other items still get their text.
     */
    private String getInfAdItemSistema(ItemNotaFiscalPropria i, UnidadeFederativa ufEmitente, UnidadeFederativa ufDestinatario) {
        try {
            return new HelperItemNotaPropria(i).getInfAdItemSistema(ufEmitente, ufDestinatario, i, StaticObjects.getOpcoesFaturamento());
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar as informações adicionais do sistema!");
            return "";
        }
    }

    /**
     * An operation with getEntradaSaida() equal to 1 is looked up as outgoing (passing null as the
     * last argument); any other value is looked up as incoming. A service error or a missing CFOP
     * is shown to the user and gives null instead of an exception.
     */
    private Cfop procurarCFOP(NaturezaOperacao i, ModeloFiscal m, UnidadeFederativa ufEmpresa, UnidadeFederativa ufClienteForn) {
        try {
            if (i.getEntradaSaida() == 1) {
                return CoreUtilityFactory.getUtilityCFOP().findCfopSaida(ufEmpresa, ufClienteForn, m, null);
            }
            return CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(ufEmpresa, ufClienteForn, m);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar a CFOP.");
        } catch (ExceptionCFOPNotFound ex) {
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Always sets the Simples ICMS rate from the company tax options, with null turned into 0.0.
     * The normal ICMS rate is looked up by helper only when the model's rate type is not 0; type 0
     * forces a rate of 0.0.
     */
    private void procurarAliquotaICMS(ItemNotaFiscalPropria i, NaturezaOperacao naturezaOperacao) {
        i.getItemNotaLivroFiscal().setAliquotaICMSSimples(StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples());
        if (i.getItemNotaLivroFiscal().getAliquotaICMSSimples() == null) {
            i.getItemNotaLivroFiscal().setAliquotaICMSSimples(0.0);
        }
        if (i.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() != 0) {

            HelperItemNotaPropria helper = new HelperItemNotaPropria();

            UnidadeFederativa ufEmitente = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
            UnidadeFederativa ufDestinatario = i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf();
            // The lookup uses the given nature of operation, the item's model and product, and the
            // two UFs. The emitter UF comes from the logged company, not from the note's company.
            i.getItemNotaLivroFiscal().setAliquotaIcms(helper.findAliquotaIcms(naturezaOperacao, i.getModeloFiscal(), ufEmitente, ufDestinatario, i.getProduto()));

        } else {
            i.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
        }
    }

    /**
     * Type 2 on the model's ICMS settings means the base reduction comes from the fiscal model.
     * Any other value, including null (checked with ToolMethods.isEquals), takes the product's
     * reduction.
     */
    private void procurarPercRedBC(ItemNotaFiscalPropria i) {
        ModeloFiscal modelo = i.getModeloFiscal();
        if (ToolMethods.isEquals(modelo.getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
        }
    }

    /**
     * Fills the item's ledger accounts through the accounting component. Any ExceptionBase is
     * logged and rethrown as ExceptionValidacaoDados with its formatted message, which closePanel
     * shows as it is.
     */
    private void setDadosContabeis(ItemNotaFiscalPropria i, Cfop cfop) throws ExceptionService, ExceptionValidacaoDados, ExceptionInvalidData {
        try {
            SCompToolsContabilNotaPropria comp = (SCompToolsContabilNotaPropria) Context.get(SCompToolsContabilNotaPropria.class);
            comp.atualizarPlanosContaNF(i, i.getNotaFiscalPropria());
        } catch (ExceptionBase ex) {
            TLogger.get(ex.getClass()).error(ex);
            throw new ExceptionValidacaoDados(ex.getFormattedMessage());
        }
    }

    /**
     * The IPI incidence always comes from the model. The classification starts from the product
     * and is replaced by the model's when the model has one. The rate is computed only when the
     * rate type is not 0; otherwise it is set to 0.0.
     */
    private void mostrarDadosIpi(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
        // Dereferencing the model's IPI settings in the lines above already requires a model, so
        // this check is always true when it is reached.
        if (i.getModeloFiscal() != null) {
            if (i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null) {
                i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
            }
        }
        if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() != 0) {
            Double aliquotaIpi = BaseCalculoValores.getAliquotaIpi(i.getProduto(), modeloFiscal.getModeloFiscalIpi());
            i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIpi(0.0);
        }
    }

    /**
     * Copies ICMS incidence and modality from the model's ICMS settings onto the item. The rates
     * are set elsewhere.
     */
    private void mostrarDadosIcms(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
    }

    /**
     * Only the ICMS ST modality is copied here; ST rates and bases are left to the tax
     * calculation.
     */
    private void mostrarDadosIcmsSt(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    /**
     * Sets the PIS/COFINS incidence from the model and starts the rates from the product. The
     * rates are replaced later in mostrarOutrasAliquotas.
     */
    private void mostrarDadosPisCofins(ItemNotaFiscalPropria i) {

        ModeloFiscal m = i.getModeloFiscal();
        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
        i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());

    }

    /**
     * Each optional tax uses the same rule: when the model's flag equals 1, the product's rate
     * (and reduction, where one exists) is copied; otherwise both are set to 0.0. A null flag also
     * gives 0.0. PIS, COFINS and their ST variants also choose between the model's own rate and
     * the product's.
     */
    private void mostrarOutrasAliquotas(ItemNotaFiscalPropria i) {

        ModeloFiscal mod = i.getModeloFiscal();
        Produto produto = i.getProduto();

        if (mod.getTipoIRRF() != null && mod.getTipoIRRF() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(produto.getAliquotaIrrf());
            i.getItemNotaLivroFiscal().setPercRedIrrf(produto.getPercRedIrrf());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(0.0);
            i.getItemNotaLivroFiscal().setPercRedIrrf(0.0);
        }
        if (mod.getTipoINSS() != null && mod.getTipoINSS() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaInss(produto.getAliquotaInss());
            i.getItemNotaLivroFiscal().setPercRedBcInss(produto.getPercRedBCINSS());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaInss(0.0);
            i.getItemNotaLivroFiscal().setPercRedBcInss(0.0);
        }

        if (mod.getTipoFunrural() != null && mod.getTipoFunrural() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(produto.getAliquotaFunrural());
            i.getItemNotaLivroFiscal().setPercRedFunrural(produto.getPercRedFunrural());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(0.0);
            i.getItemNotaLivroFiscal().setPercRedFunrural(0.0);
        }

        if (mod.getTipoRat() != null && mod.getTipoRat() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaRat(produto.getAliquotaRat());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaRat(0.0);
        }

        if (mod.getTipoSenar() != null && mod.getTipoSenar() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaSenar(produto.getAliquotaSenar());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaSenar(0.0);
        }

        if (mod.getTipoTaxaAnimal() != null && mod.getTipoTaxaAnimal() == 1) {
            i.getItemNotaLivroFiscal().setTaxaSanidadeAnimal(produto.getTaxaSanidadeAnimal());
            i.getItemNotaLivroFiscal().setFatorTaxaSanidadeAnimal(produto.getFatorTaxaSanidadeAnimal());
        } else {
            i.getItemNotaLivroFiscal().setTaxaSanidadeAnimal(0.0);
            i.getItemNotaLivroFiscal().setFatorTaxaSanidadeAnimal(0.0);
        }

        if (mod.getTipoLei10833() != null && mod.getTipoLei10833() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(produto.getAliquotaLei10833());
            i.getItemNotaLivroFiscal().setPercRedLei10833(produto.getPercRedLei10833());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(0.0);
            i.getItemNotaLivroFiscal().setPercRedLei10833(0.0);
        }

        if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(produto.getAliquotaCide());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(0.0);
        }

        if (mod.getTipoOutros() != null && mod.getTipoOutros() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaOutros(produto.getAliquotaOutros());
            i.getItemNotaLivroFiscal().setPercRedOutros(produto.getPercRedOutros());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaOutros(0.0);
            i.getItemNotaLivroFiscal().setPercRedOutros(0.0);
        }

        if (mod.getTipoContSoc() != null && mod.getTipoContSoc() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(produto.getAliquotaContSoc());
            i.getItemNotaLivroFiscal().setPercRedContSoc(produto.getPercRedContSoc());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(0.0);
            i.getItemNotaLivroFiscal().setPercRedContSoc(0.0);
        }

        // The ISS rate is taken from the product for any non-null retention value other than 2.
        // Both null and 2 give 0.0.
        if ((mod.getIssRetido() != null && mod.getIssRetido() != 2)) {
            i.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIss(0.0);
        }

        // When the model calculates normal PIS and its rate type is ALIQUOTA_INFORMADA, the
        // model's rate is used. A calculating model of another type falls back to the product. A
        // non-calculating model gives 0.0. The same three cases apply to PIS ST, COFINS and COFINS
        // ST below.
        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(),
                                     (short) EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaPis(mod.getModeloFiscalPisCofins().getAliquotaPis());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPis(0.0);
        }

        // ST uses its own rate-type field, so normal and ST rates can come from different sources
        // on the same model.
        if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(),
                                     (short) EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(mod.getModeloFiscalPisCofins().getAliquotaPisSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(i.getProduto().getAliquotaPisSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(0.0);
        }

        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(),
                                     (short) EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaCofins(mod.getModeloFiscalPisCofins().getAliquotaCofins());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofins(0.0);
        }

        if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(),
                                     (short) EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(mod.getModeloFiscalPisCofins().getAliquotaCofinsSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(i.getProduto().getAliquotaCofinsSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(0.0);
        }
    }

    /**
     * Asks the tax-forecast service for the estimated tax rate. The request carries the model's
     * ICMS incidence, the product and the logged company's UF under fixed attribute names. A
     * service error only shows a dialog and leaves the previous estimate in place.
     */
    private void procurarAliquotaPrevImpostos(ItemNotaFiscalPropria i) {
        try {
            Produto produto = i.getProduto();
            IncidenciaIcms incidenciaIcms = i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms();

            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("incidenciaIcms", incidenciaIcms);
            c.setAttribute("produto", produto);
            c.setAttribute("uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());

            Double aliq = (Double) ServiceFactory.getServicePrevisaoImpostosNCMNBM().execute(c, "pesquisarAliquotaPrevistaImpostos");
            i.getItemNotaLivroFiscal().setAliqImpostosEstimada(aliq);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota estimada de impostos.");
        }
    }

    /**
     * Uses the devolution from the parameters or starts a new one stamped with the current date
     * and the logged company. It attaches the note, the order links and the return lines, and may
     * ask for title write-off data. It then saves through the service and shows a summary built
     * from the object the service returns.
     */
    private void salvarDevolucaoPedComercio(HashMap h) throws ExceptionService, FrameDependenceException, ExceptionGeracaoTitulos {
        DevolucaoPedComercio vo = null;
        if (devolucaoVendasPedComercio != null) {
            vo = devolucaoVendasPedComercio;
        } else {
            vo = new DevolucaoPedComercio();
            vo.setDataCadastro(new Date());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setNotaPropriaGerada(notaPropriaGerada);
        // The links and the item back-references point at vo, so they must be set before vo is
        // sent to the service.
        vo.setPedidosDevolvidos(getPedidosDevolvidos(vo));
        vo.setDevolucaoItens(getItensPedidoDevolucao(vo));

        vo.setGerarLancamentoEstornoComissao(gerarLancEstornoComissao);
        vo.setDataLancamentoEstornoComissao(dataLancEstornoComissao);
        vo.setGerarTituloBaixaDevolucao(gerarBaixaDevolucao);
        // The write-off dialog runs before saving. Cancelling it throws, so nothing is saved.
        if (gerarBaixaDevolucao.equals((short) 1)) {
            setValoresTituloBaixaDevolucao(vo);
        }

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("devolucaoPedComercio", vo);
        r.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        // The service result replaces vo, so the message below shows ids and the note number
        // assigned during the save.
        vo = (DevolucaoPedComercio) CoreServiceFactory.getServiceDevolucaoPedComercio().execute(r, "salvarDevolucaoPedComercio");

        StringBuilder sb = new StringBuilder();
        if (vo.getNotaPropriaGerada() != null) {
            sb.append("Nota Própria de Devolução salva com sucesso!\n");
            sb.append("Id. Devolução: ");
            sb.append(vo.getIdentificador());
            sb.append("\n");
            sb.append("Id. Nota: ");
            sb.append(vo.getNotaPropriaGerada().getIdentificador());
            sb.append("   Nr. Nota: ");
            sb.append(vo.getNotaPropriaGerada().getNumeroNota());
            sb.append("   Série Nota: ");
            sb.append(vo.getNotaPropriaGerada().getSerie());
        }
        if (vo.getGrupoDeBaixa() != null) {
            sb.append("\n");
            sb.append("Baixa de Título: ");
            sb.append(vo.getGrupoDeBaixa().getIdentificador());
        }
        // Commission ids are joined with commas and no comma after the last one. For three
        // entries, cont is 3 and only the third (cont2 == 3) is appended without a comma, giving
        // "a,b,c".
        if (vo.getLancamentosComissao() != null && !vo.getLancamentosComissao().isEmpty()) {
            sb.append("\n");
            sb.append("Lancamento Comissão: ");
            int cont = vo.getLancamentosComissao().size();
            int cont2 = 1;
            for (DevolucaoPedComercioLancComissao d : vo.getLancamentosComissao()) {
                if (cont == cont2) {
                    sb.append(d.getLancamentoComissaoRepresentante().getIdentificador());
                } else {
                    sb.append(d.getLancamentoComissaoRepresentante().getIdentificador());
                    sb.append(",");
                }
                cont2++;
            }
        }
        DialogsHelper.showInfo(sb.toString());
    }

    /**
     * Data preparation before the table is shown; at present this only picks the fiscal models.
     */
    private void preencherDadosNotaPropria() {

        procurarModelosFiscais();

    }

    /**
     * For each item, asks HelperModeloFiscal for the models that fit its product, the note's
     * customer unit, the nature of operation and the logged company, and keeps the first one. A
     * not-found error is shown and the item keeps whatever model it had. Items are skipped while
     * the note has no nature of operation.
     */
    private void procurarModelosFiscais() {

        for (ItemNotaFiscalPropria i : notaPropriaGerada.getItensNotaPropria()) {

            if (notaPropriaGerada.getNaturezaOperacao() != null) {
                if (notaPropriaGerada.getNaturezaOperacao() != null) {
                    try {
                        HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
                        List dados = helper.getModelosFiscais(i.getProduto(), notaPropriaGerada.getUnidadeFatCliente(), notaPropriaGerada.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
                        i.setModeloFiscal((ModeloFiscal) dados.get(0));
                    } catch (ExceptionObjNotFound ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Calls the apportioning routine with zero for every note-level amount and flag, then computes
     * the item taxes, then rebuilds the note totals from the items. Any exception in these steps
     * is logged and wrapped in ExceptionService, which stops the save chain in closePanel.
     */
    void ratearValoresAcessoriosNotaPropria(List itens) throws ExceptionService {
        try {
            new CalculosImpFiscaisNotaPropria().ratearValoresAcessorios(itens, 0.0, 0.0, (short) 0, 0.0, 0.0, (short) 0, 0.0, 0.0, (short) 0, 0.0, 0.0, (short) 0, 0.0);

            // The ICMS sharing date is always the current moment; see getDataPartilhaIcms.
            Date dataPartilhaIcms = getDataPartilhaIcms();

            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                                                                                     notaPropriaGerada.getUnidadeFatCliente(), notaPropriaGerada.getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                                                                                     notaPropriaGerada.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), dataPartilhaIcms,
                                                                                     StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesImpostosEmp(), notaPropriaGerada.getNaturezaOperacao());

            calcularTotalizadoresItensNotaPropria(itens);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao calcular os valores da nota.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Always returns a new Date, so taxes are computed with the date and time of the save.
     */
    private Date getDataPartilhaIcms() {
        Date data = new Date();
        return data;
    }

    /**
     * Asks the note utility for totals of the given items and copies each entry from the resulting
     * map onto the note's values object. Each key must match the name the utility uses; a missing
     * key stores null on that field. The values object of notaPropriaGerada is written, whatever
     * list is passed.
     */
    public void calcularTotalizadoresItensNotaPropria(List<ItemNotaFiscalPropria> itensNotaPropria) {
        UtilityNotaFiscalPropria un = (UtilityNotaFiscalPropria) CoreUtilityFactory.getUtilityNotaFiscalPropria();
        HashMap h = un.calcularTotalizadores(itensNotaPropria);

        ValoresNfPropria v = notaPropriaGerada.getValoresNfPropria();
        v.setValorPis((Double) h.get("vlrPis"));
        v.setValorSestSenat((Double) h.get("vlrSestSenat"));
        v.setValorCofins((Double) h.get("vlrCofins"));
        v.setValorContSoc((Double) h.get("vlrContSoc"));
        v.setValorIcmsSa((Double) h.get("vlrIcmsSA"));

        v.setValorProduto((Double) h.get("vlrProduto"));
        v.setValorServico((Double) h.get("vlrServico"));
        v.setValorFrete((Double) h.get("vlrFrete"));
        v.setValorSeguro((Double) h.get("vlrSeguro"));
        v.setValorDesconto((Double) h.get("vlrDesconto"));
        v.setValorDespAcess((Double) h.get("vlrDespAcess"));

        v.setValorIcmsTributado((Double) h.get("vlrIcmsTrib"));
        v.setValorIcms((Double) h.get("vlrIcms"));
        v.setValorIcmsDesonerado((Double) h.get("valorIcmsDesonerado"));
        v.setValorIcmsIsento((Double) h.get("vlrIcmsIsento"));
        v.setValorIss((Double) h.get("vlrIss"));
        v.setValorIcmsOutros((Double) h.get("vlrIcmsOutros"));
        v.setValorIcmsSt((Double) h.get("vlrIcmsSt"));

        // The map entry bcIpi is stored as the taxed IPI value.
        v.setValorIpiTributado((Double) h.get("bcIpi"));
        v.setValorIrrf((Double) h.get("vlrIrrf"));
        v.setValorInss((Double) h.get("vlrInss"));
        v.setValorTotal((Double) h.get("vlrTotal"));
        v.setValorIpiIndustria((Double) h.get("vlrIpiInd"));
        v.setValorIpiIsento((Double) h.get("vlrIpiIsento"));
        v.setValorIpiOutros((Double) h.get("vlrIpiOutros"));

        v.setBcIcmsSt((Double) h.get("bcIcmsSt"));
        v.setValorIcmsIsento((Double) h.get("vlrIcmsIsento"));
        v.setValorIcmsOutros((Double) h.get("vlrIcmsOutros"));
        v.setValorFunrural((Double) h.get("vlrFunrural"));
        v.setValorOutros((Double) h.get("vlrOutros"));
        v.setValorLei10833((Double) h.get("vlrLei10833"));

        v.setValorIpiComercio((Double) h.get("vlrIpiComercio"));

        v.setValorPisSt((Double) h.get("vlrPisST"));
        v.setValorCofinsSt((Double) h.get("vlrCofinsSt"));

        v.setVrBcCofins((Double) h.get("valorBcCofins"));
        v.setVrBcPis((Double) h.get("vlrBCPis"));
        v.setValorImpImportacao((Double) h.get("valorImpImportacao"));

        v.setValorEstImpostos((Double) h.get("vlrEstimadoImp"));
        v.setAliquotaEstImpostos((Double) h.get("aliqEstimadaImp"));
        
        v.setValorFCP((Double) h.get("valorFCP"));
        v.setValorFCPSt((Double) h.get("valorFCPSt"));
        v.setValorFCPStRetido((Double) h.get("valorFCPStRetido"));
    }

    /**
     * Builds the tax-book summaries from the note items, an empty second list, the document model
     * and the document situation. Without a nature of operation the note's tax books are left
     * unchanged.
     */
    private void calcularLivrosFiscaisNotaProprias() throws ExceptionAvaliadorExpressoes {
        NaturezaOperacao nat = notaPropriaGerada.getNaturezaOperacao();
        if (nat != null) {
            notaPropriaGerada.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(notaPropriaGerada.getItensNotaPropria(),
                                                                                                                      new ArrayList<>(), notaPropriaGerada.getModeloDocFiscal(),
                                                                                                                      notaPropriaGerada.getSituacaoDocumento()));
        }
    }

    /**
     * Creates the note's titles with the financial, accounting-company and accounting options.
     * Title-generation errors are logged and rethrown as ExceptionService with their message only.
     */
    public void criarTitulos() throws ExceptionService, ExceptionInvalidData {
        try {
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(notaPropriaGerada, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesContabeis());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Sets each item's system additional info. The emitter UF comes from the company on the note
     * (not from the logged company), and the recipient UF comes from the note's customer unit.
     */
    private void criarInfAdicItemSistema() {
        for (ItemNotaFiscalPropria i : notaPropriaGerada.getItensNotaPropria()) {
            i.setInfAdicionalItemSistema(getInfAdItemSistema(i,
                                                             i.getNotaFiscalPropria().getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                                                             i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf()));
        }
    }

    /**
     * Adds up the open balance of each title. An empty list gives 0.0.
     */
    private Double getSaldosTitulo(List<Titulo> titulos) {
        Double saldos = 0.0;
        for (Titulo t : titulos) {
            saldos += t.getValorSaldo();
        }
        return saldos;
    }

    /**
     * Computes three values over every returned order and passes them to the write-off dialog. The
     * first is the value returned, proportional to quantity: returning 2 of 5 units of a line
     * worth 100.0 adds 2 * 100.0 / 5 = 40.0. The second is the face value of the order's titles,
     * and the third is their open balance. A null result from the dialog means the user cancelled,
     * and throws so the save stops.
     */
    private void setValoresTituloBaixaDevolucao(DevolucaoPedComercio vo) throws FrameDependenceException, ExceptionService {

        List<Titulo> titulos = new ArrayList<>();
        Double valorTotalBaixa = 0.0;
        Double totalTitulos = 0.0;
        for (DevolucaoPedComercioPedidos d : vo.getPedidosDevolvidos()) {
            PedidoComercio n = d.getPedidoComercio();
            for (DevolucaoPedComercioItens i : vo.getDevolucaoItens()) {
                // A return line counts only toward the order it came from, matched by identifier.
                // Lines with no order item are skipped.
                if (i.getItemPedidoComercio() != null && i.getItemPedidoComercio().getPedidoComercio().getIdentificador().equals(n.getIdentificador())) {
                    Double qtdeDevolver = i.getQtdeDevolver();
                    Double qtdeTotalItem = i.getItemPedidoComercio().getQuantidadeTotal();
                    Double valorTotalItem = i.getItemPedidoComercio().getValorTotal();
                    valorTotalBaixa += qtdeDevolver * valorTotalItem / qtdeTotalItem;
                }
            }
            for (Titulo t : n.getTitulos()) {
                totalTitulos += t.getValor();
            }
            // Titles from every order are gathered so that their open balance is computed once
            // across all orders.
            titulos.addAll(n.getTitulos());
        }
        Double vrSaldosAberto = getSaldosTitulo(titulos);

        vo = DadosBaixaTituloFrame.openDialog(vo, valorTotalBaixa, vrSaldosAberto, totalTitulos);
        if (vo == null) {
            throw new ExceptionService("Operação cancelada!");
        }
    }

    /**
     * Wraps each returned order in a new link record pointing back to vo. An empty order list
     * gives an empty list.
     */
    private List<DevolucaoPedComercioPedidos> getPedidosDevolvidos(DevolucaoPedComercio vo) {
        List<DevolucaoPedComercioPedidos> notas = new ArrayList<>();
        for (PedidoComercio n : pedidosDevolvidos) {
            DevolucaoPedComercioPedidos d = new DevolucaoPedComercioPedidos();
            d.setDevolucaoPedComercio(vo);
            d.setPedidoComercio(n);
            notas.add(d);
        }
        return notas;
    }

    /**
     * Sets the back-reference to vo on each return line and returns the same list, not a copy.
     */
    private List<DevolucaoPedComercioItens> getItensPedidoDevolucao(DevolucaoPedComercio vo) {

        for (DevolucaoPedComercioItens i : itensDevolvidos) {
            i.setDevolucaoPedComercio(vo);
        }
        return itensDevolvidos;
    }

    /**
     * Builds the customer-unit helper for the given unit and returns its state taxpayer indicator.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return ((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(unidade).getContribuinteEstado();
    }
}
