/*
 * Lets a user list sales-order items that are in a chosen item situation within a date range,
 * change their situation in a table, and print them. afterShow fills the situation combo for the
 * logged-in user's group, then starts a background thread that posts a silent reload to the event
 * thread every 20 seconds. adicionarItens asks the order service for matching items and wraps each
 * one in a HashMap holding the item, its current situation and its original situation. Editing a
 * cell runs salvarDados, which picks out rows whose situation changed, adds a LogItemPedido to
 * each item, sends them to the service and reloads. The modificou flag stops the background reload
 * from running while an edit is pending, and printing goes either through a BI report or through a
 * plain-text receipt.
 */
package mentor.gui.frame.vendas.manutencaosititempedido;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.LogItemPedido;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.manutencaosititempedido.model.ManutSitItemPedidosColumnModel;
import mentor.gui.frame.vendas.manutencaosititempedido.model.ManutSitItemPedidosTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.InformarUsuarioFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * Serves as the ActionListener for its own five buttons. The BasePanel hooks (afterShow,
 * newAction, confirmAction, deleteAction, clearScreen) connect the screen to the host framework's
 * life cycle.
 */
public class ManutencaoSitItemPedidoFrame extends BasePanel implements ActionListener {

    private static TLogger logger = TLogger.get(ManutencaoSitItemPedidoFrame.class);

    /**
     * Set to true by each table cell edit before the save runs, and back to false when salvarDados
     * ends or the screen is cleared. While it is true, the background reload skips its cycle.
     */
    private boolean modificou = false;
    /**
     * Holds the reload thread. It stays null until afterShow first starts it, which is what
     * addNotify checks before starting a new one.
     */
    private Thread queryAutomatica;

    /**
     * Operator recorded on every LogItemPedido. It is asked for once through InformarUsuarioFrame
     * and reused by later saves, until the clear-user button sets it back to null.
     */
    private Usuario usuario;
    private ContatoButton btnFiltrar;
    private ContatoButton btnImprimir;
    private ContatoButton btnImprimirNaoFiscal;
    private ContatoButton btnLimparUsuario;
    private ContatoButton btnREmover;
    private ContatoCheckBox chcInformarIntervaloDatas;
    private ContatoComboBox cmbSituacaoItemPedido;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private ContatoLabel lblStatus;
    private ContatoLabel lblUsuarioLogado;
    private ContatoPanel pnlIntervalo;
    private ContatoRadioButton rdbEmissao;
    private ContatoRadioButton rdbSaida;
    private ContatoTable tblItemPedido;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextArea txtObservacao;

    /**
     * The order matters: initComponents creates the fields, initModel replaces the placeholder
     * table model with the real one, and initFieldsAndEvents attaches the button listeners.
     */
    public ManutencaoSitItemPedidoFrame() {
        initComponents();
        initModel();
        initFieldsAndEvents();
    }

    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnFiltrar = new ContatoButton();
        btnREmover = new ContatoButton();
        btnLimparUsuario = new ContatoButton();
        btnImprimir = new ContatoButton();
        btnImprimirNaoFiscal = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        pnlIntervalo = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        rdbSaida = new ContatoRadioButton();
        rdbEmissao = new ContatoRadioButton();
        cmbSituacaoItemPedido = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        chcInformarIntervaloDatas = new ContatoCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        // Built through createTable rather than as a plain ContatoTable, so the yellow-highlight
        // renderer is in place before the model is set.
        tblItemPedido = createTable();
        lblStatus = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao = new ContatoTextArea();
        lblUsuarioLogado = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(contatoPanel2, gridBagConstraints);

