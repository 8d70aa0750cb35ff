package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.constants.enums.EnumConstPercentualValor;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseTabBaseVinc;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorfiles.terminaisconsultapreco.gertec.FilesGertecAquivoPrecos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.pretabelaprecos.HelperPreTabelaPrecos;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.relatorios.RelatorioIndividualTabelaPrecoBaseFrame;
import mentor.gui.model.OptionMenu;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.DateUtil;

@SuppressWarnings("static-access")
public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static final TLogger logger = TLogger.get(TabelaPrecoBaseFrame.class);

    private Timestamp dataAtualizacao;

    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos;

    private TabelaBasePrecosEstoqueFrame pnlPrecoEstoque;
    private UltimosCustosProdFrame pnlUltimosCustos;
    private ContatoTable tblGrupoProdutos;
    private ContatoTable tblProdutos;
    private ContatoTable tblUF;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercMargem1;
    private ContatoDoubleTextField txtPercMaxPreco;
    private ContatoDoubleTextField txtPercMinPreco;

    @Override
    public void processOption(OptionMenu option) {
        // The option ids are checked one by one, so each id runs only its own action.
        if (option.getIdOption() == 1) {
            ImportarTabelaExcelFrame.showDialog();
        }
        if (option.getIdOption() == 2) { // vincular pre precos
            vincularPreTabela();
        }
        if (option.getIdOption() == 3) {
            marcarDesmarcarAtivoItens();
        }
        if (option.getIdOption() == 4) {
            updatePrecoMinMax();
        }
        if (option.getIdOption() == 5) {
            gerarArquivoXML();
        }
        if (option.getIdOption() == 6) { // arquivo de precos
            gerarArquivoPrecos();
        }
        if (option.getIdOption() == 7) { // Balança
            geraracaoArquivosBalanca();
        }
        if (option.getIdOption() == 8) {
            forcarDataAtualizacaoProdutos();
        }
    }

    public void gerarArquivoPrecos() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Gerando arquivo de preços") {
            @Override
            public void run() {
                try {
                    // Without a loaded table nothing is generated and no message is shown.
                    TabelaPrecoBase vo = (TabelaPrecoBase) TabelaPrecoBaseFrame.this.currentObject;
                    if (vo == null) {
                        return;
                    }
                    // The file chooser suggests PRICETAB.txt as the output name.
                    File out = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PRICETAB.txt");
                    TabelaPrecoBaseFrame.this.getBean(FilesGertecAquivoPrecos.class).gerarArquivo(out, vo);
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo: " + ex.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    private void removerUF() {
        tblUF.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarUF() {
        List<UnidadeFederativa> unidadesFed = finderLista(DAOFactory.getInstance().getDAOUnidadeFederativa());
        for (UnidadeFederativa uf : unidadesFed) {
            boolean aux = false;
            // A federative unit already in the table is not added again, so choosing the same unit
            // twice produces one row.
            for (Object ob : tblUF.getObjects()) {
                TabelaPrecoBaseUF tab = (TabelaPrecoBaseUF) ob;
                if (uf.equals(tab.getUnidadeFederativa())) {
                    aux = true;
                    break;
                }
            }
            if (!aux) {
                TabelaPrecoBaseUF tab = new TabelaPrecoBaseUF();
                tab.setUnidadeFederativa(uf);
                tblUF.addRow(tab);
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualTabelaPrecoBaseFrame());
        relatorio.putPanel("Listagem", new RelatorioListagemFrame());
        relatorio.setVisible(true);
    }

    //METODOS QUE CALCULAM A MARGEM OU O VALOR DE VENDA
    private Double getValorVenda(TabelaPrecoBaseProduto vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        // Sale price is cost raised by the margin percentage. For example, cost 50 with margin 20
        // gives 50 + 50*20/100 = 60. A null cost or margin fails on unboxing.
        Double valorVenda = valorCusto + (valorCusto * margemLucro / 100);
        return valorVenda;
    }

    private Double getMargemLucro(TabelaPrecoBaseProduto vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        if (valorCusto > 0) {
            // This is the inverse of getValorVenda. For example, cost 50 and sale 60 give
            // (60-50)*100/50 = 20. When cost is zero or negative the margin stays 0.0, which
            // avoids dividing by zero.
            margemLucro = ((valorVenda - valorCusto) * 100) / valorCusto;
        }
        return margemLucro;
    }

    private Double calcularMargemLucro(TabelaPrecoBaseProduto produto, Short operador, Double margemLucro) {
        Double margemLucroProduto = produto.getMargemLucro();
        // Operator 2 replaces the margin with the given value, operator 0 adds to it, and any
        // other value subtracts from it. For example, with a margin of 30 and an input of 5,
        // operator 0 gives 35, operator 2 gives 5 and any other operator gives 25.
        if (operador.equals((short) 0)) {// aplica porcentagem
            return margemLucroProduto += margemLucro;
        } else if (operador.equals((short) 2)) {//substitui por este valor
            return margemLucro;
        } else {//diminui porcentagem
            return margemLucroProduto -= margemLucro;
        }
    }

    private Double calcularValorVenda(TabelaPrecoBaseProduto produto, Short operador, Double valorVenda, Short opcaoValor) {
        Double valorVendaProduto = produto.getValorVenda();
        // In percentage mode the input is first turned into an amount of the current price, and
        // the operator is applied to that amount. For example, price 200 with an input of 10
        // becomes 20, so operator 0 gives 220 and operator 2 gives 20. Outside percentage mode the
        // input is used as an absolute amount.
        if (opcaoValor.equals(EnumConstPercentualValor.PERCENTUAL.getValue())) { //calcula o valor em porcentagem
            valorVenda = (valorVendaProduto * valorVenda) / 100;
        }
        if (operador.equals((short) 0)) {// aplica porcentagem
            return valorVendaProduto += valorVenda;
        } else if (operador.equals((short) 2)) {//substitui por este valor
            return valorVenda;
        } else {//diminui porcentagem        
            return valorVendaProduto -= valorVenda;
        }
    }

    /**
     * Each product becomes a map that holds the entity, its current cost and sale price, and an
     * empty "log" entry.
     */
    private List convertToHash(List<TabelaPrecoBaseProduto> produtos) {
        List toAdd = new ArrayList();
        for (TabelaPrecoBaseProduto t : produtos) {
            HashMap h = new HashMap();
            h.put("item", t);
            h.put("valorCusto", t.getValorCusto());
            h.put("valorVenda", t.getValorVenda());
            h.put("log", null);
            toAdd.add(h);
        }
        return toAdd;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The stock price panel is detached from the table before the combos are filled again.
        pnlPrecoEstoque.setTabelaPrecoBase(null);
        initCombo();
    }

    private boolean verificaValoresTabela(TabelaPrecoBase vo) {
        for (TabelaPrecoBaseProduto produto : vo.getProdutos()) {
            // Only active items (ativo equal to 1) must have a nonzero sale price. An inactive
            // item may keep a null or zero price, and an empty product list passes.
            if (isEquals(produto.getAtivo(), (short) 1)) {
                if ((produto.getValorVenda() == null) || (produto.getValorVenda() == 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    private List<TabelaPrecoBaseUF> getUfs(TabelaPrecoBase vo) {
        // Each UF row gets its back-reference to the table before the list is returned for saving.
        for (Object o : tblUF.getObjects()) {
            ((TabelaPrecoBaseUF) o).setTabelaPrecoBase(vo);
        }
        return tblUF.getObjects();
    }

    private void showUltimosCustos(TabelaPrecoBaseProduto t) {
        pnlUltimosCustos.showUltimosCustos(t.getProduto());
    }

    private void showAnalisePreco(TabelaPrecoBaseProduto t) {
        if (currentObject == null) {
            return;
        }
        // Without a selected product row the analysis panel is left as it is.
        if (tblProdutos.getSelectedObject() == null) {
            return;
        }
        // An existing analysis is shown with one component state. Otherwise the panel is cleared,
        // bound to null and shown with a different state.
        if (t.getAnalisePrecoVendaProd() != null) {
            pnlAnalisePrVendaProd.setCurrentObject(t.getAnalisePrecoVendaProd());
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 1, true, 1);
        } else {
            pnlAnalisePrVendaProd.clearScreen();
            pnlAnalisePrVendaProd.setCurrentObject(null);
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 0, true, 4);
        }
    }

    private void showUltimosPrecos(TabelaPrecoBaseProduto t) {
        // Price history needs a loaded table, because the table is passed along with the product.
        if (currentObject == null) {
            return;
        }
        pnlEvolucaoPrecos.showEvolucaoPrecosProduto((TabelaPrecoBase) currentObject, t.getProduto(), (short) 0, null, null);
    }

    private void vincularPreTabela() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Vinculando tabela preços") {

            @Override
            public void run() {
                vincularPreTabelaInternal();
            }
        };
        // The work runs as a registered task, so the finders and the service call stay off the
        // calling flow.
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    private void vincularPreTabelaInternal() {
        try {
            PreTabelaPrecoBase pre = (PreTabelaPrecoBase) finder(CoreDAOFactory.getInstance().getDAOPreTabelaPrecoBase());
            if (pre == null) {
                DialogsHelper.showInfo("Selecione uma pré-tabela a ser vinculada.");
                return;
            }
            TabelaPrecoBase tab = (TabelaPrecoBase) finder(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
            if (tab == null) {
                DialogsHelper.showInfo("Selecione uma tabela base.");
                return;
            }
            // A pre-table whose estimated date is after today, compared without the time of day,
            // needs confirmation. Any answer other than 0 cancels.
            if (pre.getDataEstimada() != null
                    && pre.getDataEstimada().after(DateUtil.dataSemHora(new Date()))) {
                int resp = DialogsHelper.showQuestion("A pré-tabela selecionada possui data prevista maior que a atual. Continuar?");
                if (resp != 0) {
                    return;
                }
            }
            // A helper built with a null argument is used only to look up the link between this
            // pre-table and the chosen table.
            PreTabelaPrecoBaseTabBaseVinc found = new HelperPreTabelaPrecos(null).getTabPrecoRefProd(pre.getTabelasVinculadas(), tab);
            // A link record only counts as already linked when it carries a link timestamp. A
            // record without one goes on to linking.
            if ((found != null) && (found.getDataHoraVinculacao() != null)) {
                DialogsHelper.showInfo("Pré-tabela já está vinculada.");
                return;
            }
            ServiceTabelaPrecoBaseImpl service = (ServiceTabelaPrecoBaseImpl) Context.get(ServiceTabelaPrecoBaseImpl.class);
            service.vincularPreTabPreco(pre, tab);
            DialogsHelper.showInfo("Tabela de preços vinculada.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao vincular a tabela de preços.");
        }
    }

    //METODOS QUE CALCULAM A MARGEM OU O VALOR DE VENDA POR GRUPO DE PRODUTOS
    private Double getValorVendaGrupoProdutos(TabelaPrecoBaseGrupoProdutos vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        // This is the same formula as getValorVenda, applied to a group row. For example, cost 50
        // with margin 20 gives 60.
        Double valorVenda = valorCusto + (valorCusto * margemLucro / 100);
        return valorVenda;
    }

    private Double getMargemLucroGrupoProdutos(TabelaPrecoBaseGrupoProdutos vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        // Zero or negative cost leaves the margin at 0.0 rather than dividing by zero.
        if (valorCusto > 0) {
            margemLucro = ((valorVenda - valorCusto) * 100) / valorCusto;
        }
        return margemLucro;
    }

    private Double calcularMargemLucroGrupoProdutos(TabelaPrecoBaseGrupoProdutos produto, Short operador, Double margemLucro) {
        Double margemLucroProduto = produto.getMargemLucro();
        // This follows the same rules as calcularMargemLucro: operator 2 replaces the margin,
        // operator 0 adds to it, and any other value subtracts.
        if (operador.equals((short) 0)) {// aplica porcentagem
            return margemLucroProduto += margemLucro;
        } else if (operador.equals((short) 2)) {//substitui por este valor
            return margemLucro;
        } else {//diminui porcentagem
            return margemLucroProduto -= margemLucro;
        }
    }

    private Double calcularValorVendaGrupoProdutos(TabelaPrecoBaseGrupoProdutos produto, Short operador, Double valorVenda, Short opcaoValor) {
        Double valorVendaProduto = produto.getValorVenda();
        // Option 1 selects percentage mode here. For example, price 200 with an input of 10
        // becomes 20 before the operator is applied.
        if (opcaoValor.equals((short) 1)) { //calcula o valor em porcentagem
            valorVenda = (valorVendaProduto * valorVenda) / 100;
        }
        if (operador.equals((short) 0)) {// aplica porcentagem
            return valorVendaProduto += valorVenda;
        } else if (operador.equals((short) 2)) {//substitui por este valor
            return valorVenda;
        } else {//diminui porcentagem        
            return valorVendaProduto -= valorVenda;
        }
    }

    private void pesquisarGrupoProdutos() {
        List ob = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGrupoProdutos());
        List aux = new ArrayList();
        boolean show = false;
        // A group already present in the table is skipped, and a single error is shown after the
        // loop instead of one per duplicate.
        for (Object o : ob) {
            GrupoProdutos p = (GrupoProdutos) o;
            if (!existeGrupoProdutoTab(p)) {
                TabelaPrecoBaseGrupoProdutos t = new TabelaPrecoBaseGrupoProdutos();
                t.setDataAtualizacao(dataAtualizacao);
                t.setValorVenda(0.0);
                t.setValorCusto(0.0);
                if (t.getValorVenda() != null) {
                    t.setValorVenda(0.0);
                }
                if (t.getValorCusto() != null) {
                    t.setValorVenda(0.0);
                }
                t.setGrupoProdutos(p);
                // The price is computed from the values the new row holds at this point, with cost
                // 0.0. The margin from txtPercMargem1 is stored afterwards, so it does not feed
                // into this price.
                t.setValorVenda(getValorVendaGrupoProdutos(t));
                t.setPercMinimo(txtPercMinPreco.getDouble());
                t.setPercMaximo(txtPercMaxPreco.getDouble());
                t.setPercComissaoPadrao(txtPercComissao.getDouble());
                t.setMargemLucro(txtPercMargem1.getDouble());
                aux.add(t);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns grupo de produtos já foram adicionados a tabela.");
        }
        // Rows in tblGrupoProdutos are maps that hold the entity under "item".
        // existeGrupoProdutoTab and alterarPrecoVendasGrupoProdutos cast rows on that assumption.
        tblGrupoProdutos.addRows(convertToHashGrupoProdutos(aux), true);
    }

    private boolean existeGrupoProdutoTab(GrupoProdutos p) {
        boolean aux = false;
        for (Object o : tblGrupoProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseGrupoProdutos t = (TabelaPrecoBaseGrupoProdutos) h.get("item");
            // The comparison is made against the group of each row, so every row must have a
            // non-null group.
            if (t.getGrupoProdutos().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    private void alterarPrecoVendasGrupoProdutos() {
        List itensPrecosAlterados = new ArrayList();
        HashMap h = AlterarPrecoVendaDialog.showDialog();
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double valorVenda = (Double) h.get("valorVenda");
        Short opcaoValor = (Short) h.get("opcaoValor");

        // When no manufacturer, species or subspecies is chosen, only the selected rows change.
        // Otherwise every row in the table is tested against the chosen filters.
        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            // An empty selection only shows the message, and the loop below then does nothing.
            if (tblGrupoProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblGrupoProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                grupoProdutos.setValorVenda(calcularValorVendaGrupoProdutos(grupoProdutos, operador, valorVenda, opcaoValor));
                // The margin is recomputed from the new price, so that both values describe the
                // same row.
                grupoProdutos.setMargemLucro(getMargemLucroGrupoProdutos(grupoProdutos));
                hash.put("item", grupoProdutos);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblGrupoProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                // The filters combine with AND, and a null filter is ignored. For a filter that is
                // set, the group's characteristic and its matching field must be non-null.
                if (fabricante != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().equals(subEspecie);
                }
                if (aux) {
                    grupoProdutos.setValorVenda(calcularValorVendaGrupoProdutos(grupoProdutos, operador, valorVenda, opcaoValor));
                    grupoProdutos.setMargemLucro(getMargemLucroGrupoProdutos(grupoProdutos));
                    hash.put("item", grupoProdutos);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        // Row maps are changed in place, so a repaint is enough to show the new values.
        tblGrupoProdutos.repaint();
    }

}
