/*
 * The last wizard step turns the OC grade lines picked for each XML item into receptions and then
 * saves everything. On a forward move, showPanel builds the receptions in memory and lists their
 * items. isValidNext refuses to go on without a note or at least one reception. On the forward
 * move, closePanel saves the note, points the stored XML at it, and saves each reception with its
 * items and grade lines. It then generates a requisition for the note and links it. The recepcoes
 * field carries what the last forward showPanel built to closePanel, which saves those objects
 * without rebuilding them. afterShow blocks the frame when the purchase options are not
 * registered.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.requisicao.HelperRequisicao;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;

/**
 * Last step of the goods reception import: builds one reception per purchase order from the OC
 * lines chosen for the XML items ("itensXML") and, on finishing, saves the note built from the XML
 * ("notaTerceiros"), links its XML to it and saves the receptions.
 */
public class RecepcaoMercadoriasImpFrame extends JPanel implements WizardInterface, AfterShow {

    private static final TLogger logger = TLogger.get(RecepcaoMercadoriasImpFrame.class);

    /**
     * The wizard's shared map. It is read for "notaTerceiros", "itensXML" and "xml", and the saved
     * note is written back under "notaTerceiros".
     */
    private HashMap params;
    /**
     * Receptions from the last forward showPanel. An empty list makes isValidNext fail.
     */
    private List<RecepcaoMercadorias> recepcoes = new ArrayList<>();
    private final ContatoLabel lblNota = new ContatoLabel();
    private final ContatoTable tblItens = new ContatoTable();

    public RecepcaoMercadoriasImpFrame() {
        setLayout(new GridBagLayout());
        // Rows are ItemRecepcaoMercadorias, and the three columns match ItemRecepcaoTableModel.
        tblItens.setModel(new ItemRecepcaoTableModel(new ArrayList()));
        StandardColumnModel cols = new StandardColumnModel();
        cols.addColumn(cols.criaColuna(0, 15, true, "Ordem de Compra"));
        cols.addColumn(cols.criaColuna(1, 60, true, "Produto"));
        cols.addColumn(cols.criaColuna(2, 20, true, "Quantidade"));
        tblItens.setColumnModel(cols);
        tblItens.setDontController();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 3, 3, 0);
        add(lblNota, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        add(scroll, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // closePanel passes these options to the reception service, so the frame refuses to open
        // without them.
        if (StaticObjects.getOpcoesCompraSuprimentos() == null) {
            throw new FrameDependenceException("Primeiro, cadastre as Opções de Compras e Suprimentos!");
        }
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        params = parameters;
        // For any action other than 1, the receptions and table from the last forward build are
        // kept.
        if (action != 1) {
            return;
        }
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) params.get("notaTerceiros");
        lblNota.setText(nota == null ? "Nota fiscal não gerada." : "Nota Fiscal: " + nota.getNumeroNota() + " Série: " + nota.getSerie());
        // Each itensXML entry is a map whose "itens" list holds the OC grade choices made for one
        // XML item.
        recepcoes = buildRecepcoes(nota, (List<HashMap>) params.get("itensXML"));
        List<ItemRecepcaoMercadorias> itens = new ArrayList<>();
        for (RecepcaoMercadorias r : recepcoes) {
            itens.addAll(r.getItemRecepcao());
        }
        tblItens.addRows(itens, false);
    }

