/*
 * Wizard step that splits one sales order into several orders, one for each item group in the
 * incoming parameters, and builds an RPS for each order. showPanel reads the VO from the wizard
 * parameters. The first group keeps the original order, and each later group gets a clone of it
 * that holds copies of that group's items, which are then removed from the original. Each order
 * and its RPS become one table row, and selecting a row loads its RPS into the editor on the
 * right. closePanel saves every row's order and then its RPS, in table order, and reports the
 * saved RPS identifiers.
 */
package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoRPS;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.ProdutoFaturamentoRPS;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.clones.impl.ClonePedido;
import com.touchcomp.basementorservice.components.criacaorpsporpedidodivisaopedido.VOCriacaoRpsPorPedidoDivisaoPedido;
import com.touchcomp.basementorservice.components.criacaorpsporpedidodivisaopedido.VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens;
import com.touchcomp.basementorservice.components.criacaorpsporpedidodivisaopedido.VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItensPedido;
import com.touchcomp.basementorservice.service.impl.pedido.ServicePedidoImpl;
import com.touchcomp.basementorservice.service.impl.produtofaturamentorps.ServiceProdutoFaturamentoRPSImpl;
import com.touchcomp.basementorservice.service.impl.rps.SCompCriacaoRpsPorPedido;
import com.touchcomp.basementorservice.service.impl.rps.ServiceRpsImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.model.DivisaoPedidoCriacaoRpsPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.model.DivisaoPedidoCriacaoRpsPedidoTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

@SuppressWarnings({"rawtypes"})
public class DivisaoPedidoCriacaoRpsFrame extends JPanel implements WizardInterface {

	// Set on each showPanel call and read by verificarCriarDivisaoPedido to build the rows; null
	// until the panel is first shown.
	private VOCriacaoRpsPorPedidoDivisaoPedido voCriacaoRpsPorPedidoDivisaoPedido;
	private EditarRpsFrame pnlEditarRpsFrame;
	private JScrollPane jScrollPane1;
	private ContatoScrollPane pnlRps;
	private ContatoTable tblPedido;

	// initComponents must run first, because initFields and initTable use pnlRps and tblPedido,
	// which it creates.
	public DivisaoPedidoCriacaoRpsFrame() throws FrameDependenceException {
		initComponents();
		initFields();
		initTable();
	}

	private void initFields() throws FrameDependenceException {
		pnlEditarRpsFrame = new EditarRpsFrame(this);
		pnlRps.setViewportView(pnlEditarRpsFrame);
	}

	private void initTable() {
		// Replaces the placeholder model set in initComponents; every row is a HashMap with the
		// keys "pedido" and "rps".
		tblPedido.setModel(new DivisaoPedidoCriacaoRpsPedidoTableModel(new ArrayList<HashMap>()));
		tblPedido.setColumnModel(new DivisaoPedidoCriacaoRpsPedidoColumnModel());
		tblPedido.setReadWrite();
		// Selecting a row with no "rps" entry, or clearing the selection, leaves the editor
		// showing the RPS that was loaded before.
		tblPedido.getSelectionModel().addListSelectionListener((e) -> {
			HashMap h = (HashMap) tblPedido.getSelectedObject();
			if (ToolMethods.isNotNull(h)){
				if (ToolMethods.isNotNull(h.get("rps"))) {
					pnlEditarRpsFrame.setCurrentObject(h.get("rps"));
					pnlEditarRpsFrame.currentObjectToScreen();
					pnlEditarRpsFrame.repaint();
				}
			}
		});
	}

	public ContatoTable getTblPedido() {
		return tblPedido;
	}

	private void initComponents() {

		jScrollPane1 = new javax.swing.JScrollPane();
		tblPedido = new contato.swing.ContatoTable();
		pnlRps = new ContatoScrollPane();

		setLayout(new java.awt.GridBagLayout());

		// The order table keeps a fixed 380x275 size in the left cell, while the RPS editor in the
		// right cell takes all spare space through weights of 1.0.
		jScrollPane1.setMaximumSize(new java.awt.Dimension(380, 275));
		jScrollPane1.setMinimumSize(new java.awt.Dimension(380, 275));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(380, 275));