        btnFiltrar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnFiltrar.setText("Filtrar");
        btnFiltrar.setMinimumSize(new java.awt.Dimension(110, 30));
        btnFiltrar.setPreferredSize(new java.awt.Dimension(110, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(btnFiltrar, gridBagConstraints);

        btnREmover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnREmover.setText("Remover");
        btnREmover.setMinimumSize(new java.awt.Dimension(110, 30));
        btnREmover.setPreferredSize(new java.awt.Dimension(110, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnREmover, gridBagConstraints);

        btnLimparUsuario.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparUsuario.setText("Limpar usuário");
        btnLimparUsuario.setMinimumSize(new java.awt.Dimension(140, 30));
        btnLimparUsuario.setPreferredSize(new java.awt.Dimension(140, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnLimparUsuario, gridBagConstraints);

        btnImprimir.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimir.setText("Imprimir");
        btnImprimir.setMinimumSize(new java.awt.Dimension(110, 30));
        btnImprimir.setPreferredSize(new java.awt.Dimension(110, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        contatoPanel3.add(btnImprimir, gridBagConstraints);

        btnImprimirNaoFiscal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimirNaoFiscal.setText("Imprimir Não Fiscal");
        btnImprimirNaoFiscal.setMinimumSize(new java.awt.Dimension(150, 30));
        btnImprimirNaoFiscal.setPreferredSize(new java.awt.Dimension(150, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        contatoPanel3.add(btnImprimirNaoFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        jPanel1.add(contatoPanel3, gridBagConstraints);

        pnlIntervalo.setBorder(javax.swing.BorderFactory.createTitledBorder("Intervalo de Datas"));

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlIntervalo.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlIntervalo.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlIntervalo.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlIntervalo.add(txtDataFinal, gridBagConstraints);

        rdbSaida.setText("Saída");
        pnlIntervalo.add(rdbSaida, new java.awt.GridBagConstraints());

        rdbEmissao.setText("Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        pnlIntervalo.add(rdbEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(pnlIntervalo, gridBagConstraints);

        cmbSituacaoItemPedido.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        cmbSituacaoItemPedido.setMinimumSize(new java.awt.Dimension(400, 30));
        cmbSituacaoItemPedido.setName(""); // NOI18N
        cmbSituacaoItemPedido.setPreferredSize(new java.awt.Dimension(400, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel4.add(cmbSituacaoItemPedido, gridBagConstraints);

        contatoLabel2.setText("Situacao do Item Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        chcInformarIntervaloDatas.setText("Modificar filtro/ intervalo de datas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        contatoPanel4.add(chcInformarIntervaloDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        jPanel1.add(contatoPanel4, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 300));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 300));

        // Placeholder model with four empty rows. initModel replaces it straight after
        // construction, so its titles never reach the user.
        tblItemPedido.setModel(new javax.swing.table.DefaultTableModel(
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
        tblItemPedido.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tblItemPedido.setRowHeight(30);
        jScrollPane1.setViewportView(tblItemPedido);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        jPanel1.add(lblStatus, gridBagConstraints);

        contatoLabel1.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        jScrollPane2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jScrollPane2.setMinimumSize(new java.awt.Dimension(166, 50));
        jScrollPane2.setRequestFocusEnabled(false);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        // Disabled because it only displays text: the selection listener fills it from the first
        // log of the selected item, and getMensagemImpressaoNaoFiscal reads it into the receipt.
        txtObservacao.setEnabled(false);
        txtObservacao.setFont(new java.awt.Font("Monospaced", 0, 16)); // NOI18N
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        jPanel1.add(jScrollPane2, gridBagConstraints);

        lblUsuarioLogado.setText("Usuario Logado: ");
        lblUsuarioLogado.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        jPanel1.add(lblUsuarioLogado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
    }

    private void initModel() {
        // Each row object is a HashMap with the keys item, situacaoItemPedido and
        // situacaoItemPedidoOld, as built in adicionarItens.
        tblItemPedido.setModel(new ManutSitItemPedidosTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // The new value is stored first and the flag is raised next. The save can then see
                // the change, and any reload already queued on the event thread skips while the
                // save runs.
                super.setValueAt(aValue, rowIndex, columnIndex);
                modificou = true;
                salvarDados();
            }
        });
        tblItemPedido.setColumnModel(new ManutSitItemPedidosColumnModel());
        tblItemPedido.setReadWrite();
        tblItemPedido.setGetOutTableLastCell(false);
        tblItemPedido.setProcessFocusFirstCell(false);
        // Shows the observation of the item's first log entry. That is the same entry the renderer
        // uses to time the highlight.
        tblItemPedido.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblItemPedido.getSelectedObject();
                if (h != null) {
                    ItemPedidoComercio item = (ItemPedidoComercio) h.get("item");
                    // An item with no logs leaves the text area holding whatever the previously
                    // selected row put there.
                    if (item.getLogItemPedido().size() > 0) {
                        LogItemPedido l = item.getLogItemPedido().get(0);
                        txtObservacao.setText(l.getObservacao());
                    }
                }
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Buttons are told apart by object identity of the event source. A new button needs both a
        // branch here and a listener in initFieldsAndEvents.
        if (e.getSource().equals(btnFiltrar)) {
            adicionarItens(false);
        } else if (e.getSource().equals(btnREmover)) {
            removerItens();
        } else if (e.getSource().equals(btnLimparUsuario)) {
            // Forgets the cached operator, so the next save that changes a situation asks for a
            // user again.
            usuario = null;
            lblUsuarioLogado.setText("Usuario logado: ");
        } else if (e.getSource().equals(btnImprimir)) {
            imprimirSelecionados();
        } else if (e.getSource().equals(btnImprimirNaoFiscal)) {
            imprimirNaoFiscal();
        }
    }

    private void initFieldsAndEvents() {
        btnFiltrar.addActionListener(this);
        btnREmover.addActionListener(this);
        btnLimparUsuario.addActionListener(this);
        btnImprimir.addActionListener(this);
        btnImprimirNaoFiscal.addActionListener(this);
        // The checkbox shows or hides the date-range panel. adicionarItens reads the date fields
        // whether or not the panel is visible.
        chcInformarIntervaloDatas.addComponentToControlVisibility(pnlIntervalo);
    }

    private void removerItens() {
        // Deletes only the selected rows from the table model. No service call is made here.
        tblItemPedido.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Runs the item query for the current filter and adds the result to the table. With silent
     * true, a failed validation shows no dialog and only moves focus; the background reload and
     * the post-save reload use this mode.
     */
    private void adicionarItens(boolean silent) {
        try {
            // The Emissão radio gives 0. Any other state, including neither radio selected, gives
            // 1.
            short tipoFiltro = rdbEmissao.isSelected() ? (short) 0 : (short) 1;
            Date dataIn = txtDataInicial.getCurrentDate();
            Date dataFim = txtDataFinal.getCurrentDate();
            SituacaoItemPedido situacaoItem = (SituacaoItemPedido) cmbSituacaoItemPedido.getSelectedItem();
            // Checks run in field order, and the first empty one stops the query. For example,
            // with both dates empty only the start-date message appears and focus goes to
            // txtDataInicial.
            if (dataIn == null) {
                if (!silent) {
                    DialogsHelper.showError("Campo data inicial é obrigatório.");
                }
                txtDataInicial.requestFocus();
                return;
            }
            if (dataFim == null) {
                if (!silent) {
                    DialogsHelper.showError("Campo data final é obrigatório.");
                }
                txtDataFinal.requestFocus();
                return;
            }
            if (situacaoItem == null) {
                if (!silent) {
                    DialogsHelper.showError("Campo situação do item é obrigatório.");
                }
                cmbSituacaoItemPedido.requestFocus();
                return;
            }

            // These attribute names are the contract with the getItensPedidoSituacaoItem service
            // operation and must match what it reads.
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("dataIn", dataIn);
            cq.setAttribute("dataFim", dataFim);
            cq.setAttribute("tipoFiltro", tipoFiltro);
            cq.setAttribute("situacaoItem", situacaoItem);
            List itens = (List) ServiceFactory.getServicePedidoComercio().execute(cq, "getItensPedidoSituacaoItem");
            List toAdd = new LinkedList();
            for (Object o : itens) {
                ItemPedidoComercio item = (ItemPedidoComercio) o;
                HashMap hash = new HashMap();
                hash.put("item", item);
                hash.put("situacaoItemPedido", situacaoItem);
                // Both keys start as the filtered situation, so salvarDados finds no difference
                // for a row until an edit replaces the situacaoItemPedido entry.
                hash.put("situacaoItemPedidoOld", situacaoItem);
                toAdd.add(hash);
            }
            tblItemPedido.addRows(toAdd, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os itens dos pedidos.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List situacoes = getSituacoes();
            // An empty list stops the screen from opening with a FrameDependenceException, so the
            // combo never ends up with no choices.
            if (situacoes.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre situações de item de pedido para o usuário logado de acordo com o seu grupo de usuarios.");
            }
            cmbSituacaoItemPedido.setModel(new DefaultComboBoxModel(situacoes.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações de item de pedido.\n" + ex.getMessage());
        }
        // Reached only if the combo was filled. The first background reload then finds a situation
        // to filter on, although it still needs both dates.
        inicializaQueryAutomatica();
    }

    /**
     * Looks up the item situations allowed for the logged-in user's group, which StaticObjects
     * provides.
     */
    private List getSituacoes() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("grupo", StaticObjects.getGrupoUsuario());
        List data = (List) ServiceFactory.getServiceSituacaoItemPedido().execute(cq, "getSituacoesItemPedPorGrupo");
        return data;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Presets the range to today for both ends, filtering by issue date, so the silent reload
        // has valid dates.
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        rdbEmissao.setSelected(true);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Saves any row whose situation differs from its original. This is the same path a cell
        // edit takes.
        salvarDados();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting is refused outright; rows leave the table only through the Remove button.
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Background loop. Every 20000 ms (20 seconds) it re-runs the filter silently and stamps the
     * status label with the time. A pending edit or save skips that cycle's reload. It stops when
     * the screen leaves the window (its tab closed) and starts again if the screen comes back.
     */
    private void inicializaQueryAutomatica() {
        queryAutomatica = new Thread() {
            @Override
            public void run() {
                while (true) {
                    // The reload runs on the event thread, where edits and saves run and set the flag,
                    // and not while a cell is being edited.
                    SwingUtilities.invokeLater(() -> {
                        if (!modificou && !tblItemPedido.isEditing()) {
                            adicionarItens(true);
                            lblStatus.setText("atualizou automaticamente em " + DateUtil.dateToStr(new Date(), "HH:mm:ss"));
                        }
                    });
                    try {
                        // If an interrupt arrives while the loop is not sleeping, the thread's
                        // interrupt flag stays set, so this sleep throws at once and the loop
                        // still ends.
                        Thread.sleep(20000);
                    } catch (InterruptedException e) {
                        // Ending run is the only way out of the loop; removeNotify triggers it.
                        return;
                    }
                }
            }
        };
        queryAutomatica.start();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // The null check stops a thread from starting when the panel is first added, before
        // afterShow has loaded the situations.
        if (queryAutomatica != null) {
            inicializaQueryAutomatica();
        }
    }

    @Override
    public void removeNotify() {
        if (queryAutomatica != null) {
            // Interrupting wakes the sleep and makes the loop return. Any reload it had already
            // posted to the event thread may still run once.
            queryAutomatica.interrupt();
        }
        super.removeNotify();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clears a pending-change flag left by an edit, so the background reload resumes after the
        // screen is cleared.
        modificou = false;
    }

    /**
     * Finds the edited rows by comparing each row's original and current situation with equals.
     * For example, a row loaded as A and changed to B is saved, but one changed from A to B and
     * back to A is not.
     */
    private void salvarDados() {
        List itens = new ArrayList();
        for (Object o : tblItemPedido.getObjects()) {
            HashMap h = (HashMap) o;
            SituacaoItemPedido velha = (SituacaoItemPedido) h.get("situacaoItemPedidoOld");
            SituacaoItemPedido nova = (SituacaoItemPedido) h.get("situacaoItemPedido");
            if (!velha.equals(nova)) {
                itens.add(h);
            }
        }
        // The reload runs only after something was sent, so the table picks up the service's
        // stored state and new logs. It runs even if gerarLogsItensESalvar returned early.
        if (itens.size() > 0) {
            gerarLogsItensESalvar(itens);
            adicionarItens(true);
        }
        // Cleared in every case, including when nothing changed, so the background reload is never
        // held back by an edit that left the situation unchanged.
        modificou = false;
    }

    /**
     * Adds one log per changed row and sends all of them in a single
     * atualizarSitItensPedidoComercio call. Every log in one save shares the same operator,
     * observation text and moment in time.
     */
    private void gerarLogsItensESalvar(List itens) {
        try {
            if (usuario == null) {
                usuario = getUsuario();
            }
            // If the user closes the user dialog without choosing, nothing is logged or sent to
            // the service.
            if (usuario == null) {
                return;
            }
            // Asked once per save rather than once per item, so all items changed together get the
            // same observation.
            String obs = DialogsHelper.showInputDialog("Caso necessite, informe a observação ou digite enter.", "");
            for (Object o : itens) {
                HashMap h = (HashMap) o;
                ItemPedidoComercio item = (ItemPedidoComercio) h.get("item");
                SituacaoItemPedido sitOld = (SituacaoItemPedido) h.get("situacaoItemPedidoOld");
                SituacaoItemPedido sitNova = (SituacaoItemPedido) h.get("situacaoItemPedido");
                LogItemPedido log = new LogItemPedido();
                log.setDataLog(new Date());
                log.setItemPedido(item);
                log.setSituacaoAnterior(sitOld);
                log.setSituacaoAtual(sitNova);
                log.setObservacao(obs);
                log.setUsuario(usuario);
                // The log is added to the item's own collection before the service call. The rows
                // handed to the service already carry it.
                item.getLogItemPedido().add(log);
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("itensPedido", itens);
            ServiceFactory.getServicePedidoComercio().execute(cq, "atualizarSitItensPedidoComercio");
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o item do pedido.\n" + ex.getMessage());
        }
    }

    /**
     * Opens the user-selection dialog. On a choice it shows the person's name in the footer label;
     * on no choice it leaves the label as it was.
     */
    private Usuario getUsuario() throws FrameDependenceException {
        Usuario usuario = InformarUsuarioFrame.showDialog(null, null);
        if (usuario != null) {
            lblUsuarioLogado.setText("Usuario Logado: " + usuario.getUsuarioBasico().getPessoa().getNome());
        }
        return usuario;
    }

    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // Converts the view row to a model index before reading the row map, so the right
                // item is used when the table is sorted.
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                ItemPedidoComercio m = (ItemPedidoComercio) h.get("item");
                // Selected rows keep the renderer's selection colours, and only unselected rows
                // can turn yellow.
                if (m != null && !isLineSelected(row)) {
                    if (m.getLogItemPedido().size() > 0) {
                        LogItemPedido l = m.getLogItemPedido().get(0);
                        // Elapsed milliseconds since the first log entry. It is turned into whole
                        // minutes by integer division on the next test.
                        long time = (new Date().getTime() - l.getDataLog().getTime());
                        if (m.getSituacaoItemPedido().getTempoRealceMinutos() != null) {
                            // Turns yellow once the whole minutes elapsed are more than the limit
                            // of the item's own situation. With a limit of 20, a log 25 minutes
                            // old gives 1,500,000 ms, which is 25 minutes, and 20 < 25 highlights
                            // the row; at 20 min 59 s it is 20, so no highlight.
                            if (m.getSituacaoItemPedido().getTempoRealceMinutos() < time / 1000 / 60) {
                                comp.setBackground(Color.YELLOW);
                            }
                        }
                    }
                }
                return comp;
            }

            // Compares a view row with JTable's selected rows, which are also view indices, so no
            // conversion is needed here.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItemPedido.getSelectedRows().length; i++) {
                    if (tblItemPedido.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Starts one background report per selected row, so two selected items of the same order print
     * that order twice.
     */
    private void imprimirSelecionados() {
        for (Object o : tblItemPedido.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            ItemPedidoComercio i = (ItemPedidoComercio) h.get("item");
            // Uses the packing-list BI configured in the sales-order options and passes 0 as the
            // export option.
            imprimir(i.getPedidoComercio(), StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio(), 0);
        }
    }

    /**
     * Walks the condition tree depth-first and writes the same id into both parameters of every
     * node. For order id 42, each node, nested ones included, gets "42" and "42".
     */
    private void construir(List<WhereNodeBI> nodosSelecao, Long id) {
        for (WhereNodeBI c : nodosSelecao) {
            c.setParametro1(id.toString());
            c.setParametro2(id.toString());
            if (c.getFilhos() != null) {
                if (c.getFilhos().size() > 0) {
                    construir(c.getFilhos(), id);
                }
            }
        }
    }

    /**
     * Runs the report build as a MentorRunnable, keyed by this class name plus the BI identifier,
     * so the work happens off the event thread and is tracked by the main frame.
     */
    private void imprimir(PedidoComercio ped, BusinessIntelligence bi, final int op) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + bi.getIdentificador(), "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    // Fills the BI's condition nodes with this order's id before building. The
                    // parameters are set on the nodes obtained from the BI object, so they stay on
                    // it until the next print overwrites them.
                    construir(bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao(), ped.getIdentificador());
                    DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(ped));
                    // The op value selects the export action, and the PDF JasperPrint produced by
                    // the BI service is handed to it.
                    RelatorioService.export(op, out.getJasperPrint());
                } catch (ExceptionService | ExceptionBuildBI | ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Builds a report parameter map with NOME_RELATORIO set to the BI description, then lets
     * RelatorioService add its default entries to the same map.
     */
    private HashMap getParametros(BusinessIntelligence b) {
        HashMap h = new HashMap();
        h.put("NOME_RELATORIO", b.getDescricao());
        RelatorioService.getDefaultParams(h);
        return h;
    }

    /**
     * Prints one receipt covering all selected items. The success dialog depends on the Boolean
     * returned by UtilImprimirPedidoComercio.imprimir.
     */
    private void imprimirNaoFiscal() {
        List<ItemPedidoComercio> itens = new ArrayList<>();
        for (Object o : tblItemPedido.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            ItemPedidoComercio item = (ItemPedidoComercio) h.get("item");
            itens.add(item);
        }
        try {
            UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
            Boolean sucess = u.imprimir(getMensagemImpressaoNaoFiscal(itens));
            if (sucess) {
                DialogsHelper.showInfo("Item impresso com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds receipt text with a CLIENTE, ITEM and QTDE line per item, each item after the first
     * preceded by an extra blank line. Then comes an OBS block if the observation area has text,
     * and a closing rule of equals signs.
     */
    private String getMensagemImpressaoNaoFiscal(List<ItemPedidoComercio> itens) {
        StringBuilder sb = new StringBuilder();
        Boolean show = false;
        int cont = 1;
        for (ItemPedidoComercio itemPedidoComercio : itens) {
            show = true;
            if (cont > 1) {
                sb.append("\n");
            }
            sb.append("CLIENTE: ");
            sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getIdentificador());
            sb.append("-");
            // The length test uses the trimmed name, but the cut is taken from the untrimmed one,
            // keeping the first 27 characters. A 30-character name prints as its first 27.
            if (itemPedidoComercio.getPedidoComercio().getCliente().getNome().trim().length() > 27) {
                sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getNome().substring(0, 27));
            } else {
                sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getNome());
            }
            sb.append("\n");
            sb.append("ITEM: ");
            sb.append(itemPedidoComercio.getProduto().getIdentificador());
            sb.append("-");
            // Same rule for the product name, with a 31-character limit.
            if (itemPedidoComercio.getProduto().getNome().trim().length() > 31) {
                sb.append(itemPedidoComercio.getProduto().getNome().substring(0, 31));
            } else {
                sb.append(itemPedidoComercio.getProduto().getNome());
            }
            sb.append("\n");
            sb.append("QTDE: ");
            // Quantity is formatted with two decimal places.
            sb.append(ContatoFormatUtil.formataNumero(itemPedidoComercio.getQuantidadeTotal(), 2));
            sb.append("\n");
            cont++;
        }
        // The show flag is set only inside the loop, so it is false only when no row was selected;
        // then the user sees an error and the method returns null.
        if (show) {
            if (txtObservacao.getText() != null && txtObservacao.getText().length() > 0) {
                sb.append("OBS: \n");
                sb.append(txtObservacao.getText());
                sb.append("\n");
            }
            sb.append("=========================================");
            sb.append("\n");
            return sb.toString();
        } else {
            DialogsHelper.showError("Selecione ao menos um item para ser impresso!");
            return null;
        }
    }
}
