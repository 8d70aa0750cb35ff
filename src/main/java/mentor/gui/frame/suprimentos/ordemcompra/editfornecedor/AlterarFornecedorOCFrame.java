/*
 * Modal dialog that lets the user swap a purchase order's supplier billing unit and carrier, then
 * recomputes each item's fiscal data, taxes and header totals and saves the order. showDialog puts
 * the order in a static field, loads its items into the table and blocks until the dialog is
 * disposed; whatever the field holds at that point is returned to the caller. Picking a different
 * supplier unit through objectFindChanged clears every item's fiscal model, and saving stops until
 * each item has one again. A save runs validation, per-item fiscal reprocessing, the shared value
 * and tax calculations, header totalling and finally persistence.
 */
package mentor.gui.frame.suprimentos.ordemcompra.editfornecedor;

import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.model.ItemOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.model.ItemOrdemCompraTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements EntityChangedListener so both search panels report picks back here; only
 * objectFindChanged acts on them.
 */
public class AlterarFornecedorOCFrame extends JDialog implements EntityChangedListener {
    
    
    /**
     * Used only for the persistence failure in salvarOC; calculation and lookup failures are
     * logged through java.util.logging instead.
     */
    private final static TLogger logger = TLogger.get(AlterarFornecedorOCFrame.class);
    /**
     * Static, so it is shared by every instance. showDialog sets it before showing, the handlers
     * change it in place, and its value once the modal dialog is gone is the result. That value is
     * the saved entity, null after Cancelar, or the same passed-in object if the window is just
     * closed, since a JDialog hides by default.
     */
    private static OrdemCompra ordemCompra;
    /**
     * Supplier unit the order carried when the dialog opened. objectFindChanged compares each new
     * pick to it by reference to decide whether item fiscal models must be cleared.
     */
    private static UnidadeFatFornecedor unidadeFatFornecedorOld;
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlTransportador;
    private UnidadeFatFornecedorSearchFrame pnlUnidadeFaturamentoFornecedor;
    private ContatoTable tblProdutos;
    
    
    /**
     * Components must exist before initTable swaps in the real table model. Registering this
     * dialog on both panels is what routes their picks to objectFindChanged.
     */
    public AlterarFornecedorOCFrame() {
        initComponents();
        initTable();
        pnlUnidadeFaturamentoFornecedor.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        pnlUnidadeFaturamentoFornecedor.addEntityChangedListener(this);
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        pnlTransportador.addEntityChangedListener(this);
    }
    
    /**
     * The order must be stored before setVisible, because setVisible on a modal dialog blocks
     * until dispose and every handler reads the static field meanwhile. The order must be non-null
     * here, since its unit and items are read directly. The return line only runs after the dialog
     * has gone, so it reports the outcome of the save or cancel.
     */
    public static Object showDialog(OrdemCompra vo) {
        AlterarFornecedorOCFrame i = new AlterarFornecedorOCFrame();
        i.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        i.setLocationRelativeTo(null);
        i.setModal(true);
        setOrdemCompra(vo);
        // Captured before the panel is given the unit, giving objectFindChanged its baseline for
        // the reference comparison.
        unidadeFatFornecedorOld = vo.getUnidadeFatFornecedor();
        i.pnlUnidadeFaturamentoFornecedor.setAndShowCurrentObject(vo.getUnidadeFatFornecedor());
        i.tblProdutos.addRows(vo.getItemOrdemCompra(), false);
        i.setVisible(true);
        return getOrdemCompra();
    }
    
    /**
     * Replaces the placeholder DefaultTableModel that initComponents installs, so it must run
     * after initComponents. The list starts empty and showDialog fills it with the order's items.
     */
    private void initTable() {
        tblProdutos.setModel(new ItemOrdemCompraTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new ItemOrdemCompraColumnModel());
        tblProdutos.setReadWrite();
    }
    
