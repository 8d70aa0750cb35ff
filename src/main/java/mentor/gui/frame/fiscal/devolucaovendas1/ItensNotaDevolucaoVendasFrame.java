/*
 * Wizard step that lists every item of all origin documents in a return and fills in a fiscal
 * model for each. It also lets the user attach a RelacionamentoPessoa to the selected item through
 * pnlMarketing. showPanel reads the shared VODevolucaoComprasVendas from the wizard map, looks up
 * fiscal models, rebuilds the table and hides pnlMarketing when tipoNota is 0. isValidNext blocks
 * moving on while any item lacks a fiscal model. closePanel with action 1 generates an own invoice
 * (tipoNota 0) or a third-party invoice (tipoNota 1) into the VO's output, and on failure it puts
 * null under the VO key of the map it returns.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDadosRuntime;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.helpers.impl.unidadefatfornecedor.HelperUnidadeFatFornecedor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas1.model.VODocumentoDevModeloFiscalColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.VODocumentoDevModeloFiscalTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Passo do wizard de devolução que lista os itens das notas de origem e seus modelos fiscais.
 */
public class ItensNotaDevolucaoVendasFrame extends javax.swing.JPanel implements WizardInterface, EntityChangedListener, MouseListener {

    private final static TLogger logger = TLogger.get(ItensNotaDevolucaoVendasFrame.class);
    /**
     * Wizard parameter map from showPanel; closePanel returns this same map object, so a null it
     * puts there reaches the wizard.
     */
    private HashMap params;
    /**
     * Set in showPanel from the map; isValidNext, getItemNotasOrigem and procurarModelosFiscais
     * read it without a null check, so showPanel must have received a non-null entry first.
     */
    private VODevolucaoComprasVendas voDevolucaoComprasVendas;
    private javax.swing.JScrollPane jScrollPane1;
    private SearchEntityFrame pnlMarketing;
    private ContatoTable tblProdutos;

