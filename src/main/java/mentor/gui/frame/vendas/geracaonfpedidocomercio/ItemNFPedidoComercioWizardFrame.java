/*
 * Turns the chosen commerce-order items into items of an own invoice, shows them in an editable
 * table for review, and on leaving fills each item's fiscal data and runs the tax calculation for
 * the whole note. showPanel reads the order-item map, the note and the order list from the wizard
 * map and builds one invoice item, with one grade line, for each map entry. isValidNext requires a
 * fiscal model on every row and a batch on every grade line. closePanel, for action 1, moves the
 * table rows into the note, fills their fiscal fields and returns the note and the orders for the
 * next step; the three fields carry this state from showPanel to closePanel.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.centroestoque.ServiceCentroEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.SCompToolsContabilNotaPropria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemNFColumnModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemNFTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;

/**
 * The panel is both the wizard step and the listener for its own remove button, so it routes
 * button clicks itself in actionPerformed.
 */
public class ItemNFPedidoComercioWizardFrame extends javax.swing.JPanel implements WizardInterface, ActionListener {

    private final static TLogger logger = TLogger.get(ItemNFPedidoComercioWizardFrame.class);
    /**
     * Looked up from the application context when the panel is built; gerarItensNotaPropria uses
     * it to get the logged company's default stock center for every generated item.
     */
    private final ServiceCentroEstoqueImpl serviceCentroEstoqueImpl = (ServiceCentroEstoqueImpl) Context.get(ServiceCentroEstoqueImpl.class);

    /**
     * Note received from the previous step; generated items point to it, and closePanel replaces
     * its item list with the table rows.
     */
    private NotaFiscalPropria notaPropria;
    /**
     * Keys are order-item ids cast to Long and values are ItemPedidoComercio;
     * gerarItensNotaPropria relies on both casts.
     */
    HashMap hashItemPedido;
    /**
     * Not read or changed here; closePanel passes it unchanged to the next step.
     */
    private List<PedidoComercio> pedidos;

    /**
     * initComponents must run first, because initTables and initFields use the table and button it
     * creates. The remove button is then hidden, so its listener stays registered but the button
     * is not shown at start.
     */
    public ItemNFPedidoComercioWizardFrame() {
        initComponents();
        initTables();
        initFields();
        btnRemoverItens.setVisible(false);
    }

    /**
     * Replaces the placeholder DefaultTableModel that initComponents installs with the item model
     * and its column model, so rows are ItemNotaFiscalPropria objects from here on.
     */
    private void initTables() {
        tblItensPedidoComercio.setModel(new ItemNFTableModel(null));
        tblItensPedidoComercio.setColumnModel(new ItemNFColumnModel());
        tblItensPedidoComercio.setReadWrite();
        tblItensPedidoComercio.setGetOutTableLastCell(false);
        tblItensPedidoComercio.setProcessFocusFirstCell(false);
    }