		tblPedido.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{
				"Title 1", "Title 2", "Title 3", "Title 4"}));
		jScrollPane1.setViewportView(tblPedido);

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
		add(jScrollPane1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		add(pnlRps, gridBagConstraints);
	}

	@Override
	public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
		try {
			voCriacaoRpsPorPedidoDivisaoPedido = (VOCriacaoRpsPorPedidoDivisaoPedido) parameters.get("voCriacaoRpsPorPedidoDivisaoPedido");
			verificarCriarDivisaoPedido();
		} catch (ExceptionReflection ex) {
			TLogger.get(DivisaoPedidoCriacaoRpsFrame.class).error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao clonar o pedido:\n" + ex.getMessage());
		} catch (ExceptionBase ex) {
			TLogger.get(DivisaoPedidoCriacaoRpsFrame.class).error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
		} catch (Exception ex) {
			// Wraps the cause (or the exception itself when it has none) in ExceptionService only to
			// reuse its message for the dialog.
			try {
				throw new ExceptionService(ex.getCause() != null ? ex.getCause() : ex);
			} catch (ExceptionService ex2) {
				TLogger.get(DivisaoPedidoCriacaoRpsFrame.class).error(ex.getClass(), ex2);
				DialogsHelper.showError(ex2.getMessage());
			}			
		}
	}

	@Override
	public HashMap closePanel(int action) throws ContatoWizardException {
		String idsRps = "";
		// Rows are saved one by one in table order, so the identifiers in the final message follow
		// the row order.
		for (HashMap h : (List<HashMap>) (List) tblPedido.getObjects()) {
			Pedido pedido = (Pedido) h.get("pedido");
			// Resets the back-references of every item, grade and fiscal record to their parent,
			// so the whole graph points at this order before saveOrUpdate.
			for (ItemPedido itemPedido : pedido.getItemPedido()) {
				itemPedido.setPedido(pedido);
				for (GradeItemPedido gradeItemPedido : itemPedido.getGradeItemPedido()) {
					gradeItemPedido.setItemPedido(itemPedido);
				}
				itemPedido.getItemPedidoFiscal().setItemPedido(itemPedido);
			}
			Rps rps = (Rps) h.get("rps");
			// Every order, split or original, gets the order status configured in the billing
			// options.
			pedido.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosFat());
			Pedido p = (Pedido) ((ServicePedidoImpl) ConfApplicationContext.getBean(ServicePedidoImpl.class)).saveOrUpdate(pedido);
			// Any item links already on the RPS are cleared and rebuilt from the items of the
			// saved order p, so they match what the order holds after the split.
			rps.getItemPedidoRps().clear();
			for (ItemPedido itemPedido : p.getItemPedido()) {
				ItemPedidoRPS itemPedidoRps = new ItemPedidoRPS();
				itemPedidoRps.setItemPedido(itemPedido);
				itemPedidoRps.setRps(rps);
				rps.getItemPedidoRps().add(itemPedidoRps);
			}
			Rps r = (Rps) ((ServiceRpsImpl) ConfApplicationContext.getBean(ServiceRpsImpl.class)).saveOrUpdate(rps);
			// Adds the separator only after the first id, so ids 10 and 11 give "10, 11"; with no
			// rows the message shows no id at all.
			if (ToolMethods.isStrWithData(idsRps)) {
				idsRps += ", ";
			}
			idsRps += String.valueOf(r.getIdentificador());
		}
		DialogsHelper.showInfo("Rps " + idsRps + " salvo com sucesso!");
		// Returns no parameters for the next wizard step.
		return null;
	}

	@Override
	public boolean isValidNext() throws ContatoWizardException {
		return true;
	}

	@Override
	public boolean isValidPrior() throws ContatoWizardException {
		return true;
	}

	@Override
	public Component getViewComponent() {
		return this;
	}

	@Override
	public String getDescription() {
		return "Divisão de Pedido e Criação do RPS";
	}

	private void verificarCriarDivisaoPedido() throws ExceptionReflection, ExceptionBase {
		List<HashMap> list = new ArrayList<HashMap>();
		// Only the first item group is kept on the original order; every later group is split into
		// its own cloned order.
		Boolean primeiro = true;
		for (ParametrosItens parametrosItens : voCriacaoRpsPorPedidoDivisaoPedido.getParametrosItens()) {
			if (primeiro) {
				// The first group reuses its own item parameters as given, whereas dividirPedido
				// rebuilds the parameters for the cloned items.
				criarDados(list, voCriacaoRpsPorPedidoDivisaoPedido.getParametros().getPedido(), parametrosItens, parametrosItens.getListParametrosItensPedido());
				primeiro = false;
			} else {
				dividirPedido(list, voCriacaoRpsPorPedidoDivisaoPedido.getParametros().getPedido(), parametrosItens);
			}
		}
		// When the VO has no item groups, the list stays empty and the table gets no rows.
		tblPedido.addRows(list, false);
	}

	private void criarDados(List<HashMap> list, Pedido pedido, VOCriacaoRpsPorPedidoDivisaoPedido.ParametrosItens parametrosItens, List<ParametrosItensPedido> listParametrosItensPedido) throws ExceptionBase {
		HashMap h = new HashMap();
		h.put("pedido", pedido);
		h.put("rps", criarRps(pedido, parametrosItens, listParametrosItensPedido));
		// Records on the group which order its items now belong to, either the original order or
		// the clone.
		parametrosItens.setPedido(pedido);
		list.add(h);
	}

	private void dividirPedido(List<HashMap> list, Pedido pedido, ParametrosItens parametrosItens) throws ExceptionReflection, ExceptionBase {
		// The clone's item list is replaced with an empty one, so the new order holds only the
		// items of this group.
		Pedido pedidoNovo = clonarPedido(pedido);
		pedidoNovo.setItemPedido(new ArrayList<ItemPedido>());
		for (ParametrosItensPedido parametrosItensPedido : parametrosItens.getListParametrosItensPedido()) {
			// The item is copied into the new order and the original item is removed from the
			// source order. After all splits, the order in the first row holds only the items that
			// no later group moved.
			ItemPedido itemPedidoNovo = (ItemPedido) ToolClone.cloneEntity(parametrosItensPedido.getItemPedido());
			itemPedidoNovo.setPedido(pedidoNovo);
			pedidoNovo.getItemPedido().add(itemPedidoNovo);
			pedido.getItemPedido().remove(parametrosItensPedido.getItemPedido());
		}
		List<ParametrosItensPedido> listParametrosItensPedido = new ArrayList<ParametrosItensPedido>();
		for (ItemPedido itemPedido : pedidoNovo.getItemPedido()) {
			// The RPS billing data is looked up by the product of each cloned item, because the
			// new parameters must refer to the copies, not to the original items.
			ProdutoFaturamentoRPS produtoFaturamentoRPS = ((ServiceProdutoFaturamentoRPSImpl) ConfApplicationContext.getBean(ServiceProdutoFaturamentoRPSImpl.class)).findProdutoFaturamentoRPSFromProduto(itemPedido.getProduto().getIdentificador());
			listParametrosItensPedido.add(criarParametrosItensPedido(parametrosItens, produtoFaturamentoRPS, itemPedido));
		}
		criarDados(list, pedidoNovo, parametrosItens, listParametrosItensPedido);
	}

	private ParametrosItensPedido criarParametrosItensPedido(ParametrosItens parametrosItens, ProdutoFaturamentoRPS produtoFaturamentoRPS, ItemPedido itemPedido) {
		ParametrosItensPedido parametrosItensPedido = new ParametrosItensPedido();
		parametrosItensPedido.setParametrosItens(parametrosItens);
		parametrosItensPedido.setItemPedido(itemPedido);
		parametrosItensPedido.setItemServicoRps(produtoFaturamentoRPS.getItemServicoRPS());
		// When the product billing entry has no RPS service item of its own, the service item of
		// its RPS service is used instead.
		if (ToolMethods.isNull(parametrosItensPedido.getItemServicoRps())) {
			parametrosItensPedido.setItemServicoRps(produtoFaturamentoRPS.getServicoRPS().getItemServicoRPS());
		}
		return parametrosItensPedido;
	}

	private Pedido clonarPedido(Pedido pedido) throws ExceptionReflection {
		ClonePedido clonePedido = (ClonePedido) ConfApplicationContext.getBean(ClonePedido.class);
		// The logged user is set on the clone component before each clone.
		clonePedido.setLoggedUser(StaticObjects.getUsuario());
		return clonePedido.cloneEntity(pedido);
	}

	private Rps criarRps(Pedido pedido, ParametrosItens parametrosItens, List<ParametrosItensPedido> listParametrosItensPedido) throws ExceptionBase {
		// Builds the RPS for the given order and item parameters under the logged company; the
		// result is stored in the row and saved later in closePanel.
		return ((SCompCriacaoRpsPorPedido) ConfApplicationContext.getBean(SCompCriacaoRpsPorPedido.class)).criarRps(parametrosItens, StaticObjects.getLogedEmpresa(), pedido, listParametrosItensPedido);
	}
}