    /**
     * Lays the dialog out on a GridBag grid: supplier unit panel at row 4, carrier panel at row 5,
     * item table spanning rows 6 and 7, buttons at row 8.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        pnlUnidadeFaturamentoFornecedor = new UnidadeFatFornecedorSearchFrame();
        pnlTransportador = new SearchEntityFrame();
        
        getContentPane().setLayout(new GridBagLayout());
        
        jScrollPane1.setMinimumSize(new Dimension(375, 275));
        // Placeholder model with four empty rows and generic titles; initTable overwrites it right
        // after construction.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        // Fill 2 is GridBagConstraints.HORIZONTAL and anchor 23 is FIRST_LINE_START, so the
        // table's scroll pane stretches across its cells and sits at the top left.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);
        
        // getResource resolves from the classpath root. If the image is absent it returns null and
        // the ImageIcon constructor fails, so the dialog cannot be built.
        btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);
        
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 23;
        // Anchor 19 is PAGE_START. As the only component with non-zero weights, this button panel
        // takes all spare space, which keeps the rows above it packed at the top.
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(pnlUnidadeFaturamentoFornecedor, gridBagConstraints);
        
        pnlTransportador.setBorder(BorderFactory.createTitledBorder("Transportador"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(pnlTransportador, gridBagConstraints);
    }
    
    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarOC();
    }
    
    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            cancelAction();
        }
    }
    
    /**
     * Validation comes first because reprocessing dereferences each item's fiscal model. Item
     * values are calculated before taxes. Totals are summed only from the list the tax calculation
     * returns, so that call must come first. On success the static order becomes the entity
     * returned by the save, and that is what showDialog hands back. On any caught failure the
     * dialog stays open with the items already changed in memory.
     */
    private void salvarOC() {
        if (isValidBefore()) {
            // The same unit object was already placed on the order by objectFindChanged when it
            // differed from the original; here it feeds the tax calculation.
            UnidadeFatFornecedor unid = (UnidadeFatFornecedor) pnlUnidadeFaturamentoFornecedor.getCurrentObject();
            // An item whose fiscal data cannot be found shows the error and stops the save.
            if (!reprocessarItens()) {
                return;
            }
            try {
                // Recomputes item values in place on the order's list; the tax step below reads
                // that same list.
                CoreUtilityFactory.getUtilityOrdemCompra().calculoValoresOrdemCompra(ordemCompra.getItemOrdemCompra());
                // The taxes use the chosen supplier unit, the UF of the logged company's address
                // and the accounting company. The returned list replaces the order's items before
                // totalling.
                List<ItemOrdemCompra> itens = CoreUtilityFactory.getUtilityOrdemCompra().calcularImpostosFiscaisItOrdemCompra(ordemCompra.getItemOrdemCompra(), unid, StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), StaticObjects.getEmpresaContabil());
                ordemCompra.setItemOrdemCompra(itens);
                calcularTotalizadoresItens();
                // Persists the whole order, including the new supplier unit, carrier and item
                // fiscal data. The returned entity replaces the static field that showDialog
                // returns.
                ordemCompra = (OrdemCompra) Service.simpleSave(CoreDAOFactory.getInstance().getDAOOrdemCompra(), ordemCompra);
                DialogsHelper.showInfo("Dados da Ordem de Compra atualizados com sucesso!");
                // Disposing ends the modal wait in showDialog.
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar os dados da Ordem de Compra");
            } catch (ExceptionCalculoPisCofins ex) {
                Logger.getLogger(AlterarFornecedorOCFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular PIS/COFINS da Ordem de Compra: " + ex.getMessage());
            } catch (ExceptionCalculoIPI ex) {
                Logger.getLogger(AlterarFornecedorOCFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular IPI da Ordem de Compra: " + ex.getMessage());
            } catch (ExceptionCalculoICMS ex) {
                Logger.getLogger(AlterarFornecedorOCFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular ICMS da Ordem de Compra: " + ex.getMessage());
            }
        }
    }
    
    /**
     * Nulls the shared order so showDialog returns null, letting the caller tell a cancel from a
     * save.
     */
    public void cancelAction() {
        setOrdemCompra(null);
        dispose();
    }
    
    /**
     * Static so the static showDialog can read the result after the instance is disposed.
     */
    public static OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }
    
    public static void setOrdemCompra(OrdemCompra aOrdemCompra) {
        ordemCompra = aOrdemCompra;
    }
    
    /**
     * Plain changes are ignored; only find events below change the order.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }
    
    /**
     * The source must be non-null, because equals is called on it to tell the two panels apart.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlUnidadeFaturamentoFornecedor)) {
            UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) pnlUnidadeFaturamentoFornecedor.getCurrentObject();
            // Reference comparison, so a freshly loaded copy of the same unit also counts as a
            // change. Clearing the panel counts too: the order's unit becomes null and
            // isValidBefore then blocks the save. On a change, every item's fiscal model is
            // cleared, because reprocessing derives CFOP and rates from it. isValidBefore then
            // refuses to save until each item has a model again.
            if (unidadeFatFornecedor != unidadeFatFornecedorOld) {
                ordemCompra.setUnidadeFatFornecedor(unidadeFatFornecedor);
                for (ItemOrdemCompra i : ordemCompra.getItemOrdemCompra()) {
                    i.setModeloFiscal(null);
                }
                // Reloads the rows so the table shows the cleared models.
                tblProdutos.addRows(ordemCompra.getItemOrdemCompra(), false);
            }
        } else if (source.equals(pnlTransportador)) {
            Transportador transportador = (Transportador) pnlTransportador.getCurrentObject();
            // A cleared carrier search leaves the order's current carrier in place.
            if (transportador != null) {
                ordemCompra.setTransportador(transportador);
            }
        }
    }
    
    /**
     * Checks run in order and stop at the first failure, showing one message. An order with no
     * items passes the item check.
     */
    private boolean isValidBefore() {
        if (pnlUnidadeFaturamentoFornecedor.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe o novo fornecedor!");
            return false;
        }
        for (ItemOrdemCompra i : ordemCompra.getItemOrdemCompra()) {
            if (i.getModeloFiscal() == null) {
                DialogsHelper.showError("Primeiro, informe o modelo fiscal para todos os itens!");
                return false;
            }
        }
        return true;
    }
    
    /**
     * Per item, the CFOP and ICMS base reduction are set first, then IPI, ICMS, ICMS ST,
     * PIS/COFINS and the remaining rates. The first exception ends the whole loop, shows its
     * message and returns false.
     */
    private boolean reprocessarItens() {
        // Items processed before a failing one keep their updated fiscal data; nothing is rolled
        // back.
        try {
            for (ItemOrdemCompra i : ordemCompra.getItemOrdemCompra()) {
                setDadosCfop(i);
                setPercReducaoBC(i);
                setDadosIpi(i);
                setDadosIcms(i);
                setDadosIcmsST(i);
                setDadosPisCofins(i);
                setOutrasAliquotas(i);
            }
            return true;
        } catch (ExceptionService ex) {
            Logger.getLogger(AlterarFornecedorOCFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionCFOPNotFound ex) {
            Logger.getLogger(AlterarFornecedorOCFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionCategoriaSTNotFound ex) {
            Logger.getLogger(AlterarFornecedorOCFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return false;
    }
    
    /**
     * Looks up an inbound CFOP from the UF of the order's company, the UF of the supplier unit on
     * the order and the item's fiscal model. A missing match raises ExceptionCFOPNotFound and
     * aborts reprocessarItens. This needs the item's model, which isValidBefore checks, and the
     * item's fiscal record.
     */
    private void setDadosCfop(ItemOrdemCompra i) throws ExceptionService, ExceptionCFOPNotFound {
        Cfop cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(ordemCompra.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), ordemCompra.getUnidadeFatFornecedor().getPessoa().getEndereco().getCidade().getUf(), i.getModeloFiscal());
        i.getItemOrdemCompraLF().setCfop(cfop);
    }
    
    /**
     * Reduction type 2 takes the percentage from the fiscal model's ICMS settings; any other type
     * takes the product's own. For example, type 2 with a model reduction of 40 stores 40 even
     * when the product has 0.
     */
    private void setPercReducaoBC(ItemOrdemCompra i) {
        if (ToolMethods.isEquals(i.getModeloFiscal().getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
            i.getItemOrdemCompraLF().setPercReducaoBCIcms(i.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.getItemOrdemCompraLF().setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
        }
    }
    
    /**
     * Sets the IPI rate only when product, model, IPI settings and IPI incidence all exist;
     * otherwise the item keeps whatever rate it already had. BaseCalculoValores derives the rate
     * from the product and the model's IPI settings.
     */
    private void setDadosIpi(ItemOrdemCompra i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        Produto produto = i.getProduto();
        if (produto != null && modeloFiscal != null && modeloFiscal.getModeloFiscalIpi() != null && modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi() != null) {
            Double aliquotaIpi = BaseCalculoValores.getAliquotaIpi(produto, modeloFiscal.getModeloFiscalIpi());
            i.getItemOrdemCompraLF().setAliquotaIpi(aliquotaIpi);
        }
    }
    
    private void setDadosPisCofins(ItemOrdemCompra i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        Produto produto = i.getProduto();
        if (produto != null && modeloFiscal != null && modeloFiscal.getModeloFiscalPisCofins() != null && modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins() != null) {
        }
    }
    
    /**
     * The origin UF is the supplier unit's, read through the item's own order link; the
     * destination is the logged company's UF. HelperModeloFiscal is fetched from the Spring
     * context on each call. A missing product, model, ICMS settings, incidence or modality leaves
     * the rate untouched.
     */
    private void setDadosIcms(ItemOrdemCompra i) throws ExceptionService {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        Produto produto = i.getProduto();
        UnidadeFatFornecedor unidadeFatFornecedor = i.getOrdemCompra().getUnidadeFatFornecedor();
        if (produto != null && modeloFiscal != null && modeloFiscal.getModeloFiscalIcms() != null && modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms() != null && modeloFiscal.getModeloFiscalIcms().getModalidadeIcms() != null) {
            
            Double aliquotaICMS = ((HelperModeloFiscal) Context.get(HelperModeloFiscal.class)).getAliquotaICMS(unidadeFatFornecedor.getPessoa().getEndereco().getCidade().getUf(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), produto, modeloFiscal);
            i.getItemOrdemCompraLF().setAliquotaIcms(aliquotaICMS);
        }
    }
    
    /**
     * The billing option tipoCalculoST chooses between two lookups. A value of 0 uses the ST rate
     * table, keyed by category and supplier UF; any other value uses the fiscal model's ICMS ST
     * items. Both run only when the ICMS incidence marks ST with 1 and the product has an ST
     * category. Otherwise the ST index, discount and rate stay as they were.
     */
    private void setDadosIcmsST(ItemOrdemCompra i) throws ExceptionCategoriaSTNotFound, ExceptionService {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        Produto produto = i.getProduto();
        UnidadeFatFornecedor unidadeFatFornecedor = i.getOrdemCompra().getUnidadeFatFornecedor();
        if (modeloFiscal != null) {
            // The ST modality is copied whenever present, even when no ST rate is looked up below.
            if (modeloFiscal.getModeloFiscalIcms() != null && modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt() != null) {
                i.getItemOrdemCompraLF().setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
            }
            if (StaticObjects.getOpcoesFaturamento().getTipoCalculoST() == (short) 0) {
                AliquotaSt aliquotaSt = null;
                // The null check on getIcmsSt must precede the == 1 test, because comparing the
                // boxed value to an int unboxes it.
                if (modeloFiscal.getModeloFiscalIcms() != null && modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms() != null && modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() != null && modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() == 1 && produto != null && produto.getCategoriaSutr() != null) {
                    aliquotaSt = procurarAliquotaSt(produto.getCategoriaSutr(), unidadeFatFornecedor.getPessoa().getEndereco().getCidade().getUf());
                    i.getItemOrdemCompraLF().setCategoriaSt(produto.getCategoriaSutr());
                }
                // procurarAliquotaSt throws rather than return null, so null here only means the
                // lookup was skipped.
                if (aliquotaSt != null) {
                    i.getItemOrdemCompraLF().setIndiceAlteracaoIcmsST(aliquotaSt.getIndiceAlteracao());
                    i.getItemOrdemCompraLF().setDescontoPadraoIcmsST(aliquotaSt.getDescontoPadrao());
                    i.getItemOrdemCompraLF().setAliquotaIcmsST(aliquotaSt.getAliquotaIcms());
                }
            } else {
                ModeloFiscalICMSSTItem modeloFiscalICMSSTItem = null;
                if (modeloFiscal.getModeloFiscalIcms() != null && modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms() != null && modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() != null && modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() == 1 && produto != null && produto.getCategoriaSutr() != null) {
                    // The consumer-final and state-contributor values are passed as null; the
                    // person category comes from the supplier unit's supplier.
                    modeloFiscalICMSSTItem = putValoresSTModeloFiscalST(produto, unidadeFatFornecedor.getPessoa().getEndereco().getCidade().getUf(), modeloFiscal, null, null, StaticObjects.getLogedEmpresa(), unidadeFatFornecedor.getFornecedor().getCategoriaPessoa());
                    i.getItemOrdemCompraLF().setCategoriaSt(produto.getCategoriaSutr());
                }
                // Null here means the lookup was skipped, or putValoresSTModeloFiscalST accepted a
                // missing match for one of its four allowed incidence codes. In that second case
                // the ST category above is still set.
                if (modeloFiscalICMSSTItem != null) {
                    i.getItemOrdemCompraLF().setIndiceAlteracaoIcmsST(modeloFiscalICMSSTItem.getIndiceAlteracao());
                    i.getItemOrdemCompraLF().setDescontoPadraoIcmsST(modeloFiscalICMSSTItem.getDescontoPadrao());
                    i.getItemOrdemCompraLF().setAliquotaIcmsST(modeloFiscalICMSSTItem.getAliquotaIcms());
                }
            }
        }
    }
    
    /**
     * Queries the AliquotaSt service by operation name, with the category and UF as request
     * attributes. A missing rate becomes ExceptionCategoriaSTNotFound, so callers get a rate or an
     * exception. The message names the category, blank when it is null, and the UF's abbreviation.
     */
    private AliquotaSt procurarAliquotaSt(CategoriaSt categoriaSt, UnidadeFederativa unidadeFederativaCliente) throws ExceptionCategoriaSTNotFound, ExceptionService {
        CoreRequestContext coreRequestContext = new CoreRequestContext();
        coreRequestContext.setAttribute("categoriaSt", categoriaSt);
        coreRequestContext.setAttribute("unidadeFederativa", unidadeFederativaCliente);
        AliquotaSt aliquotaSt = (AliquotaSt) CoreServiceFactory.getServiceAliquotaSt().execute(coreRequestContext, "procurarAliquotaSt");
        if (aliquotaSt == null) {
            throw new ExceptionCategoriaSTNotFound("Alíquota de Substituição Tributária não encontrada para a Categoria " + (categoriaSt != null ? categoriaSt.getNome() : "") + " e UF " + unidadeFederativaCliente.getSigla());
        }
        return aliquotaSt;
    }
    
    /**
     * The fiscal model's own ST category, when set, overrides the product's. When no ST item is
     * found, incidence codes 90, 190, 290 and 900 let the method return null. Every other code
     * raises ExceptionCategoriaSTNotFound with a multi-line message listing category, NCM, UF,
     * company and incidence code, with fallback text for a missing category or NCM.
     */
    private ModeloFiscalICMSSTItem putValoresSTModeloFiscalST(Produto produto, UnidadeFederativa uf, ModeloFiscal modeloFiscal, Short consumidorFinal, Short contribuinteEstado, Empresa empresa, CategoriaPessoa categoriaPessoa) throws ExceptionCategoriaSTNotFound, ExceptionService {
        CategoriaSt cat = produto.getCategoriaSutr();
        // Reached only after setDadosIcmsST checked the ICMS settings and incidence, so they are
        // dereferenced here without checks.
        if (modeloFiscal != null && modeloFiscal.getModeloFiscalIcms().getCategoriaST() != null) {
            cat = modeloFiscal.getModeloFiscalIcms().getCategoriaST();
        }
        ModeloFiscalICMSSTItem mod = getModeloFiscalItem(produto, uf, modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms(), cat, consumidorFinal, contribuinteEstado, empresa, categoriaPessoa);
        if (mod == null) {
            // For example, code 190 with no match returns null, while code 10 with no match
            // throws.
            Integer codigo = new Integer(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getCodigo());
            if (codigo != 90 && codigo != 190 && codigo != 290 && codigo != 900) {
                StringBuilder sb = new StringBuilder();
                sb.append("Modelo Fiscal ICMS ST não encontrado para:\n");
                if (cat != null) {
                    sb.append("Categoria ST:").append(cat.getNome()).append("\n");
                } else {
                    sb.append("Categoria ST:").append("Não informado no cadastro do modelo fiscal/produto").append("\n");
                }                if (produto != null && produto.getNcm() != null) {
                    sb.append("NCM:").append(produto.getNcm().getCodigo()).append("\n");
                } else {
                    sb.append("NCM:").append("Não informado no cadastro do produto").append("\n");
                }                sb.append("UF:").append(uf.getSigla()).append("\n");
                sb.append("Empresa:").append(empresa.getPessoa().getNome()).append("\n");
                sb.append("Incidencia ICMS:").append(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getCodigo()).append("\n");
                throw new ExceptionCategoriaSTNotFound(sb.toString());
            }
        }
        return mod;
    }
    
    /**
     * Sends every selector as a named attribute of one request to the ICMS ST model service,
     * including the billing options' flags for using the ST category and the person category. Null
     * arguments, such as the consumer-final and contributor values from setDadosIcmsST, are passed
     * through as null. The result is cast to a single item and may be null.
     */
    private ModeloFiscalICMSSTItem getModeloFiscalItem(Produto produto, UnidadeFederativa uf, IncidenciaIcms inc, CategoriaSt cat, Short consumidorFinal, Short contribuinteEstado, Empresa empresa, CategoriaPessoa categoriaPessoa) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ncm", produto.getNcm());
        cq.setAttribute("uf", uf);
        cq.setAttribute("empresa", empresa);
        cq.setAttribute("incidenciaIcms", inc);
        cq.setAttribute("contribuinteEstado", contribuinteEstado);
        cq.setAttribute("usarCategoriaST", StaticObjects.getOpcoesFaturamento().getUsarCategoriaST());
        cq.setAttribute("categoriaST", cat);
        cq.setAttribute("consumidorFinal", consumidorFinal);
        cq.setAttribute("usarCategoriaPessoa", StaticObjects.getOpcoesFaturamento().getUsarCategoriaPessoa());
        cq.setAttribute("categoriaPessoa", categoriaPessoa);
        return (ModeloFiscalICMSSTItem) CoreServiceFactory.getServiceModeloFiscalICMSST().execute(cq, "getModelosFiscaisIcmsSTItem");
    }
    
    /**
     * Runs only when product and model exist. Each withholding or contribution copies the
     * product's rate and reduction only when its model flag is 1: IRRF, INSS, SEST/SENAT,
     * Funrural, Lei 10833, others and social contribution. A null or any other value zeroes both,
     * so a rate from a previous model does not carry over.
     */
    private void setOutrasAliquotas(ItemOrdemCompra i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        Produto produto = i.getProduto();
        if (produto != null && modeloFiscal != null) {
            if (modeloFiscal.getTipoIRRF() != null && modeloFiscal.getTipoIRRF() == 1) {
                i.getItemOrdemCompraLF().setAliquotaIrrf(produto.getAliquotaIrrf());
                i.getItemOrdemCompraLF().setPercRedIrrf(produto.getPercRedIrrf());
            } else {
                i.getItemOrdemCompraLF().setAliquotaIrrf(0.0);
                i.getItemOrdemCompraLF().setPercRedIrrf(0.0);
            }
            if (modeloFiscal.getTipoINSS() != null && modeloFiscal.getTipoINSS() == 1) {
                i.getItemOrdemCompraLF().setAliquotaInss(produto.getAliquotaInss());
                i.getItemOrdemCompraLF().setPercRedBcInss(produto.getPercRedBCINSS());
            } else {
                i.getItemOrdemCompraLF().setAliquotaInss(0.0);
                i.getItemOrdemCompraLF().setPercRedBcInss(0.0);
            }
            if (modeloFiscal.getTipoSestSenat() != null && modeloFiscal.getTipoSestSenat() == 1) {
                i.getItemOrdemCompraLF().setAliquotaSestSenat(produto.getPercSestSenat());
                i.getItemOrdemCompraLF().setPercRedSestSenat(produto.getPercRedSestSenat());
            } else {
                i.getItemOrdemCompraLF().setAliquotaSestSenat(0.0);
                i.getItemOrdemCompraLF().setPercRedSestSenat(0.0);
            }
            if (modeloFiscal.getTipoFunrural() != null && modeloFiscal.getTipoFunrural() == 1) {
                i.getItemOrdemCompraLF().setAliquotaFunrural(produto.getAliquotaFunrural());
                i.getItemOrdemCompraLF().setPercRedFunrural(produto.getPercRedFunrural());
            } else {
                i.getItemOrdemCompraLF().setAliquotaFunrural(0.0);
                i.getItemOrdemCompraLF().setPercRedFunrural(0.0);
            }
            if (modeloFiscal.getTipoLei10833() != null && modeloFiscal.getTipoLei10833() == 1) {
                i.getItemOrdemCompraLF().setAliquotaLei10833(produto.getAliquotaLei10833());
                i.getItemOrdemCompraLF().setPercRedLei10833(produto.getPercRedLei10833());
            } else {
                i.getItemOrdemCompraLF().setAliquotaLei10833(0.0);
                i.getItemOrdemCompraLF().setPercRedLei10833(0.0);
            }
            if (modeloFiscal.getTipoOutros() != null && modeloFiscal.getTipoOutros() == 1) {
                i.getItemOrdemCompraLF().setAliquotaOutros(produto.getAliquotaOutros());
                i.getItemOrdemCompraLF().setPercRedOutros(produto.getPercRedOutros());
            } else {
                i.getItemOrdemCompraLF().setAliquotaOutros(0.0);
                i.getItemOrdemCompraLF().setPercRedOutros(0.0);
            }
            if (modeloFiscal.getTipoContSoc() != null && modeloFiscal.getTipoContSoc() == 1) {
                i.getItemOrdemCompraLF().setAliquotaContSoc(produto.getAliquotaContSoc());
                i.getItemOrdemCompraLF().setPercRedContSoc(produto.getPercRedContSoc());
            } else {
                i.getItemOrdemCompraLF().setAliquotaContSoc(0.0);
                i.getItemOrdemCompraLF().setPercRedContSoc(0.0);
            }
            // ISS is decided the other way round: a null flag or 2 zeroes it, and any other value
            // copies the product's rate.
            if (modeloFiscal.getIssRetido() != null && modeloFiscal.getIssRetido() != 2) {
                i.getItemOrdemCompraLF().setAliquotaIss(produto.getAliquotaIss());
            } else {
                i.getItemOrdemCompraLF().setAliquotaIss(0.0);
            }
            // The model's PIS/COFINS settings and their calculate flags must be non-null, since
            // equals is called on them. Flag 1 picks the rate: the model's own when its rate type
            // is ALIQUOTA_INFORMADA, otherwise the product's. Any other flag zeroes it. Normal PIS
            // and COFINS share one rate type, and the ST pair shares another.
            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
                if (ToolMethods.isEquals(modeloFiscal.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), (short) EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                    i.getItemOrdemCompraLF().setAliquotaPis(modeloFiscal.getModeloFiscalPisCofins().getAliquotaPis());
                } else {
                    i.getItemOrdemCompraLF().setAliquotaPis(produto.getAliquotaPis());
                }
            } else {
                i.getItemOrdemCompraLF().setAliquotaPis(0.0);
            }
            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
                if (ToolMethods.isEquals(modeloFiscal.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), (short) EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                    i.getItemOrdemCompraLF().setAliquotaPisSt(modeloFiscal.getModeloFiscalPisCofins().getAliquotaPisSt());
                } else {
                    i.getItemOrdemCompraLF().setAliquotaPisSt(produto.getAliquotaPisSt());
                }
            } else {
                i.getItemOrdemCompraLF().setAliquotaPisSt(0.0);
            }
            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
                if (ToolMethods.isEquals(modeloFiscal.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), (short) EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                    i.getItemOrdemCompraLF().setAliquotaCofins(modeloFiscal.getModeloFiscalPisCofins().getAliquotaCofins());
                } else {
                    i.getItemOrdemCompraLF().setAliquotaCofins(produto.getAliquotaCofins());
                }
            } else {
                i.getItemOrdemCompraLF().setAliquotaCofins(0.0);
            }
            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
                if (ToolMethods.isEquals(modeloFiscal.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), (short) EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())) {
                    i.getItemOrdemCompraLF().setAliquotaCofinsSt(modeloFiscal.getModeloFiscalPisCofins().getAliquotaCofinsSt());
                } else {
                    i.getItemOrdemCompraLF().setAliquotaCofinsSt(produto.getAliquotaCofinsSt());
                }
            } else {
                i.getItemOrdemCompraLF().setAliquotaCofinsSt(0.0);
            }
        }
    }
    
