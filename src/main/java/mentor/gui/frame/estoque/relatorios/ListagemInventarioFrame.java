/*
 * Collects filter choices for an inventory listing report and, on print, turns them into a
 * parameter map that RelatorioService.exportSQL receives together with the path of
 * LISTAGEM_INVENTARIO.jasper. The constructor builds the widgets and presets default ranges and
 * selections. It then wires the checkboxes that show or hide the range panels, and binds the range
 * and search finders to their DAOs, with the centro de estoque finder limited to the logged
 * company. Typing an id and leaving the field, or pressing a search button, looks the record up
 * and writes its id and name back into the paired fields. printReportPanel1 is given this panel as
 * its listener: isValidBeforePrint checks ranges and required choices, and print reads the same
 * widgets again to fill the map.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GrupoTipoItemSpedRel;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fabricante.FabricanteUtilities;
import mentor.utilities.fabricante.exceptions.FabricanteNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so printReportPanel1 can call print and isValidBeforePrint on it.
 * It implements ActionListener so that four filter checkboxes (produto, espécie, localização,
 * sub-espécie) share the actionPerformed dispatcher, and AfterShow, whose hook here has an empty
 * body.
 */
public class ListagemInventarioFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * Receives ExceptionService failures from the DAO lookups and from the report export, just
     * before the matching error dialog is shown. Fabricante not-found cases go to
     * java.util.logging instead, inside the two findFabricante methods.
     */
    private TLogger logger = TLogger.get(ListagemInventarioFrame.class);

    /**
     * Set by isValidBeforePrint to the ORDER BY fragment from tipoOrdenacao. print does not read
     * this field; it calls tipoOrdenacao again for ORDENACAO. The validated value and the exported
     * value agree only because both come from the same radio buttons at that moment.
     */
    String ordernar = null;

    /**
     * Order matters. initComponents must run first because every later step touches the widgets it
     * creates. valorDefault then presets ids, descriptions and two radio choices. addEvent
     * registers this panel on four checkboxes, initPanels hides the range panels, and initFields
     * sets the remaining defaults and binds the finders. If initPanels ran before initComponents,
     * it would dereference null panel fields.
     */
    public ListagemInventarioFrame() {
        initComponents();
        valorDefault();
        addEvent();
        initPanels();
        initFields();
    }

    /**
     * Writes the product's identificador into the final id field and its nome into the read-only
     * description. The product must be non-null; preencherIdProdutoFinal calls this only after its
     * own null check.
     */
    private void produtoFinalToScreen(Produto produto) {
        txtProdutoFinal.setLong(produto.getIdentificador());
        txtProdutoFinalDescricao.setText(produto.getNome());
    }

    /**
     * Mirror of produtoFinalToScreen for the initial pair of fields. Only
     * preencherIdProdutoInicial calls it, and only with a product it has already checked is not
     * null.
     */
    private void produtoInicialToScreen(Produto produto) {
        txtProdutoInicial.setLong(produto.getIdentificador());
        txtProdutoInicialDescricao.setText(produto.getNome());
    }

    /**
     * Fills the final localização id and description from the given record. It is called from
     * preencherIdLocalizacaoFinal once that method has a non-null Localizacao.
     */
    private void produtoLocalizacaoFinalToScreen(Localizacao localizacao) {
        txtLocalizacaoFinal.setLong(localizacao.getIdentificador());
        txtDescricaoLocalizacaoFinal.setText(localizacao.getNome());
    }

    /**
     * Fills the initial localização id and description. Like its siblings, it dereferences the
     * argument at once, so callers must filter out null first, as preencherIdLocalizacaoInicial
     * does.
     */
    private void produtoLocalizacaoInicialToScreen(Localizacao localizacao) {
        txtLocalizacaoInicial.setLong(localizacao.getIdentificador());
        txtLocalizacaoInicialDescricao.setText(localizacao.getNome());
    }

    /**
     * Despite the parameter name, this receives an Especie and fills the final espécie pair of
     * fields. It is reached from preencherIdEspecieFinal after a successful lookup.
     */
    private void produtoEspecieFinalToScreen(Especie localizacao) {
        txtEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieFinal.setText(localizacao.getNome());
    }

    /**
     * Fills the initial espécie id and description from a non-null Especie. It is reached from
     * preencherIdEspecieInicial, whether the record came by primary key or through the finder.
     */
    private void produtoEspecieInicialToScreen(Especie localizacao) {
        txtEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieInicial.setText(localizacao.getNome());
    }

    /**
     * Fills the initial sub-espécie pair of fields from a SubEspecie. The null guard lives in
     * preencherIdSubEspecieInicial.
     */
    private void produtoSubEspecieInicialToScreen(SubEspecie localizacao) {
        txtSubEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieInicial.setText(localizacao.getNome());
    }

    /**
     * Fills the final sub-espécie id and description. Callers must guard against null as
     * preencherIdSubEspecieFinal does, since identificador and nome are read with no check.
     */
    private void produtoSubEspecieFinalToScreen(SubEspecie localizacao) {
        txtSubEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieFinal.setText(localizacao.getNome());
    }

    /**
     * Disables the eight description fields of the four main range panels on top of the
     * setReadOnly calls made in initComponents. The user can then change a description only by
     * looking a record up. The two fabricante descriptions are not in this list; they rely on
     * setReadOnly alone.
     */
    private void bloquearCampos() {
        txtProdutoFinalDescricao.setEnabled(false);
        txtProdutoInicialDescricao.setEnabled(false);
        txtDescricaoLocalizacaoFinal.setEnabled(false);
        txtLocalizacaoInicialDescricao.setEnabled(false);
        txtDescricaoEspecieFinal.setEnabled(false);
        txtDescricaoEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieFinal.setEnabled(false);
    }

    /**
     * Presets the range panels before initFields runs. The final id fields get an upper value, the
     * initial ids are left untouched, and every description shows an "inexistente" text until a
     * lookup replaces it. Because these descriptions are plain text, they do not affect the map
     * that print builds; only the id fields do.
     */
    private void valorDefault() {
        // The final product id starts at 99999 and the initial one stays as created. With
        // chkProduto ticked and nothing typed, print would send ID_FINAL 99999 together with
        // whatever txtProdutoInicial.getLong() returns for the untouched field.
        txtProdutoFinal.setLong(99999l);
        txtProdutoInicialDescricao.setText("Produto inexistente!");
        txtProdutoFinalDescricao.setText("Produto inexistente!");
        txtLocalizacaoFinal.setLong(99999l);
        txtLocalizacaoInicialDescricao.setText("Localização inexistente!");
        txtDescricaoLocalizacaoFinal.setText("Localização inexistente!");
        txtEspecieFinal.setLong(99999l);
        txtDescricaoEspecieInicial.setText("Especie inexistente!");
        txtDescricaoEspecieFinal.setText("Especie inexistente!");
        txtSubEspecieFinal.setLong(99999l);
        txtDescricaoSubEspecieInicial.setText("Sub-Especie inexistente!");
        txtDescricaoSubEspecieFinal.setText("Sub-Especie inexistente!");
        // Makes Nenhum the starting quebra choice. This satisfies the first check in
        // isValidBeforePrint and makes print send QUEBRA 0 unless the user picks another option.
        rdbQuebraNenhum.setSelected(true);
        // Identificador starts as the ordering, so tipoOrdenacao returns "p.id_produto" before the
        // user touches the Ordernar group. With Nenhum also selected, no break prefix is added.
        rdbIdentificador.setSelected(true);
        txtDescricaoFabInicial.setText("Fabricante inexistente!");
        txtDescricaoFabFinal.setText("Fabricante inexistente!");
        // The fabricante upper bound is preset to 9999999, wider than the 99999 used for the other
        // final ids. Code comparing or editing these defaults should keep the two values apart.
        txtFabricanteFinal.setLong(9999999l);
    }

    /**
     * Creates and lays out every widget on GridBagLayouts. On the outer panel the sections are
     * stacked by the gridy in each add call, not by the order of the calls, so moving a section
     * means editing its gridy. Each filter's checkbox row sits on the odd row just above its range
     * panel.
     */
    private void initComponents() {
        groupSintAnal = new contato.swing.ContatoButtonGroup();
        buttonGroupTipo = new contato.swing.ContatoButtonGroup();
        groupOrdernar = new contato.swing.ContatoButtonGroup();
        groupTipoSaldoQTD = new contato.swing.ContatoButtonGroup();
        groupTipoSaldo = new contato.swing.ContatoButtonGroup();
        groupValor = new contato.swing.ContatoButtonGroup();
        groupTipoCentroEstoque = new contato.swing.ContatoButtonGroup();
        groupProdAtivos = new contato.swing.ContatoButtonGroup();
        pnlProduto = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtProdutoInicial = new contato.swing.ContatoLongTextField();
        txtProdutoFinal = new contato.swing.ContatoLongTextField();
        txtProdutoInicialDescricao = new contato.swing.ContatoTextField();
        txtProdutoFinalDescricao = new contato.swing.ContatoTextField();
        btnProdutoInicial = new contato.swing.ContatoButton();
        btnProdutoFinal = new contato.swing.ContatoButton();
        contatoLabel10 = new contato.swing.ContatoLabel();
        contatoLabel11 = new contato.swing.ContatoLabel();
        pnlLocalizacao = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtLocalizacaoInicial = new contato.swing.ContatoLongTextField();
        txtLocalizacaoFinal = new contato.swing.ContatoLongTextField();
        txtLocalizacaoInicialDescricao = new contato.swing.ContatoTextField();
        txtDescricaoLocalizacaoFinal = new contato.swing.ContatoTextField();
        btnLocalizacaoInicial = new contato.swing.ContatoButton();
        btnLocalizacaoFinal = new contato.swing.ContatoButton();
        contatoLabel12 = new contato.swing.ContatoLabel();
        contatoLabel13 = new contato.swing.ContatoLabel();
        pnlEspecie = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtEspecieInicial = new contato.swing.ContatoLongTextField();
        txtEspecieFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoEspecieInicial = new contato.swing.ContatoTextField();
        txtDescricaoEspecieFinal = new contato.swing.ContatoTextField();
        btnEspecieInicial = new contato.swing.ContatoButton();
        btnEspecieFinal = new contato.swing.ContatoButton();
        contatoLabel14 = new contato.swing.ContatoLabel();
        contatoLabel15 = new contato.swing.ContatoLabel();
        pnlSubEspecie = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtSubEspecieInicial = new contato.swing.ContatoLongTextField();
        txtSubEspecieFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoSubEspecieInicial = new contato.swing.ContatoTextField();
        txtDescricaoSubEspecieFinal = new contato.swing.ContatoTextField();
        btnSubEspecieInicial = new contato.swing.ContatoButton();
        btnSubEspecieFinal = new contato.swing.ContatoButton();
        contatoLabel16 = new contato.swing.ContatoLabel();
        contatoLabel17 = new contato.swing.ContatoLabel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbQuebraLocalizacao = new contato.swing.ContatoRadioButton();
        rdbQuebraEspecieSubEspecie = new contato.swing.ContatoRadioButton();
        rdbQuebraNenhum = new contato.swing.ContatoRadioButton();
        contatoPanel6 = new contato.swing.ContatoPanel();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        contatoPanel7 = new contato.swing.ContatoPanel();
        rdbEntrada = new contato.swing.ContatoRadioButton();
        rdbSaidas = new contato.swing.ContatoRadioButton();
        rdbTodos = new contato.swing.ContatoRadioButton();
        contatoPanel8 = new contato.swing.ContatoPanel();
        rdbNome = new contato.swing.ContatoRadioButton();
        rdbCodigo = new contato.swing.ContatoRadioButton();
        rdbIdentificador = new contato.swing.ContatoRadioButton();
        pnlPaginas = new contato.swing.ContatoPanel();
        txtPagina = new contato.swing.ContatoIntegerTextField();
        pnlFabricante = new contato.swing.ContatoPanel();
        contatoLabel19 = new contato.swing.ContatoLabel();
        contatoLabel20 = new contato.swing.ContatoLabel();
        txtFabricanteInicial = new contato.swing.ContatoLongTextField();
        txtFabricanteFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoFabInicial = new contato.swing.ContatoTextField();
        txtDescricaoFabFinal = new contato.swing.ContatoTextField();
        btnFabInicial = new contato.swing.ContatoButton();
        btnFabFinal = new contato.swing.ContatoButton();
        contatoLabel21 = new contato.swing.ContatoLabel();
        contatoLabel22 = new contato.swing.ContatoLabel();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkProduto = new contato.swing.ContatoCheckBox();
        pnlFiltrarLocalizacao = new contato.swing.ContatoPanel();
        chkLocalizacao = new contato.swing.ContatoCheckBox();
        pnlFiltrarEspecie = new contato.swing.ContatoPanel();
        chkEspecie = new contato.swing.ContatoCheckBox();
        pnlFiltrarSubEspecie = new contato.swing.ContatoPanel();
        chkSubEspecie = new contato.swing.ContatoCheckBox();
        pnlFiltrarFabricante = new contato.swing.ContatoPanel();
        chkFabricante = new contato.swing.ContatoCheckBox();
        pnlData = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        contatoPanel9 = new contato.swing.ContatoPanel();
        rdbSaldoMaior0 = new contato.swing.ContatoRadioButton();
        rdbSaldoMenor0 = new contato.swing.ContatoRadioButton();
        rdbSaldoIgual0 = new contato.swing.ContatoRadioButton();
        rdbTipoSaldoTodos = new contato.swing.ContatoRadioButton();
        pnlCentroEstoque = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarFabricante1 = new contato.swing.ContatoPanel();
        chkFiltrarCentroEstoque = new contato.swing.ContatoCheckBox();
        pnlTipoSaldo = new contato.swing.ContatoPanel();
        rdbTipoSaldoProduto = new contato.swing.ContatoRadioButton();
        rdbTipoSaldoGradeCentroLote = new contato.swing.ContatoRadioButton();
        pnlTipoSaldo1 = new contato.swing.ContatoPanel();
        rdbQtdVlrSomenteQuantidade = new contato.swing.ContatoRadioButton();
        rdbQtdVlrSomenteValor = new contato.swing.ContatoRadioButton();
        rdbQtdValorAmbos = new contato.swing.ContatoRadioButton();
        pnlTipoCentroEstoque = new contato.swing.ContatoPanel();
        rdbProprio = new contato.swing.ContatoRadioButton();
        rdbTerceiros = new contato.swing.ContatoRadioButton();
        pnlFiltrarTipoItemSped = new contato.swing.ContatoPanel();
        chkFiltrarTipoItemSped = new contato.swing.ContatoCheckBox();
        pnlTipoItemSped = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlDefinirPaginaInicial = new contato.swing.ContatoPanel();
        chkDefinirPaginaInicial = new contato.swing.ContatoCheckBox();
        pnlFiltrarGrupoTipoItemSped = new contato.swing.ContatoPanel();
        chkFiltrarGrupoTipoItemSped = new contato.swing.ContatoCheckBox();
        pnlGrupoTipoItemSped = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlProdutosAtivos = new contato.swing.ContatoPanel();
        rdbProdAtivo = new contato.swing.ContatoRadioButton();
        rdbProdInativo = new contato.swing.ContatoRadioButton();
        rdbProdAtivosTodos = new contato.swing.ContatoRadioButton();

        // The outer panel uses GridBagLayout with one column (gridx 0) for nearly every section.
        // Most sections share the 660 pixel width set through their minimum and preferred sizes,
        // which keeps them aligned.
        setLayout(new java.awt.GridBagLayout());

        // Each range panel is 660 by 150 pixels, with both minimum and preferred size set. The
        // GridBagLayout then keeps that size when the outer panel has room, instead of shrinking
        // the panel to its contents.
        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Produtos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new java.awt.Dimension(660, 150));
        pnlProduto.setPreferredSize(new java.awt.Dimension(660, 150));

        contatoLabel1.setText("Inicial");
        // Layout inside the four id range panels (produto, localização, espécie, sub-espécie).
        // Rows 0 and 2 hold captions, row 1 the initial id, description and search button, and row
        // 3 the final ones. The description spans columns 1 to 11 and the button sits in column
        // 12.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlProduto.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProduto.add(contatoLabel2, gridBagConstraints);

        // Leaving the initial product field triggers preencherIdProdutoInicial with whatever
        // getLong() returns. Tabbing through the field therefore performs a lookup even when the
        // value has not changed.
        txtProdutoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoInicial, gridBagConstraints);

        // Same focus-lost wiring for the final product field. If getLong() yields null,
        // preencherIdProdutoFinal takes the same path as the search button and calls
        // FinderFrame.findOne.
        txtProdutoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoFinal, gridBagConstraints);

        // The description fields are read-only and are filled only by the ...ToScreen methods or
        // by the "inexistente" messages. bloquearCampos later also disables them.
        txtProdutoInicialDescricao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtProdutoInicialDescricao, gridBagConstraints);

        txtProdutoFinalDescricao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtProdutoFinalDescricao, gridBagConstraints);

        // getResource returns null when /images/find.png is not on the classpath, and the
        // ImageIcon constructor then throws. This panel's construction depends on that resource
        // being packaged; the same applies to the other search buttons.
        btnProdutoInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnProdutoInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoInicial, gridBagConstraints);

        btnProdutoFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnProdutoFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only the bottom-right button carries weightx and weighty. All extra space in the panel
        // goes to its cell, so the NORTHWEST-anchored fields stay packed in the top-left corner
        // instead of spreading out.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoFinal, gridBagConstraints);

        contatoLabel10.setText("Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlProduto.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(contatoLabel11, gridBagConstraints);

        // gridy 2 places the product range directly below its checkbox row, which
        // pnlFiltrarProduto occupies at gridy 1. initPanels hides this panel until chkProduto is
        // ticked.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlProduto, gridBagConstraints);

        pnlLocalizacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Localizações", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlLocalizacao.setMinimumSize(new java.awt.Dimension(660, 150));
        pnlLocalizacao.setPreferredSize(new java.awt.Dimension(660, 150));

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlLocalizacao.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlLocalizacao.add(contatoLabel4, gridBagConstraints);

        // Leaving the initial localização field looks it up by primary key, or through the finder
        // if the field holds no number.
        txtLocalizacaoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtLocalizacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlLocalizacao.add(txtLocalizacaoInicial, gridBagConstraints);

        txtLocalizacaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtLocalizacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlLocalizacao.add(txtLocalizacaoFinal, gridBagConstraints);

        txtLocalizacaoInicialDescricao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlLocalizacao.add(txtLocalizacaoInicialDescricao, gridBagConstraints);

        txtDescricaoLocalizacaoFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlLocalizacao.add(txtDescricaoLocalizacaoFinal, gridBagConstraints);

        btnLocalizacaoInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnLocalizacaoInicial.setText("Pesquisar");
        btnLocalizacaoInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnLocalizacaoInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnLocalizacaoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLocalizacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlLocalizacao.add(btnLocalizacaoInicial, gridBagConstraints);

        btnLocalizacaoFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnLocalizacaoFinal.setText("Pesquisar");
        btnLocalizacaoFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnLocalizacaoFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnLocalizacaoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLocalizacaoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlLocalizacao.add(btnLocalizacaoFinal, gridBagConstraints);

        contatoLabel12.setText("Localização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlLocalizacao.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Localização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlLocalizacao.add(contatoLabel13, gridBagConstraints);

        // gridy 4 keeps the localização range under its checkbox row at gridy 3. Unlike the
        // product panel it is anchored NORTHWEST rather than NORTH.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlLocalizacao, gridBagConstraints);

        pnlEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Especie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new java.awt.Dimension(660, 150));
        pnlEspecie.setPreferredSize(new java.awt.Dimension(660, 150));

        contatoLabel5.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlEspecie.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEspecie.add(contatoLabel6, gridBagConstraints);

        // Focus loss on the initial espécie id starts preencherIdEspecieInicial with the typed
        // value.
        txtEspecieInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);

        txtEspecieFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);

        txtDescricaoEspecieInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieInicial, gridBagConstraints);

        txtDescricaoEspecieFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieFinal, gridBagConstraints);

        btnEspecieInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnEspecieInicial.setText("Pesquisar");
        btnEspecieInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnEspecieInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnEspecieInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieInicial, gridBagConstraints);

        btnEspecieFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnEspecieFinal.setText("Pesquisar");
        btnEspecieFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnEspecieFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnEspecieFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieFinal, gridBagConstraints);

        contatoLabel14.setText("Especie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlEspecie.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Especie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(contatoLabel15, gridBagConstraints);

        // gridy 6 places the espécie range under chkEspecie's row at gridy 5.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlEspecie, gridBagConstraints);

        pnlSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Sub-Especie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new java.awt.Dimension(660, 150));
        pnlSubEspecie.setPreferredSize(new java.awt.Dimension(660, 150));

        contatoLabel7.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel8, gridBagConstraints);

        // Focus loss on the initial sub-espécie id runs preencherIdSubEspecieInicial with the
        // field's current value.
        txtSubEspecieInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSubEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);

        txtSubEspecieFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSubEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);

        txtDescricaoSubEspecieInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieInicial, gridBagConstraints);

        txtDescricaoSubEspecieFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieFinal, gridBagConstraints);

        btnSubEspecieInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSubEspecieInicial.setText("Pesquisar");
        btnSubEspecieInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnSubEspecieInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnSubEspecieInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieInicial, gridBagConstraints);

        btnSubEspecieFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSubEspecieFinal.setText("Pesquisar");
        btnSubEspecieFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnSubEspecieFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnSubEspecieFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieFinal, gridBagConstraints);

        contatoLabel16.setText("Sub-Especie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Sub-Especie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel17, gridBagConstraints);

        // gridy 8 places the sub-espécie range under chkSubEspecie's row at gridy 7.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlSubEspecie, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quebra do Relatorio", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(660, 60));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(660, 60));

        // buttonGroupTipo makes the three quebra options mutually exclusive. In print, Especie e
        // Sub-Especie maps to QUEBRA 1, Localização to 2 and Nenhum to 0. The same choice also
        // adds a prefix to the ordering in tipoOrdenacao.
        buttonGroupTipo.add(rdbQuebraLocalizacao);
        rdbQuebraLocalizacao.setText("Localização");
        rdbQuebraLocalizacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQuebraLocalizacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel5.add(rdbQuebraLocalizacao, gridBagConstraints);

        buttonGroupTipo.add(rdbQuebraEspecieSubEspecie);
        rdbQuebraEspecieSubEspecie.setText("Especie e Sub-Especie");
        rdbQuebraEspecieSubEspecie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQuebraEspecieSubEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel5.add(rdbQuebraEspecieSubEspecie, gridBagConstraints);

        buttonGroupTipo.add(rdbQuebraNenhum);
        rdbQuebraNenhum.setText("Nenhum");
        rdbQuebraNenhum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQuebraNenhumActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel5.add(rdbQuebraNenhum, gridBagConstraints);

        // The quebra section sits at gridy 27, between the produtos ativos panel (26) and the
        // Ordernar panel (28).
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        // printReportPanel1 fills contatoPanel6 horizontally. It is the widget that receives this
        // panel through setListener in initFields.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(printReportPanel1, gridBagConstraints);

        // gridy 29 is the highest row, so the print controls are last. Its weighty of 1.0 takes
        // the outer panel's spare vertical space below the other sections.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtrar por", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel7.setMinimumSize(new java.awt.Dimension(660, 60));
        contatoPanel7.setPreferredSize(new java.awt.Dimension(660, 60));
        contatoPanel7.setRequestFocusEnabled(false);

        groupSintAnal.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        rdbEntrada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEntradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel7.add(rdbEntrada, gridBagConstraints);

        groupSintAnal.add(rdbSaidas);
        rdbSaidas.setText("Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel7.add(rdbSaidas, gridBagConstraints);

        groupSintAnal.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel7.add(rdbTodos, new java.awt.GridBagConstraints());

        // The Filtrar por panel sits at gridy 25, just after the quantity balance panel at 24.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        contatoPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordernar", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel8.setMinimumSize(new java.awt.Dimension(660, 60));
        contatoPanel8.setPreferredSize(new java.awt.Dimension(660, 60));

        // groupOrdernar keeps one of Nome Produto, Código Auxiliar or Identificador selected.
        // tipoOrdenacao reads it to choose the column appended after any quebra prefix.
        groupOrdernar.add(rdbNome);
        rdbNome.setText("Nome Produto");
        rdbNome.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbNomeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel8.add(rdbNome, gridBagConstraints);

        groupOrdernar.add(rdbCodigo);
        rdbCodigo.setText("Código Auxiliar");
        rdbCodigo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbCodigoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel8.add(rdbCodigo, gridBagConstraints);

        groupOrdernar.add(rdbIdentificador);
        rdbIdentificador.setText("Identificador");
        rdbIdentificador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbIdentificadorActionPerformed(evt);
            }
        });
        contatoPanel8.add(rdbIdentificador, new java.awt.GridBagConstraints());

        // gridy 28 puts Ordernar just above the print controls.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel8, gridBagConstraints);

        // pnlPaginas holds the starting page number. initPanels hides it, and it is registered
        // with chkDefinirPaginaInicial in initFields.
        pnlPaginas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pagina Inicial", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlPaginas.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlPaginas.setPreferredSize(new java.awt.Dimension(660, 60));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPaginas.add(txtPagina, gridBagConstraints);

        // gridy 20 places the page field under the Definir Página Inicial checkbox row at gridy
        // 19.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlPaginas, gridBagConstraints);

        // The fabricante range follows the same four-row layout as the other range panels. Its
        // lookups go through FabricanteUtilities rather than the DAO and finder pair.
        pnlFabricante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Fabricante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlFabricante.setMinimumSize(new java.awt.Dimension(660, 150));
        pnlFabricante.setPreferredSize(new java.awt.Dimension(660, 150));

        contatoLabel19.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFabricante.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFabricante.add(contatoLabel20, gridBagConstraints);

        // Leaving the initial fabricante field calls the no-argument
        // txtFabricanteInicialFocusLost. That method skips the lookup when the field is empty or
        // not positive, unlike the product and localização fields.
        txtFabricanteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtFabricanteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFabricante.add(txtFabricanteInicial, gridBagConstraints);

        txtFabricanteFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtFabricanteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFabricante.add(txtFabricanteFinal, gridBagConstraints);

        txtDescricaoFabInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFabricante.add(txtDescricaoFabInicial, gridBagConstraints);

        txtDescricaoFabFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFabricante.add(txtDescricaoFabFinal, gridBagConstraints);

        btnFabInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnFabInicial.setText("Pesquisar");
        btnFabInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnFabInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnFabInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFabInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFabricante.add(btnFabInicial, gridBagConstraints);

        btnFabFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnFabFinal.setText("Pesquisar");
        btnFabFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnFabFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnFabFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFabFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFabricante.add(btnFabFinal, gridBagConstraints);

        contatoLabel21.setText("Fabricante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlFabricante.add(contatoLabel21, gridBagConstraints);

        contatoLabel22.setText("Fabricante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFabricante.add(contatoLabel22, gridBagConstraints);

        // gridy 10 places the fabricante range under chkFabricante's row at gridy 9. It is
        // anchored NORTH like the product panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFabricante, gridBagConstraints);

        // Each filter checkbox sits in its own 660 by 35 panel with an untitled border. These thin
        // panels are the odd-numbered rows that precede the matching range panel.
        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(660, 35));

        chkProduto.setText("Filtrar por Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chkProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlFiltrarLocalizacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarLocalizacao.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarLocalizacao.setPreferredSize(new java.awt.Dimension(660, 35));

        chkLocalizacao.setText("Filtrar por Localização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarLocalizacao.add(chkLocalizacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarLocalizacao, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(660, 35));

        chkEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chkEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarSubEspecie.setPreferredSize(new java.awt.Dimension(660, 35));

        chkSubEspecie.setText("Filtrar por Sub-Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chkSubEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        pnlFiltrarFabricante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFabricante.setText("Filtrar por Fabricante");
        // chkFabricante has its own listener that calls enableDisablePanelFabricante. The other
        // four range checkboxes reach their panels through this class's actionPerformed,
        // registered in addEvent.
        chkFabricante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFabricanteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante.add(chkFabricante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante, gridBagConstraints);

        // The listing date panel. Its field is required by isValidBeforePrint and is sent as
        // DATA_INICIAL.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data da Listagem", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(660, 60));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlData.add(txtDataInicial, gridBagConstraints);

        // No gridx or gridy is set here, unlike the other sections. The date panel's position
        // therefore comes from GridBagConstraints.RELATIVE defaults rather than an explicit row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        contatoPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Saldo - Quantidade", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel9.setMinimumSize(new java.awt.Dimension(660, 60));
        contatoPanel9.setPreferredSize(new java.awt.Dimension(660, 60));
        contatoPanel9.setRequestFocusEnabled(false);

        groupTipoSaldoQTD.add(rdbSaldoMaior0);
        rdbSaldoMaior0.setText("Maior que 0");
        rdbSaldoMaior0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSaldoMaior0ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel9.add(rdbSaldoMaior0, gridBagConstraints);

        groupTipoSaldoQTD.add(rdbSaldoMenor0);
        rdbSaldoMenor0.setText("Menor que 0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel9.add(rdbSaldoMenor0, gridBagConstraints);

        groupTipoSaldoQTD.add(rdbSaldoIgual0);
        rdbSaldoIgual0.setText("Igual a 0");
        contatoPanel9.add(rdbSaldoIgual0, new java.awt.GridBagConstraints());

        groupTipoSaldoQTD.add(rdbTipoSaldoTodos);
        rdbTipoSaldoTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel9.add(rdbTipoSaldoTodos, gridBagConstraints);

        // gridy 24, between Tipo Centro Estoque (23) and Filtrar por (25).
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel9, gridBagConstraints);

        // The centro de estoque range finder. Its initial and final identifiers become
        // ID_CENTRO_ESTOQUE_INICIAL and ID_CENTRO_ESTOQUE_FINAL only when chkFiltrarCentroEstoque
        // is ticked. initFields restricts its DAO to the logged company.
        pnlCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 190));
        pnlCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 190));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlCentroEstoque, gridBagConstraints);

        // Despite its name, pnlFiltrarFabricante1 holds the centro de estoque checkbox. It sits at
        // gridy 11, above pnlCentroEstoque at 12.
        pnlFiltrarFabricante1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante1.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante1.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFiltrarCentroEstoque.setText("Filtrar por Centro de estocagem");
        chkFiltrarCentroEstoque.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarCentroEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante1.add(chkFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante1, gridBagConstraints);

        // The first Tipo Saldo group. Por Produto makes print send TIPO_SALDO 1, and the
        // Grade/centro/Lote option sends 4.
        pnlTipoSaldo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Saldo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlTipoSaldo.setPreferredSize(new java.awt.Dimension(660, 60));

        groupTipoSaldo.add(rdbTipoSaldoProduto);
        rdbTipoSaldoProduto.setText("Por Produto");
        rdbTipoSaldoProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbTipoSaldoProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlTipoSaldo.add(rdbTipoSaldoProduto, gridBagConstraints);

        groupTipoSaldo.add(rdbTipoSaldoGradeCentroLote);
        rdbTipoSaldoGradeCentroLote.setText("Grade/centro de estoque/Lote de Fabricação");
        rdbTipoSaldoGradeCentroLote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbTipoSaldoGradeCentroLoteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoSaldo.add(rdbTipoSaldoGradeCentroLote, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoSaldo, gridBagConstraints);

        // The second panel also titled Tipo Saldo, holding the quantity/value choice. print sends
        // it as TIPO_CARREGAMENTO_SALDO: Somente Quantitativo 2, Somente Valores 1, Ambos 3.
        pnlTipoSaldo1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Saldo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo1.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlTipoSaldo1.setPreferredSize(new java.awt.Dimension(660, 60));

        groupValor.add(rdbQtdVlrSomenteQuantidade);
        rdbQtdVlrSomenteQuantidade.setText("Somente Quantitativo");
        rdbQtdVlrSomenteQuantidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQtdVlrSomenteQuantidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlTipoSaldo1.add(rdbQtdVlrSomenteQuantidade, gridBagConstraints);

        groupValor.add(rdbQtdVlrSomenteValor);
        rdbQtdVlrSomenteValor.setText("Somente Valores");
        rdbQtdVlrSomenteValor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQtdVlrSomenteValorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoSaldo1.add(rdbQtdVlrSomenteValor, gridBagConstraints);

        groupValor.add(rdbQtdValorAmbos);
        rdbQtdValorAmbos.setText("Ambos");
        rdbQtdValorAmbos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQtdValorAmbosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoSaldo1.add(rdbQtdValorAmbos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoSaldo1, gridBagConstraints);

        // Próprio is preselected. print then sends the TIPO_CENTRO_ESTOQUE value of
        // EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO unless Terceiros is chosen.
        pnlTipoCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlTipoCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 60));

        groupTipoCentroEstoque.add(rdbProprio);
        rdbProprio.setSelected(true);
        rdbProprio.setText("Próprio");
        pnlTipoCentroEstoque.add(rdbProprio, new java.awt.GridBagConstraints());

        groupTipoCentroEstoque.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        pnlTipoCentroEstoque.add(rdbTerceiros, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);

        // The tipo item Sped checkbox row at gridy 13. Its ticked state becomes
        // FILTRAR_TIPO_ITEM_SPED, and isValidBeforePrint checks pnlTipoItemSped only when it is
        // ticked.
        pnlFiltrarTipoItemSped.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoItemSped.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarTipoItemSped.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFiltrarTipoItemSped.setText("Filtrar por Tipo Item Sped");
        chkFiltrarTipoItemSped.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarTipoItemSpedActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTipoItemSped.add(chkFiltrarTipoItemSped, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoItemSped, gridBagConstraints);

        // The tipo item Sped range finder at gridy 14. Its bounds are sent by print whether or not
        // the checkbox is ticked, next to the separate FILTRAR_TIPO_ITEM_SPED flag.
        pnlTipoItemSped.setMinimumSize(new java.awt.Dimension(660, 190));
        pnlTipoItemSped.setPreferredSize(new java.awt.Dimension(660, 190));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlTipoItemSped, gridBagConstraints);

        // When this checkbox is ticked, print subtracts one from txtPagina for PAGINA; otherwise
        // PAGINA is 0.
        pnlDefinirPaginaInicial.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDefinirPaginaInicial.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlDefinirPaginaInicial.setPreferredSize(new java.awt.Dimension(660, 35));

        chkDefinirPaginaInicial.setText("Definir Página Inicial");
        chkDefinirPaginaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDefinirPaginaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlDefinirPaginaInicial.add(chkDefinirPaginaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDefinirPaginaInicial, gridBagConstraints);

        // The grupo tipo item Sped checkbox. When ticked, isValidBeforePrint demands a selected
        // object in pnlGrupoTipoItemSped.
        pnlFiltrarGrupoTipoItemSped.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoTipoItemSped.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarGrupoTipoItemSped.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFiltrarGrupoTipoItemSped.setText("Filtrar por Grupo Tipo Item Sped");
        chkFiltrarGrupoTipoItemSped.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarGrupoTipoItemSpedActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoTipoItemSped.add(chkFiltrarGrupoTipoItemSped, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarGrupoTipoItemSped, gridBagConstraints);

        // The grupo search field has no fixed size, unlike its neighbours. It is anchored
        // FIRST_LINE_START at gridy 16.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(pnlGrupoTipoItemSped, gridBagConstraints);

        pnlProdutosAtivos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Produtos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlProdutosAtivos.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlProdutosAtivos.setPreferredSize(new java.awt.Dimension(660, 60));
        pnlProdutosAtivos.setRequestFocusEnabled(false);

        groupProdAtivos.add(rdbProdAtivo);
        rdbProdAtivo.setText("Ativos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlProdutosAtivos.add(rdbProdAtivo, gridBagConstraints);

        groupProdAtivos.add(rdbProdInativo);
        rdbProdInativo.setText("Inativos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlProdutosAtivos.add(rdbProdInativo, gridBagConstraints);

        groupProdAtivos.add(rdbProdAtivosTodos);
        rdbProdAtivosTodos.setSelected(true);
        rdbProdAtivosTodos.setText("Todos");
        rdbProdAtivosTodos.setSelectedFlag((short) 1);
        pnlProdutosAtivos.add(rdbProdAtivosTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        add(pnlProdutosAtivos, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Passes the typed id, possibly null, to preencherIdProdutoInicial. A null value makes that
     * method fall through to FinderFrame.findOne, exactly as the search button does.
     */
    private void txtProdutoInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtProdutoInicialFocusLost
        preencherIdProdutoInicial(txtProdutoInicial.getLong());
    }//GEN-LAST:event_txtProdutoInicialFocusLost

    /**
     * Same delegation for the final product id. The result lands in txtProdutoFinal and
     * txtProdutoFinalDescricao.
     */
    private void txtProdutoFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtProdutoFinalFocusLost
        preencherIdProdutoFinal(txtProdutoFinal.getLong());
    }//GEN-LAST:event_txtProdutoFinalFocusLost

    /**
     * Focus loss on the localização fields funnels into preencherIdLocalizacaoInicial/Final, whose
     * null argument selects the finder path.
     */
    private void txtLocalizacaoInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtLocalizacaoInicialFocusLost
        preencherIdLocalizacaoInicial(txtLocalizacaoInicial.getLong());
    }//GEN-LAST:event_txtLocalizacaoInicialFocusLost

    private void txtLocalizacaoFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtLocalizacaoFinalFocusLost
        preencherIdLocalizacaoFinal(txtLocalizacaoFinal.getLong());
    }//GEN-LAST:event_txtLocalizacaoFinalFocusLost

    /**
     * Espécie focus-lost handlers pass the current id straight to the matching preencher method.
     */
    private void txtEspecieInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtEspecieInicialFocusLost
        preencherIdEspecieInicial(txtEspecieInicial.getLong());
    }//GEN-LAST:event_txtEspecieInicialFocusLost

    private void txtEspecieFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtEspecieFinalFocusLost
        preencherIdEspecieFinal(txtEspecieFinal.getLong());
    }//GEN-LAST:event_txtEspecieFinalFocusLost

    /**
     * Sub-espécie focus-lost handlers mirror the espécie ones.
     */
    private void txtSubEspecieInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtSubEspecieInicialFocusLost
        preencherIdSubEspecieInicial(txtSubEspecieInicial.getLong());
    }//GEN-LAST:event_txtSubEspecieInicialFocusLost

    private void txtSubEspecieFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtSubEspecieFinalFocusLost
        preencherIdSubEspecieFinal(txtSubEspecieFinal.getLong());
    }//GEN-LAST:event_txtSubEspecieFinalFocusLost

    /**
     * Search buttons pass null on purpose. null is the signal that makes each preencher method use
     * FinderFrame.findOne instead of a primary-key lookup.
     */
    private void btnProdutoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProdutoInicialActionPerformed
        preencherIdProdutoInicial(null);
    }//GEN-LAST:event_btnProdutoInicialActionPerformed

    private void btnProdutoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProdutoFinalActionPerformed
        preencherIdProdutoFinal(null);
    }//GEN-LAST:event_btnProdutoFinalActionPerformed

    private void btnLocalizacaoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLocalizacaoInicialActionPerformed
        preencherIdLocalizacaoInicial(null);
    }//GEN-LAST:event_btnLocalizacaoInicialActionPerformed

    private void btnLocalizacaoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLocalizacaoFinalActionPerformed
        preencherIdLocalizacaoFinal(null);
    }//GEN-LAST:event_btnLocalizacaoFinalActionPerformed

    private void btnEspecieInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEspecieInicialActionPerformed
        preencherIdEspecieInicial(null);
    }//GEN-LAST:event_btnEspecieInicialActionPerformed

    private void btnEspecieFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEspecieFinalActionPerformed
        preencherIdEspecieFinal(null);
    }//GEN-LAST:event_btnEspecieFinalActionPerformed

    private void btnSubEspecieInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieInicialActionPerformed
        preencherIdSubEspecieInicial(null);
    }//GEN-LAST:event_btnSubEspecieInicialActionPerformed

    private void btnSubEspecieFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieFinalActionPerformed
        preencherIdSubEspecieFinal(null);
    }//GEN-LAST:event_btnSubEspecieFinalActionPerformed

    private void rdbQuebraLocalizacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbQuebraLocalizacaoActionPerformed
    }//GEN-LAST:event_rdbQuebraLocalizacaoActionPerformed

    private void rdbQuebraNenhumActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbQuebraNenhumActionPerformed
    }//GEN-LAST:event_rdbQuebraNenhumActionPerformed

    private void rdbEntradaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbEntradaActionPerformed
    }//GEN-LAST:event_rdbEntradaActionPerformed

    /**
     * Calls tipoOrdenacao, but the returned string is not stored here. The ordering that counts is
     * computed again in isValidBeforePrint and in print.
     */
    private void rdbNomeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbNomeActionPerformed
        tipoOrdenacao();
    }//GEN-LAST:event_rdbNomeActionPerformed

    private void rdbCodigoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbCodigoActionPerformed
        tipoOrdenacao();
    }//GEN-LAST:event_rdbCodigoActionPerformed

    private void rdbIdentificadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbIdentificadorActionPerformed
        tipoOrdenacao();
    }//GEN-LAST:event_rdbIdentificadorActionPerformed

    private void rdbQuebraEspecieSubEspecieActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbQuebraEspecieSubEspecieActionPerformed
    }//GEN-LAST:event_rdbQuebraEspecieSubEspecieActionPerformed

    /**
     * Delegates to the overload without arguments. That overload checks that the field holds a
     * positive id before searching.
     */
    private void txtFabricanteInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtFabricanteInicialFocusLost
        txtFabricanteInicialFocusLost();
    }//GEN-LAST:event_txtFabricanteInicialFocusLost

    private void txtFabricanteFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtFabricanteFinalFocusLost
        txtFabricanteFinalFocusLost();
    }//GEN-LAST:event_txtFabricanteFinalFocusLost

    /**
     * Passes null to findFabricanteInicial. What FabricanteUtilities.findFabricante does with null
     * decides whether the search button produces a choice, an exception or nothing.
     */
    private void btnFabInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFabInicialActionPerformed
        findFabricanteInicial(null);
    }//GEN-LAST:event_btnFabInicialActionPerformed

    private void btnFabFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFabFinalActionPerformed
        findFabricanteFinal(null);
    }//GEN-LAST:event_btnFabFinalActionPerformed

    /**
     * Shows or hides pnlFabricante to match the checkbox, which initPanels hid at start.
     */
    private void chkFabricanteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFabricanteActionPerformed
        enableDisablePanelFabricante();
    }//GEN-LAST:event_chkFabricanteActionPerformed

    private void rdbSaldoMaior0ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbSaldoMaior0ActionPerformed
    }//GEN-LAST:event_rdbSaldoMaior0ActionPerformed

    private void chkFiltrarCentroEstoqueActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarCentroEstoqueActionPerformed
    }//GEN-LAST:event_chkFiltrarCentroEstoqueActionPerformed

    private void rdbTipoSaldoProdutoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbTipoSaldoProdutoActionPerformed
        enableDisableTipoCentroEstoque();
    }//GEN-LAST:event_rdbTipoSaldoProdutoActionPerformed

    private void rdbTipoSaldoGradeCentroLoteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbTipoSaldoGradeCentroLoteActionPerformed
        enableDisableTipoCentroEstoque();
    }//GEN-LAST:event_rdbTipoSaldoGradeCentroLoteActionPerformed

    private void rdbQtdVlrSomenteQuantidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbQtdVlrSomenteQuantidadeActionPerformed
    }//GEN-LAST:event_rdbQtdVlrSomenteQuantidadeActionPerformed

    private void rdbQtdVlrSomenteValorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbQtdVlrSomenteValorActionPerformed
    }//GEN-LAST:event_rdbQtdVlrSomenteValorActionPerformed

    private void rdbQtdValorAmbosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbQtdValorAmbosActionPerformed
    }//GEN-LAST:event_rdbQtdValorAmbosActionPerformed

    private void chkFiltrarTipoItemSpedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarTipoItemSpedActionPerformed
    }//GEN-LAST:event_chkFiltrarTipoItemSpedActionPerformed

    private void chkDefinirPaginaInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkDefinirPaginaInicialActionPerformed
    }//GEN-LAST:event_chkDefinirPaginaInicialActionPerformed

    private void chkFiltrarGrupoTipoItemSpedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarGrupoTipoItemSpedActionPerformed
    }//GEN-LAST:event_chkFiltrarGrupoTipoItemSpedActionPerformed

    /**
     * Builds the report parameters from the current widget state, without using the name argument,
     * and hands them to RelatorioService.exportSQL with the .jasper path and op. Range filters
     * whose checkbox is unticked are sent as null ids, while their LEACH_ or FILTRAR_ flags carry
     * the ticked state.
     */
    @Override
    public void print(String name, int op) {
        HashMap map = new HashMap();

        // The initial value of 1 covers the case where no quantity button is selected; the
        // branches then replace it. Example: with Menor que 0 chosen the chain reaches the third
        // test and TIPO_SALDO_QTD becomes 3.
        int tipoSaldoQtd = 1;
        if (rdbTipoSaldoTodos.isSelected()) {
            tipoSaldoQtd = 1;
        } else if (rdbSaldoMaior0.isSelected()) {
            tipoSaldoQtd = 2;
        } else if (rdbSaldoMenor0.isSelected()) {
            tipoSaldoQtd = 3;
        } else if (rdbSaldoIgual0.isSelected()) {
            tipoSaldoQtd = 4;
        }
        map.put("TIPO_SALDO_QTD", tipoSaldoQtd);
        // Two-way choice. Anything other than Por Produto, including neither button selected,
        // yields 4.
        int tipoSaldo = 0;
        if (rdbTipoSaldoProduto.isSelected()) {
            tipoSaldo = 1;
        } else {
            tipoSaldo = 4;
        }
        // Ambos is the fallback branch, so 3 is sent whenever neither Somente option is selected.
        // Note the numbering: quantity only is 2 and value only is 1.
        int tipoSaldoVlr = 0;
        if (rdbQtdVlrSomenteQuantidade.isSelected()) {
            tipoSaldoVlr = 2;
        } else if (rdbQtdVlrSomenteValor.isSelected()) {
            tipoSaldoVlr = 1;
        } else {
            tipoSaldoVlr = 3;
        }

        short prodAtivo = 0;
        if (rdbProdAtivo.isSelected()) {
            prodAtivo = 1;
        } else if (rdbProdInativo.isSelected()) {
            prodAtivo = 0;
        } else {
            prodAtivo = 2;
        }
        map.put("PRODUTOS_ATIVOS", prodAtivo);
        map.put("TIPO_SALDO", tipoSaldo);
        map.put("TIPO_CARREGAMENTO_SALDO", tipoSaldoVlr);
        // The LEACH_ entries come from isSelectedFlag rather than isSelected. Each range's on/off
        // state is therefore sent separately from its ids, which are nulled below when the box is
        // unticked.
        map.put("LEACH_PRODUTO", chkProduto.isSelectedFlag());
        map.put("LEACH_LOCALIZACAO", chkLocalizacao.isSelectedFlag());
        map.put("LEACH_ESPECIE", chkEspecie.isSelectedFlag());
        map.put("LEACH_SUB_ESPECIE", chkSubEspecie.isSelectedFlag());
        map.put("LEACH_FABRICANTE", chkFabricante.isSelectedFlag());
        // When chkProduto is unticked both product bounds are null even though the fields still
        // hold values, such as the 99999 preset. The report receives no product range at all.
        map.put("ID_INICIAL", chkProduto.isSelected() ? txtProdutoInicial.getLong() : null);
        map.put("ID_FINAL", chkProduto.isSelected() ? txtProdutoFinal.getLong() : null);
        // The listing date is required. isValidBeforePrint rejects a missing value before print
        // runs.
        map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());

        // Localização bounds follow the same rule: the typed ids only when chkLocalizacao is
        // ticked, otherwise null.
        map.put("ID_LOCALIZACAO_INICIAL", chkLocalizacao.isSelected() ? txtLocalizacaoInicial.getLong() : null);
        map.put("ID_LOCALIZACAO_FINAL", chkLocalizacao.isSelected() ? txtLocalizacaoFinal.getLong() : null);

        // Espécie bounds are null unless chkEspecie is ticked.
        map.put("ID_ESPECIE_INICIAL", chkEspecie.isSelected() ? txtEspecieInicial.getLong() : null);
        map.put("ID_ESPECIE_FINAL", chkEspecie.isSelected() ? txtEspecieFinal.getLong() : null);

        // Sub-espécie bounds are null unless chkSubEspecie is ticked.
        map.put("ID_SUB_ESPECIE_INICIAL", chkSubEspecie.isSelected() ? txtSubEspecieInicial.getLong() : null);
        map.put("ID_SUB_ESPECIE_FINAL", chkSubEspecie.isSelected() ? txtSubEspecieFinal.getLong() : null);

        // Fabricante bounds are null unless chkFabricante is ticked. When ticked, the final bound
        // defaults to 9999999 from valorDefault.
        map.put("ID_FABRICANTE_INICIAL", chkFabricante.isSelected() ? txtFabricanteInicial.getLong() : null);
        map.put("ID_FABRICANTE_FINAL", chkFabricante.isSelected() ? txtFabricanteFinal.getLong() : null);

        // Sent as an int, not a Long. This relies on a logged company with a non-null
        // identificador; otherwise this line throws before the report is exported.
        map.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());

        // Centro de estoque bounds come from the range finder's
        // getIdentificadorCodigoInicial/Final. They are sent only when chkFiltrarCentroEstoque is
        // ticked, after isValidBeforePrint has accepted the finder through isValidInfo.
        map.put("ID_CENTRO_ESTOQUE_INICIAL", chkFiltrarCentroEstoque.isSelected() ? pnlCentroEstoque.getIdentificadorCodigoInicial() : null);
        map.put("ID_CENTRO_ESTOQUE_FINAL", chkFiltrarCentroEstoque.isSelected() ? pnlCentroEstoque.getIdentificadorCodigoFinal() : null);

        if (rdbEntrada.isSelected()) {
            map.put("TIPO_INICIAL", 0);
            map.put("TIPO_FINAL", 0);
        } else if (rdbSaidas.isSelected()) {
            map.put("TIPO_INICIAL", 1);
            map.put("TIPO_FINAL", 1);
        } else {
            map.put("TIPO_INICIAL", 0);
            map.put("TIPO_FINAL", 1);
        }

        // Unlike the ranges above, the tipo item Sped bounds are sent regardless of the checkbox.
        // FILTRAR_TIPO_ITEM_SPED carries whether they apply.
        map.put("FILTRAR_TIPO_ITEM_SPED", chkFiltrarTipoItemSped.isSelectedFlag());
        map.put("TIPO_ITEM_SPED_INICIAL", pnlTipoItemSped.getIdentificadorCodigoInicial());
        map.put("TIPO_ITEM_SPED_FINAL", pnlTipoItemSped.getIdentificadorCodigoFinal());

        map.put("FILTRAR_GRUPO_TIPO_ITEM_SPED", chkFiltrarGrupoTipoItemSped.isSelectedFlag());
        // GRUPO_TIPO_ITEM_SPED is added only when an object is selected, so the key is absent
        // rather than null otherwise. The cast assumes the finder returns a GrupoTipoItemSpedRel,
        // matching the DAO bound in initFields.
        if (pnlGrupoTipoItemSped.getCurrentObject() != null) {
            map.put("GRUPO_TIPO_ITEM_SPED", ((GrupoTipoItemSpedRel) pnlGrupoTipoItemSped.getCurrentObject()).getIdentificador());
        }
        // The tributação filter is switched off here with a fixed 0; this panel has no control for
        // it.
        map.put("FILTRAR_TRIBUTACAO", (short) 0);

        // Recomputed from the buttons instead of read from ordernar. Example: Localização quebra
        // plus Nome Produto gives "l.nome, L.id_localizacao,s.nome_produto".
        map.put("ORDENACAO", tipoOrdenacao());
        // The page typed is 1-based and the parameter is 0-based. Typing 3 sends 2, and the
        // default of 1 from initFields sends 0, the same as leaving the checkbox unticked.
        if (chkDefinirPaginaInicial.isSelected()) {
            map.put("PAGINA", txtPagina.getInteger() - 1);
        } else {
            map.put("PAGINA", 0);
        }
        // Quebra codes: Especie e Sub-Especie is 1, Localização is 2, and Nenhum or no selection
        // is 0.
        int tipoRel = 0;
        if (rdbQuebraEspecieSubEspecie.isSelected()) {
            tipoRel = 1;
        } else if (rdbQuebraLocalizacao.isSelected()) {
            tipoRel = 2;
        } else {
            tipoRel = 0;
        }
        map.put("QUEBRA", tipoRel);

        // TIPO_CENTRO_ESTOQUE is added only when one of the two buttons is selected. Since
        // rdbProprio starts selected and both buttons share a group, the key is normally present.
        if (rdbProprio.isSelected()) {
            map.put("TIPO_CENTRO_ESTOQUE", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
        } else if (rdbTerceiros.isSelected()) {
            map.put("TIPO_CENTRO_ESTOQUE", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue());
        }

        // Export failures of type ExceptionService are logged and reported in a dialog and not
        // rethrown, so the print panel sees a normal return.
        try {
            RelatorioService.exportSQL(this.getReport("LISTAGEM_INVENTARIO.jasper"), map, op);
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Appends fixed folder names to CoreReportUtil.getPathReports() with File.separator between
     * them but not after the base. The base path must therefore end with a separator. Example on a
     * "/" system with base "R/":
     * "R/suprimentos/gestaoestoque/listagens/listageminventario/LISTAGEM_INVENTARIO.jasper".
     */
    public String getReport(String nomeRelatorio) {
        return CoreReportUtil.getPathReports() + "suprimentos" + File.separator + "gestaoestoque" + File.separator + "listagens" + File.separator + "listageminventario" + File.separator + nomeRelatorio;
    }

    /**
     * Looks up the initial product. A non-null id goes to Service.simpleFindByPrimaryKey on the
     * product DAO, while null asks FinderFrame.findOne for one record. It is shared by the
     * focus-lost handler, which passes the typed id, and the search button, which passes null.
     */
    public void preencherIdProdutoInicial(Long id) {
        try {
            Produto produto = null;
            if (id != null) {
                produto = (Produto) mentor.service.Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            } else{
                produto = (Produto) mentor.gui.frame.framework.finder.FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }
            // When the lookup yields nothing, only the description changes; the id field keeps
            // whatever was typed. print sends that id when chkProduto is ticked.
            if (produto != null) {
                produtoInicialToScreen(produto);
            } else {
                txtProdutoInicialDescricao.setText("Produto inicial inexistente!");
            }
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
    }

    /**
     * Same lookup for the final product, writing through produtoFinalToScreen or, when nothing is
     * found, the "Produto Final inexistente!" message.
     */
    public void preencherIdProdutoFinal(Long id) {
        try {
            Produto produto = null;
            if (id != null) {
                produto = (Produto) mentor.service.Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            } else{
                produto = (Produto) mentor.gui.frame.framework.finder.FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }
            if (produto != null) {
                produtoFinalToScreen(produto);
            } else {
                txtProdutoFinalDescricao.setText("Produto Final inexistente!");
            }
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
    }

    /**
     * Localização lookup for the initial bound. It uses the same id-or-finder switch on the
     * localização DAO.
     */
    public void preencherIdLocalizacaoInicial(Long id) {
        try {
            Localizacao localizacao = null;
            if (id != null) {
                localizacao = (Localizacao) mentor.service.Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLocalizacaoDAO(), id);
            } else{
                localizacao = (Localizacao) mentor.gui.frame.framework.finder.FinderFrame.findOne(DAOFactory.getInstance().getLocalizacaoDAO());
            }
            if (localizacao != null) {
                produtoLocalizacaoInicialToScreen(localizacao);
            } else {
                txtLocalizacaoInicialDescricao.setText("Localizacao inicial inexistente!");
            }
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a localização.");
        }
    }

    /**
     * Localização lookup for the final bound. A miss only replaces the description text.
     */
    public void preencherIdLocalizacaoFinal(Long id) {
        try {
            Localizacao localizacao = null;
            if (id != null) {
                localizacao = (Localizacao) mentor.service.Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLocalizacaoDAO(), id);
            } else{
                localizacao = (Localizacao) mentor.gui.frame.framework.finder.FinderFrame.findOne(DAOFactory.getInstance().getLocalizacaoDAO());
            }
            if (localizacao != null) {
                produtoLocalizacaoFinalToScreen(localizacao);
            } else {
                txtDescricaoLocalizacaoFinal.setText("Localizacao final inexistente!");
            }
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a localização.");
        }
    }

    /**
     * Espécie lookup for the initial bound, via the espécie DAO by key or through
     * FinderFrame.findOne when id is null.
     */
    public void preencherIdEspecieInicial(Long id) {
        try {
            Especie especie = null;
            if (id != null) {
                especie = (Especie) mentor.service.Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else{
                especie = (Especie) mentor.gui.frame.framework.finder.FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieInicialToScreen(especie);
            } else {
                txtDescricaoEspecieInicial.setText("Especie inicial inexistente!");
            }
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Espécie lookup for the final bound. Errors surface as "Erro ao pesquisar a espécie." after
     * logging.
     */
    public void preencherIdEspecieFinal(Long id) {
        try {
            Especie especie = null;
            if (id != null) {
                especie = (Especie) mentor.service.Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else{
                especie = (Especie) mentor.gui.frame.framework.finder.FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieFinalToScreen(especie);
            } else {
                txtDescricaoEspecieFinal.setText("Especie final inexistente!");
            }
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Sub-espécie lookup for the initial bound. The local variable is named especie but holds a
     * SubEspecie.
     */
    public void preencherIdSubEspecieInicial(Long id) {
        try {
            SubEspecie especie = null;
            if (id != null) {
                especie = (SubEspecie) mentor.service.Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else{
                especie = (SubEspecie) mentor.gui.frame.framework.finder.FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (especie != null) {
                produtoSubEspecieInicialToScreen(especie);
            } else {
                txtDescricaoSubEspecieInicial.setText("SubEspecie inicial inexistente!");
            }
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Sub-espécie lookup for the final bound, mirroring the initial one.
     */
    public void preencherIdSubEspecieFinal(Long id) {
        try {
            SubEspecie subEspecie = null;
            if (id != null) {
                subEspecie = (SubEspecie) mentor.service.Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else{
                subEspecie = (SubEspecie) mentor.gui.frame.framework.finder.FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (subEspecie != null) {
                produtoSubEspecieFinalToScreen(subEspecie);
            } else {
                txtDescricaoSubEspecieFinal.setText("SubEspecie final inexistente!");
            }
        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its own message and
     * returning false. The centro de estoque and tipo item Sped finders are the exception: there
     * the message is left to isValidInfo. The date and page failures also move focus to the
     * offending field.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        boolean value = true;
        Integer tipo = null;
        // Fails only when none of the three quebra buttons is selected. valorDefault selects
        // Nenhum, so this guards a state reached only if the selection is cleared.
        if ((!rdbQuebraEspecieSubEspecie.isSelected()) && (!rdbQuebraNenhum.isSelected()) && (!rdbQuebraLocalizacao.isSelected())) {
            ContatoDialogsHelper.showError("Informe qual o Tipo de Quebra do Relatorio!");
            return false;
        }
        // TextValidation.validateRequired decides whether the date counts as present; a false
        // result stops printing and focuses the date field.
        value = TextValidation.validateRequired(txtDataInicial.getCurrentDate());
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data Pesquisa é Obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }

        // The bounds are checked only when the filter is ticked. Example: initial 10 and final 5
        // gives 5 < 10, which shows the error and returns false; equal bounds pass.
        if (chkProduto.isSelected()
                && (txtProdutoFinal.getLong() < (txtProdutoInicial.getLong()))) {
            {
                ContatoDialogsHelper.showError("O Campo Produto Inicial não pode ser maior que o Campo Produto Final!");
                return false;
            }
        }
        // Same bound order rule for localização ids while chkLocalizacao is ticked.
        if (chkLocalizacao.isSelected()
                && (txtLocalizacaoFinal.getLong() < (txtLocalizacaoInicial.getLong()))) {
            {
                ContatoDialogsHelper.showError("O Campo Localização Inicial não pode ser maior que o Campo Localização Final!");
                return false;
            }
        }
        // Same bound order rule for espécie ids while chkEspecie is ticked.
        if (chkEspecie.isSelected()
                && (txtEspecieFinal.getLong() < (txtEspecieInicial.getLong()))) {
            {
                ContatoDialogsHelper.showError("O Campo Especie Inicial não pode ser maior que o Campo Especie Final!");
                return false;
            }
        }
        // The (Long) casts leave the comparison unchanged; < still unboxes both sides, just as in
        // the other range checks.
        if (chkSubEspecie.isSelected()
                && ((Long) (txtSubEspecieFinal.getLong()) < (Long) (txtSubEspecieInicial.getLong()))) {
            {
                ContatoDialogsHelper.showError("O Campo Sub-Especie Inicial não pode ser maior que o Campo Sub-Especie Final!");
                return false;
            }
        }
        // Fabricante bounds must be in order while chkFabricante is ticked. With the default final
        // of 9999999, any smaller initial id passes.
        if (chkFabricante.isSelected()
                && (txtFabricanteFinal.getLong() < (txtFabricanteInicial.getLong()))) {
            {
                ContatoDialogsHelper.showError("O Campo Fabricante Inicial não pode ser maior que o Campo Fabricante Final!");
                return false;
            }
        }
        // The page number is checked only when the box is ticked. Empty text is rejected first,
        // then a value of zero or less. Example: 0 is rejected, while 1 passes and later becomes
        // PAGINA 0.
        if (chkDefinirPaginaInicial.isSelected()) {
            if (txtPagina.getText() == null) {
                ContatoDialogsHelper.showError("Insira a página inicial do relatório!");
                txtPagina.requestFocus();
                return false;
            } else if (txtPagina.getInteger() <= 0) {
                ContatoDialogsHelper.showError("A página inicial deve ser maior que zero!");
                txtPagina.requestFocus();
                return false;
            }
        }

        // When the centro filter is ticked, the range finder's own isValidInfo decides; no message
        // is shown from here.
        if (chkFiltrarCentroEstoque.isSelected()) {
            if (!pnlCentroEstoque.isValidInfo()) {
                return false;
            }
        }

        // Same delegation for the tipo item Sped range when its filter is ticked.
        if (chkFiltrarTipoItemSped.isSelected()) {
            if (!pnlTipoItemSped.isValidInfo()) {
                return false;
            }
        }

        // A ticked grupo filter needs a selected record, since print adds GRUPO_TIPO_ITEM_SPED
        // only when getCurrentObject is not null.
        if (chkFiltrarGrupoTipoItemSped.isSelected()) {
            if (pnlGrupoTipoItemSped.getCurrentObject() == null) {
                ContatoDialogsHelper.showError("Informe o Grupo Tipo Item Sped!");
                return false;
            }
        }

        // Stores the current ordering in ordernar before the final null test.
        ordernar = tipoOrdenacao();
        if (ordernar == null) {
            ContatoDialogsHelper.showError("Infome o Tipo de Ordenação!");
            return false;
        }

        return true;
    }

    /**
     * Builds the ORDER BY fragment. An optional quebra prefix, ending in a comma, comes first; the
     * product column comes last. Examples: Especie e Sub-Especie with Código Auxiliar gives
     * "e.nome, SU.nome, e.id_especie,SU.id_sub_especie,p.codigo_auxiliar". Nenhum with
     * Identificador gives "p.id_produto". The string is sent verbatim as ORDENACAO.
     */
    private String tipoOrdenacao() {
        String tipoOrdenacao = "";
        // The prefixes end with a comma so the product column appended below forms a valid list.
        // Removing the comma would join two column names.
        if (rdbQuebraLocalizacao.isSelected()) {
            tipoOrdenacao = "l.nome, L.id_localizacao,";
        } else if (rdbQuebraEspecieSubEspecie.isSelected()) {
            tipoOrdenacao = "e.nome, SU.nome, e.id_especie,SU.id_sub_especie,";
        }

        // Identificador is the else branch, so "p.id_produto" is used whenever neither Nome
        // Produto nor Código Auxiliar is selected.
        if (rdbNome.isSelected()) {
            tipoOrdenacao += "s.nome_produto";
        } else if (rdbCodigo.isSelected()) {
            tipoOrdenacao += "p.codigo_auxiliar";
        } else {
            tipoOrdenacao += "p.id_produto";
        }
        return tipoOrdenacao;
    }

    /**
     * Dispatches by event source for the four checkboxes registered in addEvent; each branch shows
     * or hides its range panel. Events from other sources fall through without effect.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkEspecie)) {
            enabledDisabledPanelEspecie();
        } else if (e.getSource().equals(chkLocalizacao)) {
            enabledDisabledPanelLocalizacao();
        } else if (e.getSource().equals(chkProduto)) {
            enabledDisabledPanelProduto();
        } else if (e.getSource().equals(chkSubEspecie)) {
            enabledDisabledPanelSubEspecie();
        }
    }

    /**
     * Registers this panel as listener on four checkboxes. chkFabricante is wired separately in
     * initComponents, and the centro, tipo item Sped, grupo and página checkboxes use
     * addComponentToControlVisibility in initFields.
     */
    private void addEvent() {
        chkProduto.addActionListener(this);
        chkEspecie.addActionListener(this);
        chkLocalizacao.addActionListener(this);
        chkSubEspecie.addActionListener(this);
    }

    /**
     * Hides the range panels and the page panel at start so they match their unticked checkboxes.
     * pnlCentroEstoque, pnlTipoItemSped and pnlGrupoTipoItemSped are not hidden here; they are
     * handed to their checkboxes in initFields.
     */
    private void initPanels() {
        pnlProduto.setVisible(false);
        pnlEspecie.setVisible(false);
        pnlLocalizacao.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlFabricante.setVisible(false);
        pnlPaginas.setVisible(false);
    }

    /**
     * Sets the espécie panel's visibility to the checkbox state. The panel is shown while ticked
     * and hidden otherwise.
     */
    private void enabledDisabledPanelEspecie() {
        if (chkEspecie.isSelected()) {
            pnlEspecie.setVisible(true);
        } else {
            pnlEspecie.setVisible(false);
        }
    }

    /**
     * Sets the localização panel's visibility to chkLocalizacao's state.
     */
    private void enabledDisabledPanelLocalizacao() {
        if (chkLocalizacao.isSelected()) {
            pnlLocalizacao.setVisible(true);
        } else {
            pnlLocalizacao.setVisible(false);
        }
    }

    /**
     * Sets the produto panel's visibility to chkProduto's state.
     */
    private void enabledDisabledPanelProduto() {
        if (chkProduto.isSelected()) {
            pnlProduto.setVisible(true);
        } else {
            pnlProduto.setVisible(false);
        }
    }

    /**
     * Sets the sub-espécie panel's visibility to chkSubEspecie's state.
     */
    private void enabledDisabledPanelSubEspecie() {
        if (chkSubEspecie.isSelected()) {
            pnlSubEspecie.setVisible(true);
        } else {
            pnlSubEspecie.setVisible(false);
        }
    }

    /**
     * Searches only when the field holds a positive id. An empty or zero field leaves the
     * description as it is, unlike the other range fields, which pass null on to their finder
     * path.
     */
    private void txtFabricanteInicialFocusLost() {
        if (txtFabricanteInicial.getLong() != null
                && txtFabricanteInicial.getLong() > 0) {
            findFabricanteInicial(txtFabricanteInicial.getLong());
        }
    }

    /**
     * Resolves a fabricante through FabricanteUtilities.findFabricante and writes it to the
     * initial pair. A FabricanteNotFoundException only changes the description to "Fabricante
     * inexistente." and keeps the typed id. An ExceptionService is logged and shown as an error
     * dialog.
     */
    private void findFabricanteInicial(Long aLong) {
        try {
            Fabricante f = FabricanteUtilities.findFabricante(aLong);
            fabricanteInicialToScreen(f);
        } catch (FabricanteNotFoundException ex) {
            Logger.getLogger(ListagemBalancoMensalFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtDescricaoFabInicial.setText("Fabricante inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fabricante.");
        }
    }

    /**
     * Writes the fabricante's identificador and nome into the initial fields. It is called only
     * after findFabricante has returned without throwing.
     */
    private void fabricanteInicialToScreen(Fabricante f) {
        txtFabricanteInicial.setLong(f.getIdentificador());
        txtDescricaoFabInicial.setText(f.getNome());
    }

    /**
     * Final-bound counterpart of txtFabricanteInicialFocusLost, with the same positive-id guard
     * before searching.
     */
    private void txtFabricanteFinalFocusLost() {
        if (txtFabricanteFinal.getLong() != null
                && txtFabricanteFinal.getLong() > 0) {
            findFabricanteFinal(txtFabricanteFinal.getLong());
        }
    }

    /**
     * Same lookup as findFabricanteInicial, writing into the final pair. It is reached from the
     * focus-lost guard with a positive id, or from btnFabFinal with null.
     */
    private void findFabricanteFinal(Long aLong) {
        try {
            Fabricante f = FabricanteUtilities.findFabricante(aLong);
            fabricanteFinalToScreen(f);
        } catch (FabricanteNotFoundException ex) {
            Logger.getLogger(ListagemBalancoMensalFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtDescricaoFabFinal.setText("Fabricante inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fabricante.");
        }
    }

    /**
     * Writes the found fabricante into the final id and description fields.
     */
    private void fabricanteFinalToScreen(Fabricante f) {
        txtFabricanteFinal.setLong(f.getIdentificador());
        txtDescricaoFabFinal.setText(f.getNome());
    }

    /**
     * Shows pnlFabricante while chkFabricante is ticked and hides it otherwise, starting from the
     * hidden state set by initPanels.
     */
    private void enableDisablePanelFabricante() {

        if (chkFabricante.isSelected()) {
            pnlFabricante.setVisible(true);
        } else {
            pnlFabricante.setVisible(false);
        }
    }

    /**
     * Final setup step of the constructor. It sets the default radio choices, page and date,
     * disables the description fields, attaches the print listener, and binds each finder panel to
     * its checkbox and DAO.
     */
    private void initFields() {
        putClientProperty("ACCESS", -10);

        // From here printReportPanel1 holds this panel as its PrintReportListener, which is how
        // print and isValidBeforePrint are reached.
        printReportPanel1.setListener(this);
        // Runs after valorDefault has written the "inexistente" texts, so the disabled fields show
        // those defaults.
        bloquearCampos();
        rdbTodos.setSelected(true);
        rdbTipoSaldoProduto.setSelected(true);
        rdbQtdValorAmbos.setSelected(true);
        // Page defaults to 1, which passes the page check and maps to PAGINA 0 if the user ticks
        // Definir Página Inicial without editing it.
        txtPagina.setInteger(1);
        // The listing date starts as the current date, so the required-date check passes unless
        // the user clears it.
        txtDataInicial.setCurrentDate(new Date());
        // Selects Maior que 0, so TIPO_SALDO_QTD defaults to 2 rather than the fallback 1 used by
        // print.
        rdbSaldoMaior0.setSelected(true);

        // Hands pnlCentroEstoque to its checkbox through addComponentToControlVisibility, instead
        // of through actionPerformed as the four main range panels are.
        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        // Restricts the centro de estoque DAO to records whose empresa equals the logged company,
        // so the range finder offers that company's centros. This needs a logged company when the
        // panel is built.
        BaseFilter filter = new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa());
        List<BaseFilter> restrictions = new ArrayList<>();
        restrictions.add(filter);
        pnlCentroEstoque.setBaseDAORestrictions(DAOFactory.getInstance().getDAOCentroEstoque(), restrictions);

        // Ties the tipo item Sped range finder to its checkbox and gives it the tipo item Sped
        // DAO, with no extra restrictions.
        chkFiltrarTipoItemSped.addComponentToControlVisibility(pnlTipoItemSped);
        pnlTipoItemSped.setBaseDAO(DAOFactory.getInstance().getTipoItemSpedDAO());

        // The grupo finder uses the CoreDAOFactory DAO for GrupoTipoItemSpedRel, matching the cast
        // in print, and gets a custom caption label.
        chkFiltrarGrupoTipoItemSped.addComponentToControlVisibility(pnlGrupoTipoItemSped);
        pnlGrupoTipoItemSped.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoTipoItemSpedRel());
        pnlGrupoTipoItemSped.getLblCustom().setText("Grupo Tipo Item Sped");

        // Binds pnlPaginas, hidden by initPanels, to chkDefinirPaginaInicial.
        chkDefinirPaginaInicial.addComponentToControlVisibility(pnlPaginas);
    }

    private void enableDisableTipoCentroEstoque() {

    }

    @Override
    public void afterShow() throws FrameDependenceException {

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnEspecieFinal;
    private contato.swing.ContatoButton btnEspecieInicial;
    private contato.swing.ContatoButton btnFabFinal;
    private contato.swing.ContatoButton btnFabInicial;
    private contato.swing.ContatoButton btnLocalizacaoFinal;
    private contato.swing.ContatoButton btnLocalizacaoInicial;
    private contato.swing.ContatoButton btnProdutoFinal;
    private contato.swing.ContatoButton btnProdutoInicial;
    private contato.swing.ContatoButton btnSubEspecieFinal;
    private contato.swing.ContatoButton btnSubEspecieInicial;
    /**
     * Holds the three quebra buttons. Their selection feeds both QUEBRA in print and the prefix in
     * tipoOrdenacao.
     */
    private contato.swing.ContatoButtonGroup buttonGroupTipo;
    private contato.swing.ContatoCheckBox chkDefinirPaginaInicial;
    private contato.swing.ContatoCheckBox chkEspecie;
    private contato.swing.ContatoCheckBox chkFabricante;
    private contato.swing.ContatoCheckBox chkFiltrarCentroEstoque;
    private contato.swing.ContatoCheckBox chkFiltrarGrupoTipoItemSped;
    private contato.swing.ContatoCheckBox chkFiltrarTipoItemSped;
    private contato.swing.ContatoCheckBox chkLocalizacao;
    private contato.swing.ContatoCheckBox chkProduto;
    private contato.swing.ContatoCheckBox chkSubEspecie;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel15;
    private contato.swing.ContatoLabel contatoLabel16;
    private contato.swing.ContatoLabel contatoLabel17;
    private contato.swing.ContatoLabel contatoLabel19;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel20;
    private contato.swing.ContatoLabel contatoLabel21;
    private contato.swing.ContatoLabel contatoLabel22;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    /**
     * Holds the three ordering buttons read by tipoOrdenacao.
     */
    private contato.swing.ContatoButtonGroup groupOrdernar;
    private contato.swing.ContatoButtonGroup groupProdAtivos;
    private contato.swing.ContatoButtonGroup groupSintAnal;
    /**
     * Holds Próprio and Terceiros, which select the EnumConstCentroEstTipoPropTerc value for
     * TIPO_CENTRO_ESTOQUE.
     */
    private contato.swing.ContatoButtonGroup groupTipoCentroEstoque;
    /**
     * Holds the two Tipo Saldo buttons mapped to TIPO_SALDO 1 or 4.
     */
    private contato.swing.ContatoButtonGroup groupTipoSaldo;
    /**
     * Holds the four quantity balance buttons mapped to TIPO_SALDO_QTD 1 to 4.
     */
    private contato.swing.ContatoButtonGroup groupTipoSaldoQTD;
    /**
     * Holds the quantity/value buttons mapped to TIPO_CARREGAMENTO_SALDO 2, 1 or 3.
     */
    private contato.swing.ContatoButtonGroup groupValor;
    /**
     * Range finder restricted in initFields to the logged company's centros. It is validated by
     * isValidInfo and read through getIdentificadorCodigoInicial/Final.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlCentroEstoque;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlDefinirPaginaInicial;
    private contato.swing.ContatoPanel pnlEspecie;
    private contato.swing.ContatoPanel pnlFabricante;
    private contato.swing.ContatoPanel pnlFiltrarEspecie;
    private contato.swing.ContatoPanel pnlFiltrarFabricante;
    private contato.swing.ContatoPanel pnlFiltrarFabricante1;
    private contato.swing.ContatoPanel pnlFiltrarGrupoTipoItemSped;
    private contato.swing.ContatoPanel pnlFiltrarLocalizacao;
    private contato.swing.ContatoPanel pnlFiltrarProduto;
    private contato.swing.ContatoPanel pnlFiltrarSubEspecie;
    private contato.swing.ContatoPanel pnlFiltrarTipoItemSped;
    /**
     * Single-record search field whose getCurrentObject is cast to GrupoTipoItemSpedRel in print
     * and must be non-null when its filter is ticked.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlGrupoTipoItemSped;
    private contato.swing.ContatoPanel pnlLocalizacao;
    private contato.swing.ContatoPanel pnlPaginas;
    private contato.swing.ContatoPanel pnlProduto;
    private contato.swing.ContatoPanel pnlProdutosAtivos;
    private contato.swing.ContatoPanel pnlSubEspecie;
    private contato.swing.ContatoPanel pnlTipoCentroEstoque;
    /**
     * Range finder for tipo item Sped. Its bounds are exported even when chkFiltrarTipoItemSped is
     * unticked.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlTipoItemSped;
    private contato.swing.ContatoPanel pnlTipoSaldo;
    private contato.swing.ContatoPanel pnlTipoSaldo1;
    /**
     * The print component that calls back into this panel through the PrintReportListener methods.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbCodigo;
    private contato.swing.ContatoRadioButton rdbEntrada;
    private contato.swing.ContatoRadioButton rdbIdentificador;
    private contato.swing.ContatoRadioButton rdbNome;
    private contato.swing.ContatoRadioButton rdbProdAtivo;
    private contato.swing.ContatoRadioButton rdbProdAtivosTodos;
    private contato.swing.ContatoRadioButton rdbProdInativo;
    private contato.swing.ContatoRadioButton rdbProprio;
    private contato.swing.ContatoRadioButton rdbQtdValorAmbos;
    private contato.swing.ContatoRadioButton rdbQtdVlrSomenteQuantidade;
    private contato.swing.ContatoRadioButton rdbQtdVlrSomenteValor;
    private contato.swing.ContatoRadioButton rdbQuebraEspecieSubEspecie;
    private contato.swing.ContatoRadioButton rdbQuebraLocalizacao;
    private contato.swing.ContatoRadioButton rdbQuebraNenhum;
    private contato.swing.ContatoRadioButton rdbSaidas;
    private contato.swing.ContatoRadioButton rdbSaldoIgual0;
    private contato.swing.ContatoRadioButton rdbSaldoMaior0;
    private contato.swing.ContatoRadioButton rdbSaldoMenor0;
    private contato.swing.ContatoRadioButton rdbTerceiros;
    private contato.swing.ContatoRadioButton rdbTipoSaldoGradeCentroLote;
    private contato.swing.ContatoRadioButton rdbTipoSaldoProduto;
    private contato.swing.ContatoRadioButton rdbTipoSaldoTodos;
    private contato.swing.ContatoRadioButton rdbTodos;
    /**
     * The required listing date, seeded with the current date and exported as DATA_INICIAL.
     */
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtDescricaoEspecieFinal;
    private contato.swing.ContatoTextField txtDescricaoEspecieInicial;
    private contato.swing.ContatoTextField txtDescricaoFabFinal;
    private contato.swing.ContatoTextField txtDescricaoFabInicial;
    private contato.swing.ContatoTextField txtDescricaoLocalizacaoFinal;
    private contato.swing.ContatoTextField txtDescricaoSubEspecieFinal;
    private contato.swing.ContatoTextField txtDescricaoSubEspecieInicial;
    private contato.swing.ContatoLongTextField txtEspecieFinal;
    private contato.swing.ContatoLongTextField txtEspecieInicial;
    private contato.swing.ContatoLongTextField txtFabricanteFinal;
    private contato.swing.ContatoLongTextField txtFabricanteInicial;
    private contato.swing.ContatoLongTextField txtLocalizacaoFinal;
    private contato.swing.ContatoLongTextField txtLocalizacaoInicial;
    private contato.swing.ContatoTextField txtLocalizacaoInicialDescricao;
    /**
     * The 1-based starting page. It must be positive when chkDefinirPaginaInicial is ticked and is
     * exported minus one as PAGINA.
     */
    private contato.swing.ContatoIntegerTextField txtPagina;
    /**
     * Upper product bound, preset to 99999 by valorDefault. It is compared against
     * txtProdutoInicial in isValidBeforePrint.
     */
    private contato.swing.ContatoLongTextField txtProdutoFinal;
    private contato.swing.ContatoTextField txtProdutoFinalDescricao;
    /**
     * Lower product bound, filled by typing or by the search button, and sent as ID_INICIAL when
     * chkProduto is ticked.
     */
    private contato.swing.ContatoLongTextField txtProdutoInicial;
    private contato.swing.ContatoTextField txtProdutoInicialDescricao;
    private contato.swing.ContatoLongTextField txtSubEspecieFinal;
    private contato.swing.ContatoLongTextField txtSubEspecieInicial;
    // End of variables declaration//GEN-END:variables

}
