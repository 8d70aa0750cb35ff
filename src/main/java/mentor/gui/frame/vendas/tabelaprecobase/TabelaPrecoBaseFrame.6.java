package mentor.gui.frame.vendas.tabelaprecobase;
import com.touchcomp.basementor.constants.enums.analiseprecovendaproduto.EnumConstAnalisePrecoVendaProduto;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBasePadAnaPr;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.tabelaprecobase.HelperTabelaPrecoBase;
import com.touchcomp.basementorservice.service.impl.analiseprecovenda.ServiceAnalisePrecoVendaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableCellRenderer;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseColumnModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static final TLogger logger = TLogger.get(TabelaPrecoBaseFrame.class);

    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();

    private ContatoCheckBox chcExibirBonus;

    private ContatoCheckBox chcExibirDataValidade;

    private ContatoCheckBox chcExibirEspecie;

    private ContatoCheckBox chcExibirFabricante;

    private ContatoCheckBox chcExibirPercMinMax;

    private ContatoCheckBox chcExibirPercTributario;

    private ContatoCheckBox chcExibirSubespecie;

    private ContatoCheckBox chcExibirTipoItem;

    private ContatoCheckBox chcExibirUltCompra;

    private ContatoCheckBox chcExibirUltModificacao;

    private ContatoCheckBox chcExibirUnidadeMedida;

    private ContatoCheckBox chcValidarPrecos;

    private ContatoComboBox cmbOpoes;

    private ContatoSplitPane pnlSplit;

    private ContatoRadioButton rdbExibirAnalise;

    private ContatoRadioButton rdbExibirEvolucao;

    private ContatoTabbedPane tabEvolucao;

    private ContatoTable tblGrupoProdutos;

    private ContatoTable tblItensAnalisePreco;

    private ContatoTable tblProdutos;

    private ContatoDoubleTextField txtToleranciaAbaixo;

    private ContatoDoubleTextField txtToleranciaAcima;

    private void alterarMargemLucroGrupoProdutos() {
        // The changed rows are collected but never read after the loop; only the repaint at the
        // end shows the changes.
        List itemPrecosAlterados = new ArrayList();
        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");

        HashMap hash;
        TabelaPrecoBaseGrupoProdutos grupoProdutos;

        // With no manufacturer, species or subspecies given, the change applies to the selected
        // rows only. If any filter is given, every row in the table is checked against all the
        // filters given, and a row is changed only when every filter matches.
        if (fabricante == null && especie == null && subEspecie == null) {
            // This only warns; the loop below then runs over an empty selection and changes
            // nothing.
            if (tblGrupoProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblGrupoProdutos.getSelectedObjects()) {
                hash = (HashMap) object;
                grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                // The margin is set first because the sale value is then computed from the new
                // margin; swapping these two lines would price from the old margin.
                grupoProdutos.setMargemLucro(calcularMargemLucroGrupoProdutos(grupoProdutos, operador, margemLucro));
                grupoProdutos.setValorVenda(getValorVendaGrupoProdutos(grupoProdutos));
                hash.put("item", grupoProdutos);
                itemPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblGrupoProdutos.getObjects()) {
                boolean aux = true;
                hash = (HashMap) object;
                grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                if (fabricante != null) {
                    // Each filter calls equals on the row's own value, so a row whose group has no
                    // manufacturer, species or subspecies set throws here instead of being
                    // skipped.
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().equals(subEspecie);
                }
                if (aux) {
                    grupoProdutos.setMargemLucro(calcularMargemLucroGrupoProdutos(grupoProdutos, operador, margemLucro));
                    grupoProdutos.setValorVenda(getValorVendaGrupoProdutos(grupoProdutos));
                    hash.put("item", grupoProdutos);
                    itemPrecosAlterados.add(hash);
                }
            }
        }
        tblGrupoProdutos.repaint();
    }

    /**
     * Each entity is wrapped in a map under the key "item", which is what the table rows hold.
     * Cost and sale values are copied at the time of wrapping, so later changes to the item do not
     * update these two entries.
     */
    private List convertToHashGrupoProdutos(List<TabelaPrecoBaseGrupoProdutos> grupoProdutos) {
        List toAdd = new ArrayList();
        for (TabelaPrecoBaseGrupoProdutos t : grupoProdutos) {
            HashMap h = new HashMap();
            h.put("item", t);
            h.put("valorCusto", t.getValorCusto());
            h.put("valorVenda", t.getValorVenda());
            h.put("log", null);
            toAdd.add(h);
        }
        return toAdd;
    }

    /**
     * Every row's item is pointed back at the given base table before it is returned, so the child
     * rows belong to the table being saved.
     */
    private List<TabelaPrecoBaseGrupoProdutos> getGrupoProdutos(TabelaPrecoBase vo) {
        List toReturn = new ArrayList();
        for (Object o : tblGrupoProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseGrupoProdutos t = (TabelaPrecoBaseGrupoProdutos) h.get(
                "item");
            t.setTabelaPrecoBase(vo);
            toReturn.add(t);
        }
        return toReturn;
    }

    /**
     * When atualizaPrecoVenda is true, the new purchase price keeps the margin and the sale price
     * is recomputed. Otherwise the sale price stays and the margin is recomputed. Only the
     * selected product rows are touched.
     */
    private void buscarPrecoCompra(Boolean atualizaPrecoVenda, Boolean pesqIndEmpresa, Boolean pesqSomenteNF) {
        try {
            HelperTabelaPrecoBase helper = (HelperTabelaPrecoBase) Context.get(HelperTabelaPrecoBase.class);
            List produtos = tblProdutos.getSelectedObjects();
            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                // The purchase price is written into the row item in place, and the sale price or
                // margin below is derived from that new value.
                helper.setValorPrecoCompra(t, StaticObjects.getLogedEmpresa(), pesqIndEmpresa, pesqSomenteNF);
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
            }
            tblProdutos.repaint();
            // The success message is shown even when no row is selected.
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    /**
     * The map keys are the names used for the commission rows; one map is built per commission, in
     * list order, and an empty list gives an empty result.
     */
    private List getDadosMultiplasComissoes(List<TabelaPrecoBaseProdutoComissao> comissoes) {
        List<HashMap> dados = new ArrayList<HashMap>();
        for (TabelaPrecoBaseProdutoComissao t : comissoes) {
            HashMap h = new HashMap();
            h.put("TAB_PRECO_BASE_PRODUTO", t.getTabelaPrecoBaseProduto());
            h.put("PERC_COMISSAO", t.getPercComissao());
            h.put("VALOR_INICIAL", t.getValorVendaInicial());
            h.put("VALOR_FINAL", t.getValorVendaFinal());
            h.put("IDENTIFICADOR", t.getIdentificador());
            h.put("ATIVO", t.getAtivo());
            dados.add(h);
        }
        return dados;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbOpoes)) {
            processOption();
        }

        // Any of the column checkboxes triggers a rebuild of the product columns.
        if (e.getSource().equals(chcExibirEspecie)
                || e.getSource().equals(chcExibirFabricante)
                || e.getSource().equals(chcExibirPercMinMax)
                || e.getSource().equals(chcExibirUnidadeMedida)
                || e.getSource().equals(chcExibirBonus)
                || e.getSource().equals(chcExibirDataValidade)
                || e.getSource().equals(chcExibirUltCompra)
                || e.getSource().equals(chcExibirUltModificacao)
                || e.getSource().equals(chcExibirSubespecie)
                || e.getSource().equals(chcExibirTipoItem)
                || e.getSource().equals(chcExibirPercTributario)) {
            ocultarExibirColunas();
        }
        if (e.getSource().equals(rdbExibirAnalise)) {
            exibirAnalise();
        }
        if (e.getSource().equals(rdbExibirEvolucao)) {
            exibirEvolucao();
        }
        // The validation checkbox only changes how rows are colored, so a repaint is enough.
        if (e.getSource().equals(chcValidarPrecos)) {
            tblItensAnalisePreco.repaint();
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Opções de roteamento automatico para rotinas">
    private void initCombo() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        // The blank first entry is index 0, which processOption ignores. Each action clears the
        // combo afterwards so it returns to this entry and the same action can be chosen again.
        m.addElement("");
        m.addElement("Adicionar Produtos");
        m.addElement("Valores de custo");
        m.addElement("Alterar Margem Lucro");
        m.addElement("Alterar Preço Venda");
        m.addElement("Avaliar Preços(Selecionados)");
        m.addElement("Atualizar Preços Conf. Analise(Selecionados)");
        m.addElement("Atualizar Preço Mínimo");
        m.addElement("Atualizar Preço Máximo");
        m.addElement("Remover Produtos(Somente se não tiver salvo)");
        m.addElement("Alterar Comissão");
        cmbOpoes.setModel(m);
    }

    private void processOption() {

        // The cases below are tied to the order of the entries added in initCombo. Inserting or
        // moving an entry there shifts every index after it.
        int index = cmbOpoes.getSelectedIndex();

        if (index < 0) {
            return;
        }

        // Index 0 (the blank entry) and any index with no case fall through without doing
        // anything.
        switch (index) {
            case 1:
                pesquisarProdutos();
                cmbOpoes.clear();
                break;
            case 2:
                btnBuscarUltPrecoCustoActionPerformed();
                cmbOpoes.clear();
                break;
            case 3:
                btnAlterarMargemLucroActionPerformed();
                cmbOpoes.clear();
                break;
            case 4:
                btnAlterarPrecoVendaActionPerformed();
                cmbOpoes.clear();
                break;
            case 5:
                avaliarPrecos();
                cmbOpoes.clear();
                break;
            case 6:
                atualizarPrecos(tblProdutos.getSelectedObjects());
                cmbOpoes.clear();
                break;
            case 7:
                btnAlterarValorMinimoActionPerformed();
                cmbOpoes.clear();
                break;
            case 8:
                btnAlterarValorMaximoActionPerformed();
                cmbOpoes.clear();
                break;
            case 9:
                removerItens();
                cmbOpoes.clear();
                break;
            case 10:
                btnAlterarComissaoActionPerformed();
                cmbOpoes.clear();
                break;
        }

    }