    /**
     * Sums the per-item amounts into the order header after taxes are computed. The unguarded
     * getters are unboxed by +=, so they must be non-null on every item. Only PIS, COFINS, social
     * contribution, SEST/SENAT, PIS ST and COFINS ST tolerate null.
     */
    public void calcularTotalizadoresItens() {
        Double valorProduto = 0d;
        Double valorServico = 0d;
        Double valorAgregado = 0d;
        Double bcICMS = 0d;
        Double valorIcms = 0d;
        Double valorIcmsIsento = 0d;
        Double valorIss = 0d;
        Double bcICMST = 0d;
        Double valorICMST = 0d;
        Double bcIPI = 0d;
        Double valorIpiObservacao = 0d;
        Double valorLei10833 = 0d;
        Double valorOutros = 0d;
        Double valorFunrural = 0d;
        Double valorIRRF = 0d;
        Double valorInss = 0d;
        Double valorTotal = 0d;
        Double valorIcmsIsen = 0d;
        Double valorIcmsOutros = 0d;
        Double valorIpiOutros = 0d;
        Double valorIpiIsento = 0d;
        Double valorPis = 0d;
        Double valorContSocial = 0d;
        Double valorCofins = 0d;
        Double valorIcmsSA = 0d;
        Double valorIpiIndustria = 0d;
        Double valorIpiTributado = 0d;
        Double valorSestSenat = 0d;
        Double valorPisST = 0d;
        Double valorCofinsST = 0d;
        Double valorDesconto = 0d;
        Double valorDescontoInf = 0d;
        Double valorBrutoDescontoInf = 0d;
        Double valorDesp = 0d;
        Double valorDespInf = 0d;
        Double valorBrutoDespInf = 0d;
        Double valorSeguro = 0d;
        Double valorSeguroInf = 0d;
        Double valorBrutoSeguroInf = 0d;
        Double valorFrete = 0d;
        Double valorFreteInf = 0d;
        Double valorBrutoFreteInf = 0d;
        for (ItemOrdemCompra itemOrdemCompra : ordemCompra.getItemOrdemCompra()) {
            valorProduto += itemOrdemCompra.getVrProduto();
            valorServico += itemOrdemCompra.getVrServico();
            valorFrete += itemOrdemCompra.getValorFrete();
            valorAgregado += itemOrdemCompra.getValorAgregado();
            valorSeguro += itemOrdemCompra.getVrSeguro();
            valorDesconto += itemOrdemCompra.getValorDesconto();
            valorDesp += itemOrdemCompra.getValorDespAcessoria();
            bcICMS += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsTributado();
            valorIcms += itemOrdemCompra.getItemOrdemCompraLF().getVrIcms();
            valorIcmsSA += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsSemAprov();
            valorIcmsIsento += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsIsento();
            valorIcmsOutros += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsOutros();
            bcICMST += itemOrdemCompra.getItemOrdemCompraLF().getVrBcCalculoIcmsSt();
            valorICMST += itemOrdemCompra.getItemOrdemCompraLF().getVrIcmsSt();
            bcIPI += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiTributado();
            valorIpiObservacao += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiObservacao();
            valorIpiIsento += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiIsento();
            valorIpiIndustria += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiIndustria();
            valorIpiOutros += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiOutros();
            valorIpiTributado += itemOrdemCompra.getItemOrdemCompraLF().getVrIpiTributado();
            valorIRRF += itemOrdemCompra.getItemOrdemCompraLF().getVrIrrf();
            valorInss += itemOrdemCompra.getItemOrdemCompraLF().getVrInss();
            valorIss += itemOrdemCompra.getItemOrdemCompraLF().getVrIss();
            valorTotal += itemOrdemCompra.getItemOrdemCompraLF().getValorTotal();
            valorLei10833 += itemOrdemCompra.getItemOrdemCompraLF().getVrLei10833();
            valorFunrural += itemOrdemCompra.getItemOrdemCompraLF().getVrFunrural();
            valorOutros += itemOrdemCompra.getItemOrdemCompraLF().getVrOutros();
            if (itemOrdemCompra.getItemOrdemCompraLF().getVrCofins() != null) {
                valorCofins += itemOrdemCompra.getItemOrdemCompraLF().getVrCofins();
            }
            if (itemOrdemCompra.getItemOrdemCompraLF().getVrPis() != null) {
                valorPis += itemOrdemCompra.getItemOrdemCompraLF().getVrPis();
            }
            if (itemOrdemCompra.getItemOrdemCompraLF().getVrContSoc() != null) {
                valorContSocial += itemOrdemCompra.getItemOrdemCompraLF().getVrContSoc();
            }
            if (itemOrdemCompra.getItemOrdemCompraLF().getValorSestSenat() != null) {
                valorSestSenat += itemOrdemCompra.getItemOrdemCompraLF().getValorSestSenat();
            }
            // The informed totals take only items whose per-item flag is null or 0. For example,
            // discounts of 10 with flag 1 and 5 with flag null give valorDesconto 15 and
            // valorDescontoInf 5.
            if (itemOrdemCompra.getDescontoItem() == null || itemOrdemCompra.getDescontoItem() == 0) {
                valorDescontoInf += itemOrdemCompra.getValorDesconto();
            }
            if (itemOrdemCompra.getFreteItem() == null || itemOrdemCompra.getFreteItem() == 0) {
                valorFreteInf += itemOrdemCompra.getValorFrete();
            }
            if (itemOrdemCompra.getSeguroItem() == null || itemOrdemCompra.getSeguroItem() == 0) {
                valorSeguroInf += itemOrdemCompra.getVrSeguro();
            }
            if (itemOrdemCompra.getDespAcessItem() == null || itemOrdemCompra.getDespAcessItem() == 0) {
                valorDespInf += itemOrdemCompra.getValorDespAcessoria();
            }
            if (itemOrdemCompra.getItemOrdemCompraLF().getVrPisSt() != null) {
                valorPisST += itemOrdemCompra.getItemOrdemCompraLF().getVrPisSt();
            }
            if (itemOrdemCompra.getItemOrdemCompraLF().getVrCofinsSt() != null) {
                valorCofinsST += itemOrdemCompra.getItemOrdemCompraLF().getVrCofinsSt();
            }
        }
        // Header fields receive the sums one for one; the informed-value fields are left to the
        // helpers below.
        ordemCompra.setValorPis(valorPis);
        ordemCompra.setValorSestSenat(valorSestSenat);
        ordemCompra.setValorCofins(valorCofins);
        ordemCompra.setValorContSoc(valorContSocial);
        ordemCompra.setValorIcmsSa(valorIcmsSA);
        ordemCompra.setValorProduto(valorProduto);
        ordemCompra.setValorServico(valorServico);
        ordemCompra.setValorFrete(valorFrete);
        ordemCompra.setValorSeguro(valorSeguro);
        ordemCompra.setValorAgregado(valorAgregado);
        ordemCompra.setValorDesconto(valorDesconto);
        ordemCompra.setValorDespAcess(valorDesp);
        ordemCompra.setValorIcmsTributado(bcICMS);
        ordemCompra.setValorIcms(valorIcms);
        ordemCompra.setValorIcmsIsento(valorIcmsIsento);
        ordemCompra.setValorIss(valorIss);
        ordemCompra.setValorIcmsOutros(valorIcmsOutros);
        ordemCompra.setValorIcmsSt(valorICMST);
        ordemCompra.setValorIpiTributado(bcIPI);
        ordemCompra.setValorIpiObservacao(valorIpiObservacao);
        ordemCompra.setValorIrrf(valorIRRF);
        ordemCompra.setValorInss(valorInss);
        ordemCompra.setValorTotal(valorTotal);
        ordemCompra.setValorIpiIndustria(valorIpiIndustria);
        ordemCompra.setValorIpiIsento(valorIpiIsento);
        ordemCompra.setValorIpiOutros(valorIpiOutros);
        ordemCompra.setBcIcmsSt(bcICMST);
        ordemCompra.setValorFunrural(valorFunrural);
        ordemCompra.setValorOutros(valorOutros);
        ordemCompra.setValorLei10833(valorLei10833);
        ordemCompra.setValorIpiTributado(valorIpiTributado);
        ordemCompra.setValorPisST(valorPisST);
        ordemCompra.setValorCofinsST(valorCofinsST);
        // The helpers fill the informed fields from the sums and write the discount, freight,
        // insurance and accessory-expense totals again with the same values.
        getTotalizadorDesconto(valorDesconto, valorDescontoInf, valorBrutoDescontoInf);
        getTotalizadorFrete(valorFrete, valorFreteInf, valorBrutoFreteInf);
        getTotalizadorSeguro(valorSeguro, valorSeguroInf, valorBrutoSeguroInf);
        getTotalizadorDespAcessoria(valorDesp, valorDespInf, valorBrutoDespInf);
    }
    
