/*
 * Records deliveries of the items of a single source document: an own fiscal invoice, an NFCe or
 * an order, chosen with the Tipo radio buttons. The document is found either through one of three
 * search panels or, for the two fiscal types, by typing its 44-digit key. Either way the matching
 * preencheTabela method asks the delivery service for earlier deliveries and fills the item table
 * with each item's remaining balance. The user then sets delivered quantities and dates, with bulk
 * helpers for both. screenToCurrentObject rebuilds currentObject from the screen, which
 * isValidBeforeSave checks and confirmAction sends to the service.
 */
package mentor.gui.frame.vendas.controleentreganotapropria;

import com.touchcomp.basementor.constants.enums.controleentreganotapropria.EnumConstControleEntregaNotaPropriaTipo;
import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ItemControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.controleentreganotapropria.Model.ItemControleEntregaNotaPropriaColumnModel;
import mentor.gui.frame.vendas.controleentreganotapropria.Model.ItemControleEntregaNotaPropriaTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

public class ControleEntregaNotaPropriaFrame extends BasePanel implements EntityChangedListener, FocusListener, ActionListener, ItemListener {

    /**
     * Update timestamp of the loaded record, carried through the screen untouched so
     * screenToCurrentObject can write it back; clearScreen resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(ControleEntregaNotaPropriaFrame.class);
    /**
     * Switches the "at least one item delivered" rule in isValidBeforeSave; true unless a caller
     * turns it off through setValidarQuantidadeItensEntregue.
     */
    private Boolean validarQuantidadeItensEntregue = true;

    /**
     * initComponents must run first because initTable and initFields configure the widgets it
     * creates; calling them earlier would dereference null fields.
     */
    public ControleEntregaNotaPropriaFrame() {
        initComponents();
        initTable();
        initFields();
    }

    private void initTable() {
        // Replaces the placeholder DefaultTableModel built in initComponents; the row renderer in
        // createTable casts getModel() to this model class, so the table must keep this type of
        // model.
        tblItens.setModel(new ItemControleEntregaNotaPropriaTableModel(null));
        tblItens.setColumnModel(new ItemControleEntregaNotaPropriaColumnModel());
        tblItens.setReadWrite();
    }

