/*
 * A modal dialog that embeds a product registration panel, pre-fills a product from one NF-e item
 * element, and returns the product the user confirms. showDialog builds the dialog, resets the
 * panel and calls comecarNovoProduto, which fills the product from the item's prod and imposto
 * children. It then blocks on setVisible until the dialog is disposed. The produto field is set by
 * confirmarProduto and is what the caller gets back. A new product starts from a clone of the
 * configured model product, or from a blank one when no model is set; an existing product is only
 * overwritten if the user agrees.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.constants.ConstantsNotaFiscal;
import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Genero;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoEmpresa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.ItemNotaTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.Element;

public class CadastrarProdutoImpNotaFrame extends javax.swing.JDialog {

    private ProdutoFrame pnlProdutoFrame;
    private Produto produto;
    private static TLogger logger = TLogger.get(ItemNotaTerceirosFrame.class);

    public CadastrarProdutoImpNotaFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        // The panel is created after initComponents because scrollProduto only exists once
        // initComponents has run.
        pnlProdutoFrame = new ProdutoFrame();
        scrollProduto.setViewportView(pnlProdutoFrame);

        // The closing handler does nothing, so closing the window goes straight to
        // DISPOSE_ON_CLOSE. produto keeps its current value, which is null unless a confirmation
        // succeeded.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
            }
        });
    }

    private void initComponents() {

        scrollProduto = new ContatoScrollPane();
        btnConfirmar = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollProduto, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(101, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(101, 20));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        pack();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        confirmarProduto();
    }

    /**
     * Abre o diálogo de cadastro do produto e retorna o produto confirmado.
     */
    public static Produto showDialog(final Element detItem, Produto produto) {
        // The panel is cleared and prepared before comecarNovoProduto loads the product into it,
        // so the loaded values are not wiped by the reset.
        try {
            CadastrarProdutoImpNotaFrame c = new CadastrarProdutoImpNotaFrame(MainFrame.getInstance(), true);

            c.pnlProdutoFrame.clearScreen();
            c.pnlProdutoFrame.afterShow();
            ContatoManageComponents.manageComponentsState(c.pnlProdutoFrame, 2, true, 0);
            c.comecarNovoProduto(detItem, produto);

            c.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            c.setLocationRelativeTo(null);
            // Because the dialog was built with modal = true, this call blocks until dispose()
            // runs in confirmarProduto or the window is closed.
            c.setVisible(true);

            // This is null when the window was closed without a successful confirmation or when
            // saving failed; otherwise it is the panel's object after confirmAction.
            return c.produto;
        } catch (FrameDependenceException ex) {
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * The screen is copied into the current object before validation, so isValidBeforeSave checks
     * what the user typed. The object is read again after confirmAction so the caller receives
     * whatever instance the panel holds once confirmation has finished.
     */
    private void confirmarProduto() {
        pnlProdutoFrame.screenToCurrentObject();
        if (pnlProdutoFrame.isValidBeforeSave()) {
            try {
                produto = (Produto) pnlProdutoFrame.getCurrentObject();
                pnlProdutoFrame.confirmAction();
                produto = (Produto) pnlProdutoFrame.getCurrentObject();
                dispose();
            } catch (Throwable ex) {
                ex.printStackTrace();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao cadastrar o produto.\n" + ex.getMessage());
                produto = null;
                dispose();
            }
        } else {
            // When validation fails the dialog stays open, so the user can correct the fields and
            // press Confirmar again.
            produto = null;
        }
    }

    private void comecarNovoProduto(Element d, Produto p) {
        try {
            Element detItem = d.getChild("prod", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            // Because of short-circuit evaluation, the question is asked only for an existing
            // product, and a reply of 0 goes ahead with the overwrite. Any other reply skips the
            // whole block, and p is shown unchanged.
            if ((p == null) || (0 == DialogsHelper.showQuestion("Produto já existe, deseja atualizá-lo?"))) {

                Produto pModelo = StaticObjects.getOpcoesCompraSuprimentos().getProdutoModelo();
                // The model is loaded again through the service and cloned, so edits to the new
                // product never touch the model entity itself.
                if ((p == null) && ToolMethods.isNotNull(pModelo)) {
                    Produto produtoModelo = ((ServiceProdutoImpl) ConfApplicationContext.getBean(ServiceProdutoImpl.class)).get(pModelo.getIdentificador());
                    // When a model is configured and there is no existing p, the clone becomes
                    // the new product. Identifying fields are cleared so the copy
                    // does not share the model's codes.
                    p = (Produto) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(produtoModelo);
                    p.setCodigoAuxiliar(null);
                    p.setCodSincronizacao(null);
                    if (ToolMethods.isNotNull(p.getInfoEcommerce())) {
                        p.getInfoEcommerce().setSku(null);
                        p.getInfoEcommerce().setUriResource(null);
                    }
                } else if (p == null) {
                    p = new Produto();
                }

                // cProd replaces the auxiliary code just cleared on a clone, and on an existing
                // product it replaces the stored one.
                p.setCodigoAuxiliar(detItem.getChildText("cProd", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
                p.setNome(detItem.getChildText("xProd", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));

                // Codes already on p are left out, and the list is only set when at least one new
                // code was found.
                List listCodigoBarras = getCodigoBarras(p, detItem);
                if (ToolMethods.isWithData(listCodigoBarras)) {
                    p.setCodigoBarras(listCodigoBarras);
                }

                p.setEmpresa(StaticObjects.getLogedEmpresa());
                p.setDataCadastro(new Date());
                p.setAtivo((short) 1);
                p.setLoteUnico((short) 1);
                UnidadeMedida unidadeMedida = getUnidadeMedida(detItem.getChildText("uTrib", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
                if (ToolMethods.isNotNull(unidadeMedida)) {
                    p.setUnidadeMedida(unidadeMedida);
                }

                // A company type with code 2 gives entradaSaida 0. A null type or any other code
                // gives 1.
                TipoEmpresa tp = StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoEmpresa();
                if ((tp != null) && (tp.getCodigo() == 2)) {
                    p.setEntradaSaida(0);
                } else {
                    p.setEntradaSaida(1);
                }

                String codNCM = detItem.getChildText("NCM", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
                // The genero code is the first two characters of the NCM. For example, NCM
                // "84713012" looks up genero "84".
                p.setGenero(getGenero(codNCM.substring(0, 2)));
                p.setNcm(getNCM(codNCM));
                p.setClasseEnqIpi(getClasseEnqIpi());
                setImpostos(p, d);
            }
            // This runs on every path, so a declined update still loads the existing product into
            // the panel for editing.
            pnlProdutoFrame.setCurrentObject(p);
            pnlProdutoFrame.currentObjectToScreen();
            pnlProdutoFrame.editAction();
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao carregar o produto.");
        }
    }

    /**
     * When cEAN and cEANTrib are both present, differ, and cEANTrib is not blank, each becomes its
     * own entry. The tributary code is flagged as the tributary principal and cEAN as the
     * principal. Otherwise only cEAN is used, with both flags. Values equal to "SEM GTIN" in any
     * case, and codes already on p, are skipped. For example, cEAN "A" with cEANTrib "B" gives two
     * entries, while "A" and "A" gives one entry with both flags.
     */
    private List<CodigoBarras> getCodigoBarras(Produto p, Element detItem) {
        List cod = new ArrayList();

        String codEan = detItem.getChildText("cEAN", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        String codEanTrib = detItem.getChildText("cEANTrib", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);

        if (((codEan != null) && (codEanTrib != null)) && (!codEan.equalsIgnoreCase(codEanTrib)) && (codEanTrib.trim().length() > 0)) {
            if ((codEanTrib.trim().length()) > 0 && !ToolMethods.isEqualsIgnoreCase(codEanTrib, "SEM GTIN")) {
                if (verificarExisteCodigoBarras(p, codEanTrib)) {
                    CodigoBarras c = new CodigoBarras();
                    c.setCodigoBarras(codEanTrib);
                    c.setUsarComoCodPrincTrib((short) 1);
                    cod.add(c);
                }
            }

            if (codEan.trim().length() > 0 && !ToolMethods.isEqualsIgnoreCase(codEan, "SEM GTIN")) {
                if (verificarExisteCodigoBarras(p, codEan)) {
                    CodigoBarras c = new CodigoBarras();
                    c.setCodigoBarras(codEan);
                    c.setUsarComoCodigoPrinc((short) 1);
                    cod.add(c);
                }
            }
        } else if (codEan.trim().length() > 0 && !ToolMethods.isEqualsIgnoreCase(codEan, "SEM GTIN")) {
            if (verificarExisteCodigoBarras(p, codEan)) {
                CodigoBarras c = new CodigoBarras();
                c.setCodigoBarras(codEan);
                c.setUsarComoCodPrincTrib((short) 1);
                c.setUsarComoCodigoPrinc((short) 1);
                cod.add(c);
            }
        }

        return cod;
    }

    /**
     * The unit is matched by its sigla against the item's uTrib text. When nothing matches, the
     * caller leaves the product's unit as it was.
     */
    private UnidadeMedida getUnidadeMedida(String childText) throws ExceptionService {
        return (UnidadeMedida) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getUnidadeMedidaDAO(), "sigla", childText, 0);
    }

    private Genero getGenero(String codigo) throws ExceptionService {
        return (Genero) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getGeneroDAO(), "codigo", codigo, 0);
    }

    private Ncm getNCM(String codigo) throws ExceptionService {
        return (Ncm) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAONcm(), "codigo", codigo, 0);
    }

    /**
     * The tax data comes from the imposto child of the det element d, not from prod, which is why
     * the whole item element is passed in.
     */
    private void setImpostos(Produto p, Element d) {
        Element imposto = d.getChild("imposto", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        setIcms(p, imposto);
        setIpi(p, imposto);
        setPis(p, imposto);
        setCofins(p, imposto);

    }

    /**
     * The listed ICMS child groups are tried in order, and the first one present is the only one
     * read. For example, an ICMS20 group with pICMS "18.00" and pRedBC "33.33" sets both values,
     * and any later groups are ignored. Missing fields leave the product's values untouched.
     */
    private void setIcms(Produto p, Element imposto) {

        String[] compICMS = new String[]{"00", "10", "20", "30", "40", "51", "60", "70", "90"};
        Element icms = imposto.getChild("ICMS", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        if (icms != null) {
            for (String cp : compICMS) {
                Element icmsInt = icms.getChild("ICMS" + cp, ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
                if (icmsInt != null) {
                    if (icmsInt.getChildText("pICMS", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
                        p.setAliquotaIcms(new Double(icmsInt.getChildText("pICMS", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1)));
                    }
                    if (icmsInt.getChildText("pRedBC", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
                        p.setReducaoBaseCalcIcms(new Double(icmsInt.getChildText("pRedBC", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1)));
                    }
                    break;
                }
            }
        }
    }

    /**
     * IPITrib is checked before IPINT. Only pIPI is read, so a group without it stops the search
     * without changing the IPI rate.
     */
    private void setIpi(Produto p, Element imposto) {
        Element ipi = imposto.getChild("IPI", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        String[] compIPI = new String[]{"Trib", "INT"};
        if (ipi != null) {
            for (String cp : compIPI) {
                Element ipiInt = ipi.getChild("IPI" + cp, ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
                if (ipiInt != null) {
                    if (ipiInt.getChildText("pIPI", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
                        p.setAliquotaIpi(new Double(ipiInt.getChildText("pIPI", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1)));
                    }
                    break;
                }
            }
        }
    }

    /**
     * The PIS rate is copied only when the first matching group also carries vPIS and pPIS.
     */
    private void setPis(Produto p, Element imposto) {
        Element pis = imposto.getChild("PIS", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        String[] compPIS = new String[]{"Aliq", "Qtde", "NT", "Outr"};
        for (String cp : compPIS) {
            Element pisInt = pis.getChild("PIS" + cp, ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            if (pisInt != null) {
                if (pisInt.getChildText("vPIS", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
                    String aliqPis = pisInt.getChildText("pPIS", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
                    if (aliqPis != null) {
                        p.setAliquotaPis(new Double(aliqPis));
                    }
                }
                break;
            }
        }
    }

    /**
     * Unlike setPis, the COFINS rate is taken from pCOFINS without requiring a value field in the
     * group.
     */
    private void setCofins(Produto p, Element imposto) {
        Element pis = imposto.getChild("COFINS", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        String[] compPIS = new String[]{"Aliq", "Qtde", "NT", "Outr"};
        for (String cp : compPIS) {
            Element pisInt = pis.getChild("COFINS" + cp, ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            if (pisInt != null) {
                String aliqCofins = pisInt.getChildText("pCOFINS", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
                if (aliqCofins != null) {
                    p.setAliquotaCofins(new Double(aliqCofins));
                }
                break;
            }
        }
    }

    /**
     * The IPI classification is looked up by the fixed code "999", whatever the item's XML holds.
     */
    private ClasseEnquadramentoIPI getClasseEnqIpi() throws ExceptionService {
        return (ClasseEnquadramentoIPI) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getClasseEnquadramentoIpiDAO(), "codigo", "999", 0);
    }

    /*
     * Retorna true se o código de barras ainda não está cadastrado no produto.
     * */
    private boolean verificarExisteCodigoBarras(Produto p, String cod) {
        for (CodigoBarras codigoBarras : p.getCodigoBarras()) {
            if (ToolMethods.isEquals(codigoBarras.getCodigoBarras(), cod)) {
                return false;
            }
        }
        return true;
    }

    private ContatoButton btnConfirmar;
    private ContatoScrollPane scrollProduto;
}
