package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.constants.enums.analiseprecovendaproduto.EnumConstAnalisePrecoVendaProduto;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseProdutoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorwebtasks.service.impl.geracaoarquivotabelapreco.ServiceTASKGeracaoArquivoXMLTabelaPrecoImpl;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static final TLogger logger = TLogger.get(TabelaPrecoBaseFrame.class);

    private ContatoTable tblProdutos;
    private ContatoShortTextField txtNrCasasDecimais;

    /**
     * Returns the first scenario marked as chosen (cenarioEscolhido 1) whose analysis type is
     * minimum price, or null when the product has no analysis or no such scenario.
     * cenarioEscolhido must not be null on any scenario, or unboxing throws.
     */
    private AnalisePrVendaProdCen getCenarioEscolhidoPrecoMinimo(TabelaPrecoBaseProduto produto) {
        if (produto.getAnalisePrecoVendaProd() == null) {
            return null;
        }
        Optional<AnalisePrVendaProdCen> found = produto
                .getAnalisePrecoVendaProd().getCenarios().stream()
                .filter(cenario -> cenario.getCenarioEscolhido().shortValue() == 1
                && ToolMethods.isEquals(cenario.getTipoAnalise(), EnumConstAnalisePrecoVendaProduto.PRECO_MINIMO.getValue()))
                .findFirst();
        if (found.isPresent()) {
            return found.get();
        }
        return null;
    }

    /**
     * Same lookup as for the minimum price, but for the maximum-price analysis type.
     */
    private AnalisePrVendaProdCen getCenarioEscolhidoPrecoMaximo(TabelaPrecoBaseProduto produto) {
        if (produto.getAnalisePrecoVendaProd() == null) {
            return null;
        }
        Optional<AnalisePrVendaProdCen> found = produto
                .getAnalisePrecoVendaProd().getCenarios().stream()
                .filter(cenario -> cenario.getCenarioEscolhido().shortValue() == 1
                && ToolMethods.isEquals(cenario.getTipoAnalise(), EnumConstAnalisePrecoVendaProduto.PRECO_MAXIMO.getValue()))
                .findFirst();
        if (found.isPresent()) {
            return found.get();
        }
        return null;
    }

    private void atualizarPrecos(List selectedObjects) {
        List<TabelaPrecoBaseProduto> temp = getTabProdutos(selectedObjects);
        // Zero decimal places means the field was left empty or set to zero; in that case prices
        // are rounded to two places.
        int casasDec = txtNrCasasDecimais.getShort();
        if (casasDec == 0) {
            casasDec = 2;
        }
        // Each product may have a chosen scenario for sale, minimum and maximum price; only the
        // ones found are applied, and the sale value is updated first, before minimum and maximum.
        for (TabelaPrecoBaseProduto tt : temp) {
            AnalisePrVendaProdCen foundVenda = getCenarioEscolhidoPrecoVenda(tt);
            if (foundVenda != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorVenda(tt, ContatoFormatUtil.arrredondarNumero(foundVenda.getResultado(), casasDec));
            }
            AnalisePrVendaProdCen foundMinimo = getCenarioEscolhidoPrecoMinimo(tt);
            if (foundMinimo != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorMinimo(tt, ContatoFormatUtil.arrredondarNumero(foundMinimo.getResultado(), casasDec));
            }
            AnalisePrVendaProdCen foundMaximo = getCenarioEscolhidoPrecoMaximo(tt);
            if (foundMaximo != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorMaximo(tt, ContatoFormatUtil.arrredondarNumero(foundMaximo.getResultado(), casasDec));
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Table rows are maps holding the product under the key "item"; this unwraps them in order.
     */
    private List getTabProdutos(List selectedObjects) {
        List<Map> objects = selectedObjects;
        List temp = new LinkedList<>();

        for (Map map : objects) {
            temp.add(map.get("item"));
        }
        return temp;
    }

    private void calcularPrecoMinimo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double desconto) {

        Double valorMinimo = 0.0;
        Double percMinimo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            //Percentual
            valorMinimo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() - ((produto.getValorVenda() * desconto) / 100), 6);
            percMinimo = desconto;
        } else {
            //Valor
            valorMinimo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() - desconto, 6);
            // In value mode the percentage is derived from the discount, e.g. sale 50.0 and
            // discount 5.0 give 10.0 percent; a sale value of 0.0 makes this divide by zero,
            // yielding Infinity or NaN rather than an exception.
            percMinimo = ContatoFormatUtil.arrredondarNumero((desconto * 100) / produto.getValorVenda(), 6);
        }

        // A discount larger than the sale value would give a negative minimum, so it is floored at
        // zero; the percentage is floored separately.
        if (valorMinimo < 0) {
            valorMinimo = 0.0;
        }

        if (percMinimo < 0) {
            percMinimo = 0.0;
        }
        produto.setValorMinimo(valorMinimo);
        produto.setPercMinimo(percMinimo);
    }

    private void calcularPrecoMaximo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double acrescimo) {
        Double valorMaximo = 0.0;
        Double percMaximo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            //Percentual
            valorMaximo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() + ((produto.getValorVenda() * acrescimo) / 100), 6);
            percMaximo = acrescimo;
        } else {
            //Valor
            valorMaximo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() + acrescimo, 6);
            // In value mode the percentage is derived from the increase, e.g. sale 50.0 and
            // increase 5.0 give 10.0 percent; a zero sale value gives Infinity or NaN.
            percMaximo = ContatoFormatUtil.arrredondarNumero((acrescimo * 100) / produto.getValorVenda(), 6);
        }
        if (valorMaximo < 0) {
            valorMaximo = 0.0;
        }
        if (percMaximo < 0) {
            percMaximo = 0.0;
        }
        produto.setValorMaximo(valorMaximo);
        produto.setPercMaximo(percMaximo);
    }

    private void removerItens() {
        int[] index = tblProdutos.getSelectedRows();
        boolean showMessage = false;
        // Rows are walked from the last selected index down, so removing a row never shifts the
        // indexes still to be visited; this relies on getSelectedRows returning ascending indexes,
        // as JTable does.
        for (int i = (index.length - 1); i >= 0; i--) {
            int j = index[i];
            HashMap h = ((HashMap) tblProdutos.getObject(j));
            TabelaPrecoBaseProduto tbp = ((TabelaPrecoBaseProduto) h.get("item"));

            // A row with a positive identificador is already persisted and is kept; only unsaved
            // rows leave the table, and one message covers every kept row after the loop.
            if ((tbp.getIdentificador() != null) && (tbp.getIdentificador() > 0)) {
                showMessage = true;
            } else {
                tblProdutos.getObjects().remove(j);
                tblProdutos.repaint();
            }
        }

        if (showMessage) {
            DialogsHelper.showInfo("Alguns produtos já foram salvos e não é possível removê-los.");
        }
    }

    /**
     * The bulk toggle is allowed only while the screen is in edit mode, so the changes can still
     * be saved.
     */
    private void marcarDesmarcarAtivoItens() {
        // estado 1: modo de edição
        if (getCurrentState() == 1) {
            int i = DialogsHelper.showQuestion("Deseja ativar todos os itens? Se sim, irá ativar todos. Se não, irá desativar todos.");
            // Answer 0 (yes) activates all rows and 1 (no) deactivates them; any other answer,
            // such as closing the dialog, changes nothing.
            if (i == 0) {
                marcarDesmarcarItens((short) 1);

            } else if (i == 1) {
                marcarDesmarcarItens((short) 0);

            }
        } else {
            DialogsHelper.showError("Esta opção só funcionará quando estiver em modo de edição!");
        }
    }

    /**
     * Applies to every row in the table, not just the selected ones.
     */
    private void marcarDesmarcarItens(Short ativo) {
        for (HashMap h : tblProdutos.getObjects()) {
            TabelaPrecoBaseProduto t = ((TabelaPrecoBaseProduto) h.get("item"));
            t.setAtivo(ativo);
        }
        tblProdutos.repaint();
    }

    private void updatePrecoMinMax() {
        // Runs in the background task runner; the server recalculates minimum and maximum values
        // and the returned table replaces the one on screen.
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Vinculando tabela preços") {

            @Override
            public void run() {
                try {
                    TabelaPrecoBase tab = (TabelaPrecoBase) TabelaPrecoBaseFrame.this.currentObject;
                    if (tab == null) {
                        DialogsHelper.showInfo("Selecione uma tabela base.");
                        return;
                    }

                    CoreRequestContext context = new CoreRequestContext();
                    context.setAttribute("tabelaPrecoBase", tab);
                    TabelaPrecoBaseFrame.this.currentObject = (TabelaPrecoBase) CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, "atualizarValoresMinMax");
                    TabelaPrecoBaseFrame.this.currentObjectToScreen();
                    DialogsHelper.showInfo("Tabela de preços atualizada.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo("Erro ao alterar os valores mínimos e máximos.\n" + ex.getMessage());
                }

            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    private void gerarArquivoXML() {
        // The "1" suffix keeps this task's id apart from other tasks this frame registers under
        // its class name.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName() + "1", "Gerando arquivo XML") {

            @Override
            public void run() {
                ServiceTabelaPrecoBaseImpl serviceTabelaPrecoBase = (ServiceTabelaPrecoBaseImpl) ConfApplicationContext.getBean(ServiceTabelaPrecoBaseImpl.class);

                HashMap h = serviceTabelaPrecoBase.findDataUltimaGeracaoArquivoXML();
                String idNatureza = "";
                String idCentroEstoque = "";
                String idTabelaPreco = "";
                // When the last XML generation recorded all three identifiers they are reused; if
                // any is missing, all three are asked for again and an empty or cancelled answer
                // aborts.
                if ((h != null) && (h.get("ID_NATUREZA") != null) && (h.get("ID_TABELA_BASE") != null) && (h.get("ID_CENTRO_ESTOQUE") != null)) {
                    idNatureza = ((String) h.get("ID_NATUREZA"));
                    idCentroEstoque = ((String) h.get("ID_CENTRO_ESTOQUE"));
                    idTabelaPreco = ((String) h.get("ID_TABELA_BASE"));

                } else {
                    idNatureza = DialogsHelper.showInputDialog("Informe o identificador da natureza de operação de venda", "");
                    if ((idNatureza == null) || (idNatureza.isEmpty())) {
                        DialogsHelper.showError("Primeiro informe o identificador da natureza de operação de venda!");
                        return;
                    }
                    idCentroEstoque = DialogsHelper.showInputDialog("Informe o identificador do Centro de Estoque", "");
                    if ((idCentroEstoque == null) || (idCentroEstoque.isEmpty())) {
                        DialogsHelper.showError("Primeiro informe o identificador do Centro de Estoque de venda!");
                        return;
                    }

                    idTabelaPreco = DialogsHelper.showInputDialog("Informe o identificador da Tabela de Preco", "");
                    if ((idTabelaPreco == null) || (idTabelaPreco.isEmpty())) {
                        DialogsHelper.showError("Primeiro informe o identificador da Tabela de Preco!");
                        return;
                    }
                }

                File f = ContatoFileChooserUtilities.getDirectoryToSave("tabela_preco");
                if (f == null) {
                    DialogsHelper.showError("Primeiro informe o caminho onde será gerado o arquivo!");
                    return;
                }

                int option = DialogsHelper.showQuestion("Gerar aquivo completo (Sim) ou Arquivo somente com produtos alterados (Não)");
                Short arquivoCompleto;
                // Yes (0) builds a full file; any other answer builds a file with changed products
                // only.
                if (option == 0) {
                    arquivoCompleto = (short) 1;
                } else {
                    arquivoCompleto = (short) 0;
                }

                String caminhoArquivo = f.getAbsolutePath();
                String idEmpresa = StaticObjects.getLogedEmpresa().getIdentificador().toString();

                try {
                    ServiceTASKGeracaoArquivoXMLTabelaPrecoImpl service = (ServiceTASKGeracaoArquivoXMLTabelaPrecoImpl) ConfApplicationContext.getBean(ServiceTASKGeracaoArquivoXMLTabelaPrecoImpl.class);
                    // The four nulls are optional filters this screen does not use.
                    service.gerarArquivoXML(caminhoArquivo, idTabelaPreco, idEmpresa, idNatureza, idCentroEstoque, null, null, null, null, arquivoCompleto);
                    DialogsHelper.showInfo("Arquivo gerado com sucesso!");

                } catch (ExceptionJDom | ExceptionIO e) {
                    logger.error(e);
                    DialogsHelper.showError("Erro ao gerar o arquivo:\n" + e.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    private void geraracaoArquivosBalanca() {
        TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro selecione uma Tabela de Preço!");
            return;
        }
        GeracaoArquivosBalancaDialog.showDialog((TabelaPrecoBase) currentObject);
    }

    /**
     * Deleting a base price table from this screen is always refused.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    private void forcarDataAtualizacaoProdutos() {
        TabelaPrecoBase tabela = (TabelaPrecoBase) currentObject;
        if (tabela == null) {
            DialogsHelper.showError("Primeiro, informe a tabela que será atualizada!");
            return;
        }

        ServiceTabelaPrecoBaseProdutoImpl service = (ServiceTabelaPrecoBaseProdutoImpl) ConfApplicationContext.getBean(ServiceTabelaPrecoBaseProdutoImpl.class);
        service.forcarDataAtualizacaoProdutos(tabela);
        DialogsHelper.showInfo("Produtos atualizados com sucesso!");
    }


    /*Alterar Comissoes*/
    private void btnAlterarComissaoActionPerformed() {
        List itensPrecosAlterados = new ArrayList<>();
        HashMap h = AlterarComissaoDialog.showDialog();
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double percComissao = (Double) h.get("percComissao");

        // sem filtro: altera os produtos selecionados; com filtro: altera os produtos que o atendem
        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setPercComissaoPadrao(calcularComissao(produto, operador, percComissao));
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    // Every filter that is set must match; a product with no fabricante, especie
                    // or subespecie would throw here when that filter is in use.
                    aux = aux && produto.getProduto().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && produto.getProduto().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && produto.getProduto().getSubEspecie().equals(subEspecie);
                }
                if (aux) {
                    produto.setPercComissaoPadrao(calcularComissao(produto, operador, percComissao));
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Operator 0 adds the entered percentage to the current commission and 1 subtracts it, e.g.
     * 5.0 with 2.0 gives 7.0 or 3.0; any other operator replaces the commission with the entered
     * value. The current commission must not be null for operators 0 and 1.
     */
    private Double calcularComissao(TabelaPrecoBaseProduto produto, Short operador, Double percComissaoInf) {
        Double percComissao = produto.getPercComissaoPadrao();

        if (operador.equals((short) 0)) {
            return percComissao = (percComissao + (percComissaoInf));

        }

        if (operador.equals((short) 1)) {
            return percComissao = (percComissao - (percComissaoInf));

        }
        return percComissaoInf;
    }

}