    private void initFields() {
        // Binds each search panel to its DAO and registers this frame as listener on the three
        // document panels, so a pick in any of them arrives in objectFindChanged.
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        // Read-only because newAction fills it with the logged user and currentObjectToScreen with
        // the stored one.
        pnlUsuario.setReadOnly();
        pnlPessoaResponsavel.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoaResponsavel.getLblCustom().setText("Pessoa Responsável pela Entrega");
        pnlNotaPropria.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        pnlNotaPropria.addEntityChangedListener(this);
        pnlNotaPropria.setReadWriteDontUpdate();
        pnlNFCe.setBaseDAO(CoreDAOFactory.getInstance().getDAONFCe());
        pnlNFCe.addEntityChangedListener(this);
        pnlNFCe.setReadWriteDontUpdate();
        pnlPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedido());
        pnlPedido.addEntityChangedListener(this);
        pnlPedido.setReadWriteDontUpdate();
        txtObservacao.setColuns(500);
        // Leaving the key field triggers the lookup in txtChaveFocusLost.
        txtChave.addFocusListener(this);
        // Radio changes reach itemStateChanged, which swaps the visible document panel and empties
        // the table.
        rdbNotaPropria.addItemListener(this);
        rdbNFCe.addItemListener(this);
        rdbPedido.addItemListener(this);
        btnEntregarTodosItens.addActionListener(this);
        // Through actionPerformed this checkbox toggles the pnlDados block via exibirPnlDados.
        chcOcultarFiltros.addActionListener(this);
        chcOcultarFiltros.setDontController();
        btnReplicarDataHora.addActionListener(this);
        // The header delivery date and time are not typed by the user; newAction stamps both with
        // the current moment.
        txtDataEntrega.setReadOnly();
        txtHoraEntrega.setReadOnly();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        groupTipo = new ContatoButtonGroup();
        lblCodigo = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        // createTable returns a table subclass whose renderer highlights items with no remaining
        // balance.
        tblItens = tblItens = createTable();
        btnEntregarTodosItens = new ContatoButton();
        pnlDados = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();
        pnlPessoaResponsavel = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        rdbNotaPropria = new ContatoRadioButton();
        rdbNFCe = new ContatoRadioButton();
        rdbPedido = new ContatoRadioButton();
        lblChave = new ContatoLabel();
        txtChave = new ContatoMaskTextField();
        pnlNotaPropria = new SearchEntityFrame();
        pnlNFCe = new SearchEntityFrame();
        pnlPedido = new SearchEntityFrame();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        chcOcultarFiltros = new ContatoCheckBox();
        lblHoraEntrega = new ContatoLabel();
        txtHoraEntrega = new ContatoTimeTextField();
        lblDataEntrega = new ContatoLabel();
        txtDataEntrega = new ContatoDateTextField();
        btnReplicarDataHora = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        lblSerialForSinc = new ContatoLabel();
        txtSerialForSinc = new ContatoTextField();
        lblSerialForSincPedido = new ContatoLabel();
        txtSerialForSincPedido = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data Cadastro de Pedido");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa que foi efetuado o Cadastro");
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 275));

        // Placeholder content only; initTable installs the real model and columns after
        // initComponents returns.
        tblItens.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        btnEntregarTodosItens.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnEntregarTodosItens.setText("Entregar Todos os Itens da Lista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(btnEntregarTodosItens, gridBagConstraints);

        pnlUsuario.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlDados.add(pnlUsuario, gridBagConstraints);

        pnlPessoaResponsavel.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlDados.add(pnlPessoaResponsavel, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo"));
        // All three radios share groupTipo, so at most one type is selected at a time.
        groupTipo.add(rdbNotaPropria);
        rdbNotaPropria.setText("Nota Própria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbNotaPropria, gridBagConstraints);

        groupTipo.add(rdbNFCe);
        rdbNFCe.setText("NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel1.add(rdbNFCe, gridBagConstraints);

        groupTipo.add(rdbPedido);
        rdbPedido.setText("Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel1.add(rdbPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(contatoPanel1, gridBagConstraints);

        lblChave.setText("Chave NFe / NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblChave, gridBagConstraints);

        txtChave.setMinimumSize(new Dimension(500, 18));
        txtChave.setPreferredSize(new Dimension(500, 18));
        try {
            // Eleven groups of four digits give the 44 digits that txtChaveFocusLost requires,
            // with two literal spaces between groups.
            MaskFormatter mask = new MaskFormatter("####  ####  ####  ####  ####  ####  ####  ####  ####  ####  ####");
            mask.setValueContainsLiteralCharacters(false);
            // The same mask is used for the default, display and edit states, so the grouping
            // stays visible after the field loses focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtChave.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtChave, gridBagConstraints);

        pnlNotaPropria.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlDados.add(pnlNotaPropria, gridBagConstraints);

        pnlNFCe.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlDados.add(pnlNFCe, gridBagConstraints);

        pnlPedido.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlDados.add(pnlPedido, gridBagConstraints);

        lblObservacao.setText("Observaçao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(lblObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlDados.add(txtObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // pnlDados holds all document-selection inputs, which is the block the hide checkbox
        // toggles.
        contatoPanel2.add(pnlDados, gridBagConstraints);

        chcOcultarFiltros.setText("Ocultar Filtros");
        chcOcultarFiltros.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcOcultarFiltrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel2.add(chcOcultarFiltros, gridBagConstraints);

        lblHoraEntrega.setText("Hora Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblHoraEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtHoraEntrega, gridBagConstraints);

        lblDataEntrega.setText("Data Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblDataEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataEntrega, gridBagConstraints);

        btnReplicarDataHora.setText("Replicar Data e Hora de Entrega");
        btnReplicarDataHora.setMaximumSize(new Dimension(200, 25));
        btnReplicarDataHora.setMinimumSize(new Dimension(200, 25));
        btnReplicarDataHora.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        contatoPanel2.add(btnReplicarDataHora, gridBagConstraints);

        // The first tab holds everything needed to record a delivery; the second holds only the
        // sync serials.
        contatoTabbedPane1.addTab("Dados Gerais", contatoPanel2);

        lblSerialForSinc.setText("Serial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel3.add(lblSerialForSinc, gridBagConstraints);

        txtSerialForSinc.setMinimumSize(new Dimension(300, 25));
        txtSerialForSinc.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtSerialForSinc, gridBagConstraints);

        lblSerialForSincPedido.setText("Serial Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel3.add(lblSerialForSincPedido, gridBagConstraints);

        txtSerialForSincPedido.setMinimumSize(new Dimension(300, 25));
        txtSerialForSincPedido.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Weight 1.0 on the last component of this tab pushes the serial fields to the top-left
        // corner.
        contatoPanel3.add(txtSerialForSincPedido, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros dados", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

private void chcOcultarFiltrosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcOcultarFiltrosActionPerformed
}//GEN-LAST:event_chcOcultarFiltrosActionPerformed

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded, leaving the widgets as they are.
        if (currentObject != null) {
            ControleEntregaNotaPropria vo = (ControleEntregaNotaPropria) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The company is shown as text only; screenToCurrentObject always takes the logged
            // company instead of reading this field back.
            txtEmpresa.setText(vo.getEmpresa().toString());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            pnlPessoaResponsavel.setAndShowCurrentObject(vo.getPessoa());
            pnlNotaPropria.setAndShowCurrentObject(vo.getNotaFiscalPropria());
            pnlNFCe.setAndShowCurrentObject(vo.getNfce());
            pnlPedido.setAndShowCurrentObject(vo.getPedido());
            txtDataEntrega.setCurrentDate(vo.getDataEntrega());
            txtHoraEntrega.setCurrentDate(vo.getHoraEntrega());
            txtObservacao.setText(vo.getObservacao());
            // The stored type picks the radio; selecting a radio that was not already selected
            // fires itemStateChanged, which clears the other two panels and the item table, so the
            // rows are only added afterwards. A type matching none of the three leaves the radios
            // as they are.
            if (isEquals(vo.getTipo(), EnumConstControleEntregaNotaPropriaTipo.NOTA_PROPRIA.getValue())) {
                rdbNotaPropria.setSelected(true);
            } else if (isEquals(vo.getTipo(), EnumConstControleEntregaNotaPropriaTipo.NFCE.getValue())) {
                rdbNFCe.setSelected(true);
            } else if (isEquals(vo.getTipo(), EnumConstControleEntregaNotaPropriaTipo.PEDIDO.getValue())) {
                rdbPedido.setSelected(true);
            }
            txtSerialForSinc.setText(vo.getSerialForSinc());
            txtSerialForSincPedido.setText(vo.getSerialForSincPedido());
            // Re-applies the current hide setting to pnlDados for the loaded record.
            exibirPnlDados();
            // The stored item rows are put into the table last, after the radio selection above
            // has cleared it.
            tblItens.addRows(vo.getItemControleEntregaNotaPropria(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        ControleEntregaNotaPropria vo = new ControleEntregaNotaPropria();

        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setPessoa((Pessoa) pnlPessoaResponsavel.getCurrentObject());
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaPropria.getCurrentObject());
        vo.setNfce((NFCe) pnlNFCe.getCurrentObject());
        vo.setPedido((Pedido) pnlPedido.getCurrentObject());
        // Items are linked back to this new VO before being attached to it.
        vo.setItemControleEntregaNotaPropria(getItensControleEntrega(vo));
        vo.setDataEntrega(txtDataEntrega.getCurrentDate());
        vo.setHoraEntrega(txtHoraEntrega.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        if (rdbNotaPropria.isSelected()) {
            vo.setTipo(EnumConstControleEntregaNotaPropriaTipo.NOTA_PROPRIA.getValue());
        } else if (rdbNFCe.isSelected()) {
            vo.setTipo(EnumConstControleEntregaNotaPropriaTipo.NFCE.getValue());
        } else if (rdbPedido.isSelected()) {
            vo.setTipo(EnumConstControleEntregaNotaPropriaTipo.PEDIDO.getValue());
        }
        vo.setSerialForSinc(txtSerialForSinc.getText());
        vo.setSerialForSincPedido(txtSerialForSincPedido.getText());
        // This VO is what isValidBeforeSave and confirmAction later read from currentObject.
        currentObject = vo;
    }

    /**
     * Sets each table row's parent to vo, then returns the table's objects as the item list of
     * that VO.
     */
    private List<ItemControleEntregaNotaPropria> getItensControleEntrega(ControleEntregaNotaPropria vo) {
        for (Object o : tblItens.getObjects()) {
            ItemControleEntregaNotaPropria i = (ItemControleEntregaNotaPropria) o;
            i.setControleEntregaNotaPropria(vo);
        }
        return tblItens.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleEntregaNotaPropria();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the key field so a scanned or typed key can be entered immediately.
        txtChave.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base reset, a blank screen shows today as registration date and the logged
        // company. The serial fields are made read-only here.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        dataAtualizacao = null;
        txtSerialForSinc.setReadOnly();
        txtSerialForSincPedido.setReadOnly();
    }

    /**
     * Table whose rows are painted yellow when not selected and the item's balance is zero or
     * below. Example: total 10 with 10 already delivered gives 0 and turns yellow; 10 with 12
     * delivered gives -2 and also turns yellow. Rows with a null or positive balance keep the
     * background returned by super.prepareRenderer.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The row object comes from the outer tblItens model by row index; a null row
                // object skips highlighting.
                ItemControleEntregaNotaPropria item = (ItemControleEntregaNotaPropria) ((ItemControleEntregaNotaPropriaTableModel) tblItens.getModel()).getObject(row);
                if (item != null) {
                    // Selected rows are left alone so the selection colour stays visible.
                    if (!isLineSelected(row)) {
                        if (item.getSaldoEstoqueItem() != null) {
                            if (item.getSaldoEstoqueItem() <= 0.0) {
                                comp.setBackground(Color.YELLOW);
                            }
                        }
                    }
                }
                return comp;
            }

            // Linear scan of the selected row indices.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlNotaPropria)) {
            preencheTabelaNotaPropria();
            pnlNotaPropria.setEnabled(true);
            pnlNFCe.setReadOnly();
            pnlNFCe.setEnabled(false);
            pnlPedido.setReadOnly();
            pnlPedido.setEnabled(false);
        } else if (source.equals(pnlNFCe)) {
            preencheTabelaNFCe();
            pnlNFCe.setEnabled(true);
            pnlNotaPropria.setReadOnly();
            pnlNotaPropria.setEnabled(false);
            pnlPedido.setReadOnly();
            pnlPedido.setEnabled(false);
        } else if (source.equals(pnlPedido)) {
            preencheTabelaPedido();
            pnlPedido.setEnabled(true);
            pnlNotaPropria.setReadOnly();
            pnlNotaPropria.setEnabled(false);
            pnlNFCe.setReadOnly();
            pnlNFCe.setEnabled(false);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record defaults to the logged user, the Nota Própria type, the current date and
        // time for delivery, and visible filters.
        super.newAction();
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        // Choosing this radio drives itemStateChanged, which shows the invoice panel and the key
        // field.
        rdbNotaPropria.setSelected(true);
        txtDataEntrega.setCurrentDate(new Date());
        txtHoraEntrega.setCurrentDate(new Date());
        chcOcultarFiltros.setSelected(false);
        exibirPnlDados();
    }

    @Override
    public void editAction() throws ExceptionService {
        // On an existing record the source document cannot be changed: all three document panels
        // are locked, while the item table stays editable.
        super.editAction();
        pnlNotaPropria.setReadOnly();
        pnlNotaPropria.setEnabled(false);
        pnlNFCe.setReadOnly();
        pnlNFCe.setEnabled(false);
        pnlPedido.setReadOnly();
        pnlPedido.setEnabled(false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Sends the record built by screenToCurrentObject, the logged user and the three option
        // sets to the service under "saveUpdateControleEntrega", then replaces currentObject with
        // whatever the service returns.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("controle", currentObject);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        currentObject = ServiceFactory.getServiceControleEntregaNotasPropria().execute(r, "saveUpdateControleEntrega");
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only the key field is listened to, but the source check keeps other components from
        // triggering a lookup.
        if (e.getSource().equals(txtChave)) {
            txtChaveFocusLost();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnEntregarTodosItens)) {
            entregarTodosItens();
        } else if (e.getSource().equals(chcOcultarFiltros)) {
            exibirPnlDados();
        } else if (e.getSource().equals(btnReplicarDataHora)) {
            replicarDataHora();
        }
    }

    /**
     * An empty key does nothing; exactly 44 characters after ClearUtil.refinaAll starts the lookup
     * for the selected fiscal type; any other length shows an error. Example: 43 digits typed
     * gives the error and no lookup. With Pedido selected the key field is hidden and a
     * 44-character key starts no lookup.
     */
    public void txtChaveFocusLost() {
        if (ToolMethods.isStrWithData(ClearUtil.refinaAll(txtChave.getText()))) {
            if (isEquals(ClearUtil.refinaAll(txtChave.getText()).length(), 44)) {
                if (rdbNotaPropria.isSelected()) {
                    pesquisarNotaPropria();
                } else if (rdbNFCe.isSelected()) {
                    pesquisarNFCe();
                }
            } else {
                DialogsHelper.showError("A chave deverá ter 44 dígitos!");
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Each switch also fires a deselection event for the previous radio; ignoring it keeps
        // only the newly selected radio's branch running.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        if (e.getSource().equals(rdbNotaPropria)) {
            // Each branch shows the matching document panel, hides and clears the other two, and
            // empties the table so rows from a previous document never remain. The key field is
            // visible only for the two fiscal types.
            txtChave.setVisible(true);
            lblChave.setVisible(true);
            pnlNotaPropria.setEnabled(true);
            pnlNotaPropria.setVisible(true);
            pnlNFCe.setVisible(false);
            pnlNFCe.clear();
            pnlPedido.setVisible(false);
            pnlPedido.clear();
            tblItens.clear();
        } else if (e.getSource().equals(rdbNFCe)) {
            txtChave.setVisible(true);
            lblChave.setVisible(true);
            pnlNFCe.setEnabled(true);
            pnlNFCe.setVisible(true);
            pnlNotaPropria.setVisible(false);
            pnlNotaPropria.clear();
            pnlPedido.setVisible(false);
            pnlPedido.clear();
            tblItens.clear();
          } else if (e.getSource().equals(rdbPedido)) {
            txtChave.setVisible(false);
            lblChave.setVisible(false);
            pnlPedido.setEnabled(true);
            pnlPedido.setVisible(true);
            pnlNotaPropria.setVisible(false);
            pnlNotaPropria.clear();
            pnlNFCe.setVisible(false);
            pnlNFCe.clear();
            tblItens.clear();
        }
    }

    private void pesquisarNotaPropria() {
        try {
            // Looks up a single invoice whose chaveNFE equals the cleaned key. A match is shown in
            // the panel and its items are loaded; no match shows an error and clears the panel.
            // Service errors are logged and shown, leaving the table as it was.
            NotaFiscalPropria n = (NotaFiscalPropria) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), "chaveNFE", ClearUtil.refinaAll(txtChave.getText()), 0);
            if (n != null) {
                pnlNotaPropria.setAndShowCurrentObject(n);
                preencheTabelaNotaPropria();
            } else {
                DialogsHelper.showError("Não foi encontrada nenhuma Nota Própria com a Chave informada!");
                pnlNotaPropria.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Nota Fiscal Própria. " + ex.getMessage());
        }
    }

    private void pesquisarNFCe() {
        try {
            // Same lookup as for the invoice, but on the NFCe DAO and its chaveNFCe field.
            NFCe n = (NFCe) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAONFCe(), "chaveNFCe", ClearUtil.refinaAll(txtChave.getText()), 0);
            if (n != null) {
                pnlNFCe.setAndShowCurrentObject(n);
                preencheTabelaNFCe();
            } else {
                DialogsHelper.showError("Não foi encontrada nenhuma NFCe com a Chave informada!");
                pnlNFCe.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a NFCe. " + ex.getMessage());
        }
    }

    public void preencheTabelaNotaPropria() {
        // Null document clears the table. Otherwise the service returns earlier delivered lines
        // for this invoice, their quantities are summed per invoice item, and one row is built per
        // item with balance = total quantity − delivered. Example: total 10 with earlier
        // deliveries of 3 and 4 gives a balance of 3. The quantity to deliver is left unset.
        NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) pnlNotaPropria.getCurrentObject();
        if (notaFiscalPropria != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("notaFiscalPropria", notaFiscalPropria);
                @SuppressWarnings("unchecked")
                List<ItemControleEntregaNotaPropria> itensEntregues = (List<ItemControleEntregaNotaPropria>) ServiceFactory.getServiceControleEntregaNotaPropria().execute(r, "getSaldoItemControleEntregaNotaPropria");
                List<ItemControleEntregaNotaPropria> itens = new ArrayList<>();
                if ((notaFiscalPropria.getItensNotaPropria() != null) && (!notaFiscalPropria.getItensNotaPropria().isEmpty())) {
                    for (ItemNotaFiscalPropria i : notaFiscalPropria.getItensNotaPropria()) {
                        Double qtdeEntregue = 0.0;
                        for (ItemControleEntregaNotaPropria itemEntregue : itensEntregues) {
                            // Earlier deliveries are matched to invoice items by identifier
                            // equality.
                            if (itemEntregue.getItemNotaFiscalPropria().getIdentificador().equals(i.getIdentificador())) {
                                qtdeEntregue += itemEntregue.getQuantidadeEntregue();
                            }
                        }
                        ItemControleEntregaNotaPropria ic = new ItemControleEntregaNotaPropria();
                        ic.setItemNotaFiscalPropria(i);
                        ic.setSaldoEstoqueItem((i.getQuantidadeTotal() - qtdeEntregue));
                        itens.add(ic);
                    }
                    tblItens.addRows(itens, false);
                } else {
                    // An invoice without items gets the error dialog and an empty table.
                    DialogsHelper.showError("O pedido informado não contém itens!");
                    tblItens.clearTable();
                    tblItens.repaint();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Ocorreu um erro ao carregar os itens: " + ex.getMessage());
            }
        } else {
            tblItens.clearTable();
            tblItens.repaint();
        }
    }

    public void preencheTabelaNFCe() {
        // Like the invoice case, with two differences: only items whose status equals 1 get a row,
        // and the quantity to deliver is pre-filled with the balance. Example: commercial quantity
        // 5 with 2 already delivered gives both values 3.
        NFCe nfce = (NFCe) pnlNFCe.getCurrentObject();
        if (nfce != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("nfce", nfce);
                @SuppressWarnings("unchecked")
                List<ItemControleEntregaNotaPropria> itensEntregues = (List<ItemControleEntregaNotaPropria>) ServiceFactory.getServiceControleEntregaNotaPropria().execute(r, "getSaldoItemControleEntregaNFCe");
                List<ItemControleEntregaNotaPropria> itens = new ArrayList<>();
                if ((nfce.getItens() != null) && (!nfce.getItens().isEmpty())) {
                    for (NFCeItem itemNFCe : nfce.getItens()) {
                        if (ToolMethods.isEquals(itemNFCe.getStatus(), (short) 1)) {
                            Double qtdeEntregue = 0.0;
                            for (ItemControleEntregaNotaPropria itemEntregue : itensEntregues) {
                                // Earlier deliveries are matched to NFCe items with equals on the
                                // item object.
                                if (itemEntregue.getNfceItem().equals(itemNFCe)) {
                                    qtdeEntregue += itemEntregue.getQuantidadeEntregue();
                                }
                            }
                            ItemControleEntregaNotaPropria ic = new ItemControleEntregaNotaPropria();
                            ic.setNfceItem(itemNFCe);
                            ic.setQuantidadeEntregue(itemNFCe.getQuantidadeComercial()
                                    - qtdeEntregue);
                            ic.setSaldoEstoqueItem(itemNFCe.getQuantidadeComercial()
                                    - qtdeEntregue);
                            itens.add(ic);
                        }
                    }
                    tblItens.addRows(itens, false);
                } else {
                    DialogsHelper.showError("O pedido informado não contém itens!");
                    tblItens.clearTable();
                    tblItens.repaint();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Ocorreu um erro ao carregar os itens: " + ex.getMessage());
            }
        } else {
            tblItens.clearTable();
            tblItens.repaint();
        }
    }

    public void preencheTabelaPedido() {
        // Like the invoice case, but earlier delivered lines without an order item are skipped
        // before comparing with equals, and balance = the order item's total quantity − delivered;
        // the quantity to deliver stays unset.
        Pedido pedido = (Pedido) pnlPedido.getCurrentObject();
        if (pedido != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pedido", pedido);
                @SuppressWarnings("unchecked")
                List<ItemControleEntregaNotaPropria> itensEntregues = (List<ItemControleEntregaNotaPropria>) ServiceFactory.getServiceControleEntregaNotaPropria().execute(r, "getSaldoItemControleEntregaPedido");
                List<ItemControleEntregaNotaPropria> itens = new ArrayList<>();
                if ((pedido.getItemPedido() != null) && (!pedido.getItemPedido().isEmpty())) {
                    for (ItemPedido i : pedido.getItemPedido()) {
                        Double qtdeEntregue = 0.0;
                        for (ItemControleEntregaNotaPropria itemEntregue : itensEntregues) {
                            if ((itemEntregue.getItemPedido() != null) && (itemEntregue.getItemPedido().equals(i))) {
                                qtdeEntregue += itemEntregue.getQuantidadeEntregue();
                            }
                        }
                        ItemControleEntregaNotaPropria ic = new ItemControleEntregaNotaPropria();
                        ic.setItemPedido(i);
                        ic.setSaldoEstoqueItem(ic.getItemPedido().getQuantidadeTotal() - qtdeEntregue);
                        itens.add(ic);
                    }
                    tblItens.addRows(itens, false);
                } else {
                    DialogsHelper.showError("O pedido informado não contém itens!");
                    tblItens.clearTable();
                    tblItens.repaint();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Ocorreu um erro ao carregar os itens: " + ex.getMessage());
            }
        } else {
            tblItens.clearTable();
            tblItens.repaint();
        }
    }

    /**
     * Copies each row's balance into its delivered quantity, e.g. a balance of 3 becomes 3
     * delivered. A balance of 0 or below is copied as is, and isValidBeforeSave treats such a row
     * as not delivered.
     */
    private void entregarTodosItens() {
        for (ItemControleEntregaNotaPropria i : (List<ItemControleEntregaNotaPropria>) (List) tblItens.getObjects()) {
            i.setQuantidadeEntregue(i.getSaldoEstoqueItem());
        }
        // The rows were changed directly, so the table is repainted to show the new values.
        tblItens.repaint();
    }

    private void exibirPnlDados() {
        // Checked means hidden: the document-selection block is shown only while the checkbox is
        // clear.
        if (chcOcultarFiltros.isSelected()) {
            pnlDados.setVisible(false);
        } else {
            pnlDados.setVisible(true);
        }
    }

    /**
     * Uses the selected line's date/time, or the current time if it has none, and fills only lines
     * with a delivered quantity and no date yet. Existing dates are kept. With no selection,
     * nothing changes.
     */
    private void replicarDataHora() {

        ItemControleEntregaNotaPropria item = (ItemControleEntregaNotaPropria) tblItens.getSelectedObject();
        if (item == null) {
            return;
        }

        Date data = item.getDataHoraEntrega();
        if (data == null) {
            data = new Date();
        }

        for (ItemControleEntregaNotaPropria i : (List<ItemControleEntregaNotaPropria>) (List) tblItens.getObjects()) {
            if (i.getDataHoraEntrega() == null && i.getQuantidadeEntregue() != null && i.getQuantidadeEntregue() > 0) {
                i.setDataHoraEntrega(data);
            }
        }

        // Repaints so the filled dates appear in the table.
        tblItens.repaint();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the VO that screenToCurrentObject put in currentObject. Rows with a quantity above
        // 0 need a date when the "no item without date" billing option is 1; rows at 0 or below
        // must have no date. The first failing rule shows a dialog and returns false. Example:
        // rows of 0 without a date and 2 with a date pass; all rows at 0 fail unless
        // validarQuantidadeItensEntregue is false.
        ControleEntregaNotaPropria vo = (ControleEntregaNotaPropria) currentObject;
        Boolean retValue = false;
        for (ItemControleEntregaNotaPropria i : vo.getItemControleEntregaNotaPropria()) {
            if (i.getQuantidadeEntregue() > 0) {
                if (isEquals(StaticObjects.getOpcoesFaturamento().getNaoSalvarItemSemData(), (short) 1)
                        && isEquals(i.getDataHoraEntrega(), null)) {
                    DialogsHelper.showError("Informe a Data Hora Entrega para os itens entregues!");
                    return false;
                } else {
                    // Set once any delivered row passes, so one delivered row is enough for the
                    // check below.
                    retValue = true;
                }
            } else {
                if (!isEquals(i.getDataHoraEntrega(), null)) {
                    DialogsHelper.showError("Proibido informar Data Hora Entrega para os itens não entregues!");
                    return false;
                }

            }
        }

        if (!retValue && validarQuantidadeItensEntregue) {
            DialogsHelper.showError("Informe a quantidade a ser entregue ao menos para um item!");
            return false;
        }

        // The responsible person is required only when the billing option for it is 1.
        if (isEquals(StaticObjects.getOpcoesFaturamento().getNaoSalvarSemResp(), (short) 1)
                && isEquals(pnlPessoaResponsavel.getCurrentObject(), null)) {
            DialogsHelper.showError("Informe a Pessoa Responsável!");
            return false;
        }

        return true;
    }

    /**
     * Lets a caller allow saving a record in which no item has a delivered quantity.
     */
    public void setValidarQuantidadeItensEntregue(Boolean validarQuantidadeItensEntregue) {
        this.validarQuantidadeItensEntregue = validarQuantidadeItensEntregue;
    }

    // <editor-fold defaultstate="collapsed" desc="Variables declaration - do not modify//GEN-BEGIN:variables">
    private ContatoButton btnEntregarTodosItens;
    private ContatoButton btnReplicarDataHora;
    private ContatoCheckBox chcOcultarFiltros;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipo;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblChave;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDataEntrega;
    private ContatoLabel lblHoraEntrega;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblSerialForSinc;
    private ContatoLabel lblSerialForSincPedido;
    private ContatoPanel pnlDados;
    /**
     * The three document search panels; itemStateChanged shows the one for the selected type and
     * hides the other two.
     */
    private SearchEntityFrame pnlNFCe;
    private SearchEntityFrame pnlNotaPropria;
    private SearchEntityFrame pnlPedido;
    private SearchEntityFrame pnlPessoaResponsavel;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbNFCe;
    private ContatoRadioButton rdbNotaPropria;
    private ContatoRadioButton rdbPedido;
    /**
     * Built by createTable; its model must stay an ItemControleEntregaNotaPropriaTableModel for
     * the highlighting renderer.
     */
    private ContatoTable tblItens;
    /**
     * Key input whose 44-digit mask and focus-lost lookup are set up in initComponents and
     * initFields.
     */
    private ContatoMaskTextField txtChave;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntrega;
    private ContatoTextField txtEmpresa;
    private ContatoTimeTextField txtHoraEntrega;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtSerialForSinc;
    private ContatoTextField txtSerialForSincPedido;
    // End of variables declaration//GEN-END:variables
}