    /**
     * Layout built by the form designer; the table model set here is only a placeholder that
     * initTables overwrites.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItensPedidoComercio = new contato.swing.ContatoTable();
        btnRemoverItens = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        // Equal minimum and preferred sizes keep the table area at least 250 by 252 pixels when
        // the grid shrinks.
        jScrollPane2.setMinimumSize(new java.awt.Dimension(250, 252));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(250, 252));

        // Four empty rows with four generic titles; nothing reads this model, because the
        // constructor swaps it before the panel is shown.
        tblItensPedidoComercio.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblItensPedidoComercio);

        // The scroll pane takes all extra space inside contatoPanel4 through its weights and BOTH
        // fill.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        // contatoPanel4 spans two columns of the outer grid and also takes the spare space, so the
        // table grows with the wizard window.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // The button's icon comes from the shared image provider's delete image.
        btnRemoverItens.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItens.setText("Remover");
        btnRemoverItens.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverItens.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        add(btnRemoverItens, gridBagConstraints);

    }// </editor-fold>                        

    /**
     * With action 1 the three inputs are read fresh from the wizard map; with any other action the
     * values kept from the last call are reused. In both cases the items are rebuilt from the map.
     * Service and batch failures are logged and shown in a dialog instead of thrown, and because
     * rows are added only after the whole loop, a failure leaves this call's items out of the
     * table.
     */
    public void showPanel(HashMap hm, int action) throws ContatoWizardException {
        try {
            if (action == 1) {
                // The map must hold these three keys with these exact types; a wrong type raises
                // ClassCastException, which the catch below does not handle.
                hashItemPedido = (HashMap) hm.get("hashItensPedido");
                notaPropria = (NotaFiscalPropria) hm.get("notaPropria");
                pedidos = (List<PedidoComercio>) hm.get("pedidos");

            }

            gerarItensNotaPropria(hashItemPedido);
        } catch (ExceptionService | NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only action 1 fills the note's fiscal data and returns the note and orders; any other action
     * returns an empty map. A failure in putDadosItemNotaFiscal leaves as a
     * ContatoWizardException, so the step cannot finish with half-computed taxes.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {

        HashMap h = new HashMap();
        if (action == 1) {
            putDadosItemNotaFiscal();
            h.put("notaPropria", notaPropria);
            h.put("pedidos", pedidos);
        }
        return h;
    }

    /**
     * Stops at the first failing row and shows one message, so the user sees the first problem
     * only. The fiscal model may be missing because getModeloFiscalItem returns null when no model
     * matches.
     */
    public boolean isValidNext() throws ContatoWizardException {

        if (tblItensPedidoComercio.getObjects() == null) {
            DialogsHelper.showError("Informe pelo menos um item!");
            return false;
        }
        for (Object o : tblItensPedidoComercio.getObjects()) {
            ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) o;
            if (item.getModeloFiscal() == null) {
                DialogsHelper.showError("Informe o Modelo Fiscal para todos os itens!");
                return false;
            }
            // Every grade line needs a batch; gerarItensNotaPropria fills it from the batch
            // lookups, and a row whose lookup left it empty blocks advancing.
            for (GradeItemNotaFiscalPropria g : item.getGradesNotaFiscalPropria()) {
                if (g.getLoteFabricacao() == null) {
                    DialogsHelper.showError("Verifique o Lote de Fabricação para todos os itens!");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Going back is always allowed, with no check.
     */
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public java.awt.Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Builds one note item per map entry in HashMap key order, numbering them from 1 upward with
     * cont. For example, keys 10 and 20 get item numbers 1 and 2 in whatever order the key set
     * returns them, not in the order of the original order items.
     */
    private void gerarItensNotaPropria(HashMap hashItemPedido) throws ExceptionService, NotFoundLotesException {
        Set set = hashItemPedido.keySet();
        List<ItemNotaFiscalPropria> itens = new ArrayList<ItemNotaFiscalPropria>();
        int cont = 1;
        for (Object o : set) {
            Long idItemPedido = (Long) o;
            ItemPedidoComercio itemPedido = (ItemPedidoComercio) hashItemPedido.get(idItemPedido);
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            // The note must be set before getModeloFiscalItem runs, because that lookup reads the
            // customer unit and operation nature through the item's note.
            item.setNotaFiscalPropria(notaPropria);
            item.setProduto(itemPedido.getProduto());
            // The order's gross total becomes the product value; discount and surcharge are copied
            // both as value and as percentage, with both type flags fixed to 1.
            item.setVrProduto(itemPedido.getValorTotalBruto());
            item.setValorDesconto(itemPedido.getValorDesconto());
            item.setPercDesconto(itemPedido.getPercentualDesconto());
            item.setDescontoItem(itemPedido.getDescontoItem());
            item.setTipoDesconto((short) 1);
            item.setValorDespAcessoria(itemPedido.getValorAcrescimo());
            item.setPercDespAcessoria(itemPedido.getPercAcrescimo());
            item.setDespAcessItem(itemPedido.getAcrescimoItem());
            item.setTipoDespAcessoria((short) 1);
            item.setQuantidadeTotal(itemPedido.getQuantidadeTotal());
            item.setValorUnitario(itemPedido.getValorUnitario());
            // Each item gets a new book record holding the order item's total; the back-link set a
            // few lines below ties the record to its item both ways.
            item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
            item.getItemNotaLivroFiscal().setValorTotal(itemPedido.getValorTotal());
            // The same company is passed on every pass, so the service is called once per item for
            // the same default stock center.
            item.setCentroEstoque(serviceCentroEstoqueImpl.findCentroEstoquePadraoEmp(StaticObjects.getLogedEmpresa()));
            item.setIndicadorTotal((short) 1);
            // Factor 1.0 with the product's own unit means quantities stay in the product's unit;
            // the grade line copies this factor later.
            item.setFatorConversao(1.0);
            item.setUnidadeMedida(item.getProduto().getUnidadeMedida());
            item.getItemNotaLivroFiscal().setItemNotaFiscalPropria(item);
            item.setModeloFiscal(getModeloFiscalItem(item));
            item.setCest(item.getProduto().getCest());
            item.setNcm(item.getProduto().getNcm());

            // With no fiscal model found, the financial and ISS-retention flags stay unset and
            // isValidNext will later refuse the row.
            if (item.getModeloFiscal() != null) {
                item.setGerarFinanceiro(item.getModeloFiscal().getGerarFinanceiro());
                // Retention is 1 only when the model's flag equals 1; any other value, null
                // included, gives 0.
                item.setIssRetido(Short.valueOf((short) 1).equals(item.getModeloFiscal().getIssRetido())
                        ? (short) 1 : (short) 0);
            }

            item.setNumeroItem(cont);
            // Runs after the item number is set, copying the order item's other accessory values
            // onto the note item.
            new HelperItemNotaPropria().setOutrosValoresAcessoriosFromItemPedidoComercio(item, itemPedido);
            cont++;

            // Each item gets exactly one grade line, holding the order's color grade and the
            // item's full quantity.
            GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();

            // The grade's movement date is the note's issue date.
            g.setDataEntradaSaida(notaPropria.getDataEmissaoNota());

            g.setGradeCor(itemPedido.getGradeCor());
            g.setQuantidade(itemPedido.getQuantidadeTotal());
            g.setItemNotaFiscalPropria(item);

            // A product whose single-batch flag is 1 takes its single batch; a null flag or any
            // other value takes the best batch found for the color grade in own-type stock
            // centers.
            if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                    && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(
                        g.getGradeCor(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()));
            }

            g.setCentroEstoque(item.getCentroEstoque());
            g.setEmpresa(notaPropria.getEmpresa());
            g.setFatorConversao(item.getFatorConversao());
            // The grade's entry or exit direction is copied from the note's operation nature, so
            // it matches the direction procurarCFOP uses.
            g.setEntradaSaida(notaPropria.getNaturezaOperacao().getEntradaSaida());

            item.getGradesNotaFiscalPropria().add(g);
            itens.add(item);
        }
        // The generated items replace the rows, so each call shows them once.
        tblItensPedidoComercio.addRows(itens, false);
    }

    /**
     * Fills the fiscal data of each item in a fixed order and then computes the taxes for the
     * whole note. The CFOP must be found first, because the accounting step reads it from the book
     * item. The PIS/COFINS rates set by mostrarDadosPisCofins are overwritten by
     * mostrarOutrasAliquotas, so that order decides which value stays. Any failure here is logged
     * and stops the wizard on this step.
     */
    private void putDadosItemNotaFiscal() throws ContatoWizardException {
        try {
            // The table rows, not the generated list, become the note's items, so rows removed by
            // the user never reach the note.
            notaPropria.setItensNotaPropria(tblItensPedidoComercio.getObjects());

            for (ItemNotaFiscalPropria i : notaPropria.getItensNotaPropria()) {
                procurarCFOP(i);
                procurarAliquotaICMS(i, notaPropria.getNaturezaOperacao());
                procurarPercRedBC(i);
                setDadosContabeis(i, i.getItemNotaLivroFiscal().getCfop());
                mostrarDadosIpi(i);
                mostrarDadosIcms(i);
                mostrarDadosIcmsSt(i);
                mostrarDadosPisCofins(i);
                mostrarOutrasAliquotas(i);
                procurarAliquotaPrevImpostos(i);
                setMovimentacaoFisica(i);
            }
            // Runs once after every item is filled, over the whole item list, with the company's
            // state, the customer unit and the company's tax and billing options.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(
                    notaPropria.getItensNotaPropria(),
                    StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    notaPropria.getUnidadeFatCliente(),
                    notaPropria.getSituacaoDocumento(),
                    StaticObjects.getLogedEmpresa(),
                    notaPropria.getIndicadorConsumidorFinal(),
                    StaticObjects.getOpcoesFaturamento(),
                    notaPropria.getDataEmissaoNota(),
                    StaticObjects.getEmpresaContabil(),
                    StaticObjects.getOpcoesImpostosEmp(),
                    notaPropria.getNaturezaOperacao());
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new ContatoWizardException("Erro ao calcular os impostos!\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Uses findCfopSaida when the note's direction is 1 and findCfopEntrada for any other value.
     * Only the exit lookup takes the consumer-presence indicator into account. Failures are passed
     * on with their message, so the note gets no item without its CFOP.
     */
    private void procurarCFOP(ItemNotaFiscalPropria i) throws ExceptionService, ExceptionCFOPNotFound {
        try {
            // A direction of 1 selects the exit lookup; any other value falls to the entry lookup.
            // Both use the company's state, the customer's state and the item's fiscal model.
            if (i.getNotaFiscalPropria().getNaturezaOperacao().getEntradaSaida().shortValue() == 1) {
                i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        i.getModeloFiscal(),
                        EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(
                                i.getNotaFiscalPropria().getIndicadorPresencaConsumidor())));
            } else {
                i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        i.getModeloFiscal()));
            }
        } catch (ExceptionService ex) {
            // The original message is replaced by a generic one; the cause is kept only in the
            // log.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao buscar a CFOP.");
        } catch (ExceptionCFOPNotFound ex) {
            // A missing CFOP is thrown on unchanged, so its own message reaches the caller.
            throw ex;
        }
    }

    /**
     * The Simples ICMS rate comes from the company's tax options, with a missing value stored as
     * 0.0. A model ICMS rate type of 0 sets the ICMS rate to 0.0; any other type asks the helper
     * for the rate based on the operation nature, the model, both states and the product.
     */
    private void procurarAliquotaICMS(ItemNotaFiscalPropria i, NaturezaOperacao naturezaOperacao) {
        i.getItemNotaLivroFiscal().setAliquotaICMSSimples(StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples());
        if (i.getItemNotaLivroFiscal().getAliquotaICMSSimples() == null) {
            i.getItemNotaLivroFiscal().setAliquotaICMSSimples(0.0);
        }
        if (i.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() != 0) {
            i.getItemNotaLivroFiscal().setAliquotaIcms(new HelperItemNotaPropria().findAliquotaIcms(naturezaOperacao,
                    i.getModeloFiscal(),
                    StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                    i.getProduto()));
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
        }
    }

    /**
     * A reduction type of 2 takes the base reduction from the fiscal model; any other value takes
     * the product's own reduction.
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
     * The accounting component is fetched from the context on each call and updates the item's
     * chart-of-accounts data against its note. Its ExceptionBase failures become an
     * ExceptionService carrying the formatted message.
     */
    private void setDadosContabeis(ItemNotaFiscalPropria i, Cfop cfop) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionValidacaoDados {
        try {
            SCompToolsContabilNotaPropria comp = (SCompToolsContabilNotaPropria) Context.get(SCompToolsContabilNotaPropria.class);
            comp.atualizarPlanosContaNF(i, i.getNotaFiscalPropria());
        } catch (ExceptionBase ex) {
            TLogger.get(ex.getClass()).error(ex);
            throw new ExceptionService(ex.getFormattedMessage());
        }
    }

    /**
     * The IPI class starts as the product's and is replaced by the model's when the model sets
     * one. A rate type of 0 gives a rate of 0.0; any other type computes the rate from the product
     * and the model's IPI settings.
     */
    private void mostrarDadosIpi(ItemNotaFiscalPropria i) {

        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
        if (i.getModeloFiscal() != null && i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null) {
            i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }
        if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() != 0) {
            Double aliquotaIpi = BaseCalculoValores.getAliquotaIpi(i.getProduto(), modeloFiscal.getModeloFiscalIpi());
            i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIpi(0.0);
        }
    }

    /**
     * ICMS incidence and modality are copied straight from the fiscal model, with no product
     * fallback.
     */
    private void mostrarDadosIcms(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
    }

    /**
     * Only the ST modality is copied here; the ST rates themselves are left to the tax calculation
     * that runs after the loop.
     */
    private void mostrarDadosIcmsSt(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    /**
     * The PIS and COFINS rates start as the product's, and the helper built around the item then
     * sets the revenue nature for PIS/COFINS.
     */
    private void mostrarDadosPisCofins(ItemNotaFiscalPropria i) {
        ModeloFiscal m = i.getModeloFiscal();
        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
        i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
        new HelperItemNotaPropria(i).setNatReceitaPisCofins();
    }

    /**
     * Each levy follows the same rule: a model flag equal to 1 copies the product's rate, and its
     * reduction where one exists, while null or any other value stores 0.0 in both. For example, a
     * retention-tax flag of 1 with a product rate of 1.5 stores 1.5, and a flag of 0 stores 0.0.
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
        // ISS is the exception to that rule: any value other than null or 2 takes the product's
        // ISS rate, so a flag of 0 still copies it.
        if (mod.getIssRetido() != null && mod.getIssRetido() != 2) {
            i.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIss(0.0);
        }
        // PIS is charged only when the model's normal-PIS flag is 1. The informed-rate type then
        // takes the model's rate, and any other type takes the product's. The three blocks below
        // apply the same rule to PIS ST, COFINS and COFINS ST, with the ST blocks reading the ST
        // rate type.
        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(),
                    EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaPis(mod.getModeloFiscalPisCofins().getAliquotaPis());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPis(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(),
                    EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(mod.getModeloFiscalPisCofins().getAliquotaPisSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(i.getProduto().getAliquotaPisSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(),
                    EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaCofins(mod.getModeloFiscalPisCofins().getAliquotaCofins());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofins(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(),
                    EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(mod.getModeloFiscalPisCofins().getAliquotaCofinsSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(i.getProduto().getAliquotaCofinsSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(0.0);
        }
    }

    /**
     * Asks the forecast service, by operation name, for the estimated tax rate from the model's
     * ICMS incidence, the product and the company's state. A service failure only logs and shows a
     * dialog, so the loop goes on and this item's estimated rate is left unset.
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
     * Every grade line takes the fiscal model's physical-movement flag, so stock movement follows
     * the model chosen for the item.
     */
    private void setMovimentacaoFisica(ItemNotaFiscalPropria i) {
        for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
            g.setMovimentacaoFisica(i.getModeloFiscal().getMovimentacaoFisica());
        }
    }
    // Variables declaration - do not modify                     
    private contato.swing.ContatoButton btnRemoverItens;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel4;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoTable tblItensPedidoComercio;
    // End of variables declaration                   

    private void initFields() {
        // Registers the panel itself, so actionPerformed receives the remove button's clicks.
        btnRemoverItens.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e
    ) {
        // Clicks from any other source are ignored.
        if (e.getSource().equals(btnRemoverItens)) {
            removerItens();
        }
    }

    private void removerItens() {
        // Deletes the selected rows from the table model; since closePanel reads the table's
        // objects, the deleted items are dropped from the note.
        tblItensPedidoComercio.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Returns the first fiscal model matching the product, the note's customer unit, the operation
     * nature and the logged company. When none is found it logs and returns null, leaving the row
     * for isValidNext to reject.
     */
    private ModeloFiscal getModeloFiscalItem(ItemNotaFiscalPropria item) {
        try {
            HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
            return helper.getFirst(item.getProduto(), item.getNotaFiscalPropria().getUnidadeFatCliente(),
                    item.getNotaFiscalPropria().getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    /**
     * Builds the customer-unit helper for the given unit and returns its state taxpayer indicator.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return ((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(unidade).getContribuinteEstado();
    }

}
