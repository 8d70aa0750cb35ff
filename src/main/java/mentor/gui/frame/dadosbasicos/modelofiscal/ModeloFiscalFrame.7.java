package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.modelofiscal.ServiceModeloFiscalImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoModFiscalTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;

/**
 * Screen for a fiscal model. The CFOP combos and the PIS/COFINS, IPI and ICMS model combos are
 * filled according to the entrada/saída flag of the chosen operation nature.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit,
        ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private final TLogger logger = TLogger.get(this.getClass());
    private ModeloFiscalProduto modFiscalProduto;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbCfopDevolucao;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloPisCofins;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpi;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
    private ContatoTable tblProdutos;
    private ContatoTextField txtDescricao;

    /**
     * A CFOP entry held in the combo model. The code is the identity and the description is only
     * for display.
     */
    class CFOPModeloFiscal {

	private String codigo;
	private String descricao;

	public CFOPModeloFiscal(String codigo, String descricao) {
	    this.codigo = codigo;
	    this.descricao = descricao;
	}

	public String getCodigo() {
	    return codigo;
	}

	public void setCodigo(String codigo) {
	    this.codigo = codigo;
	}

	public String getDescricao() {
	    return descricao;
	}

	public void setDescricao(String descricao) {
	    this.descricao = descricao;
	}

	@Override
	public String toString() {
	    return codigo + " - " + descricao;
	}

	/**
	 * Equality is by code, ignoring case, and a plain String is compared against the code. So
	 * "5102" equals an entry whose code is "5102". Any other type falls back to identity.
	 */
	@Override
	public boolean equals(Object obj) {
	    String cod = "";
	    if (obj instanceof CFOPModeloFiscal) {
		CFOPModeloFiscal cf = (CFOPModeloFiscal) obj;
		cod = cf.getCodigo();
		return this.getCodigo().equalsIgnoreCase(cod);
	    } else if (obj instanceof String) {
		cod = (String) obj;
		return this.getCodigo().equalsIgnoreCase(cod);
	    }
	    return super.equals(obj);
	}
    }

    /**
     * Wraps each picked Produto in a new ProdutoModeloFaturamento unless a row for that product is
     * already in the table. Rows are added in one batch, and the model's product list is then
     * replaced with the full table contents.
     */
    private void addProdutosToTable(List list) {
	ProdutoModFiscalTableModel model = (ProdutoModFiscalTableModel) tblProdutos.getModel();
	boolean achou = false;
	boolean flag = false;
	List lista = new ArrayList();
	for (Object obj : list) {
	    for (Object o : model.getObjects()) {
		ProdutoModeloFaturamento prodModFat = (ProdutoModeloFaturamento) o;
		if (prodModFat.getProduto().equals(obj)) {
		    achou = true;
		    flag = true;
		    break;
		}
	    }
	    // achou is reset after each product, so it only marks the current one. flag stays set, so
	    // the notice below is shown once however many products were skipped.
	    if (!achou) {
		Produto prod = (Produto) obj;
		ProdutoModeloFaturamento prodModFat = new ProdutoModeloFaturamento();
		prodModFat.setProduto(prod);
		lista.add(prodModFat);
	    }
	    achou = false;
	}
	model.addRows(lista, true);
	// Created on first use so products can be attached before any model is loaded.
	if (this.modFiscalProduto == null) {
	    this.modFiscalProduto = new ModeloFiscalProduto();
	}
	this.modFiscalProduto.setProduto(model.getObjects());
	if (flag) {
	    ContatoDialogsHelper.showInfo("Alguns produtos não puderam ser adicionados pois já existem na tabela!");
	}
    }

    private void btnAdicionarProdutoActionPerformed() {
	// Products can only be added while the body panel's state is not 0.
	if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
	    List list = (List) FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
	    if (list != null) {
		addProdutosToTable(list);
	    }
	}
    }

    @Override
    public void editAction() throws ExceptionService {
        // Only the first linked nature decides whether the CFOP list is loaded for entrada or
        // saída. With no linked natures, neither combo is touched.
        ModeloFiscal mod = (ModeloFiscal) currentObject;
        if ((mod.getNaturezaOperacao() != null) && (!mod.getNaturezaOperacao().isEmpty())) {
            NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) mod.getNaturezaOperacao().get(0);
            popularComboCfops(i.getNaturezaOperacao().getEntradaSaida(), cmbCfop);
            selecionarCfopCombo(mod.getCfop(), cmbCfop);
            // The return combo is not reloaded here. The stored return CFOP is matched against
            // whatever items it already holds.
            if (mod.getNaturezaOperacaoDev() != null) {
                cmbCfopDevolucao.setSelectedItem(mod.getCfopDevolucao());
                selecionarCfopCombo(mod.getCfopDevolucao(), cmbCfopDevolucao);
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
	try {
	    // The refresh after saving replaces currentObject with the state read back from the
	    // service.
	    ServiceModeloFiscalImpl service = (ServiceModeloFiscalImpl) getBean(ServiceModeloFiscalImpl.class);
	    currentObject = service.saveOrUpdate((ModeloFiscal) currentObject);
	    currentObject = service.refresh((ModeloFiscal) currentObject);
	} catch (Exception ex) {
	    // A violation of the unique constraint on the description becomes a readable message, and
	    // focus moves to that field. Any other failure is rethrown unchanged.
	    if (ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_FISCAL")) {
		txtDescricao.requestFocus();
		throw new ExceptionService("Já existe um Modelo Fiscal cadastrado com esta Descrição.");

	    } else {
		throw ex;
	    }
	}
	// Only reached on success. A failed save leaves the tax panels' access as it was.
	disabledPnlImpostos();
    }

    /**
     * Order matters only in that the CFOP list is rebuilt first. Each tax combo then reloads
     * filtered by the same entrada/saída flag.
     */
    private void itemSelectedNaturezaOperacao(NaturezaOperacao nat) {
	popularComboCfops(nat.getEntradaSaida(), cmbCfop);
	popularModeloFiscalPisCofins(nat);
	popularModeloFiscalIpi(nat);
	popularModeloFiscalIcms(nat);
    }

    @Override
    public void print() {
	DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Replaces the whole combo model with the codes returned for the given flag. On a service
     * error the old model is kept and an error is shown.
     */
    private void popularComboCfops(short entradaSaida, ContatoComboBox cmb) {
	try {
	    CoreRequestContext request = new CoreRequestContext();
	    request.setAttribute("entSai", entradaSaida);
	    List aux = ((List) CoreServiceFactory.getServiceCFOP().execute(request, "findCodigosDescricaoCfop"));
	    aux = converteCodigos(aux);
	    cmb.setModel(new DefaultComboBoxModel(aux.toArray()));
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showError("Erro ao buscar os códigos CFOP's.");
	}
    }

    /**
     * Model items may be CFOPModeloFiscal or plain String, so both are handled. The match ignores
     * case. If nothing matches, or cfop is null, the current selection stays.
     */
    private void selecionarCfopCombo(String cfop, ContatoComboBox combo) {
	DefaultComboBoxModel m = (DefaultComboBoxModel) combo.getModel();
	for (int i = 0; i < m.getSize(); i++) {
	    String cf = "";
	    if (m.getElementAt(i) instanceof CFOPModeloFiscal) {
		CFOPModeloFiscal c = (CFOPModeloFiscal) m.getElementAt(i);
		cf = c.getCodigo();
	    } else {
		cf = (String) m.getElementAt(i);
	    }
	    if (cf.equalsIgnoreCase(cfop)) {
		combo.setSelectedIndex(i);
		break;
	    }
	}
    }

    /**
     * Checks the IPI code against every linked nature and stops at the first conflict with an
     * error dialog. Natures with flag 1 reject 00–05 and 49. All others reject 50–55 and 99. An
     * empty list passes.
     */
    private boolean validarIpi(String codIpi, List<NaturezaOperacaoModFiscal> naturezas) {
        for (NaturezaOperacaoModFiscal i : naturezas) {
            if (i.getNaturezaOperacao().getEntradaSaida() == (short) 1) {
                if ((codIpi.equalsIgnoreCase("00")) || (codIpi.equalsIgnoreCase("01")) || (codIpi.equalsIgnoreCase("02")) || (codIpi.equalsIgnoreCase("03")) || (codIpi.equalsIgnoreCase("04")) || (codIpi.equalsIgnoreCase("05")) || (codIpi.equalsIgnoreCase("49"))) {
                    DialogsHelper.showError("Incidência de Ipi inválida para faturamento saída.");
                    return false;
                }
            } else {
                if ((codIpi.equalsIgnoreCase("50")) || (codIpi.equalsIgnoreCase("51")) || (codIpi.equalsIgnoreCase("52")) || (codIpi.equalsIgnoreCase("53")) || (codIpi.equalsIgnoreCase("54")) || (codIpi.equalsIgnoreCase("55")) || (codIpi.equalsIgnoreCase("99"))) {
                    DialogsHelper.showError("Incidência de Ipi inválida para faturamento entrada.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same scheme for PIS/COFINS. Flag 1 rejects 50–56, 60–67, 70–75 and 98. Other flags reject
     * 01–09 and 49. Codes outside both sets always pass.
     */
    private boolean validarPisCofins(String codPisCofins, List<NaturezaOperacaoModFiscal> naturezas) {
        for (NaturezaOperacaoModFiscal i : naturezas) {
            if (i.getNaturezaOperacao().getEntradaSaida() == (short) 1) {
                if ((codPisCofins.equalsIgnoreCase("50")) || (codPisCofins.equalsIgnoreCase("51")) || (codPisCofins.equalsIgnoreCase("52")) || (codPisCofins.equalsIgnoreCase("53")) || (codPisCofins.equalsIgnoreCase("54")) || (codPisCofins.equalsIgnoreCase("55")) || (codPisCofins.equalsIgnoreCase("56")) || (codPisCofins.equalsIgnoreCase("60")) || (codPisCofins.equalsIgnoreCase("61")) || (codPisCofins.equalsIgnoreCase("62")) || (codPisCofins.equalsIgnoreCase("63")) || (codPisCofins.equalsIgnoreCase("64")) || (codPisCofins.equalsIgnoreCase("65")) || (codPisCofins.equalsIgnoreCase("66")) || (codPisCofins.equalsIgnoreCase("67")) || (codPisCofins.equalsIgnoreCase("70")) || (codPisCofins.equalsIgnoreCase("71")) || (codPisCofins.equalsIgnoreCase("72")) || (codPisCofins.equalsIgnoreCase("73")) || (codPisCofins.equalsIgnoreCase("74")) || (codPisCofins.equalsIgnoreCase("75")) || (codPisCofins.equalsIgnoreCase("98"))) {
                    DialogsHelper.showError("Incidência de Pis/Cofins inválida para faturamento de saída.");
                    return false;
                }
            } else {
                if ((codPisCofins.equalsIgnoreCase("01")) || (codPisCofins.equalsIgnoreCase("02")) || (codPisCofins.equalsIgnoreCase("03")) || (codPisCofins.equalsIgnoreCase("04")) || (codPisCofins.equalsIgnoreCase("05")) || (codPisCofins.equalsIgnoreCase("06")) || (codPisCofins.equalsIgnoreCase("07")) || (codPisCofins.equalsIgnoreCase("08")) || (codPisCofins.equalsIgnoreCase("09")) || (codPisCofins.equalsIgnoreCase("49"))) {
                    DialogsHelper.showError("Incidência de Pis/Cofins inválida para faturamento de entrada.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The regime check runs once, before the loop, so it applies even with no linked natures. The
     * per-nature checks stop at the first failure. A null regime skips every regime-based rule.
     */
    private boolean validarIcmsSimples(String codigoIcms, List<NaturezaOperacaoModFiscal> naturezas) {
        // codes with 4 characters belong to the Simples Nacional (CSOSN)
        boolean simples = codigoIcms.trim().length() == 4;
        // A 4-character code is refused when the company's regime code is 3.
        if ((simples) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() != null) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == (short) 3)) {
            DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas não optante pelo simples.");
            return false;
        }
        for (NaturezaOperacaoModFiscal i : naturezas) {
            // A 4-character code is refused for any nature whose flag is 0.
            if ((simples) && (i.getNaturezaOperacao().getEntradaSaida() == (short) 0)) {
                DialogsHelper.showError("A Incidência de ICMS informada não é permitida para entrada de notas.");
                return false;
            }
            // With regime code 1, a code that is not 4 characters long is refused on natures with
            // flag 1.
            if ((!simples) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() != null) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == (short) 1) && (i.getNaturezaOperacao().getEntradaSaida() == (short) 1)) {
                DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas optante pelo simples.");
                return false;
            }
            // With regime code 2, a 4-character code is refused on natures with flag 1.
            if ((simples) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() != null) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == (short) 2) && (i.getNaturezaOperacao().getEntradaSaida() == (short) 1)) {
                DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas optante pelo simples com excesso de sublimite.");
                return false;
            }
        }
        return true;
    }

    private void pnlProdutosComponentShown() {
        // Nothing loads until a model has been set. Loading runs as a registered MentorRunnable,
        // and the rows are appended with the false flag of addRows.
        if (this.modFiscalProduto != null) {
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Carregando produtos") {
                @Override
                public void run() {
                    ModeloFiscalFrame.this.tblProdutos.addRows(ModeloFiscalFrame.this.modFiscalProduto.getProduto(), false);
                    DialogsHelper.showInfo("Produtos carregados no modelo fiscal.");
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * The panel is cleared before the new object is shown, so fields from the previous choice do
     * not carry over. With no selection it is only cleared.
     */
    private void setModeloFiscalPisCofins() {
        ModeloFiscalPisCofins pisCofins = (ModeloFiscalPisCofins) this.cmbModeloPisCofins.getSelectedItem();
        if (pisCofins != null) {
            this.pnlModeloFiscalPisCofins.clearScreen();
            this.pnlModeloFiscalPisCofins.setCurrentObject(pisCofins);
            this.pnlModeloFiscalPisCofins.currentObjectToScreen();
        } else {
            this.pnlModeloFiscalPisCofins.clearScreen();
        }
    }

    private void setModeloFiscalIpi() {
        ModeloFiscalIpi ipi = (ModeloFiscalIpi) this.cmbModeloIpi.getSelectedItem();
        if (ipi != null) {
            this.pnlModeloFiscalIpi.clearScreen();
            this.pnlModeloFiscalIpi.setCurrentObject(ipi);
            this.pnlModeloFiscalIpi.currentObjectToScreen();
            // Unlike the ICMS and PIS/COFINS panels, the IPI panel is set read-only after showing
            // the chosen model.
            this.pnlModeloFiscalIpi.desabilitarCampos();
        } else {
            this.pnlModeloFiscalIpi.clearScreen();
        }
    }

    private void setModeloFiscalIcms() {
        ModeloFiscalIcms icms = (ModeloFiscalIcms) this.cmbModeloIcms.getSelectedItem();
        if (icms != null) {
            this.pnlModeloFiscalIcms.clearScreen();
            this.pnlModeloFiscalIcms.setCurrentObject(icms);
            this.pnlModeloFiscalIcms.currentObjectToScreen();
        } else {
            this.pnlModeloFiscalIcms.clearScreen();
        }
    }

    /**
     * A null nature leaves the combo as it is. Only active models (ativo = 1) are listed, ordered
     * by identificador. A flag of 1 filters on 1, and any other value filters on 0.
     */
    private void popularModeloFiscalPisCofins(NaturezaOperacao nat) {
        if (nat == null) {
            return;
        }
	BaseFilter entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 0));
	if (nat.getEntradaSaida() == (short) 1) {
	    entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1));
	}
	this.cmbModeloPisCofins.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalPisCofins(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1)), entradaSaida}), Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
	try {
	    // The listener is registered before the update so the refresh triggered here is reported
	    // to this frame. If loading fails, the error is logged and the combo is emptied instead of
	    // keeping stale models.
	    this.cmbModeloPisCofins.setComboBoxUpdateListener(this);
	    this.cmbModeloPisCofins.updateComboBox();
	} catch (ExceptionService ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloPisCofins.clear();
	} catch (ExceptionNotFound ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloPisCofins.clear();
	}
    }

    /**
     * Same filtering as the PIS/COFINS combo: active models only, flag 1 mapped to 1 and anything
     * else to 0, ordered by identificador.
     */
    private void popularModeloFiscalIpi(NaturezaOperacao nat) {
        if (nat == null) {
            return;
        }
	BaseFilter entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 0));
	if (nat.getEntradaSaida() == (short) 1) {
	    entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1));
	}
	this.cmbModeloIpi.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIpi(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1)), entradaSaida}), Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
	try {
	    this.cmbModeloIpi.setComboBoxUpdateListener(this);
	    this.cmbModeloIpi.updateComboBox();
	} catch (ExceptionService ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloIpi.clear();
	} catch (ExceptionNotFound ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloIpi.clear();
	}
    }

    /**
     * Same filtering as the PIS/COFINS combo: active models only, flag 1 mapped to 1 and anything
     * else to 0, ordered by identificador.
     */
    private void popularModeloFiscalIcms(NaturezaOperacao nat) {
        if (nat == null) {
            return;
        }
	BaseFilter entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 0));
	if (nat.getEntradaSaida() == (short) 1) {
	    entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1));
	}
	this.cmbModeloIcms.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIcms(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1)), entradaSaida}), Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
	try {
	    this.cmbModeloIcms.setComboBoxUpdateListener(this);
	    this.cmbModeloIcms.updateComboBox();
	} catch (ExceptionService ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloIcms.clear();
	} catch (ExceptionNotFound ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloIcms.clear();
	}
    }

    @Override
    public void cancelAction() {
	super.cancelAction();
	// The tax panels are reset to ACCESS 0 after the base cancel, just as after a successful
	// confirm.
	disabledPnlImpostos();
    }

    /**
     * Sets the ACCESS client property of all three tax panels to 0. Any code that reads this
     * property sees the same value on every panel.
     */
    private void disabledPnlImpostos() {
	this.pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
	this.pnlModeloFiscalIpi.putClientProperty("ACCESS", 0);
	this.pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
    }

}
