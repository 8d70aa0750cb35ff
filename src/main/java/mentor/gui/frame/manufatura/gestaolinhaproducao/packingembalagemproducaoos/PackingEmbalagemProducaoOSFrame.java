/*
 * Swing form for a packing record that groups production-order packages (EmbalagemProducaoOS) as
 * rows of ItemPackingEmbalagemProducaoOS in one table. Packages reach the table in two ways: the
 * Adicionar button opens a finder, or a label id typed into the label field is looked up when that
 * field loses focus. Both paths drop packages already tied to an expedition packaging or to a
 * packing item, and skip packages already in the table. screenToCurrentObject builds a fresh value
 * object from the screen, currentObjectToScreen does the reverse, and dataAtualizacao carries the
 * update timestamp between them. Editing and deleting are refused once the packing belongs to an
 * expedition, and one extra menu option loads a packing by label id.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos;

import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.model.ItemPackingEmbalagemProducaoOSColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.model.ItemPackingEmbalagemProducaoOSTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

/**
 * The panel is the ActionListener for both toolbar buttons and supplies one extra search entry
 * through OptionMenuClass.
 */
public class PackingEmbalagemProducaoOSFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Kept from the loaded object because screenToCurrentObject creates a new value object;
     * without this field, saving would send a null update timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used only in the two catch blocks that report search failures.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters: initFields and initTable use the components that initComponents creates,
     * and initTable replaces the placeholder table model set there.
     */
    public PackingEmbalagemProducaoOSFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Both buttons are routed through actionPerformed on this panel. The label field is wired
     * separately in initComponents through a focus listener.
     */
    private void initFields() {
        txtObservacao.setColuns(200);
        btnAddEmbProdOS.addActionListener(this);
        btnRemoverEmbProdOS.addActionListener(this);
    }

    /**
     * Starts with a null item list. The column model and read-write mode must be set after the
     * model, so the placeholder columns from initComponents are discarded.
     */
    private void initTable() {
        tblEmbalagemProducaoOS.setModel(new ItemPackingEmbalagemProducaoOSTableModel(null));
        tblEmbalagemProducaoOS.setColumnModel(new ItemPackingEmbalagemProducaoOSColumnModel());
        tblEmbalagemProducaoOS.setReadWrite();
    }

    /**
     * GridBag layout: identifier, date and company on rows 3–4, observation on rows 6–7, the label
     * toolbar on row 8, and the table on row 9. Only the table has fill BOTH and weights of 1, so
     * it takes all extra space when the panel is resized.
     */
    private void initComponents() {

        contatoLabel8 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        contatoPanel6 = new ContatoPanel();
        btnAddEmbProdOS = new ContatoButton();
        btnRemoverEmbProdOS = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        txtEtiqItemProdutoEmbalagem = new ContatoLongTextField();
        jScrollPane10 = new JScrollPane();
        tblEmbalagemProducaoOS = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel8.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtObservacao, gridBagConstraints);

        // The add and delete buttons sit in columns 2 and 3 of the inner toolbar panel, after the
        // label caption (column 0) and the label field (column 1).
        btnAddEmbProdOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddEmbProdOS.setText("Adicionar");
        btnAddEmbProdOS.setMinimumSize(new Dimension(110, 20));
        btnAddEmbProdOS.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel6.add(btnAddEmbProdOS, gridBagConstraints);

        btnRemoverEmbProdOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverEmbProdOS.setText("Excluir");
        btnRemoverEmbProdOS.setMinimumSize(new Dimension(110, 20));
        btnRemoverEmbProdOS.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel6.add(btnRemoverEmbProdOS, gridBagConstraints);

        contatoLabel4.setText("Etiqueta Produto Embalagem:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        // Leaving the field runs the lookup. An empty field, or a value whose getLong result is
        // null or 0, is ignored by findEtiqItemProdutoEmbalagem.
        txtEtiqItemProdutoEmbalagem.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEtiqItemProdutoEmbalagemFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(txtEtiqItemProdutoEmbalagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));

        // Placeholder 4x4 model, overwritten by initTable right after construction.
        tblEmbalagemProducaoOS.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblEmbalagemProducaoOS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane10, gridBagConstraints);
    }

    /**
     * Passes the field's numeric value to the lookup, which handles the null and zero cases
     * itself.
     */
    private void txtEtiqItemProdutoEmbalagemFocusLost(FocusEvent evt) {
        findEtiqItemProdutoEmbalagem(txtEtiqItemProdutoEmbalagem.getLong());
    }

    /**
     * A null currentObject leaves every field as it is. pesquisarEtiqProdutoEmbalagem relies on
     * this by calling clearScreen first when nothing is found. The company is shown only as text,
     * and the table rows come straight from the object's item list.
     */
    @Override
    public void currentObjectToScreen() {
        PackingEmbalagemProducaoOS vo = (PackingEmbalagemProducaoOS) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtObservacao.setText(vo.getObservacao());
            tblEmbalagemProducaoOS.addRows(vo.getItens(), false);
        }
    }

    /**
     * An identifier of null or zero or less is left unset, so the object counts as new. The
     * company always comes from the logged-in company, never from the displayed text.
     */
    @Override
    public void screenToCurrentObject() {
        PackingEmbalagemProducaoOS vo = new PackingEmbalagemProducaoOS();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setObservacao(txtObservacao.getText());
        vo.setItens(tblEmbalagemProducaoOS.getObjects());
        // Each table row is pointed back at the new parent object, so the items refer to the
        // packing being saved, not to an older instance.
        vo.getItens().forEach(item -> item.setPackingEmbalagemProducaoOS(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS();
    }

    @Override
    public void getFirstFocus() {
        txtEtiqItemProdutoEmbalagem.requestFocus();
    }

    /**
     * Dispatches by comparing the event source with each button. Any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddEmbProdOS)) {
            adicionarEmbalagemProduzidaOS();
        } else if (e.getSource().equals(btnRemoverEmbProdOS)) {
            removerEmbalagemProduzidaOS();
        }
    }

    /**
     * The finder offers only packages with lacraEmbalagem equal to 1 and inativaExpedicao equal to
     * 0. Its result is then filtered by verificarEmbalagensEmOutroPacking and checked against the
     * rows already present. Example: the table holds A, and the finder returns A, B (already
     * expedited) and C. B is dropped with one error dialog, A is skipped as a duplicate, and only
     * C is appended.
     */
    private void adicionarEmbalagemProduzidaOS() {
        List lista = new ArrayList();
        lista.add(new BaseFilter("lacraEmbalagem", EnumConstantsCriteria.EQUAL, (short) 1));
        lista.add(new BaseFilter("inativaExpedicao", EnumConstantsCriteria.EQUAL, (short) 0));
        List<EmbalagemProducaoOS> embalagens = (List<EmbalagemProducaoOS>) FinderFrame.find(DAOFactory.getInstance().getDAOEmbalagemProducaoOS(), lista);
        embalagens = verificarEmbalagensEmOutroPacking(embalagens);
        // The duplicate check compares each package with equals against the package of every
        // current row.
        List data = tblEmbalagemProducaoOS.getObjects();
        for (EmbalagemProducaoOS emb : embalagens) {
            Predicate<ItemPackingEmbalagemProducaoOS> p2 = e -> e.getEmbalagemProducaoOS().equals(emb);
            if (!data.stream().anyMatch(p2)) {
                ItemPackingEmbalagemProducaoOS t = new ItemPackingEmbalagemProducaoOS();
                t.setEmbalagemProducaoOS(emb);
                tblEmbalagemProducaoOS.addRow(t);
            }
        }
    }

    /**
     * Removes the rows selected in the table, handled entirely by ContatoTable.
     */
    private void removerEmbalagemProduzidaOS() {
        tblEmbalagemProducaoOS.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Keeps only packages that have neither an expedition packaging nor a packing item. However
     * many are rejected, at most one error dialog appears. A package already saved in this same
     * packing also has a packing item, so rescanning it is rejected with that message, not skipped
     * silently.
     */
    private List<EmbalagemProducaoOS> verificarEmbalagensEmOutroPacking(List<EmbalagemProducaoOS> embalagens) {
        List<EmbalagemProducaoOS> lista = new ArrayList<EmbalagemProducaoOS>();
        Boolean show = false;
        for (EmbalagemProducaoOS e : embalagens) {
            if ((e.getEmbalagemExpedicao() != null) || (e.getItemPackingEmbalagemProducaoOS() != null)) {
                show = true;
            } else {
                lista.add(e);
            }
        }
        if (show) {
            DialogsHelper.showError("Algumas Embalagens não foram adicionadas pois já estão contidas em outro Packing ou já foram expedidas!");
        }
        return lista;
    }

    /**
     * Throwing ExceptionService refuses edit mode for a packing whose expedition is set. The
     * exception message includes the expedition identifier.
     */
    @Override
    public void editAction() throws ExceptionService {
        PackingEmbalagemProducaoOS vo = (PackingEmbalagemProducaoOS) currentObject;
        if (vo.getExpedicao() != null) {
            throw new ExceptionService("Esse packing não pode ser editado, pois ele já faz parte de uma expedição. Expedição: " + vo.getExpedicao().getIdentificador());
        }
    }

    /**
     * The expedition check runs before super.deleteAction, so a packing tied to an expedition is
     * never passed on for deletion.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        PackingEmbalagemProducaoOS vo = (PackingEmbalagemProducaoOS) currentObject;
        if (vo.getExpedicao() != null) {
            throw new ExceptionService("Esse packing não pode ser excluído, pois ele já faz parte de uma expedição. Expedição: " + vo.getExpedicao().getIdentificador());
        }
        super.deleteAction();
    }

    /**
     * Looks up the ItemEmbalagemProducaoOS whose label identifier equals idEtiq and uses only the
     * first match. Its package must pass two flag checks, then the same filter and duplicate check
     * as the finder path. If the search throws, the error is logged and shown, and the field keeps
     * its value.
     */
    private void findEtiqItemProdutoEmbalagem(Long idEtiq) {
        try {
            if (idEtiq != null) {
                if (idEtiq != 0) {
                    BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOItemEmbalagemProducaoOS().getVOClass());
                    bc.and().equal("etiqItemProdutoEmbalagem.identificador", idEtiq);
                    List<ItemEmbalagemProducaoOS> itens = (List<ItemEmbalagemProducaoOS>) Service.executeSearch(bc);
                    if ((itens != null) && (!itens.isEmpty())) {
                        ItemEmbalagemProducaoOS item = itens.get(0);
                        // lacraEmbalagem is checked first, so a package failing both checks shows
                        // only the first message. Each failed check clears the field, refocuses it
                        // and returns before anything is added.
                        if (item.getEmbalagemProducaoOS().getLacraEmbalagem().equals((short) 0)) {
                            DialogsHelper.showError("Etiqueta não lacrada!");
                            txtEtiqItemProdutoEmbalagem.clear();
                            txtEtiqItemProdutoEmbalagem.requestFocus();
                            return;
                        } else if (item.getEmbalagemProducaoOS().getInativaExpedicao().equals((short) 1)) {
                            DialogsHelper.showError("Etiqueta inativa!");
                            txtEtiqItemProdutoEmbalagem.clear();
                            txtEtiqItemProdutoEmbalagem.requestFocus();
                            return;
                        }
                        // Wraps the single package in a list so the shared filter and duplicate
                        // loop can be reused unchanged.
                        List<EmbalagemProducaoOS> embalagens = new ArrayList<EmbalagemProducaoOS>();
                        embalagens.add(item.getEmbalagemProducaoOS());

                        embalagens = verificarEmbalagensEmOutroPacking(embalagens);
                        List data = tblEmbalagemProducaoOS.getObjects();
                        for (EmbalagemProducaoOS emb : embalagens) {
                            Predicate<ItemPackingEmbalagemProducaoOS> p2 = e -> e.getEmbalagemProducaoOS().equals(emb);
                            if (!data.stream().anyMatch(p2)) {
                                ItemPackingEmbalagemProducaoOS t = new ItemPackingEmbalagemProducaoOS();
                                t.setEmbalagemProducaoOS(emb);
                                tblEmbalagemProducaoOS.addRow(t);
                            }
                        }
                    } else {
                        DialogsHelper.showError("Nenhuma etiqueta encontrada com esse código!");
                    }
                    // Reached after a successful add, a rejection, a duplicate or a not-found
                    // search, so the field is always empty and focused for the next scan.
                    txtEtiqItemProdutoEmbalagem.clear();
                    txtEtiqItemProdutoEmbalagem.requestFocus();
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Etiquetas de Embalagens!");
        }
    }

    /**
     * A single entry with id 0, matched by the case in processOption.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList<>();
        l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesquisar por Etiq. Prod. Embalagem"));
        return l;
    }

    /**
     * Option 0 runs only when getCurrentState returns 0; any other state shows an error. Other
     * option ids do nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        switch (option.getIdOption()) {
            case 0:
                if (getCurrentState() == 0) {
                    pesquisarEtiqProdutoEmbalagem();
                } else {
                    DialogsHelper.showError("O estado da tela não permite esta operação.");
                }
                break;
        }
    }

    /**
     * A cancelled dialog (null) or empty input does nothing. The search follows the path from
     * packing item to package, package item and label identifier, and expects one unique result. A
     * match that has a packing becomes currentObject and is shown. Otherwise the screen is cleared
     * and currentObject is set to null.
     */
    private void pesquisarEtiqProdutoEmbalagem() {
        String text = DialogsHelper.showInputDialog("Informe o Id. da Etiqueta de Produto Embalagem gerada no planejamento!", "");
        if (text != null) {
            if (!text.isEmpty()) {
                // Non-numeric input makes parseLong throw NumberFormatException, which is reported
                // to the user here. parseLong never returns null, so the null test is always
                // true.
                Long id;
                try {
                    id = Long.parseLong(text);
                } catch (NumberFormatException ex) {
                    DialogsHelper.showError("Informe um valor numérico válido!");
                    return;
                }
                if (id != null) {
                    try {
                        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOItemPackingEmbalagemProducaoOS().getVOClass());
                        bc.and().equal("embalagemProducaoOS.itemEmbalagemProducaoOS.etiqItemProdutoEmbalagem.identificador", id);
                        ItemPackingEmbalagemProducaoOS e = (ItemPackingEmbalagemProducaoOS) Service.executeSearchUniqueResult(bc);
                        if ((e != null) && (e.getPackingEmbalagemProducaoOS() != null)) {
                            PackingEmbalagemProducaoOS emb = e.getPackingEmbalagemProducaoOS();
                            currentObject = emb;
                            currentObjectToScreen();
                        } else {
                            DialogsHelper.showError("Nenhum Packing encontrado com a etiqueta: " + id.toString());
                            currentObject = null;
                            clearScreen();
                            currentObjectToScreen();
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o packing!");
                    }
                }
            }
        }
    }

    private ContatoButton btnAddEmbProdOS;
    private ContatoButton btnRemoverEmbProdOS;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel6;
    private JScrollPane jScrollPane10;
    /**
     * Holds ItemPackingEmbalagemProducaoOS rows. Both add paths append to it, and
     * screenToCurrentObject reads it back as the packing's item list.
     */
    private ContatoTable tblEmbalagemProducaoOS;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    /**
     * Long field whose focus-lost event drives the label lookup. It receives the first focus
     * through getFirstFocus.
     */
    private ContatoLongTextField txtEtiqItemProdutoEmbalagem;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;
}
