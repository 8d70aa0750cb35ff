/*
 * Records the boxes packed for one order within a shipment: the operator picks a packaging type,
 * then scans codes to fill the current box. Codes of up to 13 characters resolve to a grade of the
 * order, and longer codes load a whole production package. Each addition is checked against the
 * ordered quantity minus what the box and the other saved boxes already hold. Weights and volume
 * are then recalculated from product unit values. The order, its lock and its status come from the
 * owning ExpedicaoFrame, while the saved boxes come from the inherited list, which feeds the
 * summary table and totals. The toolbar drives the cycle: afterShow loads packaging, new and edit
 * lock the order, confirmBeforeAction validates the box number and moves to the next box, and
 * confirmAction prints the label.
 */
package mentor.gui.frame.vendas.expedicao;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogacoes.service.interfaces.ServiceLogAcoes;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.gradecor.HelperGradeCor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame;
import mentor.gui.frame.vendas.expedicao.model.ControleExpedicaoColunaModel;
import mentor.gui.frame.vendas.expedicao.model.ControleItemTableModel;
import mentor.gui.frame.vendas.expedicao.model.ResumoEmbColumnModel;
import mentor.gui.frame.vendas.expedicao.model.ResumoEmbTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.util.Constants;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class EmbalagemExpedicaoFrame extends BasePanel implements ContatoControllerSubResourceInterface, AfterShow, Confirm, ContatoEdit, ContatoBeforeConfirm, ContatoBeforeEdit, Delete, ContatoCancel, New, ItemListener {

    /**
     * Owning shipment frame, which supplies the order (getPedido, pedidoAtualizado), locks and
     * unlocks it, and refreshes its status. It has to be set through setExpedicao before any scan,
     * new, delete or total is computed, because those paths dereference it without a null check.
     */
    private ExpedicaoFrame expedicao;

    private List<EmbalagemExpedicao> embalagemExpedicao = new ArrayList<EmbalagemExpedicao>();

    private TLogger logger = TLogger.get(this.getClass());

    private final ServiceLogAcoes serviceLog;

    {
        // Runs in an instance initializer, so the log service is fetched from the Spring context
        // before the constructor body. In the shown code it is read only by deleteAction, to
        // record who deleted which box.
        serviceLog = (ServiceLogAcoes) ConfApplicationContext.getBean(ServiceLogAcoes.class);
    }

    public EmbalagemExpedicaoFrame() {
        // Order matters here: initTable replaces the placeholder models on tables that
        // initComponents creates, and initFields registers listeners on components that must
        // already exist.
        initComponents();
        initTable();
        contatoToolbarItens1.setBasePanel(this);
        initUsuario();
        initFields();

    }

    private void bloquearRdbs() {
        rdbDireto.setEnabled(false);
        rdbIndividual.setEnabled(false);
        rdbLote.setEnabled(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Generated layout code. The field names used later by the logic are tblExpedicao (items
        // of the current box), tblResumo (all boxes of the order), txtCodigo (scan input) and
        // txtQuantidade (units added per scan).
        groupOpcaoVolume = new ContatoButtonGroup();
        contatoToolbarItens1 = new ContatoToolbarItens();
        jScrollPane3 = new JScrollPane();
        tblExpedicao = new ContatoTable();
        txtCodigo = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        ckcLacrarCaixa = new ContatoCheckBox();
        jLabel9 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        txtVolume = new ContatoDoubleTextField();
        jLabel6 = new ContatoLabel();
        cmbCaixa = new ContatoComboBox();
        jLabel3 = new ContatoLabel();
        txtPesoLiquido = new ContatoDoubleTextField(4);
        jLabel5 = new ContatoLabel();
        jLabel8 = new ContatoLabel();
        txtPesoBruto = new ContatoDoubleTextField(4);
        jLabel10 = new ContatoLabel();
        txtVolumeUtilizado = new ContatoDoubleTextField();
        jLabel16 = new ContatoLabel();
        txtPercVolumeUtilizado = new ContatoDoubleTextField();
        txtQuantidade = new ContatoIntegerTextField();
        contatoPanel1 = new ContatoPanel();
        txtUsuarioNome = new ContatoTextField();
        txtUsuario = new ContatoLongTextField();
        jLabel7 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        rdbDireto = new ContatoRadioButton();
        rdbIndividual = new ContatoRadioButton();
        rdbLote = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        txtNrCaixa = new ContatoIntegerTextField();
        pnlEmbalagemProducao = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        btnRemoverItem = new ContatoButton();
        btnRemoverQuantidade = new ContatoButton();
        btnImprimirEtiqueta = new ContatoButton();
        txtDataConferencia = new ContatoDateTimeTextField();
        contatoPanel5 = new ContatoPanel();
        jLabel11 = new ContatoLabel();
        txtPesoBrutoTotalResumo = new ContatoDoubleTextField(4);
        jLabel12 = new ContatoLabel();
        txtPesoLiquidoTotalResumo = new ContatoDoubleTextField(4);
        jLabel13 = new ContatoLabel();
        txtQuantidadeResumo = new ContatoIntegerTextField();
        txtVolumeTotalResumo = new ContatoDoubleTextField();
        jLabel14 = new ContatoLabel();
        jLabel15 = new ContatoLabel();
        txtPesoLiquidoPedidoResumo = new ContatoDoubleTextField(4);
        jScrollPane1 = new JScrollPane();
        tblResumo = new ContatoTable();
        lblStatus = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(1080, 180));
        jScrollPane3.setPreferredSize(new Dimension(1080, 180));

        // Empty placeholder model; initTable replaces it with the item model and column model
        // right after construction.
        tblExpedicao.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane3.setViewportView(tblExpedicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        txtCodigo.setFont(new Font("Tahoma", 0, 22)); // NOI18N
        txtCodigo.setMinimumSize(new Dimension(250, 40));
        txtCodigo.setPreferredSize(new Dimension(250, 40));
        // Pressing Enter in the code field is what triggers a scan, through expedicaopedido.
        txtCodigo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtCodigoActionPerformed(evt);
            }
        });
        txtCodigo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodigoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtCodigo, gridBagConstraints);

        jLabel4.setText("Código");
        jLabel4.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(jLabel4, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Data de Conferencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        ckcLacrarCaixa.setText("Lacrar caixa");
        ckcLacrarCaixa.setMinimumSize(new Dimension(83, 18));
        ckcLacrarCaixa.setPreferredSize(new Dimension(83, 18));
        ckcLacrarCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ckcLacrarCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(ckcLacrarCaixa, gridBagConstraints);

        jLabel9.setText("Quantidade");
        jLabel9.setMinimumSize(new Dimension(65, 14));
        jLabel9.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtVolume, gridBagConstraints);

        jLabel6.setText("Volume");
        jLabel6.setMinimumSize(new Dimension(65, 14));
        jLabel6.setPreferredSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbCaixa, gridBagConstraints);

        jLabel3.setText("Embalagem");
        jLabel3.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(jLabel3, gridBagConstraints);

        txtPesoLiquido.setMinimumSize(new Dimension(90, 25));
        txtPesoLiquido.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtPesoLiquido, gridBagConstraints);

        jLabel5.setText("Peso Liquido");
        jLabel5.setMinimumSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel5, gridBagConstraints);

        jLabel8.setText("Peso Bruto");
        jLabel8.setMinimumSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel8, gridBagConstraints);

        txtPesoBruto.setMinimumSize(new Dimension(90, 25));
        txtPesoBruto.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtPesoBruto, gridBagConstraints);

        jLabel10.setText("% Volume ut.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel10, gridBagConstraints);

        txtVolumeUtilizado.setToolTipText("Volume Utilizado da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtVolumeUtilizado, gridBagConstraints);

        jLabel16.setText("Volume ut.");
        jLabel16.setMinimumSize(new Dimension(65, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel16, gridBagConstraints);

        txtPercVolumeUtilizado.setToolTipText("Volume Utilizado da Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtPercVolumeUtilizado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel3, gridBagConstraints);

        txtQuantidade.setFont(new Font("Tahoma", 0, 22)); // NOI18N
        txtQuantidade.setMinimumSize(new Dimension(120, 40));
        txtQuantidade.setPreferredSize(new Dimension(120, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQuantidade, gridBagConstraints);

        txtUsuarioNome.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtUsuarioNome, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        jLabel7.setText("Usuario");
        jLabel7.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel7, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Opção do Volume"));

        groupOpcaoVolume.add(rdbDireto);
        rdbDireto.setText("Direto");
        contatoPanel2.add(rdbDireto, new GridBagConstraints());

        groupOpcaoVolume.add(rdbIndividual);
        rdbIndividual.setText("Individual");
        contatoPanel2.add(rdbIndividual, new GridBagConstraints());

        groupOpcaoVolume.add(rdbLote);
        rdbLote.setText("Lote");
        contatoPanel2.add(rdbLote, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoLabel2.setText("Nr. da Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // Placeholder text; newAction writes the next free box number here, and
        // currentObjectToScreen writes the saved number.
        txtNrCaixa.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtNrCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlEmbalagemProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        btnRemoverItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItem.setText("Remover Item");
        btnRemoverItem.setMinimumSize(new Dimension(165, 20));
        btnRemoverItem.setPreferredSize(new Dimension(165, 20));
        btnRemoverItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnRemoverItem, gridBagConstraints);

        btnRemoverQuantidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverQuantidade.setText("Remover Quantidade");
        btnRemoverQuantidade.setMinimumSize(new Dimension(165, 20));
        btnRemoverQuantidade.setPreferredSize(new Dimension(165, 20));
        btnRemoverQuantidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverQuantidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnRemoverQuantidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoPanel4, gridBagConstraints);

        btnImprimirEtiqueta.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimirEtiqueta.setText("Imprimir Etiqueta");
        btnImprimirEtiqueta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirEtiquetaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(btnImprimirEtiqueta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataConferencia, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Resumo da Expedição"));
        contatoPanel5.setMinimumSize(new Dimension(450, 70));
        contatoPanel5.setPreferredSize(new Dimension(450, 70));

        jLabel11.setText("Peso Bruto total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 3);
        contatoPanel5.add(jLabel11, gridBagConstraints);

        txtPesoBrutoTotalResumo.setMinimumSize(new Dimension(90, 25));
        txtPesoBrutoTotalResumo.setPreferredSize(new Dimension(90, 25));
        txtPesoBrutoTotalResumo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtPesoBrutoTotalResumo, gridBagConstraints);

        jLabel12.setText("Peso Liquido Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel5.add(jLabel12, gridBagConstraints);

        txtPesoLiquidoTotalResumo.setMinimumSize(new Dimension(90, 25));
        txtPesoLiquidoTotalResumo.setPreferredSize(new Dimension(90, 25));
        txtPesoLiquidoTotalResumo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtPesoLiquidoTotalResumo, gridBagConstraints);

        jLabel13.setText("Qtd de Caixas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 3);
        contatoPanel5.add(jLabel13, gridBagConstraints);

        txtQuantidadeResumo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtQuantidadeResumo, gridBagConstraints);

        txtVolumeTotalResumo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtVolumeTotalResumo, gridBagConstraints);

        jLabel14.setText("Volume Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 3);
        contatoPanel5.add(jLabel14, gridBagConstraints);

        jLabel15.setText("Peso Liquido Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel15, gridBagConstraints);

        txtPesoLiquidoPedidoResumo.setMinimumSize(new Dimension(90, 25));
        txtPesoLiquidoPedidoResumo.setPreferredSize(new Dimension(90, 25));
        txtPesoLiquidoTotalResumo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtPesoLiquidoPedidoResumo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 16, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(450, 200));
        jScrollPane1.setPreferredSize(new Dimension(450, 200));

        // Placeholder rows and titles; initTable installs the summary model and column model in
        // their place.
        tblResumo.setModel(new DefaultTableModel(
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
        tblResumo.setName("resumo");
        jScrollPane1.setViewportView(tblResumo);
        tblResumo.getAccessibleContext().setAccessibleName("resumo");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 17, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        lblStatus.setForeground(new Color(255, 0, 0));
        // Placeholder text; clearScreen blanks it, and verificaVolume writes or clears the volume
        // warning.
        lblStatus.setText("contatoLabel4");
        lblStatus.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 17;
        add(lblStatus, gridBagConstraints);
    }// </editor-fold>                        

    private void initFields() {
        // The radio buttons and the packaging combo all report to itemStateChanged, which
        // re-applies field locking or copies the packaging volume.
        rdbDireto.addItemListener(this);
        rdbIndividual.addItemListener(this);
        rdbLote.addItemListener(this);
        txtVolume.setReadOnly();
        cmbCaixa.addItemListener(this);
        txtVolumeUtilizado.setReadOnly();
        txtPercVolumeUtilizado.setReadOnly();
        txtCodigo.setColuns(20);

        txtDataConferencia.setReadOnly();

        // Builds the panel's forward traversal keys plus a plain Tab and installs them on the code
        // field. The first argument 0 is the value of KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodigo.setFocusTraversalKeys(0, conj);

        btnImprimirEtiqueta.setDontController();
        tblResumo.setDontController();
        contatoToolbarItens1.getBtnClone().setVisible(false);

        // The search panel queries production packages of service orders; screenToCurrentObject
        // stores its selection as embalagemProdOS, and currentObjectToScreen puts it back.
        pnlEmbalagemProducao.setBaseDAO(DAOFactory.getInstance().getDAOEmbalagemProducaoOS());
        pnlEmbalagemProducao.putClientProperty("ACCESS", 0);
    }

    private void initTable() {
        // Columns: 0 product id, 1 auxiliary code, 2 product name, 3 color name, 4 units in this
        // box, and 5 units still to pack. Column 5 is the ordered quantity for the grade minus
        // this row minus the same product in other saved boxes. Example: ordered 10, this box 3,
        // other boxes 4, so it shows 10 - 3 - 4 = 3.
        tblExpedicao.setModel(new ControleItemTableModel(new ArrayList<>()) {
            public Object getValueAt(int rowIndex, int columnIndex) {
                ItemEmbalagemExpedicao g = (ItemEmbalagemExpedicao) getObjects().get(rowIndex);
                switch (columnIndex) {
                    case 0: {
                        return g.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                    }
                    case 1: {
                        return g.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
                    }
                    case 2: {
                        return g.getGradeCor().getProdutoGrade().getProduto().getNome();
                    }
                    case 3: {
                        return g.getGradeCor().getCor().getNome();
                    }
                    case 4: {
                        return g.getQuantidade();
                    }
                    case 5: {
                        return (getQuantidadeConferir(g.getGradeCor()) - g.getQuantidade()) - getQtdConferir(g.getGradeCor(), g);
                    }
                }
                return null;
            }
        });
        tblExpedicao.setColumnModel(new ControleExpedicaoColunaModel());

        tblResumo.setModel(new ResumoEmbTableModel(null));
        tblResumo.setGetOutTableLastCell(false);
        tblResumo.setColumnModel(new ResumoEmbColumnModel());
        // Choosing a row in the summary loads that box into the form. The view row is converted to
        // the model index so that a sorted table still points at the right box.
        tblResumo.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                EmbalagemExpedicao vo = (EmbalagemExpedicao) tblResumo.getSelectedObject();
                if (vo != null) {
                    currentIndex = tblResumo.convertRowIndexToModel(tblResumo.getSelectedRow());
                    currentObject = vo;
                    currentObjectToScreen();
                }
            }
        });
        tblExpedicao.setReadWrite();
    }

    @Override
    public void clearScreen() {
        // After the base clear, this shows the logged user again, drops the volume option, stamps
        // the current date, refreshes the summary from the list, empties the item table and clears
        // the warning.
        super.clearScreen();
        initUsuario();
        groupOpcaoVolume.clearSelection();
        txtDataConferencia.setCurrentDate(new Date());
        updateTable();
        tblExpedicao.clear();
        lblStatus.setText("");
    }

    private void expedicaopedido() {
        // A packaging type must be chosen first, because updateFieldsQuantidade reads its weight
        // after every scan. With a packaging set, the code field is emptied whether the scan
        // worked or not, so the next scan starts blank. A blank code does nothing else.
        if (cmbCaixa.getSelectedIndex() > -1) {
            if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0) {
                if (expedicao.getPedido() != null) {
                    isProdutoCodigoBarra(txtCodigo.getText());
                    txtCodigo.requestFocus();
                } else {
                    ContatoDialogsHelper.showError("Informe o Pedido");
                }
            }
            txtCodigo.setText(Constants.EMPTY);
        } else {
            ContatoDialogsHelper.showError("Informe uma Embalagem!");
            cmbCaixa.requestFocus();
        }
    }

    private void initUsuario() {
        // Nothing is shown when no user is logged in; the fields keep what they held.
        Usuario usuario = StaticObjects.getUsuario();
        if (StaticObjects.getUsuario() != null) {
            txtUsuario.setLong(usuario.getIdentificador());
            txtUsuarioNome.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        }
    }

    private void isProdutoCodigoBarra(String codigoBarra) {
        // The length decides the lookup. A 13-character code such as a standard EAN goes to the
        // order's grades. Anything longer, or null, is treated as a production package code.
        // manageRdbs runs afterwards in both cases, so the volume options lock as soon as the box
        // has a row.
        if (codigoBarra == null || codigoBarra.trim().length() > 13) {
            findEmbalagemProducao(codigoBarra);
        } else {
            findGradeCorEan(codigoBarra);
        }
        manageRdbs();
    }

    private void findGradeCorEan(String codigoBarra) {
        try {
            // The typed quantity is read before the lookup, and it is reset to 1 after a
            // successful add.
            int qtd = txtQuantidade.getInteger();
            GradeCor g = findGradeCor(codigoBarra);
            if (g != null) {
                // findItemEmbalagemExpedicao returns the existing row or a new one, and the new
                // one is added to the table when the order holds the grade. So a scan refused
                // below can still leave a row with zero units.
                ItemEmbalagemExpedicao i = findItemEmbalagemExpedicao(g);
                int qtdConf = getQuantidadeConferir(g);
                // Clamping applies only when something is left to confer. Example: 5 typed and 3
                // ordered adds 3 with a notice. When qtdConf is 0 the typed value is kept, and the
                // check below refuses it.
                if (qtd > qtdConf && qtdConf > 0) {
                    qtd = qtdConf;
                    DialogsHelper.showInfo("A quantidade informada é maior que a quantidade restante a ser conferida.", false);
                }
                // The volume check only sets or clears the status label; it does not stop the
                // scan.
                verificaVolume(g, qtd);
                // The check adds the typed quantity, so a scan is refused when it would take the
                // product past what the order holds.
                if (i.getQuantidade() + qtd + getQtdConferir(g, i) <= qtdConf) {
                    i.setQuantidade(i.getQuantidade() + qtd);
                    updateFieldsQuantidade();
                    txtQuantidade.setInteger(1);
                    tblExpedicao.repaint();
                    // The beep confirms a successful add; refused scans show a dialog instead.
                    Toolkit.getDefaultToolkit().beep();
                } else {
                    DialogsHelper.showError("A grade " + g.getCor().getNome() + " do produto " + g.getProdutoGrade().getProduto().getNome() + " já foi totalmente conferido.");
                }
            } else {
                // The code matched nothing in the order, so the user is told why.
                showMessageUser(codigoBarra);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Grade Cor.", false);
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Grade Cor com o código de barras informado não encontrada.", false);
        }
    }

    private void showMessageUser(String codigoBarra) {
        // Searches every grade by barcode, not just the order's, to tell "exists but is not in
        // this order" apart from "no active grade has this code".
        try {
            GradeCor g = ProdutoUtilities.findGradeCorCodigoBarras(codigoBarra);
            if (g != null) {
                DialogsHelper.showError("A grade " + g.getCor().getNome() + " do produto " + g.getProdutoGrade().getProduto().getNome() + " não faz parte dos itens do pedido.", false);
            } else {
                DialogsHelper.showError("Nenhuma grade ativa encontrada com este código de barras.", false);
            }
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nenhum Grade ativa encontrada com o código de barras informado.", false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Grade.", false);
        }
    }

    private ItemEmbalagemExpedicao findItemEmbalagemExpedicao(GradeCor g) {
        // Matches rows with GradeCor.equals, so each grade has at most one row in the box.
        for (Object o : tblExpedicao.getObjects()) {
            ItemEmbalagemExpedicao ie = (ItemEmbalagemExpedicao) o;
            if (ie.getGradeCor().equals(g)) {
                return ie;
            }
        }
        // A new row starts at 0.0. It is added to the table only when the order has a positive
        // quantity for the grade; otherwise it is returned detached, and changes to it never reach
        // the table.
        ItemEmbalagemExpedicao in = new ItemEmbalagemExpedicao();
        in.setGradeCor(g);
        in.setQuantidade(0.0);
        if (getQuantidadeConferir(g) > 0) {
            tblExpedicao.addRow(in);
        }
        return in;
    }

    /* Retorna a quantidade de uma grade no pedido de um item do pedido */
    private int getQuantidadeConferir(GradeCor grade) {
        // Sums, over every grade line of every order item, the grade quantity times the item's
        // conversion factor. A line counts when its product equals the scanned grade's product and
        // one more condition holds: the order has a main grade, the scanned grade is main (flag
        // 1), or the barcodes are equal. Example: 2 units with factor 12 count 24. The int +=
        // double assignment truncates each addition. A line that throws is logged and skipped.
        int qtd = 0;
        boolean contemGrPrincipal = contemGrPrincipal();
        for (Object o : this.expedicao.getPedido().getItemPedido()) {
            ItemPedido item = (ItemPedido) o;
            for (Object ob : item.getGradeItemPedido()) {
                GradeItemPedido g = (GradeItemPedido) ob;
                try {
                    boolean aux = contemGrPrincipal ||
                                    grade.getGradePrincipal() != null &&
                                        grade.getGradePrincipal().shortValue() == (short) 1;
                    aux = aux || g.getGradeCor().getCodigoBarras() != null &&
                                    (g.getGradeCor().getCodigoBarras().equals(grade.getCodigoBarras()));
                    aux = aux && g.getGradeCor().getProdutoGrade().getProduto().equals(grade.getProdutoGrade().getProduto());
                    if (aux) {
                        qtd += g.getQuantidade() * item.getFatorConversao();
                    }
                } catch (Throwable ex) {
                    logger.error(ex.getMessage(), ex);
                }
            }
        }
        return qtd;
    }

    private double getQtdConferir(GradeCor g, ItemEmbalagemExpedicao itemCurrent) {
        // Sums units already packed in the saved boxes for the same product, whatever the grade,
        // skipping the row passed in (by equals). Example: boxes holding 4 and 2 units of the
        // product give 6.
        double qtd = 0;
        for (Object o : getList()) {
            EmbalagemExpedicao v = (EmbalagemExpedicao) o;
            for (ItemEmbalagemExpedicao item : v.getItemEmbalagemExpedicao()) {
                if (!itemCurrent.equals(item) && item.getGradeCor().getProdutoGrade().getProduto().equals(g.getProdutoGrade().getProduto())) {
                    qtd += item.getQuantidade();
                }
            }
        }
        return qtd;
    }

    private GradeCor findGradeCor(String codigoBarra) throws ExceptionService, GradeCorNotFoundException {
        // First pass: a grade of the order whose barcode matches, ignoring case. When the order
        // has a main grade, the match must itself be a main grade.
        boolean contemGrPrincipal = contemGrPrincipal();
        for (Object o : this.expedicao.getPedido().getItemPedido()) {
            for (Object ob : ((ItemPedido) o).getGradeItemPedido()) {
                GradeItemPedido g = (GradeItemPedido) ob;
                if (g.getGradeCor().getCodigoBarras() != null && g.getGradeCor().getCodigoBarras().equalsIgnoreCase(codigoBarra)) {
                    if (!contemGrPrincipal) {
                        return g.getGradeCor();
                    } else if (contemGrPrincipal && (g.getGradeCor().getGradePrincipal() != null && g.getGradeCor().getGradePrincipal().shortValue() == (short) 1)) {
                        return g.getGradeCor();
                    }
                }
            }
        }
        // Fallback: finds the grade anywhere by barcode and accepts it only when it is a main
        // grade of a product ordered. A lookup failure is thrown as GradeCorNotFoundException to
        // findGradeCorEan.
        GradeCor g = ProdutoUtilities.findGradeCorCodigoBarras(codigoBarra);
        if (pedidoContemProdGrCor(g)) {
            return g;
        }
        return null;
    }

    private boolean pedidoContemProdGrCor(GradeCor g) {
        // True when some order item has the grade's product and the grade is flagged main (1).
        // Other grades of ordered products do not count.
        for (Object o : this.expedicao.getPedido().getItemPedido()) {
            ItemPedido i = (ItemPedido) o;
            if (i.getProduto().equals(g.getProdutoGrade().getProduto()) && (g.getGradePrincipal() != null && g.getGradePrincipal().shortValue() == (short) 1)) {
                return true;
            }
        }
        return false;
    }

    private void btnRemoverItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverItemActionPerformed
        btnRemoverItemActionPerformed();
    }//GEN-LAST:event_btnRemoverItemActionPerformed

    private void btnRemoverQuantidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverQuantidadeActionPerformed
        btnRemoverQuantidadeActionPerformed();
    }//GEN-LAST:event_btnRemoverQuantidadeActionPerformed

    private void btnImprimirEtiquetaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirEtiquetaActionPerformed
        printEtiqueta();
    }//GEN-LAST:event_btnImprimirEtiquetaActionPerformed

    private void txtCodigoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodigoFocusLost

    }//GEN-LAST:event_txtCodigoFocusLost

    private void txtCodigoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtCodigoActionPerformed
        expedicaopedido();
    }//GEN-LAST:event_txtCodigoActionPerformed

    private void ckcLacrarCaixaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ckcLacrarCaixaActionPerformed
        ckcLacrarCaixaActionPerformed();
    }//GEN-LAST:event_ckcLacrarCaixaActionPerformed

    public void currentObjectToScreen() {
        // With no current object nothing is shown and the fields keep their values.
        if (currentObject != null) {
            EmbalagemExpedicao vo = ((EmbalagemExpedicao) currentObject);
            // A zero or null identificador clears the field.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0L) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText("");
            }
            txtDataConferencia.setCurrentDate(vo.getDataConferencia());
            cmbCaixa.setSelectedItem(vo.getEmbalagem());
            // The box's items replace the item table's rows; they are the same objects, so later
            // edits in the table change this box's item list directly.
            tblExpedicao.addRows(new ArrayList<Object>(vo.getItemEmbalagemExpedicao()), false);
            // The stored option maps 1 to Direto, 0 to Individual and 2 to Lote. Any other value
            // leaves the radios as they were, and null clears them.
            if (vo.getOpcaoCaixa() != null) {
                if (vo.getOpcaoCaixa().shortValue() == (short) 1) {
                    rdbDireto.setSelected(true);
                } else if (vo.getOpcaoCaixa().shortValue() == (short) 0) {
                    rdbIndividual.setSelected(true);
                } else if (vo.getOpcaoCaixa().shortValue() == (short) 2) {
                    rdbLote.setSelected(true);
                }
            } else {
                groupOpcaoVolume.clearSelection();
            }
            txtNrCaixa.setInteger(vo.getNrEmbalagem());
            ckcLacrarCaixa.setSelectedFlag(vo.getLacraEmbalagem());
            txtPesoBruto.setDouble(vo.getPesoBruto());
            txtPesoLiquido.setDouble(vo.getPesoLiquido());
            txtVolume.setDouble(vo.getVolume());
            txtVolumeUtilizado.setDouble(vo.getVolumeUtilizado());
            // The percentage field is recomputed from the volume and used volume just set.
            calcularPercentualVolumeUtilizado();
            if (vo.getUsuario() != null) {
                txtUsuario.setLong(vo.getUsuario().getIdentificador());
                txtUsuarioNome.setText(vo.getUsuario().getUsuarioBasico().getPessoa().getNome());
            }
            // Refreshes the order totals from all boxes each time a box is shown.
            somarMedidas();
            pnlEmbalagemProducao.setCurrentObject(vo.getEmbalagemProdOS());
            pnlEmbalagemProducao.currentObjectToScreen();
        }
    }

    public void screenToCurrentObject() {
        // A new object is built on each call, so fields absent from the form are not carried over
        // from the box being edited.
        EmbalagemExpedicao vo = new EmbalagemExpedicao();
        // An id of 0 or empty is left unset, so the box is treated as new.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setVolumeUtilizado(txtVolumeUtilizado.getDouble());
        vo.setVolume(txtVolume.getDouble());
        vo.setDataConferencia(txtDataConferencia.getCurrentDate());
        vo.setEmbalagem((Embalagem) cmbCaixa.getSelectedItem());
        vo.setNrEmbalagem(txtNrCaixa.getInteger());
        List listaAux = new ArrayList();
        for (Object o : tblExpedicao.getObjects()) {
            ItemEmbalagemExpedicao item = (ItemEmbalagemExpedicao) o;
            // Each item is pointed at the new object, the parent the item list is saved under.
            item.setEmbalagemExpedicao(vo);
            listaAux.add(item);
        }
        if (rdbDireto.isSelected()) {
            vo.setOpcaoCaixa((short) 1);
        } else if (rdbIndividual.isSelected()) {
            vo.setOpcaoCaixa((short) 0);
        } else {
            vo.setOpcaoCaixa((short) 2);
        }
        vo.setItemEmbalagemExpedicao(listaAux);
        vo.setLacraEmbalagem(ckcLacrarCaixa.isSelectedFlag());
        // A sealed box takes the current moment as its conference date, overriding the date field
        // set just above.
        if (ckcLacrarCaixa.isSelected()) {
            vo.setDataConferencia(new Date());
        } else {
            vo.setDataConferencia(txtDataConferencia.getCurrentDate());
        }
        vo.setPesoBruto(txtPesoBruto.getDouble());
        vo.setPesoLiquido(txtPesoLiquido.getDouble());
        // Reads the logged user without a null check on the user itself; the box gets that user
        // only when the user has an id.
        if (StaticObjects.getUsuario().getIdentificador() != null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        vo.setEmbalagemProdOS((EmbalagemProducaoOS) pnlEmbalagemProducao.getCurrentObject());
        currentObject = vo;
    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEmbalagemExpedicaoDAO();
    }

    public void getFirstFocus() {
        // With the toolbar in state 1, focus follows the volume option: packaging for Individual,
        // quantity for Lote, gross weight otherwise. In any other state focus goes to the
        // packaging combo.
        if (contatoToolbarItens1.getState() == 1) {
            if (rdbIndividual.isSelected()) {
                cmbCaixa.requestFocus();
            } else if (rdbLote.isSelected()) {
                txtQuantidade.requestFocus();
            } else {
                txtPesoBruto.requestFocus();
            }
        } else {
            cmbCaixa.requestFocus();
        }
    }

    public void afterShow() throws FrameDependenceException {
        Collection ufs = null;
        try {
            // Packaging types are a hard dependency. An empty result raises
            // FrameDependenceException with a link to the packaging screen, and a query error
            // raises it with the error text.
            ufs = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO());
            if (ufs == null || ufs.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(EmbalagemFrame.class).setTexto("Primeiro, cadastre as Embalagens!"));
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Embalagens." + e.getMessage());
        }
        // The combo holds the packaging entities themselves, which is why currentObjectToScreen
        // can select a box's packaging by equals.
        DefaultComboBoxModel modelCategoria = new DefaultComboBoxModel(ufs.toArray());
        cmbCaixa.setModel(modelCategoria);
    }

    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure, which focuses the field concerned.
        boolean value = true;
        EmbalagemExpedicao vo = (EmbalagemExpedicao) currentObject;
        if (vo == null) {
            return false;
        }

        value = vo.getEmbalagem() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Embalagem é Obrigatorio!");
            cmbCaixa.requestFocus();
            return false;
        }

        // Individual (0) and Lote (2) need at least one item with a non-null first entry; a Direto
        // box (1) can be saved empty. opcaoCaixa is never null here because screenToCurrentObject
        // always sets it.
        if (vo.getOpcaoCaixa().shortValue() == (short) 0 || vo.getOpcaoCaixa().shortValue() == (short) 2) {
            value = vo.getItemEmbalagemExpedicao() != null && !vo.getItemEmbalagemExpedicao().isEmpty() && vo.getItemEmbalagemExpedicao().get(0) != null;
            if (!value) {
                ContatoDialogsHelper.showError("Item Expedição é Obrigatório!");
                txtCodigo.requestFocus();
                return false;
            }
        }

        // Both weights must be above zero. For scanned boxes they come from
        // updateFieldsQuantidade; for Direto they are typed.
        value = vo.getPesoBruto() > 0.0;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Peso Bruto é Obrigatório!");
            txtPesoBruto.requestFocus();
            return false;
        }

        value = vo.getPesoLiquido() > 0.0;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Peso Líquido é Obrigatório!");
            txtPesoLiquido.requestFocus();
            return false;
        }

        return value;
    }

    public void confirmAction() throws ExceptionService {
        // Runs after the save confirms, so each confirmed box prints its label from the current
        // object.
        printEtiqueta();
    }

    private int getNovoNrEmbalagem() {
        // The next number is the highest saved box number plus one. Example: boxes 1, 2 and 5 give
        // 6; an empty list gives 1.
        int maxNr = 0;
        for (Object ob : getList()) {
            EmbalagemExpedicao e = (EmbalagemExpedicao) ob;
            if (e.getNrEmbalagem() > maxNr) {
                maxNr = e.getNrEmbalagem();
            }
        }
        return maxNr + 1;
    }

    public void editAction() throws ExceptionService {
        // Locks the order before editing, resets the scan quantity to 1 and disables the summary,
        // so changing rows cannot swap the box being edited.
        expedicao.bloquearPedido();
        txtQuantidade.setInteger(1);
        tblResumo.setEnabled(false);
    }

    public void deleteAction() throws ExceptionService {
        // Unlocks the order only when one is set, then refreshes the summary and the order status.
        if (this.expedicao.getPedido() != null) {
            this.expedicao.desbloquearPedido();
        }
        updateTable();
        this.expedicao.atualizarStatusPedido();

        EmbalagemExpedicao e = (EmbalagemExpedicao) this.currentObject;
        try {
            // The log text is "Embalagem Expedicao" followed by box number, a hyphen and order id.
            // A logging failure shows a notice and does not undo the delete.
            serviceLog.gravarLog(StaticObjects.getUsuario().getUsuarioBasico().getPessoa().getNome(), "Embalagem Expedicao " + e.getNrEmbalagem() + "-" + expedicao.getPedido().getIdentificador(), "delete");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao salvar o log");
        }

    }

    public void setList(List list) {
        // Keeps the summary table in step with every new list.
        super.setList(list);
        updateTable();
    }

    public ExpedicaoFrame getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(ExpedicaoFrame expedicao) {
        this.expedicao = expedicao;
    }

    public void newAction() throws ExceptionService {
        // Without an order, throws so the toolbar does not open a new box. With one, it locks the
        // order, applies the billing options and defaults, and sets the next box number.
        // controleBloqueio runs after opcoesFaturamento so the fields follow the preselected
        // option.
        if (this.expedicao.getPedido() != null) {
            this.expedicao.bloquearPedido();
            opcoesFaturamento();
            txtNrCaixa.setInteger(getNovoNrEmbalagem());
            txtQuantidade.setInteger(1);
            controleBloqueio();
            tblResumo.setEnabled(false);
        } else {
            throw new ExceptionService("Informe um Pedido!");
        }
    }

    private void opcoesFaturamento() {
        // The billing type controls which options are enabled. 0 disables all three. 2 disables
        // Direto. 1 disables Lote and Individual. 3 disables Direto when the shipment has an own
        // fiscal note, and disables sealing otherwise. 4 enables all. Any other type changes
        // nothing.
        if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() == (short) 0) {
            rdbIndividual.setEnabled(false);
            rdbLote.setEnabled(false);
            rdbDireto.setEnabled(false);
        } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() == (short) 2) {
            rdbDireto.setEnabled(false);
        } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() == (short) 1) {
            rdbLote.setEnabled(false);
            rdbIndividual.setEnabled(false);
        } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() == (short) 3) {
            if (expedicao.getCurrentObject() != null && (((Expedicao) expedicao.getCurrentObject()).getNotaFiscalPropria() != null)) {
                rdbDireto.setEnabled(false);
            } else {
                ckcLacrarCaixa.setEnabled(false);
            }
        } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() == (short) 4) {
            rdbDireto.setEnabled(true);
            rdbLote.setEnabled(true);
            rdbIndividual.setEnabled(true);
        }

        // The default volume option uses the same mapping as opcaoCaixa: 1 Direto, 0 Individual, 2
        // Lote.
        if (StaticObjects.getOpcoesFaturamento().getOpcaoVolume().shortValue() == (short) 1) {
            rdbDireto.setSelected(true);
        } else if (StaticObjects.getOpcoesFaturamento().getOpcaoVolume().shortValue() == (short) 0) {
            rdbIndividual.setSelected(true);
        } else if (StaticObjects.getOpcoesFaturamento().getOpcaoVolume().shortValue() == (short) 2) {
            rdbLote.setSelected(true);
        }
    }

    public void controleBloqueio() {
        // Direto types both weights and takes no scans. Individual scans with the quantity locked,
        // so each scan adds the quantity left in the field, 1 after a reset. Lote scans with an
        // editable quantity. Both scanning modes lock the weights, which are computed. With no
        // option selected nothing changes.
        if (rdbDireto.isSelected()) {
            txtCodigo.setEnabled(false);
            txtPesoBruto.setEnabled(true);
            txtPesoLiquido.setEnabled(true);
            txtQuantidade.setEnabled(false);
        } else if (rdbIndividual.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtPesoLiquido.setEnabled(false);
            txtQuantidade.setEnabled(false);
        } else if (rdbLote.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtPesoLiquido.setEnabled(false);
            txtQuantidade.setEnabled(true);
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // Ignored unless the toolbar allows actions, so loading a box onto the screen does not
        // re-lock fields.
        if (contatoToolbarItens1.isAllowAction()) {
            if (e.getSource().equals(rdbIndividual)) {
                // Radio changes fire for both the deselected and the selected button;
                // controleBloqueio reads the current selection, so both calls give the same
                // result.
                controleBloqueio();
            } else if (e.getSource().equals(rdbDireto)) {
                controleBloqueio();
            } else if (e.getSource().equals(rdbLote)) {
                controleBloqueio();
            } else if (e.getSource().equals(cmbCaixa)) {
                // Choosing a packaging copies its volume into the read-only capacity field used by
                // the volume check and the percentage.
                Embalagem emb = (Embalagem) cmbCaixa.getSelectedItem();
                if (emb != null) {
                    txtVolume.setDouble(emb.getVolume());
                }
            }
        }
    }

    public void beforeEdit() throws ExceptionService {
        // Re-applies locking for the loaded option; manageRdbs then locks the options when the box
        // already has items.
        controleBloqueio();
        manageRdbs();
    }

    private void updateTable() {
        // Reloads the summary from the inherited list of boxes.
        tblResumo.addRows(getList(), false);
    }

    public void confirmBeforeAction() throws ExceptionService {
        // The summary and order status are refreshed before validation. A rejected box number
        // throws, which cancels the operation.
        this.updateTable();
        this.expedicao.atualizarStatusPedido();
        EmbalagemExpedicao e = (EmbalagemExpedicao) this.currentObject;
        boolean b = validarNrCaixa(e);
        if (!b) {
            throw new ExceptionService("Operação cancelada!");
        }
        // After a valid save it moves to the box numbered one higher, if it exists, and re-enables
        // the summary that new or edit disabled.
        procurarProximaCaixa();
        tblResumo.setEnabled(true);
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void cancelAction() {
        // Restores the summary from the list and re-enables it, undoing what new or edit disabled.
        updateTable();
        tblResumo.setEnabled(true);
    }

    private void findEmbalagemProducao(String codigoBarra) {
        try {
            // Looks up production packages by barcode and uses only the first result.
            List caixas = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getEmbalagemProducaoDAO(), "codigoBarras", codigoBarra, 0, null, true);
            if (caixas != null && !caixas.isEmpty()) {
                EmbalagemProducao vo = (EmbalagemProducao) caixas.get(0);
                for (ItemEmbalagemProducao i : (List<ItemEmbalagemProducao>) (List) vo.getItemEmbalagemProducao()) {
                    // Items are counted against the product's active main grade when it has one,
                    // otherwise against the package item's own grade, so order matching follows
                    // the main-grade rule.
                    GradeCor gc = getBean(HelperGradeCor.class).buscarGradePrincipalAtivoDoProduto(i.getGradeCor().getProdutoGrade().getProduto());
                    if (gc == null) {
                        gc = i.getGradeCor();
                    }
                    ItemEmbalagemExpedicao ie = findItemEmbalagemExpedicao(gc);
                    // This compares the package item plus the quantities already conferred in this
                    // and other boxes against the ordered total.
                    if (ie.getQuantidade() + i.getQuantidade() + getQtdConferir(gc, ie) > getQuantidadeConferir(gc)) {
                        DialogsHelper.showError("Adicionar esta Embalagem de Produção, faz com que a quantidade expedida seja maior que a quantidade do pedido.");
                        return;
                    }
                }
                // The second pass repeats the same grade choice and adds each item's quantity, so
                // both passes address the same rows.
                for (ItemEmbalagemProducao i : (List<ItemEmbalagemProducao>) (List) vo.getItemEmbalagemProducao()) {
                    GradeCor gc = getBean(HelperGradeCor.class).buscarGradePrincipalAtivoDoProduto(i.getGradeCor().getProdutoGrade().getProduto());
                    if (gc == null) {
                        gc = i.getGradeCor();
                    }
                    ItemEmbalagemExpedicao v = findItemEmbalagemExpedicao(gc);
                    v.setQuantidade(v.getQuantidade() + i.getQuantidade());
                }

                tblExpedicao.repaint();
                // Weights and used volume are refreshed once after the whole package is added.
                updateFieldsQuantidade();
                Toolkit.getDefaultToolkit().beep();

            } else {
                DialogsHelper.showError("Nenhuma Embalagem de Produção encontrada.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar uma Embalagem de Produção.");
        }
    }

    private void updateFieldsQuantidade() {
        // Net weight is the sum of units times unit weight, and gross weight adds the packaging
        // weight. Example: 3 units of 0.5 and a 0.2 box give 1.5 net and 1.7 gross. Under billing
        // type 4 the weights stay as typed. Used volume is always recomputed.
        double pesoLiquido = 0, volumeUtilizado = 0;
        for (Object o : tblExpedicao.getObjects()) {
            ItemEmbalagemExpedicao i = (ItemEmbalagemExpedicao) o;
            pesoLiquido += i.getQuantidade() * i.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario();
            volumeUtilizado += i.getQuantidade() * i.getGradeCor().getProdutoGrade().getProduto().getVolume();
        }
        if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() != (short) 4) {
            txtPesoLiquido.setDouble(pesoLiquido);
            txtPesoBruto.setDouble(pesoLiquido + ((Embalagem) cmbCaixa.getSelectedItem()).getPeso());
        }
        txtVolumeUtilizado.setDouble(volumeUtilizado);
        calcularPercentualVolumeUtilizado();
    }

    private boolean contemGrPrincipal() {
        // True as soon as any grade line of the order has its main-grade flag set to 1. This flag
        // changes how findGradeCor and getQuantidadeConferir match.
        Pedido pedido = this.expedicao.getPedido();
        for (Object o : pedido.getItemPedido()) {
            for (Object ob : ((ItemPedido) o).getGradeItemPedido()) {
                GradeItemPedido g = (GradeItemPedido) ob;
                if (g.getGradeCor().getGradePrincipal() != null && g.getGradeCor().getGradePrincipal().shortValue() == (short) 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removing the last row unlocks the volume options again. Weights are recalculated here.
     */
    private void btnRemoverItemActionPerformed() {
        // Acts on the selected row; the item is removed from the table model, which is the list
        // screenToCurrentObject saves.
        ItemEmbalagemExpedicao i = (ItemEmbalagemExpedicao) tblExpedicao.getSelectedObject();
        if (i != null) {
            tblExpedicao.deleteSelectedRowsFromStandardTableModel(true);
            updateFieldsQuantidade();
            manageRdbs();
        } else {
            DialogsHelper.showError("Primeiro, selecione um item.");
        }
    }

    /**
     * The quantity is reduced but never goes below zero. The row stays even at zero, and the
     * weights are recalculated.
     */
    private void btnRemoverQuantidadeActionPerformed() {
        ItemEmbalagemExpedicao i = (ItemEmbalagemExpedicao) tblExpedicao.getSelectedObject();
        if (i != null) {
            // A null result means the dialog was cancelled, and nothing changes.
            Integer qtd = InformarQuantidadeFrame.showDialog();
            if (qtd != null) {
                i.setQuantidade(i.getQuantidade() - qtd);
                if (i.getQuantidade() < 0) {
                    i.setQuantidade(0.0);
                }
                updateFieldsQuantidade();
                tblExpedicao.repaint();
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um item.");
        }
    }

    private void manageRdbs() {
        // Options are locked whenever the item table has a row, so the mode cannot change after
        // the first scan. Removing the last row unlocks them.
        if (!tblExpedicao.getObjects().isEmpty()) {
            rdbDireto.setEnabled(false);
            rdbIndividual.setEnabled(false);
            rdbLote.setEnabled(false);
        } else {
            rdbDireto.setEnabled(true);
            rdbIndividual.setEnabled(true);
            rdbLote.setEnabled(true);
        }
    }

    private void verificaVolume(GradeCor g, Integer qtd) {
        // Projected volume is the new units times the product volume plus the used volume before
        // this scan. Example: 4 units of 0.01 plus 0.05 used gives 0.09; against a 0.08 box it
        // shows "Volume excedido!".
        double volume = qtd * g.getProdutoGrade().getProduto().getVolume();
        double volumeUt = volume + txtVolumeUtilizado.getDouble();
        if (volumeUt > txtVolume.getDouble()) {
            lblStatus.setText("Volume excedido!");
        } else {
            lblStatus.setText("");
        }
    }

    private boolean validarNrCaixa(EmbalagemExpedicao exp) {
        // Compares against the other boxes (by equals). A number already in use is rejected. So is
        // any number more than one above the highest other box. Example with boxes 1, 2 and 3: 4
        // passes, 5 fails, and 2 fails as a duplicate. With no other boxes any number passes.
        EmbalagemExpedicao aux = null;
        for (Object o : getList()) {
            EmbalagemExpedicao e = (EmbalagemExpedicao) o;
            if (exp.getNrEmbalagem().intValue() == e.getNrEmbalagem().intValue() && !exp.equals(e)) {
                DialogsHelper.showError("Já existe uma Embalagem com este número.");
                return false;
            }
            // aux tracks the other box with the highest number, the reference for the gap check
            // below.
            if (!exp.equals(e) && (aux == null || e.getNrEmbalagem() > aux.getNrEmbalagem())) {
                aux = e;
            }
        }
        if (aux != null && exp.getNrEmbalagem() > (aux.getNrEmbalagem() + 1)) {
            DialogsHelper.showError("O número da Embalagem é inválido.");
            return false;
        }
        return true;
    }

    private void printEtiqueta() {
        // Prints nothing when no box is current.
        EmbalagemExpedicao e = (EmbalagemExpedicao) this.currentObject;
        if (e != null) {
            try {
                // The JasperReports parameters hold company name and phone, conference date,
                // client, city, state, box number, order code and id, the user when known, and the
                // sealed flag.
                HashMap h = new HashMap();
                h.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getNome());
                h.put("TELEFONE", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
                h.put("DATA", e.getDataConferencia());
                h.put("CLIENTE", expedicao.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getNome());
                h.put("CIDADE", expedicao.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getDescricao());
                h.put("UF", expedicao.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().getSigla());
                h.put("NR_CAIXA", e.getNrEmbalagem());
                h.put("CODIGO_PEDIDO", expedicao.getPedido().getCodigoPedido());
                h.put("ID_PEDIDO", expedicao.getPedido().getIdentificador());
                if (e.getUsuario() != null && e.getUsuario().getUsuarioBasico().getPessoa() != null) {
                    h.put("USUARIO", e.getUsuario().getUsuarioBasico().getPessoa().getNome());
                }
                h.put("LACRADA", e.getLacraEmbalagem());
                h.put("NR_CAIXA", e.getNrEmbalagem());
                // The report is filled from the box's item list, then sent to printing. File and
                // report errors are logged and shown without being rethrown.
                JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathOutros() + "OUTROS_ETIQUETA_EXPEDICAO" + ".jasper", h, e.getItemEmbalagemExpedicao(), 7);
                ContatoOpenToolsUtilities.printFile(jp);
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo.");
            } catch (JRException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar a etiqueta.");
            }
        }
    }

    private void ckcLacrarCaixaActionPerformed() {
        // Checking or unchecking the seal box stamps the current date; on save, a checked box
        // overrides it again with the save moment.
        txtDataConferencia.setCurrentDate(new Date());
    }

    public void somarMedidas() {
        // Totals cover every saved box; the current unsaved form is not included.
        double somaPesoBruto = 0.0;
        double somaPesoLiquido = 0.0;
        double somaVolumeTotal = 0.0;
        txtQuantidadeResumo.setInteger(getList().size());
        for (Object o : getList()) {
            EmbalagemExpedicao embalagemExpedicao = (EmbalagemExpedicao) o;
            somaPesoBruto += embalagemExpedicao.getPesoBruto();
            somaPesoLiquido += embalagemExpedicao.getPesoLiquido();
            // Total volume uses each packaging's nominal capacity, not the volume used inside it.
            somaVolumeTotal += embalagemExpedicao.getEmbalagem().getVolume();
        }
        txtPesoBrutoTotalResumo.setDouble(somaPesoBruto);
        txtPesoLiquidoTotalResumo.setDouble(somaPesoLiquido);
        txtVolumeTotalResumo.setDouble(somaVolumeTotal);
        // The order's net weight comes from the refreshed order; without one it shows 0.
        txtPesoLiquidoPedidoResumo.setDouble(getPesoPedido(expedicao.pedidoAtualizado()));
    }

    private Double getPesoPedido(Pedido vo) {
        // A missing order counts as zero weight.
        if (vo == null) {
            return 0.0;
        }
        return vo.getPesoTotal();
    }

    /**
     * Looks for the box numbered exactly one above the current one, in list order. Note that index
     * stops at that box's position only when one is found; otherwise index ends at the size of the
     * list. Navigation happens only when a match is found.
     */
    private void procurarProximaCaixa() {
        EmbalagemExpedicao e = (EmbalagemExpedicao) currentObject;
        int index = 0;
        EmbalagemExpedicao to = null;
        if (e != null) {
            for (Object o : this.getList()) {
                EmbalagemExpedicao e1 = (EmbalagemExpedicao) o;
                // Example: a list numbered [1, 3, 2] with box 1 current stops at index 2, the
                // position of box 2.
                if ((e1.getNrEmbalagem() - e.getNrEmbalagem()) == 1) {
                    to = e1;
                    break;
                }
                index++;
            }
        }
        if (to != null) {
            this.setCurrentIndex(index);
            // The object is read back through currentIndex after setCurrentIndex, so both point at
            // the same list entry.
            this.setCurrentObject(this.getList().get(currentIndex));
            this.currentObjectToScreen();
            contatoToolbarItens1.manageItemNavigationButtons();
        }
    }

    void enableTable() {
        // Re-enables the summary table that new and edit disabled.
        tblResumo.setEnabled(true);
    }

    private void calcularPercentualVolumeUtilizado() {
        // Both volumes must be positive; otherwise the percentage field keeps its previous value.
        // Example: 0.03 used of 0.12 gives 25.00, rounded to two places.
        if (txtVolume.getDouble() > 0 && txtVolumeUtilizado.getDouble() > 0) {
            Double percVolume = (txtVolumeUtilizado.getDouble() * 100) / txtVolume.getDouble();
            txtPercVolumeUtilizado.setDouble(ContatoFormatUtil.arrredondarNumero(percVolume, 2));

        }
    }

    public Boolean verificaObjeto() {
        // True when at least one box is in the list; null or empty gives false.
        if (getList() != null && !getList().isEmpty()) {
            return true;
        }
        return false;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnImprimirEtiqueta;
    private ContatoButton btnRemoverItem;
    private ContatoButton btnRemoverQuantidade;
    private ContatoCheckBox ckcLacrarCaixa;
    /**
     * Holds the packaging entities loaded by afterShow; its selection supplies the capacity and
     * the weight added to the gross weight.
     */
    private ContatoComboBox cmbCaixa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    /**
     * The toolbar sets the state read by getFirstFocus and the allow flag checked in
     * itemStateChanged.
     */
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoButtonGroup groupOpcaoVolume;
    private ContatoLabel jLabel10;
    private ContatoLabel jLabel11;
    private ContatoLabel jLabel12;
    private ContatoLabel jLabel13;
    private ContatoLabel jLabel14;
    private ContatoLabel jLabel15;
    private ContatoLabel jLabel16;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private ContatoLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblStatus;
    private SearchEntityFrame pnlEmbalagemProducao;
    private ContatoRadioButton rdbDireto;
    private ContatoRadioButton rdbIndividual;
    private ContatoRadioButton rdbLote;
    /**
     * Rows are the ItemEmbalagemExpedicao objects of the box being edited; scans update them in
     * place.
     */
    private ContatoTable tblExpedicao;
    /**
     * Rows are the saved boxes from the inherited list; selecting one loads it into the form.
     */
    private ContatoTable tblResumo;
    private ContatoTextField txtCodigo;
    private ContatoDateTimeTextField txtDataConferencia;
    private ContatoLongTextField txtIdentificador;
    private ContatoIntegerTextField txtNrCaixa;
    private ContatoDoubleTextField txtPercVolumeUtilizado;
    private ContatoDoubleTextField txtPesoBruto;
    private ContatoDoubleTextField txtPesoBrutoTotalResumo;
    private ContatoDoubleTextField txtPesoLiquido;
    private ContatoDoubleTextField txtPesoLiquidoPedidoResumo;
    private ContatoDoubleTextField txtPesoLiquidoTotalResumo;
    /**
     * Units added per barcode scan; reset to 1 after each add and on new or edit.
     */
    private ContatoIntegerTextField txtQuantidade;
    private ContatoIntegerTextField txtQuantidadeResumo;
    private ContatoLongTextField txtUsuario;
    private ContatoTextField txtUsuarioNome;
    /**
     * Capacity of the chosen packaging, read-only, compared with the used volume.
     */
    private ContatoDoubleTextField txtVolume;
    private ContatoDoubleTextField txtVolumeTotalResumo;
    private ContatoDoubleTextField txtVolumeUtilizado;
    // End of variables declaration//GEN-END:variables
}
