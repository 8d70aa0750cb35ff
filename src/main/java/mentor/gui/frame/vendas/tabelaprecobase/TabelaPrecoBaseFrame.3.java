package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabBaseUFColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabBaseUFTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumType;

public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static final TLogger logger = TLogger.get(TabelaPrecoBaseFrame.class);

    /**
     * This holds the last update timestamp of the loaded table. It is written back on save and
     * stamped on products added afterwards.
     */
    private Timestamp dataAtualizacao;

    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();

    private ContatoButton btnAdicionarItensAnalisePreco;

    private ContatoSearchButton btnAdicionarUF;

    private ContatoButton btnAlterarMargemLucroGrProd;

    private ContatoButton btnAlterarPrecoVendaGrProd;

    private ContatoButton btnBuscarUltPrecoCustoGrProd;

    private ContatoSearchButton btnPesquisarGrupoProdutos;

    private ContatoButton btnRemoverItensAnalisePreco;

    private ContatoDeleteButton btnRemoverUF;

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

    private ContatoCheckBox chcTabelaUsoInterno;

    private ContatoCheckBox chcValidarPrecos;

    private ContatoCheckBox ckbTabelaPrincipal;

    private MentorComboBox cmbMoeda;

    private ContatoComboBox cmbOpoes;

    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos;

    private TabelaBasePrecosEstoqueFrame pnlPrecoEstoque;

    private SearchEntityFrame pnlTabelaPrecoVinculada;

    private ContatoRadioButton rdbExibirAnalise;

    private ContatoRadioButton rdbExibirEvolucao;

    private ContatoRadioButton rdbNaoExibir;

    private ContatoTable tblGrupoProdutos;

    private ContatoTable tblItensAnalisePreco;

    private ContatoTable tblProdutos;

    private ContatoTable tblUF;

    private DataCadastroTextField txtDataCadastro;

    private ContatoDateTextField txtDataFinal;

    private ContatoDateTextField txtDataInicial;

    private ContatoTextField txtDescricao;

    private EmpresaTextField txtEmpresa;

    private IdentificadorTextField txtIdentificador;

    private ContatoShortTextField txtNrCasasDecimais;

    private ContatoDoubleTextField txtPercComissao;

    private ContatoDoubleTextField txtPercMargem1;

    private ContatoDoubleTextField txtPercMaxComissao;

    private ContatoDoubleTextField txtPercMaxPreco;

    private ContatoDoubleTextField txtPercMinComissao;

    private ContatoDoubleTextField txtPercMinPreco;

    private ContatoDoubleTextField txtToleranciaAbaixo;

    private ContatoDoubleTextField txtToleranciaAcima;

    private void btnBuscarUltPrecoCustoGrProdActionPerformed(final ActionEvent evt) {
    }

    private void btnAlterarMargemLucroGrProdActionPerformed(final ActionEvent evt) {
    }

    private void btnAlterarPrecoVendaGrProdActionPerformed(final ActionEvent evt) {
    }

    private void btnBuscarUltPrecoCustoGrProd1ActionPerformed(final ActionEvent evt) {
    }

    private void btnAlterarMargemLucroGrProd1ActionPerformed(final ActionEvent evt) {
    }

    private void btnAlterarPrecoVendaGrProd1ActionPerformed(final ActionEvent evt) {
    }

    private void chcExibirPercMinMaxActionPerformed(ActionEvent evt) {
    }

    private void chcExibirUnidadeMedidaActionPerformed(ActionEvent evt) {
    }

    private void chcExibirBonusActionPerformed(ActionEvent evt) {
    }

    private void chcExibirDataValidadeActionPerformed(ActionEvent evt) {
    }

    private void chcExibirUltCompraActionPerformed(ActionEvent evt) {
    }

    private void chcExibirUltModificacaoActionPerformed(ActionEvent evt) {
    }

    private void cmbOpoesActionPerformed(ActionEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {
        TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDescricao.setText(vo.getDescricao());
            txtNrCasasDecimais.setShort(vo.getNrCasasDec());
            txtPercMinPreco.setDouble(vo.getPercValorMin());
            txtPercMaxPreco.setDouble(vo.getPercValorMax());
            txtPercMinComissao.setDouble(vo.getPercComissaoMin());
            txtPercMaxComissao.setDouble(vo.getPercComissaoMax());
            txtPercComissao.setDouble(vo.getPercComissaoPad());
            txtPercMargem1.setDouble(vo.getMargemLucro());

            // The flag is applied only when it is non-null. With null, the checkbox keeps whatever
            // state it already had.
            if (vo.getTabelaPrincipal() != null) {
                ckbTabelaPrincipal.setSelectedFlag(vo.getTabelaPrincipal().shortValue());
            }

            dataAtualizacao = vo.getDataAtualizacao();
            // The second argument false is used for every table loaded here. In pesquisarProdutos,
            // true is used when appending. Products and product groups are first wrapped into
            // maps, because the tables read their rows that way.
            tblUF.addRows(vo.getUfs(), false);
            tblProdutos.addRows(convertToHash(vo.getProdutos()), false);
            tblGrupoProdutos.addRows(convertToHashGrupoProdutos(vo.getGrupoProdutos()), false);
            tblItensAnalisePreco.addRows(vo.getPadroesAnaPreco(), false);

            pnlPrecoEstoque.setTabelaPrecoBase(vo);

            cmbMoeda.setSelectedItem(vo.getMoeda());
            txtToleranciaAbaixo.setDouble(vo.getToleranciaPrecoAbaixo());
            txtToleranciaAcima.setDouble(vo.getToleranciaPrecoAcima());

            // Column visibility is reapplied after the tables are filled, so the loaded rows
            // follow the current checkbox choices.
            ocultarExibirColunas();
            chcTabelaUsoInterno.setSelectedFlag(vo.getTabelaUsoInterno());
            // The linked table is shown through its own search panel. A null value clears that
            // panel.
            pnlTabelaPrecoVinculada.setAndShowCurrentObject(vo.getTabelaPrecoVinculada());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new TabelaPrecoBase is built on every call and then replaces currentObject. Anything
        // not copied here from the screen or from the dataAtualizacao field is dropped from the
        // saved object.
        final TabelaPrecoBase vo = new TabelaPrecoBase();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());

        // The field itself is upper-cased before it is read. This keeps the screen and the saved
        // description identical even when the text was set without going through setAlwaysUpper.
        if (txtDescricao.getText() != null) {
            txtDescricao.setText(txtDescricao.getText().toUpperCase());
        }

        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        // getProdutos needs vo for the back-reference, so it runs on the half-built object. Fields
        // set after this line are not needed by it.
        vo.setProdutos(getProdutos(vo));
        vo.setPercValorMax(txtPercMaxPreco.getDouble());
        vo.setPercValorMin(txtPercMinPreco.getDouble());
        vo.setPercComissaoMax(txtPercMaxComissao.getDouble());
        vo.setMargemLucro(txtPercMargem1.getDouble());
        vo.setPercComissaoPad(txtPercComissao.getDouble());
        vo.setNrCasasDec(txtNrCasasDecimais.getShort());
        vo.setPercComissaoMin(txtPercMinComissao.getDouble());
        // The checkbox flag is stored as an int on the table.
        vo.setTabelaPrincipal(ckbTabelaPrincipal.isSelectedFlag().intValue());
        vo.setUfs(getUfs(vo));
        vo.setGrupoProdutos(getGrupoProdutos(vo));
        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        vo.setPadroesAnaPreco(tblItensAnalisePreco.getObjects());
        vo.setToleranciaPrecoAcima(txtToleranciaAcima.getDouble());
        vo.setToleranciaPrecoAbaixo(txtToleranciaAbaixo.getDouble());
        // The back-reference is set only after setPadroesAnaPreco, because it walks the list that
        // was just assigned from tblItensAnalisePreco.
        vo.getPadroesAnaPreco().forEach(i -> i.setTabelaPrecoBase(vo));
        vo.setTabelaUsoInterno(chcTabelaUsoInterno.isSelectedFlag());
        vo.setTabelaPrecoVinculada((TabelaPrecoBase) pnlTabelaPrecoVinculada.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaPrecoBase();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Every row of tblProdutos is a HashMap holding its TabelaPrecoBaseProduto under the key
     * "item". This is the same shape that convertToHash builds and that existeProdutoTab reads.
     * Each entry is re-pointed at the new vo, so the saved products belong to the object being
     * built and not to the one that was loaded.
     */
    private List<TabelaPrecoBaseProduto> getProdutos(final TabelaPrecoBase vo) {
        final List toReturn = new ArrayList<>();

        // each table row is a map holding the product entry under "item"
        for (final Object o : tblProdutos.getObjects()) {
            final HashMap h = (HashMap) o;
            final TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            t.setTabelaPrecoBase(vo);
            toReturn.add(t);
        }

        return toReturn;
    }

    /**
     * Checks run in a fixed order. The first one that fails shows its message, usually moves focus
     * to the offending field, and returns false, so later checks and their dialogs are skipped.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        final TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo Data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // Only values strictly below 1000 pass. For example, 999.99 is accepted and 1000 is
        // rejected.
        retValue = vo.getPercValorMax() < 1e+3;
        if (!retValue) {
            DialogsHelper.showError("Valor da comissão só pode conter 3 digitos antes da vírgula!");
            txtNrCasasDecimais.requestFocus();
            return false;
        }

        // An empty UF list blocks the save. There is no way around this rule, unlike the product
        // rule in validarProdutos.
        retValue = vo.getUfs().isEmpty();
        if (retValue) {
            DialogsHelper.showError("Informe ao menos uma UF para a tabela.");
            return false;
        }

        if (!verificaValoresTabela(vo)) {
            DialogsHelper.showInfo("É obrigatório informar os preço de venda com valores diferentes de 0!");

            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMoeda());
        if (!retValue) {
            DialogsHelper.showError("Campo Moeda é obrigatório.");
            cmbMoeda.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTabelaPrecoVinculada());
        if (!retValue && isEquals(vo, vo.getTabelaPrecoVinculada())) {
            DialogsHelper.showError("Tabela de preço e a tabela de preço vinculada não podem ser as mesmas.");
            return false;
        }

        // validarProdutos can show a yes/no question. It is placed after the plain field checks,
        // so the question appears only once those have passed.
        retValue = validarProdutos(vo);
        if (!retValue) {
            return false;
        }

        retValue = validarPadroes(vo.getPadroesAnaPreco());
        if (!retValue) {
            return false;
        }

        return retValue;
    }

    /**
     * Products picked in the finder are added only if they are not already in the table.
     * Duplicates are skipped and reported with a single message after the loop. New rows are
     * appended, with true, to the rows already present.
     */
    private void pesquisarProdutos() {
        final List ob = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        final List aux = new ArrayList<>();

        boolean show = false;
        for (final Object o : ob) {
            final Produto p = (Produto) o;
            if (!existeProdutoTab(p)) {
                final TabelaPrecoBaseProduto t = new TabelaPrecoBaseProduto();
                // New items take the table's current dataAtualizacao, which is the value loaded
                // from the saved table or null on a new one.
                t.setDataAtualizacao(dataAtualizacao);
                t.setValorVenda(0.0);
                t.setValorCusto(0.0);

                if (t.getValorVenda() != null) {
                    t.setValorVenda(0.0);
                }

                if (t.getValorCusto() != null) {
                    t.setValorVenda(0.0);
                }

                t.setProduto(p);
                // The sale price is worked out after setProduto, so getValorVenda can use the
                // product. The zero values set above are only the starting point.
                t.setValorVenda(getValorVenda(t));
                // The commission, price-limit and margin percentages are copied from the header
                // fields at the moment of adding. Editing those fields later does not change rows
                // that were already added.
                t.setPercMinimoComissao(txtPercMinComissao.getDouble());
                t.setPercMaximoComissao(txtPercMaxComissao.getDouble());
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
            DialogsHelper.showError("Alguns produtos já foram adicionados a tabela.");
        }

        tblProdutos.addRows(convertToHash(aux), true);
    }

    /**
     * This is a linear scan using Produto.equals over every row. It returns on the first match.
     */
    private boolean existeProdutoTab(final Produto p) {
        boolean aux = false;
        for (final Object o : tblProdutos.getObjects()) {
            final HashMap h = (HashMap) o;
            final TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            if (t.getProduto().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    private boolean validarProdutos(final TabelaPrecoBase vo) {
        // A table with no products of its own is accepted only when it has a linked table. In that
        // case the loop below finds no active item, so the "all inactive" question is still asked.
        if (vo.getProdutos().isEmpty() && vo.getTabelaPrecoVinculada() == null) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }

        Boolean ativo = false;

        for (final Object o : vo.getProdutos()) {
            final TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) o;
            // A zero or negative sale price is rejected only for active items, where getAtivo is
            // 1. Inactive items may keep a price of 0.
            if (t.getValorVenda() <= 0 && isEquals(t.getAtivo(), (short) 1)) {
                DialogsHelper.showError("Preço de venda deve ser maior que 0. Produto: " + t.getProduto().getIdentificador() + "-" + t.getProduto().getNome());
                return false;
            }

            if (t.getAtivo().equals((short) 1)) {
                ativo = true;
            }
        }

        // Answer 0 from showQuestion means continue. Any other answer, including closing the
        // dialog, cancels the save.
        if (!ativo) {
            final int option = DialogsHelper.showQuestion("Todos os produtos da tabela estão inativos. Deseja continuar?");
            if (option != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * A failure in the analysis panel is only logged, and the frame still opens. A failure loading
     * currencies is rethrown and stops the frame. ExceptionNotFound is reported as "no currency
     * registered".
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // initCombo runs before the currency combo is filled and before the analysis panel is
        // prepared.
        initCombo();
        try {
            pnlAnalisePrVendaProd.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        }
        try {
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Moedas." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro, cadastre as Moedas. Entre em contato com o suporte técnico!");
        }

    }

    /**
     * This panel is registered as the item, focus and action listener for the option checkboxes,
     * radio buttons, date fields and buttons. All of their events therefore reach this class's
     * handlers.
     */
    private void initFields() {
        chcExibirBonus.setVisible(false);

        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        cmbOpoes.addItemListener(this);
        chcValidarPrecos.addItemListener(this);
        chcExibirEspecie.addItemListener(this);
        chcExibirFabricante.addItemListener(this);
        rdbExibirAnalise.addItemListener(this);
        rdbExibirEvolucao.addItemListener(this);
        chcExibirSubespecie.addItemListener(this);
        chcExibirPercMinMax.addItemListener(this);
        chcExibirUnidadeMedida.addItemListener(this);
        chcExibirBonus.addItemListener(this);
        chcExibirDataValidade.addItemListener(this);
        chcExibirUltCompra.addItemListener(this);
        chcExibirUltModificacao.addItemListener(this);
        chcExibirPercTributario.addItemListener(this);
        chcExibirTipoItem.addItemListener(this);
        rdbNaoExibir.addItemListener(this);
        txtDataFinal.addFocusListener(this);
        txtDataInicial.addFocusListener(this);
        txtNrCasasDecimais.addFocusListener(this);
        txtNrCasasDecimais.addFocusListener(this);
        txtPercMinComissao.addFocusListener(this);
        pnlEvolucaoPrecos.setParamsInternalFrame();

        txtDescricao.setAlwaysUpper(Boolean.TRUE);
        btnAdicionarUF.addActionListener(this);
        btnRemoverUF.addActionListener(this);
        btnAdicionarItensAnalisePreco.addActionListener(this);
        btnRemoverItensAnalisePreco.addActionListener(this);

        // The model must be set before the column model, so that the columns bind to TabBaseUF
        // data. setReadWrite then allows editing in the cells.
        tblUF.setModel(new TabBaseUFTableModel(null));
        tblUF.setColumnModel(new TabBaseUFColumnModel());
        tblUF.setReadWrite();

        btnRemoverUF.setVisible(false);

        btnAlterarPrecoVendaGrProd.addActionListener(this);
        btnAlterarMargemLucroGrProd.addActionListener(this);
        btnBuscarUltPrecoCustoGrProd.addActionListener(this);
        btnPesquisarGrupoProdutos.addActionListener(this);
        cmbMoeda.setCoreBaseDAO(DAOFactory.getInstance().getDAOMoeda());
        // only tables of the logged company's group can be linked
        pnlTabelaPrecoVinculada.setBaseDAO(DAOFactory.getInstance().getDAOTabelaPrecoBase(), Arrays.asList(new BaseFilter[]{new BaseFilter(BaseEnumType.CONJUNCTION).addFilter("empresa.empresaDados.grupoEmpresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getGrupoEmpresa())}), Boolean.valueOf(true));
        ocultarPainelEvolucaoVendas();
        // The item list of the analysis panel is hidden inside this frame. Only the rest of that
        // panel is shown.
        pnlAnalisePrVendaProd.getPnlItens().setVisible(false);
    }
}