//</editor-fold>

    private void ocultarExibirColunas() {

        // The column model is rebuilt from the state of every checkbox on each toggle, so the
        // visible columns always match all the boxes together, not just the one that changed.
        tblProdutos.setColumnModel(
            new ProdutoTabBaseColumnModel(
                chcExibirEspecie.isSelected(),
                chcExibirSubespecie.isSelected(),
                chcExibirFabricante.isSelected(),
                6,
                chcExibirPercMinMax.isSelected(),
                chcExibirUnidadeMedida.isSelected(),
                chcExibirDataValidade.isSelected(),
                chcExibirUltCompra.isSelected(),
                chcExibirUltModificacao.isSelected(),
                chcExibirTipoItem.isSelected(),
                chcExibirPercTributario.isSelected())
        );

    }

    private void avaliarPrecos() {
        // The price analysis runs as a background task registered with the main frame, so the
        // window is not blocked while the service calculates.
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + "avaliacao", "Avaliando Preços") {
            @Override
            public void run() {
                analisarPrecosInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    private void analisarPrecosInternal() {

        if (tblItensAnalisePreco.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Informe ao menos um padrão para analise.");
            return;
        }

        if (!validarPadroes(tblItensAnalisePreco.getObjects())) {
            return;
        }

        boolean atualizarParametros = false;

        // showQuestion returns 0 for a yes answer. The parameters are overwritten only after two
        // yes answers in a row.
        if (0 == DialogsHelper.showQuestion("Deseja atualizar as analise com os dados padrões da tabela?")) {
            if (0 == DialogsHelper.showQuestion("Deseja realmente atualizar? Dados como tolerancia e cenario sugerido serão sobrepostos.")) {
                atualizarParametros = true;
            }
        }

        // Only the selected product rows are sent for analysis; with no selection the service gets
        // an empty list.
        List temp = getTabProdutos(tblProdutos.getSelectedObjects());

        // This context is filled in but never passed on; the service below gets the same values as
        // direct arguments.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("itensTabPreco", tblItensAnalisePreco.getObjects());
        cq.setAttribute("produtosTabPreco", temp);
        cq.setAttribute("atualizarParametros", atualizarParametros);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opFinanceiras", StaticObjects.getOpcaoFinanceira());
        cq.setAttribute("opFaturamento", StaticObjects.getOpcoesFaturamento());
        cq.setAttribute("opVendas", StaticObjects.getOpcoesVendas());
        cq.setAttribute("opPCP", StaticObjects.getOpcoesPCP());
        cq.setAttribute("toleranciaAbaixo", txtToleranciaAbaixo.getDouble());
        cq.setAttribute("toleranciaAcima", txtToleranciaAcima.getDouble());

        try {
            ServiceAnalisePrecoVendaImpl service = getBean(ServiceAnalisePrecoVendaImpl.class);

            service.calcular(
                tblItensAnalisePreco.getObjects(),
                temp,
                StaticObjects.getLogedEmpresa(),
                StaticObjects.getOpcaoFinanceira(),
                StaticObjects.getOpcoesFaturamento(),
                StaticObjects.getOpcoesVendas(),
                txtToleranciaAbaixo.getDouble(),
                txtToleranciaAcima.getDouble(),
                atualizarParametros,
                StaticObjects.getOpcoesPCP()
            );

            tblProdutos.repaint();
            showInfo("Dados calculados com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao calcular os valores.\n" + ex.getMessage());
        }

    }

    private void adicionarItensAnalisePreco() {
        TabelaPrecoBasePadAnaPr a = new TabelaPrecoBasePadAnaPr();
        tblItensAnalisePreco.addRow(a);
    }

    private void removerItensAnalisePreco() {
        tblItensAnalisePreco.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Rule: every pattern needs a price evaluator, and exactly one pattern must be marked as
     * suggested (sugerido == 1). An empty list passes here, but the caller already rejects it
     * before this point.
     */
    private boolean validarPadroes(List<TabelaPrecoBasePadAnaPr> padroesAnaPreco) {
        boolean retValue;
        int sug = 0;
        for (TabelaPrecoBasePadAnaPr pad : padroesAnaPreco) {
            retValue = TextValidation.validateRequired(pad.getAvaliadorExpressoes());
            if (!retValue) {
                DialogsHelper.showError("Informe o avaliador de preços para cada padrao de analise.");
                return false;
            }
            // Only the value 1 counts as suggested; any other value counts as not suggested.
            if (pad.getSugerido() == 1) {
                sug++;
            }
        }

        if ((sug < 1) && (padroesAnaPreco.size() > 0)) {
            DialogsHelper.showError("Informe um padrão como sugerido.");
            return false;
        } else if ((sug > 1) && (padroesAnaPreco.size() > 0)) {
            DialogsHelper.showError("Só pode haver um padrão como sugerido.");
            return false;
        }

        return true;
    }

    private void exibirEvolucao() {
        // Switching panels replaces the right side of the split pane and resets the divider to 200
        // pixels.
        pnlSplit.setRightComponent(tabEvolucao);
        pnlSplit.getRightComponent().setVisible(true);
        pnlSplit.setDividerLocation(200);
    }

    private void exibirAnalise() {
        pnlSplit.setRightComponent(pnlAnalisePrVendaProd);
        pnlSplit.getRightComponent().setVisible(true);
        pnlSplit.setDividerLocation(200);
        // The analysis panel is brought in line with the frame's current edit state each time it
        // is shown.
        ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, getCurrentState(), true, 0);
    }

    private void ocultarPainelEvolucaoVendas() {
        pnlSplit.getRightComponent().setVisible(false);
    }

    private ContatoTable getTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);

                // The row index from the view is converted to the model index so that sorting or
                // filtering the table still colors the product that is actually shown on that row.
                int aux = convertRowIndexToModel(row);
                Map ob = (Map) getObject(aux);
                TabelaPrecoBaseProduto r = (TabelaPrecoBaseProduto) ob.get("item");

                // Selected rows keep the selection highlight; the warning colors only apply to
                // rows that are not selected, so the user can still see what is selected.
                if (!isLineSelected(row)) {
                    // A positive result from precoInValido paints the row yellow and a negative
                    // one paints it red; zero leaves the renderer's default background.
                    if (precoInValido(r) > 0) {
                        comp.setBackground(Color.YELLOW);
                    }
                    if ((precoInValido(r) < 0)) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                // The selection is compared against tblProdutos, not against the table being built
                // here, so the check only holds when this renderer is used as tblProdutos.
                for (int i = 0; i < tblProdutos.getSelectedRows().length; i++) {
                    if (tblProdutos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            private int precoInValido(TabelaPrecoBaseProduto r) {
                if (r == null) {
                    return 0;
                }
                if (r.getAnalisePrecoVendaProd() == null) {
                    return 0;
                }
                // When the "validar preços" box is off, every row reports zero and no row is
                // colored. That is why toggling the box only needs a repaint in itemStateChanged.
                if (!chcValidarPrecos.isSelected()) {
                    return 0;
                }
                AnalisePrVendaProdCen found = getCenarioEscolhidoPrecoVenda(r);
                if (found == null) {
                    return 0;
                }
                // The sign of this result picks the row color in prepareRenderer: above zero is
                // yellow, below zero is red, zero is no color.
                return CoreUtilityFactory.getUtilityTabelaPrecosBase().valorEstaDentroTolerancia(r, found);
            }
        };
    }

    private AnalisePrVendaProdCen getCenarioEscolhidoPrecoVenda(TabelaPrecoBaseProduto r) {
        if (r.getAnalisePrecoVendaProd() == null) {
            return null;
        }
        // Only a scenario marked as chosen (cenarioEscolhido == 1) and of the sale-price analysis
        // type is used. When several match, the first in list order wins, and when none match the
        // row gets no color.
        Optional<AnalisePrVendaProdCen> found = r.getAnalisePrecoVendaProd().getCenarios().stream().filter(
            i -> i.getCenarioEscolhido() == 1 && ToolMethods.isEquals(
                i.getTipoAnalise(),
                Short.valueOf(EnumConstAnalisePrecoVendaProduto.PRECO_VENDA.getValue())
            )
        ).findFirst();
        if (found.isPresent()) {
            return found.get();
        }
        return null;
    }

}