    /**
     * One reception per purchase order; one item per OC item and one grade line per OC grade line
     * with a quantity to receive.
     */
    private List<RecepcaoMercadorias> buildRecepcoes(NotaFiscalTerceiros nota, List<HashMap> itensXML) {
        // Keyed by purchase order and kept in insertion order, so receptions come out in the order
        // their first line appears.
        Map<OrdemCompra, RecepcaoMercadorias> porOrdem = new LinkedHashMap<>();
        // Shared across all XML items, so a second line for the same OC item adds to that
        // reception item instead of creating another.
        Map<ItemOrdemCompra, ItemRecepcaoMercadorias> porItem = new HashMap<>();
        // With no item list there is nothing to receive; the empty result makes isValidNext stop
        // the wizard.
        if (itensXML == null) {
            return new ArrayList<>();
        }
        for (HashMap h : itensXML) {
            for (HashMap hh : (List<HashMap>) h.get("itens")) {
                GradeItemOrdemCompra g = (GradeItemOrdemCompra) hh.get("gradeItemOrdemCompra");
                // Uses "quantidadeRecepcao" when present and falls back to "qtdRecepionada"; both
                // are cast to Double.
                Double qtd = (Double) (hh.get("quantidadeRecepcao") != null ? hh.get("quantidadeRecepcao") : hh.get("qtdRecepionada"));
                // Lines with no OC grade, or with a null, zero or negative quantity, are skipped,
                // so an order gets a reception only when it has at least one positive line.
                if (g == null || qtd == null || qtd <= 0) {
                    continue;
                }
                ItemOrdemCompra ioc = g.getItemOrdemCompra();
                RecepcaoMercadorias r = porOrdem.get(ioc.getOrdemCompra());
                if (r == null) {
                    r = new RecepcaoMercadorias();
                    r.setEmpresa(StaticObjects.getLogedEmpresa());
                    // The reception holds a modifiable one-element list with its order.
                    r.setOrdemCompra(new ArrayList<>(Collections.singletonList(ioc.getOrdemCompra())));
                    // The note may not be saved yet at this point; closePanel sets the saved
                    // instance again before saving.
                    r.setNotaFiscalTerceiros(nota);
                    r.setItemRecepcao(new ArrayList<>());
                    porOrdem.put(ioc.getOrdemCompra(), r);
                }
                ItemRecepcaoMercadorias item = porItem.get(ioc);
                if (item == null) {
                    item = new ItemRecepcaoMercadorias();
                    item.setItemOrdemCompra(ioc);
                    item.setQuantidadeTotal(0.0);
                    item.setGradeItemRecMercadorias(new ArrayList<>());
                    porItem.put(ioc, item);
                    r.getItemRecepcao().add(item);
                }
                GradeItemRecepcaoMercadorias gr = new GradeItemRecepcaoMercadorias();
                gr.setGradeItemOrdemCompra(g);
                gr.setQuantidade(qtd);
                // The supplier quantity defaults to the received quantity when the map has none.
                gr.setQuantidadeForn((Double) (hh.get("quantidadeFornecedor") != null ? hh.get("quantidadeFornecedor") : qtd));
                item.getGradeItemRecMercadorias().add(gr);
                // For example, grade lines of 2.0 and 3.5 for the same OC item give one reception
                // item with two grade lines and a total of 5.5.
                item.setQuantidadeTotal(item.getQuantidadeTotal() + qtd);
            }
        }
        return new ArrayList<>(porOrdem.values());
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Nothing is saved unless the move is forward.
        if (action != 1) {
            return params;
        }
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) params.get("notaTerceiros");
        try {
            // The note is saved first because the XML link needs its identifier and the receptions
            // must point to the saved instance.
            nota = Context.get(ServiceNotaFiscalTerceirosImpl.class).saveOrUpdate(nota);
            // The saved instance replaces the one in the map so the caller gets the persisted
            // note.
            params.put("notaTerceiros", nota);
            XMLNfeTerceiros xml = (XMLNfeTerceiros) params.get("xml");
            if (xml != null) {
                // The XML is linked to the note by identifier and then saved again.
                xml.setIdNotaTerceiros(nota.getIdentificador());
                new CoreBaseDAO(XMLNfeTerceiros.class).saveOrUpdate(xml);
            }
            // These two DAOs are reused for every reception.
            CoreBaseDAO daoGrade = new CoreBaseDAO(GradeItemRecepcaoMercadorias.class);
            CoreBaseDAO daoItem = new CoreBaseDAO(ItemRecepcaoMercadorias.class);
            for (RecepcaoMercadorias r : recepcoes) {
                r.setNotaFiscalTerceiros(nota);
                // The reception's item and grade links carry no cascade: they are saved first.
                for (ItemRecepcaoMercadorias item : r.getItemRecepcao()) {
                    // The grade lines are replaced by the instances saveOrUpdate returns, so the
                    // item refers to the saved grade lines.
                    List<GradeItemRecepcaoMercadorias> grades = new ArrayList<>();
                    for (GradeItemRecepcaoMercadorias g : item.getGradeItemRecMercadorias()) {
                        grades.add((GradeItemRecepcaoMercadorias) daoGrade.saveOrUpdate(g));
                    }
                    item.setGradeItemRecMercadorias(grades);
                }
                // The items are replaced the same way, after their grade lines have been saved.
                List<ItemRecepcaoMercadorias> itens = new ArrayList<>();
                for (ItemRecepcaoMercadorias item : r.getItemRecepcao()) {
                    itens.add((ItemRecepcaoMercadorias) daoItem.saveOrUpdate(item));
                }
                r.setItemRecepcao(itens);
                // Each reception goes through the service together with the financial, purchase
                // and accounting options of the session.
                CoreRequestContext ctx = new CoreRequestContext();
                ctx.setAttribute("recepcao", r);
                ctx.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                ctx.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
                ctx.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                ServiceFactory.getRecepcaoMercadoriasService().execute(ctx, "salvarRecepcaoMerc");
            }
            // The requisition of the note's items that ask for one is saved on its own, then
            // linked to the note.
            Requisicao req = Context.get(HelperRequisicao.class).gerarRequisicaoNotaFiscalTerceiros(nota);
            // When no requisition is generated, the note stays as it was saved above.
            if (req != null) {
                req = (Requisicao) Service.simpleSave(DAOFactory.getInstance().getRequisicoesDAO(), req);
                nota.setRequisicao(req);
                // The note is saved a second time to store the requisition link, and the map gets
                // this latest instance.
                nota = Context.get(ServiceNotaFiscalTerceirosImpl.class).saveOrUpdate(nota);
                params.put("notaTerceiros", nota);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // Any failure stops the saving at that step and is rethrown as a wizard exception, so
            // the success message is not shown.
            throw new ContatoWizardException("Erro ao salvar a nota e a recepção de mercadorias.\n" + ex.getMessage(), ex);
        }
        // The count is the number of receptions, which is one per purchase order.
        DialogsHelper.showInfo("Nota fiscal e " + recepcoes.size() + " recepção(ões) de mercadorias salvas com sucesso!");
        return params;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // A null map means showPanel never ran; a missing note means an earlier step did not build
        // it.
        if (params == null || params.get("notaTerceiros") == null) {
            DialogsHelper.showError("A nota fiscal não foi gerada. Volte e confira os itens.");
            return false;
        }
        if (recepcoes.isEmpty()) {
            DialogsHelper.showError("Nenhum item de ordem de compra a recepcionar.");
            return false;
        }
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
        return "Recepção de Mercadorias";
    }

    /**
     * Read-only rows of the built reception items: the order identifier, the product name and the
     * summed quantity.
     */
    private static class ItemRecepcaoTableModel extends StandardTableModel {

        ItemRecepcaoTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                    return Long.class;
                case 2:
                    return Double.class;
                default:
                    return String.class;
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemRecepcaoMercadorias item = (ItemRecepcaoMercadorias) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return item.getItemOrdemCompra().getOrdemCompra().getIdentificador();
                case 1:
                    return item.getItemOrdemCompra().getProduto().getNome();
                case 2:
                    return item.getQuantidadeTotal();
                default:
                    return null;
            }
        }
    }
}