    /**
     * Type 0 stores the informed amount as a value. Otherwise, when both the informed amount and
     * the gross base are positive, it stores a percentage; for example, 5 over 200 gives 2.5. The
     * type getter is unboxed, so it must be non-null.
     */
    private void getTotalizadorDesconto(Double ValorDesconto, Double ValorDescontoInf, Double ValorTotalBrutoInf) {
        if (ordemCompra.getTipoDescontoInf() == 0) {
            ordemCompra.setValorDescontoInf(ValorDescontoInf);
        } else if (ValorDescontoInf > 0.0 && ValorTotalBrutoInf > 0.0) {
            ordemCompra.setPercDescontoInf((ValorDescontoInf / ValorTotalBrutoInf) * 100);
        }
        ordemCompra.setValorDesconto(ValorDesconto);
    }
    
    /**
     * Same rule as the discount: type 0 stores the informed freight amount; otherwise a positive
     * amount and base give a percentage.
     */
    private void getTotalizadorFrete(Double ValorFrete, Double ValorFreteInf, Double ValorTotalBrutoInf) {
        if (ordemCompra.getTipoFreteInf() == 0) {
            ordemCompra.setValorFreteInf(ValorFreteInf);
        } else if (ValorFreteInf > 0.0 && ValorTotalBrutoInf > 0.0) {
            ordemCompra.setPercFreteInf((ValorFreteInf / ValorTotalBrutoInf) * 100);
        }
        ordemCompra.setValorFrete(ValorFrete);
    }
    