    /**
     * Binds the search panel to the RelacionamentoPessoa DAO and registers this panel so that
     * selections arrive in objectFindChanged.
     */
    public ItensNotaDevolucaoVendasFrame() {
        initComponents();
        pnlMarketing.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());
        pnlMarketing.addEntityChangedListener(this);
        tblProdutos.addMouseListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new ContatoTable();
        pnlMarketing = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(750, 600));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(750, 600));

        // Placeholder model; initTable replaces it on every showPanel.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlMarketing, gridBagConstraints);
    }

    private void initTable() {
        // The override repaints after each edit so that changed cells are redrawn at once.
        tblProdutos.setModel(new VODocumentoDevModeloFiscalTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblProdutos.repaint();
            }
        });
        // Columns depend on the return parameters, so this needs voDevolucaoComprasVendas to be
        // set beforehand.
        tblProdutos.setColumnModel(new VODocumentoDevModeloFiscalColumnModel(voDevolucaoComprasVendas.getParams()));
        tblProdutos.setReadWrite();
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblProdutos.getSelectedRow();
                // A row index of -1 means nothing is selected, which clears the search panel;
                // otherwise it shows the selected item's relationship.
                if (index > -1) {
                    VODocumentoItem vo = (VODocumentoItem) tblProdutos.getSelectedObject();
                    if (vo != null) {
                        pnlMarketing.setAndShowCurrentObject(vo.getRelacionamentoPessoa());
                    }
                } else {
                    pnlMarketing.setAndShowCurrentObject(null);
                }
            }
        });
    }

    public void showPanel(HashMap parameters, int action) {
        this.params = parameters;
        this.voDevolucaoComprasVendas =
                (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");
        // Models are assigned before the table is rebuilt and filled, so the rows already show
        // them; initTable also needs the VO read just above.
        procurarModelosFiscais();
        initTable();
        tblProdutos.addRows(getItemNotasOrigem(), false);
        // Only tipoNota 0 hides the search panel; 1, any other value, null, or a missing VO shows
        // it.
        if (voDevolucaoComprasVendas != null
                && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(),
                Short.valueOf((short) 0))) {
            pnlMarketing.setVisible(false);
        } else {
            pnlMarketing.setVisible(true);
        }
    }

    public HashMap closePanel(int action) {
        HashMap h = this.params;
        try {
            // Example: with action 1 and tipoNota 1, a third-party invoice is generated and stored
            // in the output before the duplicate-key check, so a declined duplicate leaves it
            // there while the map entry becomes null.
            if (action == 1) {
                if (voDevolucaoComprasVendas != null
                        && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(),
                        Short.valueOf((short) 1))) {
                    try {
                        NotaFiscalTerceiros nf = criarNotaTerceiros();
                        voDevolucaoComprasVendas.getOut().setNotaTerceirosGerada(nf);
                        verificaSeNotaTerceirosExiste(nf);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage());
                        DialogsHelper.showError(ex.getMessage());
                        // After a failure, the returned map no longer carries the return VO under
                        // its key.
                        h.put("voDevolucaoComprasVendas", null);
                    }
                } else if (voDevolucaoComprasVendas != null
                        && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(),
                        Short.valueOf((short) 0))) {
                    try {
                        NotaFiscalPropria nf = criarNotaPropria();
                        voDevolucaoComprasVendas.getOut().setNotaPropriaGerada(nf);
                    } catch (ExceptionService | ExceptionValidacaoDadosRuntime | ExceptionReflection ex) {
                        logger.error(ex.getMessage());
                        DialogsHelper.showError(ex.getMessage());
                        h.put("voDevolucaoComprasVendas", null);
                    }
                }
            } else if (action == 0) {
                // Action 0 discards any invoice generated earlier; the guard covers an output that
                // was never created.
                if (voDevolucaoComprasVendas.getOut() != null) {
                    voDevolucaoComprasVendas.getOut().setNotaTerceirosGerada(null);
                    voDevolucaoComprasVendas.getOut().setNotaPropriaGerada(null);
                }
            }
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return h;
    }

    /**
     * Stops at the first item without a fiscal model, shows one error and returns false; with no
     * origin documents or items it returns true.
     */
    public boolean isValidNext() {
        for (VODocumento voDoc : voDevolucaoComprasVendas.getNotasOrigem()) {
            for (Object ob : voDoc.getItens()) {
                VODocumentoItem voItem = (VODocumentoItem) ob;
                if (voItem.getModeloFiscal() == null) {
                    DialogsHelper.showError("Informe Modelo Fiscal para todos os itens da nota!");
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Flattens the items of every origin document, in document order, into one list for the table;
     * with no documents the list is empty.
     */
    private List getItemNotasOrigem() {
        List<VODocumento> documetos = voDevolucaoComprasVendas.getNotasOrigem();
        List<VODocumentoItem> itens = new ArrayList<>();
        for (VODocumento documeto : documetos) {
            itens.addAll(documeto.getItens());
        }
        return itens;
    }

    private NotaFiscalPropria criarNotaPropria() throws ExceptionService, ExceptionInvalidData, ExceptionValidacaoDadosRuntime, ExceptionReflection {
        // Generation uses the session-wide billing, financial, accounting, stock and tax settings
        // and the logged user and company from StaticObjects.
        NotaFiscalPropria nf = CoreUtilityFactory.getUtilityGeracaoNFPropria().gerarNotaFiscal(voDevolucaoComprasVendas,
                StaticObjects.getOpcoesFaturamento(),
                StaticObjects.getOpcaoFinanceira(),
                StaticObjects.getEmpresaContabil(),
                StaticObjects.getEmpresaFinanceiro(),
                StaticObjects.getOpcoesContabeis(),
                StaticObjects.getOpcoesEstoque(true),
                StaticObjects.getUsuario(),
                StaticObjects.getLogedEmpresa(),
                StaticObjects.getOpcoesImpostosEmp());
        return nf;
    }

    private NotaFiscalTerceiros criarNotaTerceiros() throws ExceptionService {
        // The third-party variant takes purchasing options instead of billing options and does not
        // take the logged company.
        return CoreUtilityFactory.getUtilityGeracaoNFTerceiros().gerarNotaFiscal(voDevolucaoComprasVendas,
                StaticObjects.getOpcaoFinanceira(),
                StaticObjects.getEmpresaContabil(),
                StaticObjects.getEmpresaFinanceiro(),
                StaticObjects.getOpcoesContabeis(),
                StaticObjects.getOpcoesCompraSuprimentos(),
                StaticObjects.getOpcoesEstoque(true),
                StaticObjects.getUsuario(),
                StaticObjects.getOpcoesImpostosEmp());
    }

    /**
     * Each item gets the first fiscal model matching its product, the return's nature of operation
     * and the logged company, using the client unit when one is set and otherwise the supplier
     * unit.
     */
    private void procurarModelosFiscais() {
        HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
        UnidadeFatCliente unidadeFatCliente = voDevolucaoComprasVendas.getParams().getUnidadeFatCliente();
        UnidadeFatFornecedor unidadeFatForn = voDevolucaoComprasVendas.getParams().getUnidadeFatFornecedor();
        for (VODocumento vo : voDevolucaoComprasVendas.getNotasOrigem()) {
            for (Object ob : vo.getItens()) {
                VODocumentoItem item = (VODocumentoItem) ob;
                try {
                    ModeloFiscal mod;
                    if (unidadeFatCliente != null) {
                        mod = helper.getFirst(item.getProduto(), unidadeFatCliente,
                                voDevolucaoComprasVendas.getParams().getNaturezaOperacao(),
                                StaticObjects.getLogedEmpresa());
                    } else {
                        mod = helper.getFirst(item.getProduto(), unidadeFatForn,
                                voDevolucaoComprasVendas.getParams().getNaturezaOperacao(),
                                StaticObjects.getLogedEmpresa());
                    }
                    item.setModeloFiscal(mod);
                } catch (ExceptionObjNotFound ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        }
    }

    private Short getContribuinteEstado(UnidadeFatFornecedor unidade) {
        // Builds the supplier unit through its helper and returns its contribuinteEstado flag.
        return ((HelperUnidadeFatFornecedor) Context.get(HelperUnidadeFatFornecedor.class)).build(unidade).getContribuinteEstado();
    }

    private Short getContribuinteEstadoCliente(UnidadeFatCliente unidade) {
        // Client counterpart of getContribuinteEstado.
        return ((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(unidade).getContribuinteEstado();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only selections from pnlMarketing are handled; they copy the chosen relationship onto
        // the item selected in the table.
        if (source.equals(pnlMarketing)) {
            if (tblProdutos.getSelectedObject() != null) {
                VODocumentoItem vo = (VODocumentoItem) tblProdutos.getSelectedObject();
                vo.setRelacionamentoPessoa((RelacionamentoPessoa) pnlMarketing.getCurrentObject());
            } else {
                // With no table row selected, the choice is not stored anywhere and the user is
                // told to select an item first.
                DialogsHelper.showError("Primeiro, selecione um Item da Nota!");
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }


    /**
     * Shows a one-entry popup at the given coordinates, relative to the product table, whose
     * "Editar Produto" item runs alterarProduto.
     */
    private void buildPopUpShowBaixaTitulo(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Editar Produto");
        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                alterarProduto();
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblProdutos, x, y);
    }

    private void alterarProduto() {
    }


    //Verifica se já exise uma nota de terceiros com essa chave no banco.
    private void verificaSeNotaTerceirosExiste(NotaFiscalTerceiros nf) throws ExceptionService {
        // A null, empty or blank access key skips the lookup entirely.
        if (nf != null && nf.getChaveNFE() != null && nf.getChaveNFE().trim().length() > 0) {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().getVOClass());
            bc.and().equal("chaveNFE", nf.getChaveNFE());
            // Searches stored third-party notes that have the same chaveNFE.
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) CoreService.executeSearchUniqueResult(bc);
            if (nota != null) {
                int question = DialogsHelper.showQuestion("Já existe uma nota de terceiros cadastrada com essa chave: " + nf.getChaveNFE() + ". Deseja continuar mesmo assim?");
                // Any answer other than YES throws, and closePanel turns that into an error
                // message and a null map entry.
                if (question != JOptionPane.YES_OPTION) {
                    throw new ExceptionService("Nota Fiscal já cadastrada no sistema");
                }
            }
        }
    }
}
