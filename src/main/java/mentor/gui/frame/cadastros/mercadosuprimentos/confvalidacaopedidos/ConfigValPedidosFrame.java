/*
 * Edits one order-validation configuration: a header (identifier, code, company, registration
 * date, description) plus an ordered list of rules, each carrying its own user groups and a
 * specific-option code. Selecting a rule in the upper table loads its user groups into the lower
 * table and sets the four option radio buttons from that rule's code. Toggling a radio writes the
 * code straight back into the selected rule object, so rule edits live in the table's objects
 * until save. screenToCurrentObject builds a fresh configuration from the screen and those
 * objects, and isValidBeforeSave then checks it. Deletion needs a positive code, and multiple
 * deletion is always refused.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos;

import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItGrupo;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItem;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model.ConfValPedGrUsuColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model.ConfValPedGrUsuTableModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model.ConfValPedItemColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model.ConfValPedItemTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as the listener for the five buttons and the four option radio buttons, so both dispatch
 * methods compare the event source against the component fields.
 */
public class ConfigValPedidosFrame extends BasePanel implements ActionListener, ItemListener {

    /**
     * Update timestamp of the loaded record; no widget shows it, so it is kept here and copied
     * into each new object built on save.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first: it creates every component, and initFields then replaces the
     * placeholder table models and attaches listeners to those instances.
     */
    public ConfigValPedidosFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {

        btnParaCioma.addActionListener(this);
        btnParabaixo.addActionListener(this);

        // Swaps the placeholder DefaultTableModel from initComponents for the rule model; the
        // button column below casts this model, so this must come first.
        tblItensConfValidacao.setModel(new ConfValPedItemTableModel(null));
        tblItensConfValidacao.setColumnModel(new ConfValPedItemColumnModel());
        tblItensConfValidacao.setReadWrite();

        // On every selection change in the rule table, shows the selected rule's user groups below
        // and syncs the radio buttons to its option code; with no selection nothing is changed.
        tblItensConfValidacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ConfigValPedidosItem vo = (ConfigValPedidosItem) tblItensConfValidacao.getSelectedObject();
                if (vo != null) {
                    tblGrupoUsuarios.addRows(vo.getGrupoUsuarios(), false);
                    currentToCurrent();
                }
            }
        });

        // Puts a "Cadastrar/Alterar" button in column 4 of the rule table; clicks go to the table
        // model, which must implement ContatoButtonColumnListener or the cast throws
        // ClassCastException.
        ContatoButtonColumn btn = new ContatoButtonColumn(tblItensConfValidacao, 4, "Cadastrar/Alterar");
        btn.setButtonColumnListener((ContatoButtonColumnListener) tblItensConfValidacao.getModel());

        tblGrupoUsuarios.setModel(new ConfValPedGrUsuTableModel(null));
        tblGrupoUsuarios.setColumnModel(new ConfValPedGrUsuColumnModel());
        tblGrupoUsuarios.setReadWrite();

        btnAdicionarRegra.addActionListener(this);
        btnAdicionarGrupo.addActionListener(this);
        btnRemoverGrupo.addActionListener(this);
        
        // The code is only filled from a loaded record, never typed by the user.
        txtCodigo.setReadOnly();
        
        // All four radios share this frame as ItemListener, so any change in the option group goes
        // through screenToCurrent.
        rdbConfEspAvisar.addItemListener(this);
        rdbConfEspBloqLibPost.addItemListener(this);
        rdbConfEspBloquearDigitar.addItemListener(this);
        rdbConfEspNaoBloquearAvisar.addItemListener(this);

    }

    /**
     * Builds and lays out the widgets only; no listeners or real table models are attached here.
     */
    private void initComponents() {
        /*
         Declaracao dos grupos de botoes
         */
        groupTipoValidacao = new ContatoButtonGroup();
        groupConfigEspecifica = new ContatoButtonGroup();

        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnAdicionarRegra = new ContatoButton();
        btnParaCioma = new ContatoButton();
        btnParabaixo = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItensConfValidacao = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblGrupoUsuarios = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnAdicionarGrupo = new ContatoButton();
        btnRemoverGrupo = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        txtCodigo = new ContatoIntegerTextField();
        contatoPanel4 = new ContatoPanel();
        rdbConfEspNaoBloquearAvisar = new ContatoRadioButton();
        rdbConfEspAvisar = new ContatoRadioButton();
        rdbConfEspBloquearDigitar = new ContatoRadioButton();
        rdbConfEspBloqLibPost = new ContatoRadioButton();

        // Rows used: 1 for the header fields, 2–3 description, 6 rule buttons, 7 rule table, 14
        // option panel, 15 group buttons, 16 group table.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 21, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set, so GridBagLayout places this label relative to the previously
        // added component.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // This rule-panel "Adicionar" button appends a blank rule row through actionPerformed.
        btnAdicionarRegra.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarRegra.setText("Adicionar");
        btnAdicionarRegra.setMinimumSize(new Dimension(120, 20));
        btnAdicionarRegra.setPreferredSize(new Dimension(120, 20));
        contatoPanel1.add(btnAdicionarRegra, new GridBagConstraints());

        btnParaCioma.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        contatoPanel1.add(btnParaCioma, new GridBagConstraints());

        btnParabaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        contatoPanel1.add(btnParabaixo, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 200));
        jScrollPane1.setPreferredSize(new Dimension(452, 200));

        // Placeholder model, replaced in initFields by ConfValPedItemTableModel.
        tblItensConfValidacao.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensConfValidacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(jScrollPane1, gridBagConstraints);

        tblGrupoUsuarios.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGrupoUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 7;
        // Only the group table gets weights and BOTH fill, so it takes up any extra space when the
        // panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane2, gridBagConstraints);

        // This group-panel "Adicionar" button opens the group finder for the selected rule through
        // actionPerformed.
        btnAdicionarGrupo.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarGrupo.setText("Adicionar");
        btnAdicionarGrupo.setMinimumSize(new Dimension(120, 20));
        btnAdicionarGrupo.setPreferredSize(new Dimension(120, 20));
        contatoPanel2.add(btnAdicionarGrupo, new GridBagConstraints());

        btnRemoverGrupo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverGrupo.setText("Remover");
        btnRemoverGrupo.setMinimumSize(new Dimension(120, 20));
        btnRemoverGrupo.setPreferredSize(new Dimension(120, 20));
        contatoPanel2.add(btnRemoverGrupo, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 12;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Placeholder text; currentObjectToScreen overwrites it with the record's code.
        txtCodigo.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Opções especificas"));

        // Putting all four radios in one group makes them exclusive, so screenToCurrent always
        // sees at most one selected.
        groupConfigEspecifica.add(rdbConfEspNaoBloquearAvisar);
        rdbConfEspNaoBloquearAvisar.setText("Não bloquear/avisar");
        contatoPanel4.add(rdbConfEspNaoBloquearAvisar, new GridBagConstraints());

        groupConfigEspecifica.add(rdbConfEspAvisar);
        rdbConfEspAvisar.setText("Avisar");
        contatoPanel4.add(rdbConfEspAvisar, new GridBagConstraints());

        groupConfigEspecifica.add(rdbConfEspBloquearDigitar);
        rdbConfEspBloquearDigitar.setText("Bloquear ao digitar");
        contatoPanel4.add(rdbConfEspBloquearDigitar, new GridBagConstraints());

        groupConfigEspecifica.add(rdbConfEspBloqLibPost);
        rdbConfEspBloqLibPost.setText("Bloquear, Liberar posteriormente");
        contatoPanel4.add(rdbConfEspBloqLibPost, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 12;
        add(contatoPanel4, gridBagConstraints);
    }

    /**
     * Does nothing for a null current object; otherwise fills the header fields, loads the rules
     * into the upper table and keeps the update timestamp for the next save.
     */
    @Override
    public void currentObjectToScreen() {
        ConfigValPedidos vo = (ConfigValPedidos) currentObject;

        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            tblItensConfValidacao.addRows(vo.getItens(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            txtCodigo.setInteger(vo.getCodigo());
        }
    }

    /**
     * Always creates a new object rather than changing the loaded one; the description is
     * upper-cased, the kept update timestamp is carried over and the last-modified date is set to
     * now.
     */
    @Override
    public void screenToCurrentObject() {
        ConfigValPedidos vo = new ConfigValPedidos();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        // Rules come from the table's own objects, so option codes and groups already written into
        // them by the radio and group handlers are saved with them.
        vo.setItens(getItens(vo));
        vo.setCodigo(txtCodigo.getInteger());
        vo.setDataUltModificacao(new Date());

        currentObject = vo;
    }

    /**
     * Clears the kept timestamp too, so a new record does not inherit the previous record's update
     * time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfigValPedidos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Links each rule in the table to the given configuration and stamps the rule and each of its
     * user-group links with the current date, then returns the table's object list.
     */
    private List<ConfigValPedidosItem> getItens(ConfigValPedidos vo) {
        int index = 0;
        for (Object object : tblItensConfValidacao.getObjects()) {
            ConfigValPedidosItem item = (ConfigValPedidosItem) object;
            item.setConfigValPedidos(vo);
            item.setDataUltModificacao(new Date());
            for (ConfigValPedidosItGrupo gr : item.getGrupoUsuarios()){
                gr.setDataUltModificacao(new Date());
            }
            index++;
        }
        return (List<ConfigValPedidosItem>) tblItensConfValidacao.getObjects();
    }

    /**
     * btnAdicionarGrupo (group panel) opens the group finder via adicionarRegra, btnAdicionarRegra
     * (rule panel) appends a rule via adicionarGrupo, and the arrows reorder rules, which changes
     * the order getItens returns.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarGrupo)) {
            adicionarRegra();
        } else if (e.getSource().equals(btnAdicionarRegra)) {
            adicionarGrupo();
        } else if (e.getSource().equals(btnRemoverGrupo)) {
            removerGrupoUsuarios();
        } else if (e.getSource().equals(btnParaCioma)) {
            tblItensConfValidacao.moveUpSelectedRow();
        } else if (e.getSource().equals(btnParabaixo)) {
            tblItensConfValidacao.moveDownSelectedRow();
        }
    }

    /**
     * Appends an empty rule; description, type and evaluator are left for the user and are checked
     * by isValidBeforeSave.
     */
    private void adicionarGrupo() {
        ConfigValPedidosItem item = new ConfigValPedidosItem();
        tblItensConfValidacao.addRow(item);
    }

    /**
     * Needs a selected rule, otherwise shows an error and stops.
     */
    private void adicionarRegra() {
        ConfigValPedidosItem sel = (ConfigValPedidosItem) tblItensConfValidacao.getSelectedObject();
        if (sel == null) {
            DialogsHelper.showError("Selecione um item.");
            return;
        }

        // Lets the user pick several groups from the group DAO.
        List<Grupo> grupos = (List<Grupo>) finderLista(CoreDAOFactory.getInstance().getDAOGrupo());

        for (Grupo grupo : grupos) {
            // A picked group is skipped when the rule already has a link whose group equals it, so
            // picking the same group twice adds one link; a new link gets a back-reference to the
            // rule before being added.
            Optional<ConfigValPedidosItGrupo> found = sel.getGrupoUsuarios().stream().filter(gr -> gr.getGrupoUsuarios().equals(grupo)).findFirst();
            if (found.isPresent() == false) {
                ConfigValPedidosItGrupo aux = new ConfigValPedidosItGrupo();
                aux.setConfigValPedidosItem(sel);
                aux.setGrupoUsuarios(grupo);
                sel.getGrupoUsuarios().add(aux);
            }
        }

        // Reloads the lower table from the rule's full group list, existing links included.
        tblGrupoUsuarios.addRows(sel.getGrupoUsuarios(), false);

    }

    @Override
    public boolean isValidBeforeSave() {
        ConfigValPedidos vo = (ConfigValPedidos) currentObject;
        boolean ret = TextValidation.validateRequired(vo.getDescricao());
        if (!ret) {
            DialogsHelper.showInfo("Descrição é obrigatorio.");
            txtDescricao.requestFocus();
            return false;
        }
        for (ConfigValPedidosItem item : vo.getItens()) {
            ret = TextValidation.validateRequired(item.getDescricao());
            if (!ret) {
                DialogsHelper.showInfo("Descrição da regra é obrigatorio.");
                return false;
            }
            ret = TextValidation.validateRequired(item.getTipoValidacao());
            if (!ret) {
                DialogsHelper.showInfo("Tipo da regra é obrigatorio.");
                return false;
            }
            // The evaluator may be null only when the validation type equals 2; e.g. type 1 with
            // no evaluator fails here, while type 2 with no evaluator passes.
            ret = !(item.getAvaliadorExpressoes() == null && !ToolMethods.isEquals(item.getTipoValidacao(), (short) 2));
            if (!ret) {
                DialogsHelper.showInfo("Avaliador de expressões da regra é obrigatorio.");
                return false;
            }

        }

        // Reaching here every check passed, so this is true, also when there are no rules.
        return ret;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The notice is shown only when the base save returns without throwing.
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        ConfigValPedidos vo = (ConfigValPedidos) currentObject;
        // A null or zero code blocks deletion with an ExceptionService; e.g. code 3 goes to the
        // base delete, code 0 is refused.
        if (vo.getCodigo() != null && vo.getCodigo() > 0) {
            super.deleteAction();
        } else {
            throw new ExceptionService("Operacao nao permitida.");
        }
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operacao nao permitida.");
    }

    /**
     * Fires on both selection and deselection, so one click can run screenToCurrent more than
     * once; each run recomputes the code from whichever radio is selected at that moment.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        screenToCurrent();
    }

    /**
     * Maps the selected rule's option code to a radio: 1 Avisar, 2 Bloquear ao digitar, 3
     * Bloquear/liberar posteriormente, and any other value to Não bloquear/avisar.
     */
    private void currentToCurrent() {
        ConfigValPedidosItem item = (ConfigValPedidosItem) tblItensConfValidacao.getSelectedObject();
        if (item != null) {
            if (item.getTipoValPedidos() == 1){
                rdbConfEspAvisar.setSelected(true);
            }else if (item.getTipoValPedidos() == 3){
                rdbConfEspBloqLibPost.setSelected(true);
            }else if (item.getTipoValPedidos() == 2){
                rdbConfEspBloquearDigitar.setSelected(true);
            }else{
                rdbConfEspNaoBloquearAvisar.setSelected(true);
            }
        }
    }

    /**
     * Reverse of currentToCurrent: writes 1, 3 or 2 for the matching radio and 0 when none of
     * those is selected, straight into the selected rule object.
     */
    private void screenToCurrent() {
        ConfigValPedidosItem item = (ConfigValPedidosItem) tblItensConfValidacao.getSelectedObject();
        if (item != null) {
            if (rdbConfEspAvisar.isSelected()){
                item.setTipoValPedidos((short)1);
            }else if (rdbConfEspBloqLibPost.isSelected()){
                item.setTipoValPedidos((short)3);
            }else if (rdbConfEspBloquearDigitar.isSelected()){
                item.setTipoValPedidos((short)2);
            }else{
                item.setTipoValPedidos((short)0);
            }
        }
    }
    
    /**
     * Removes the selected rows of the lower table only when a rule is selected and its NFCe flag
     * is not 1; with no selected rule the NFCe error is shown as well.
     */
    private void removerGrupoUsuarios(){
        ConfigValPedidosItem c = (ConfigValPedidosItem)tblItensConfValidacao.getSelectedObject();
        if (c != null && !ToolMethods.isEquals(c.getDisponivelNFCe(), (short)1)){
            tblGrupoUsuarios.deleteSelectedRowsFromStandardTableModel();
        }else{
            DialogsHelper.showError("Não é possível excluir um grupo de usuários de itens utilizados na NFCe, apenas inative os mesmos.");
        }
    }
    // <editor-fold defaultstate="collapsed" desc="gui component declaration">
    private ContatoButton btnAdicionarGrupo;
    private ContatoButton btnAdicionarRegra;
    private ContatoButton btnParaCioma;
    private ContatoButton btnParabaixo;
    private ContatoButton btnRemoverGrupo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    /**
     * Holds the four specific-option radio buttons.
     */
    private ContatoButtonGroup groupConfigEspecifica;
    private ContatoButtonGroup groupTipoValidacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbConfEspAvisar;
    private ContatoRadioButton rdbConfEspBloqLibPost;
    private ContatoRadioButton rdbConfEspBloquearDigitar;
    private ContatoRadioButton rdbConfEspNaoBloquearAvisar;
    /**
     * Shows the user-group links of the rule currently selected in tblItensConfValidacao.
     */
    private ContatoTable tblGrupoUsuarios;
    /**
     * Holds the configuration's rules as ConfigValPedidosItem objects, in the order they are
     * saved.
     */
    private ContatoTable tblItensConfValidacao;
    private ContatoIntegerTextField txtCodigo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    // </editor-fold>

}