    /**
     * Same rule for insurance: type 0 stores the informed amount; otherwise a positive amount and
     * base give a percentage.
     */
    private void getTotalizadorSeguro(Double ValorSeguro, Double ValorSeguroInf, Double ValorTotalBrutoInf) {
        if (ordemCompra.getTipoSeguroInf() == 0) {
            ordemCompra.setValorSeguroInf(ValorSeguroInf);
        } else if (ValorSeguroInf > 0.0 && ValorTotalBrutoInf > 0.0) {
            ordemCompra.setPercSeguroInf((ValorSeguroInf / ValorTotalBrutoInf) * 100);
        }
        ordemCompra.setValorSeguro(ValorSeguro);
    }
    
    /**
     * Type 0 stores the informed accessory-expense amount; the total is written last in every
     * case.
     */
    private void getTotalizadorDespAcessoria(Double ValorDespAcess, Double ValorDespAcessInf, Double ValorTotalBrutoInf) {
        if (ordemCompra.getTipoDespAcessInf() == 0) {
            ordemCompra.setValorDespAcessoriaInf(ValorDespAcessInf);
        } else if (ValorDespAcessInf > 0.0 && ValorTotalBrutoInf > 0.0) {
            ordemCompra.setValorDespAcessoriaInf((ValorDespAcessInf / ValorTotalBrutoInf) * 100);
        }
        ordemCompra.setValorDespAcess(ValorDespAcess);
    }
}
