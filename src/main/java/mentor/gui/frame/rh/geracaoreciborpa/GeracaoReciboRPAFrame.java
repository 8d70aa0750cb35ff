/*
 * Builds the screen that creates and maintains payment receipts (RPA records) for collaborators
 * with no employment link, on top of the shared BasePanel record editor. The user picks a
 * collaborator and a calculation event, enters the payroll period, payment date and service value,
 * and Apurar Valores copies the screen into a GeracaoReciboRpa, validates it, passes it to
 * GeracaoReciboRPAUtilities for the INSS, IRRF and total figures, and paints the object back.
 * currentObjectToScreen and screenToCurrentObject are the two directions of that copy. The
 * collaborator, event, title, accounting batch and update timestamp live in fields because no
 * widget holds the objects themselves. Saving, the deletion checks, the linked-notes lookup and
 * the three extra menu options each call a named operation on the RPA or payroll service.
 */
package mentor.gui.frame.rh.geracaoreciborpa;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.geracaoreciborpa.model.NotasRpaColumnModel;
import mentor.gui.frame.rh.geracaoreciborpa.model.NotasRpaTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;
import mentor.utilities.geracaoreciborpa.GeracaoReciboRPAUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The frame is its own FocusListener and ActionListener, so a single focusLost and a single
 * actionPerformed serve several widgets and branch on the event source. As an OptionMenuClass it
 * supplies the extra menu entries that processOption handles.
 */
public class GeracaoReciboRPAFrame extends BasePanel implements FocusListener, ActionListener, OptionMenuClass {

    /**
     * Each catch block in the frame writes to this logger before it shows the message in a dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the loaded record's update timestamp, because no widget shows it.
     * screenToCurrentObject writes it back so a save keeps the value. clearScreen resets it to
     * null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * The selected collaborator entity, not just its registration number. findColaborador and
     * currentObjectToScreen set it, colaboradorToScreen renders it, and screenToCurrentObject
     * copies it into the record.
     */
    private Colaborador colaborador;
    /**
     * The selected calculation event. findTipoCalculoEventoPlanoSaude and currentObjectToScreen
     * set it, and eventoPlanoSaudeToScreen renders it as the code and description fields. The
     * record needs it to pass validation.
     */
    private TipoCalculoEvento tp;
    /**
     * The title linked to the loaded record; only its identifier is shown, in txtTitulo. It
     * round-trips through screenToCurrentObject. estornarFinanceiro and clearScreen set it to
     * null.
     */
    private Titulo titulo;
    /**
     * The accounting batch of the loaded record. Its entries fill the Contabil table, and
     * screenToCurrentObject copies it back so a save keeps the link.
     */
    private LoteContabil loteContabil;
    private ContatoButton btnApurarValores;
    private ContatoButton btnBuscarNota;
    private ContatoButton btnPesquisarColaborador;
    private ContatoButton btnPesquisarEvento;
    private ContatoCabecalhoPadrao cabPadrao;
    private ContatoCheckBox chcGerarTituloRPA;
    private ContatoCheckBox chcInformarImpManual;
    private ContatoCheckBox chcLancado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCodigo61;
    private ContatoLabel lblEvento;
    private ContatoLabel lblEvento1;
    private ContatoTable tblLancamentos;
    private ContatoTable tblNotasRpa;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliqIrrf;
    private ContatoDoubleTextField txtBcInss;
    private ContatoDoubleTextField txtBcIrrf;
    private ContatoLongTextField txtCodEvento;
    private ContatoTextField txtColaborador;
    private ContatoDateTextField txtDataPagamento;
    private ContatoDoubleTextField txtDescontos;
    private ContatoTextArea txtDescricaoServico;
    private ContatoTextField txtEvento;
    private ContatoTextField txtIdColaborador;
    private ContatoDoubleTextField txtLiquido;
    private ContatoShortTextField txtNrDepIRRF;
    private ContatoPeriodTextField txtPeriodoFolha;
    private ContatoDoubleTextField txtProventos;
    private ContatoLongTextField txtTitulo;
    private ContatoDoubleTextField txtValorInss;
    private ContatoDoubleTextField txtValorIrrf;
    private ContatoDoubleTextField txtValorPagamento;
    private ContatoDoubleTextField txtValorSestSenac;

    /**
     * The order of these calls matters: initComponents creates every widget, so listener
     * registration and table setup must come after it or they would hit null fields.
     */
    public GeracaoReciboRPAFrame() {
        initComponents();
        intEvents();
        // Swaps the placeholder table models built in initComponents for the real note and
        // accounting-entry models.
        initTable();
        btnBuscarNota.setDontController();
    }

    /**
     * Builds the whole layout with GridBagLayout. From top to bottom the outer grid holds the
     * standard header (row 0), the collaborator panel (row 1), the event panel (row 4), the period
     * and value panel (row 5), the Apurar Valores button (row 9) and the tab pane (row 10). Rows
     * with nothing in them take no space.
     */
    private void initComponents() {
        this.cabPadrao = new ContatoCabecalhoPadrao();        
        this.contatoPanel6 = new ContatoPanel();
        this.contatoLabel3 = new ContatoLabel();
        this.txtIdColaborador = new ContatoTextField();
        this.txtColaborador = new ContatoTextField();
        this.contatoLabel4 = new ContatoLabel();
        this.btnPesquisarColaborador = new ContatoButton();
        this.contatoTabbedPane1 = new ContatoTabbedPane();
        this.contatoPanel1 = new ContatoPanel();
        this.contatoLabel2 = new ContatoLabel();
        this.txtBcInss = new ContatoDoubleTextField();
        this.contatoLabel7 = new ContatoLabel();
        this.txtBcIrrf = new ContatoDoubleTextField();
        this.contatoLabel10 = new ContatoLabel();
        this.txtProventos = new ContatoDoubleTextField();
        this.txtDescontos = new ContatoDoubleTextField();
        this.contatoLabel11 = new ContatoLabel();
        this.txtAliqIrrf = new ContatoDoubleTextField();
        this.contatoLabel8 = new ContatoLabel();
        this.txtAliqInss = new ContatoDoubleTextField();
        this.contatoLabel5 = new ContatoLabel();
        this.contatoLabel6 = new ContatoLabel();
        this.txtValorInss = new ContatoDoubleTextField();
        this.contatoLabel9 = new ContatoLabel();
        this.txtValorSestSenac = new ContatoDoubleTextField();
        this.contatoLabel12 = new ContatoLabel();
        this.txtLiquido = new ContatoDoubleTextField();
        this.contatoLabel14 = new ContatoLabel();
        this.txtValorIrrf = new ContatoDoubleTextField();
        this.lblCodigo61 = new ContatoLabel();
        this.txtNrDepIRRF = new ContatoShortTextField();
        this.contatoPanel2 = new ContatoPanel();
        this.jScrollPane1 = new JScrollPane();
        this.txtDescricaoServico = new ContatoTextArea();
        this.contatoPanel5 = new ContatoPanel();
        this.btnBuscarNota = new ContatoButton();
        this.jScrollPane2 = new JScrollPane();
        this.tblNotasRpa = new ContatoTable();
        this.contatoPanel7 = new ContatoPanel();
        this.jScrollPane4 = new JScrollPane();
        this.tblLancamentos = new ContatoTable();        
        this.btnApurarValores = new ContatoButton();
        this.contatoPanel4 = new ContatoPanel();
        this.lblEvento = new ContatoLabel();
        this.lblEvento1 = new ContatoLabel();
        this.txtCodEvento = new ContatoLongTextField();
        this.txtEvento = new ContatoTextField();
        this.btnPesquisarEvento = new ContatoButton();
        this.contatoPanel3 = new ContatoPanel();
        this.contatoLabel15 = new ContatoLabel();
        this.txtPeriodoFolha = new ContatoPeriodTextField();
        this.txtDataPagamento = new ContatoDateTextField();
        this.contatoLabel1 = new ContatoLabel();
        this.txtTitulo = new ContatoLongTextField();
        this.contatoLabel16 = new ContatoLabel();
        this.chcLancado = new ContatoCheckBox();
        this.chcInformarImpManual = new ContatoCheckBox();
        this.chcGerarTituloRPA = new ContatoCheckBox();
        this.contatoLabel13 = new ContatoLabel();
        this.txtValorPagamento = new ContatoDoubleTextField();
      

        // Every sub-panel's grid position below is read against this outer layout. Changing a
        // gridy here moves the whole block.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.cabPadrao, gridBagConstraints);
       
        // Fixed width, so the collaborator search row does not stretch with the window.
        this.contatoPanel6.setPreferredSize(new Dimension(450, 40));

        this.contatoLabel3.setText("Nr Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.contatoPanel6.add(this.contatoLabel3, gridBagConstraints);

        this.txtIdColaborador.setMinimumSize(new Dimension(70, 18));
        this.txtIdColaborador.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.contatoPanel6.add(this.txtIdColaborador, gridBagConstraints);

        // Read-only: the name is filled only from the looked-up collaborator, never typed.
        this.txtColaborador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel6.add(this.txtColaborador, gridBagConstraints);

        this.contatoLabel4.setText("Colaborador sem Vinculo Empregaticio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel6.add(this.contatoLabel4, gridBagConstraints);

        this.btnPesquisarColaborador.setIcon(new ImageIcon(this.getClass().getResource("/images/find.png")));
        this.btnPesquisarColaborador.setText("Pesquisar");
        this.btnPesquisarColaborador.setMaximumSize(new Dimension(110, 20));
        this.btnPesquisarColaborador.setMinimumSize(new Dimension(110, 20));
        this.btnPesquisarColaborador.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // Weights on the last cell soak up the panel's extra space, which keeps the number, name
        // and button packed to the left.
        this.contatoPanel6.add(this.btnPesquisarColaborador, gridBagConstraints);

        // Places the collaborator panel in outer row 1, spanning four columns, just under the
        // header.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.contatoPanel6, gridBagConstraints);

        // The Totalizadores panel is a three-column grid. Each value's label sits one row above
        // its field: INSS in rows 6 and 7, IRRF in rows 8 and 9, SEST/SENAC in rows 10 and 11,
        // proventos, descontos and net in rows 12 and 13.
        this.contatoLabel2.setText("Bc INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel2, gridBagConstraints);

        // Most computed figures are read-only, because Apurar Valores fills them from the utility
        // calculation rather than from typing.
        this.txtBcInss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtBcInss, gridBagConstraints);

        this.contatoLabel7.setText("BC IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel7, gridBagConstraints);

        this.txtBcIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtBcIrrf, gridBagConstraints);

        this.contatoLabel10.setText("Proventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel10, gridBagConstraints);

        this.txtProventos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtProventos, gridBagConstraints);

        this.txtDescontos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtDescontos, gridBagConstraints);

        this.contatoLabel11.setText("Descontos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel11, gridBagConstraints);

        this.txtAliqIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtAliqIrrf, gridBagConstraints);

        this.contatoLabel8.setText("Aliq IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel8, gridBagConstraints);

        this.txtAliqInss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtAliqInss, gridBagConstraints);

        this.contatoLabel5.setText("Aliq INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel5, gridBagConstraints);

        this.contatoLabel6.setText("Valor INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The INSS value field is added without setReadOnly, unlike its neighbours. liberarInss
        // switches it and the IRRF value field on and off for manual tax entry.
        this.contatoPanel1.add(this.txtValorInss, gridBagConstraints);

        this.contatoLabel9.setText("Sest Senac");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel9, gridBagConstraints);

        this.txtValorSestSenac.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtValorSestSenac, gridBagConstraints);

        this.contatoLabel12.setText("Valor Liquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel12, gridBagConstraints);

        this.txtLiquido.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights on this last, bottom-right cell take up the panel's spare space, so the grid
        // stays anchored at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtLiquido, gridBagConstraints);

        this.contatoLabel14.setText("Valor IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel14, gridBagConstraints);

        this.txtValorIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtValorIrrf, gridBagConstraints);

        // With no gridx or gridy set, this label goes to the next free cell, which in the top-left
        // corner is row 0, above the dependants field in row 1.
        this.lblCodigo61.setText("Nr Dep. IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.lblCodigo61, gridBagConstraints);

        this.txtNrDepIRRF.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtNrDepIRRF, gridBagConstraints);

        // Tabs are added in this order: totals, service description, linked notes, accounting
        // entries.
        this.contatoTabbedPane1.addTab("Totalizadores", this.contatoPanel1);

        this.txtDescricaoServico.setColumns(20);
        this.txtDescricaoServico.setRows(5);
        this.jScrollPane1.setViewportView(this.txtDescricaoServico);

        // Fill BOTH with full weights makes the description text area grow with the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        this.contatoPanel2.add(this.jScrollPane1, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Descrição do Serviço", this.contatoPanel2);

        this.btnBuscarNota.setIcon(new ImageIcon(this.getClass().getResource("/images/find.png")));
        this.btnBuscarNota.setText("Buscar Notas");
        this.btnBuscarNota.setMaximumSize(new Dimension(140, 20));
        this.btnBuscarNota.setMinimumSize(new Dimension(140, 20));
        this.btnBuscarNota.setPreferredSize(new Dimension(140, 20));
        // The listener only forwards to btnBuscarNotaActionPerformed, which runs buscarNotasRPA.
        this.btnBuscarNota.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarNotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel5.add(this.btnBuscarNota, gridBagConstraints);

        // Placeholder model with four empty rows. initTable replaces both this model and the
        // column model when the frame is constructed.
        this.tblNotasRpa.setModel(new DefaultTableModel(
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
        this.jScrollPane2.setViewportView(this.tblNotasRpa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The notes table sits under the button and takes all remaining space in the tab.
        this.contatoPanel5.add(this.jScrollPane2, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Notas Utilizadas", this.contatoPanel5);

        // Also a placeholder. initTable installs LancamentoTableModel and a read-only
        // configuration.
        this.tblLancamentos.setModel(new DefaultTableModel(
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
        this.jScrollPane4.setViewportView(this.tblLancamentos);

        // This table fills only horizontally, unlike the notes table, so its height comes from the
        // scroll pane's preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.contatoPanel7.add(this.jScrollPane4, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Contabil", this.contatoPanel7);

        // The tab pane spans six columns and carries the outer grid's vertical weight, so it alone
        // grows when the window gets taller.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(this.contatoTabbedPane1, gridBagConstraints);

        // Clicks reach actionPerformed through the listener registered in intEvents, which runs
        // calcularTotalizadores.
        this.btnApurarValores.setIcon(new ImageIcon(this.getClass().getResource("/images/connect.png")));
        this.btnApurarValores.setText("Apurar Valores");
        this.btnApurarValores.setMaximumSize(new Dimension(140, 25));
        this.btnApurarValores.setMinimumSize(new Dimension(140, 25));
        this.btnApurarValores.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.btnApurarValores, gridBagConstraints);

        // Fixed at 500 by 44 pixels, so the event code, description and search button keep one
        // compact row.
        this.contatoPanel4.setMaximumSize(new Dimension(500, 44));
        this.contatoPanel4.setMinimumSize(new Dimension(500, 44));
        this.contatoPanel4.setPreferredSize(new Dimension(500, 44));

        this.lblEvento.setText("Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel4.add(this.lblEvento, gridBagConstraints);

        this.lblEvento1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel4.add(this.lblEvento1, gridBagConstraints);

        this.txtCodEvento.setToolTipText("Identificador da Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel4.add(this.txtCodEvento, gridBagConstraints);

        this.txtEvento.setToolTipText("Evento");
        this.txtEvento.setMinimumSize(new Dimension(310, 25));
        this.txtEvento.setPreferredSize(new Dimension(310, 25));
        this.txtEvento.putClientProperty("ACCESS", 0);
        // The description spans five columns, so the search button lands in column 6 at the right
        // edge of the row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel4.add(this.txtEvento, gridBagConstraints);

        this.btnPesquisarEvento.setIcon(new ImageIcon(this.getClass().getResource("/images/find.png")));
        this.btnPesquisarEvento.setText("Pesquisar");
        this.btnPesquisarEvento.setMaximumSize(new Dimension(110, 20));
        this.btnPesquisarEvento.setMinimumSize(new Dimension(110, 20));
        this.btnPesquisarEvento.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel4.add(this.btnPesquisarEvento, gridBagConstraints);

        // The event panel goes in outer row 4, below the collaborator row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.add(this.contatoPanel4, gridBagConstraints);

        // The period panel takes a 1000-pixel preferred width, which sets most of the form's
        // width.
        this.contatoPanel3.setMinimumSize(new Dimension(1000, 50));
        this.contatoPanel3.setPreferredSize(new Dimension(1000, 50));

        // Labels with no grid position fall into the next free cells of row 0, so they line up
        // over the row-1 fields in the order they are added: period first, then payment date.
        this.contatoLabel15.setText("Periodo Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.txtPeriodoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.txtDataPagamento, gridBagConstraints);

        this.contatoLabel1.setText("Data Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel1, gridBagConstraints);

        // Read-only: it shows the linked title's identifier as set by currentObjectToScreen, and
        // estornarFinanceiro clears it.
        this.txtTitulo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        this.contatoPanel3.add(this.txtTitulo, gridBagConstraints);

        this.contatoLabel16.setText("Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        this.contatoPanel3.add(this.contatoLabel16, gridBagConstraints);

        // Read-only: the payroll-integration flag comes only from the loaded record, never from a
        // click.
        this.chcLancado.setText("Integrado para a Folha");
        this.chcLancado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights on this last cell keep the fields of row 1 packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.chcLancado, gridBagConstraints);

        this.chcInformarImpManual.setText("Informar Imposto Manual");
        // Toggling manual tax entry re-evaluates at once which tax value fields can be edited.
        this.chcInformarImpManual.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcInformarImpManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.chcInformarImpManual, gridBagConstraints);

        this.chcGerarTituloRPA.setText("Gerar Titulo para o RPA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.chcGerarTituloRPA, gridBagConstraints);

        // Column 2 holds the service value, between the payment date and the title.
        this.contatoLabel13.setText("Valor Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.txtValorPagamento, gridBagConstraints);

        // With no weights or fill, this panel keeps its preferred size and is centred in outer row
        // 5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        this.add(this.contatoPanel3, gridBagConstraints);
    }

    /**
     * Forwards the manual-tax checkbox click to liberarInss.
     */
    private void chcInformarImpManualActionPerformed(ActionEvent evt) {
        liberarInss();
    }

    /**
     * Forwards the Buscar Notas click to buscarNotasRPA.
     */
    private void btnBuscarNotaActionPerformed(ActionEvent evt) {
        buscarNotasRPA();
    }

    /**
     * Paints currentObject onto the form and sets the object-valued fields (collaborator, event,
     * title, batch, timestamp) that widgets cannot hold. With no current object it does nothing.
     * After Apurar Valores and after a save it is the step that shows the computed or persisted
     * values.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;

            // A null or non-positive identifier is not pushed to the header, which leaves the
            // header's own value in place for unsaved records.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                cabPadrao.setIdentificador(vo.getIdentificador());
            }
            cabPadrao.setEmpresa(vo.getEmpresa());
            cabPadrao.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            this.colaborador = vo.getColaborador();
            colaboradorToScreen();
            txtPeriodoFolha.setPeriod(vo.getPeriodoFolha());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            txtValorPagamento.setDouble(vo.getValorRpa());
            txtBcInss.setDouble(vo.getBcInss());
            txtAliqInss.setDouble(vo.getAliqInss());
            txtValorInss.setDouble(vo.getVlrInss());
            txtBcIrrf.setDouble(vo.getBcIrrf());
            txtAliqIrrf.setDouble(vo.getAliqIrrf());
            txtValorIrrf.setDouble(vo.getVlrIrrf());
            txtValorSestSenac.setDouble(vo.getSestSenac());
            txtProventos.setDouble(vo.getValorProventos());
            txtDescontos.setDouble(vo.getValorDescontos());
            txtLiquido.setDouble(vo.getLiquido());
            txtNrDepIRRF.setShort(vo.getNrDependentes());
            // This flag is overwritten a few lines below. The checkbox ends up showing whether an
            // item folha autonomo is linked, and the stored lancado value does not decide it.
            chcLancado.setSelectedFlag(vo.getLancado());
            tp = vo.getTipoCalculoEvento();
            eventoPlanoSaudeToScreen();
            this.chcGerarTituloRPA.setSelectedFlag(vo.getGerarTitulo());
            this.chcInformarImpManual.setSelectedFlag(vo.getInformarImpostoManual());
            titulo = vo.getTitulo();
            // The title field is written only when a title exists.
            if (titulo != null) {
                txtTitulo.setLong(titulo.getIdentificador());
            }
            if (vo.getItemFolhaAutonomo() != null) {
                chcLancado.setSelected(true);
            } else {
                chcLancado.setSelected(false);
            }
            txtDescricaoServico.setText(vo.getDescricaoServico());
            loteContabil = vo.getLote();
            // The batch's entries are added to the accounting table only when a batch exists.
            if (loteContabil != null) {
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            }
        }
    }

    /**
     * Builds a new GeracaoReciboRpa from the form and the held fields, then makes it the current
     * object. Anything that is neither on screen nor in a field is not set on the new object; the
     * item folha autonomo link and the linked notes are examples. Calls that validate or calculate
     * run this first so they see current input.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoReciboRpa vo = new GeracaoReciboRpa();
        // The identifier is copied only when positive, so a record without one stays new.
        if ((cabPadrao.getIdentificador() != null) && (cabPadrao.getIdentificador() > 0)) {
            vo.setIdentificador(cabPadrao.getIdentificador());
        }
        vo.setEmpresa(cabPadrao.getEmpresa());
        vo.setDataCadastro(cabPadrao.getDataCadastro());
        vo.setColaborador(this.colaborador);

        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        vo.setValorRpa(txtValorPagamento.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setBcInss(txtBcInss.getDouble());
        vo.setAliqInss(txtAliqInss.getDouble());
        vo.setVlrInss(txtValorInss.getDouble());
        vo.setBcIrrf(txtBcIrrf.getDouble());
        vo.setAliqIrrf(txtAliqIrrf.getDouble());
        vo.setVlrIrrf(txtValorIrrf.getDouble());
        vo.setSestSenac(txtValorSestSenac.getDouble());
        vo.setValorProventos(txtProventos.getDouble());
        vo.setValorDescontos(txtDescontos.getDouble());
        vo.setLiquido(txtLiquido.getDouble());
        // Only the period's initial date is stored. The period field in currentObjectToScreen
        // rebuilds the period from that date.
        vo.setPeriodoFolha(txtPeriodoFolha.getInitialDate());
        vo.setNrDependentes(txtNrDepIRRF.getShort());
        vo.setTipoCalculoEvento(tp);
        vo.setLancado(chcLancado.isSelectedFlag());
        vo.setGerarTitulo(this.chcGerarTituloRPA.isSelectedFlag());
        vo.setTitulo(titulo);
        vo.setDescricaoServico(txtDescricaoServico.getText());
        vo.setInformarImpostoManual(this.chcInformarImpManual.isSelectedFlag());
        vo.setLote(loteContabil);

        currentObject = vo;
    }

    /**
     * The data access object the base panel uses for this record type. estornarFinanceiro also
     * uses it for its direct save.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA();
    }

    /**
     * Focus starts on the registration-number field, because the collaborator is the first thing
     * validation asks for.
     */
    @Override
    public void getFirstFocus() {
        txtIdColaborador.requestFocus();
    }

    /**
     * Looks up an autonomous collaborator by registration number within the logged-in company. A
     * blank number skips the lookup and just repaints the collaborator already held. A lookup
     * error clears the two text fields and the colaborador field itself.
     */
    private void findColaborador(String nrRegistro) {
        try {
            if (ToolMethods.isStrWithData(nrRegistro)) {
                colaborador = ColaboradorUtilities.findColaboradorNumeroRegistroAutonomo(nrRegistro, StaticObjects.getLogedEmpresa().getIdentificador());
            }
            colaboradorToScreen();
        } catch (ExceptionService | ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            colaborador = null;
            clearColaborador();
        }

    }

    /**
     * Opens the generic finder on collaborators. A selection is shown, and focus moves on to the
     * event code, the next required input. Cancelling sets colaborador to null and blanks the two
     * fields.
     */
    private void findColaborador() {
        colaborador = (Colaborador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOColaborador());
        if (colaborador != null) {
            txtCodEvento.requestFocus();
            colaboradorToScreen();
        } else {
            clearColaborador();
        }
    }

    /**
     * Writes the collaborator's registration number and person name to the two fields; a null
     * collaborator blanks them.
     */
    private void colaboradorToScreen() {
        if (colaborador != null) {
            txtIdColaborador.setText(colaborador.getNumeroRegistro());
            txtColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            clearColaborador();
        }
    }

    /**
     * Clears only the two text fields. Callers set colaborador themselves when the entity should
     * go too.
     */
    private void clearColaborador() {
        txtIdColaborador.clear();
        txtColaborador.clear();
    }

    /**
     * Nothing to do on focus gain; the lookups run on focus loss.
     */
    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * Lookups run when the user leaves a code field. Leaving the registration field searches by
     * the typed number. Leaving the event code field searches by that code, and codes of zero or
     * below are ignored inside findTipoCalculoEventoPlanoSaude.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (txtIdColaborador.equals(e.getSource())) {
            findColaborador(txtIdColaborador.getText());
        } else if (txtCodEvento.equals(e.getSource())) {
            findTipoCalculoEventoPlanoSaude(txtCodEvento.getLong());
        }
    }

    /**
     * One handler for the three buttons registered in intEvents, told apart by event source. The
     * collaborator and event search buttons open finders; Apurar Valores runs the calculation.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnPesquisarColaborador.equals(e.getSource())) {
            findColaborador();
        } else if (btnApurarValores.equals(e.getSource())) {
            calcularTotalizadores();
        } else if (btnPesquisarEvento.equals(e.getSource())) {
            // Passing null instead of a code is the search-button path into the event lookup.
            findTipoCalculoEventoPlanoSaude(null);
        }
    }

    /**
     * Wires the frame to the buttons and code fields handled in actionPerformed and focusLost. It
     * has to run after initComponents.
     */
    private void intEvents() {
        btnPesquisarColaborador.addActionListener(this);
        txtIdColaborador.addFocusListener(this);
        txtValorPagamento.addFocusListener(this);
        btnApurarValores.addActionListener(this);
        btnPesquisarEvento.addActionListener(this);
        txtCodEvento.addFocusListener(this);
    }

    /**
     * On top of the base panel's clearing, stamps the header with today's date and the logged-in
     * company and drops the held timestamp, title and batch, so a new record does not inherit them
     * from the last one shown.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        cabPadrao.setDataCadastro(new Date());
        cabPadrao.setEmpresa(StaticObjects.getLogedEmpresa());
        dataAtualizacao = null;
        titulo = null;
        loteContabil = null;
        
    }

    /**
     * Apurar Valores. It copies the form into currentObject, rejects collaborator types that
     * cannot receive an RPA, runs the save validation, and on success lets
     * GeracaoReciboRPAUtilities compute the totals for the period's start and end dates. Its
     * return value is not used, so the results reach the screen only through the object that
     * currentObjectToScreen repaints. A service error shows a dialog and leaves the form as it
     * was.
     */
    private void calcularTotalizadores() {
        try {            
            screenToCurrentObject();
            // Runs before isValidBeforeSave. A wrong collaborator type throws into the catch
            // below, while a missing collaborator passes here and is reported by the
            // required-field check.
            validarColaborador(((GeracaoReciboRpa) currentObject).getColaborador());
            if (!isValidBeforeSave()) {
                return;
            }
            GeracaoReciboRPAUtilities.calcularTotalizadores(((GeracaoReciboRpa) currentObject), txtPeriodoFolha.getInitialDate(), txtPeriodoFolha.getFinalDate());
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            
        }

    }

    /**
     * Checks the required inputs in a fixed order: collaborator, payroll period, payment date, RPA
     * value, event. At the first one missing it shows a message, focuses that field and returns
     * false. It reads currentObject, not the widgets, so screenToCurrentObject must run first.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o colaborador");
            txtIdColaborador.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoFolha());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o periodo de folha");
            txtPeriodoFolha.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataPagamento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data de Pagamento");
            txtDataPagamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getValorRpa());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o valor do RPA");
            txtValorPagamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoCalculoEvento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o evento do RPA");
            txtCodEvento.requestFocus();
            return false;
        }

        // Last check: the day count that ToolDate reports between the period's final date and now
        // must not exceed the tolerance set on the RH company. For example, a result of 40 days
        // against a tolerance of 30 rejects the record; 30 against 30 passes, because the test is
        // strictly greater.
        Integer difDias = ToolDate.diferenceDayBetweenDatesExclusive(txtPeriodoFolha.getFinalDate(), new Date());
        Long difDiasTolerancia = StaticObjects.getEmpresaRh().getDiasToleranciaRPA();
        if (difDias > difDiasTolerancia) {
            DialogsHelper.showError("A diferença do periodo Informado, para a data atual, esta superando o Limite definido na Empresa Rh");
            txtPeriodoFolha.requestFocus();
            return false;
        }
        return true;

    }

    /**
     * Accepts only the two autonomous collaborator types, compared by type identifier against the
     * enum values. Any other type throws an ExceptionService with the message shown to the user. A
     * null collaborator returns without a check.
     */
    private void validarColaborador(Colaborador colaborador)
            throws ExceptionService {
        if (colaborador == null) {
            return;
        }
        Long tipoColaborador = colaborador.getTipoColaborador().getIdentificador();
        if (!tipoColaborador.equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue()) && !tipoColaborador.equals(EnumConstTipoColaborador.AUTONOMO.getValue())) {
            throw new ExceptionService(" Tipo de Colaborador não permite RPA");
        }

    }

    /**
     * Refuses deletion while the record is flagged as integrated (lancado equal to 1). It then
     * asks the RPA service, with the record's id, collaborator, period and payment date, whether a
     * later receipt exists; a result of 1 also blocks deletion. Only when both checks pass does
     * the base delete run.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;

        if (vo.getLancado().equals((short) 1)) {
            throw new ExceptionService(" RPA já foi integrado para a Folha.");
        }

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("id", vo.getIdentificador());
        r.setAttribute("colaborador", vo.getColaborador());
        r.setAttribute("periodoFolha", vo.getPeriodoFolha());
        r.setAttribute("dataPagamento", vo.getDataPagamento());

        // The service answer is cast to Integer and compared with 1. Any other value lets the
        // delete go ahead.
        Integer aux = (Integer) ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "existeReciboPosterior");
        if (aux.equals(1)) {
            throw new ExceptionService(" Existem Recibos com data de Pagamento Posterior a está.");
        }

        super.deleteAction();
    }

    /**
     * Looks up the calculation event by code and paints it. A null code, as the search button
     * sends, is passed through to EventoUtilities; a zero or negative code skips the lookup
     * completely. Either failure type logs, shows a message and blanks the code and description
     * fields.
     */
    private void findTipoCalculoEventoPlanoSaude(Long codigoEvento) {
        if (codigoEvento == null || codigoEvento > 0) {
            try {
                tp = EventoUtilities.findTipoCalculoEvento(codigoEvento);
                eventoPlanoSaudeToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(" Erro ao Buscar Evento Plano de Saude");
                clearEvento();
            } catch (TipoCalculoEventoNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearEvento();
            }
        }
    }

    /**
     * Shows the held event's code and description, or blanks both fields when no event is held.
     */
    private void eventoPlanoSaudeToScreen() {
        if (tp != null) {
            txtCodEvento.setLong(tp.getEvento().getCodigo());
            txtEvento.setText(tp.getEvento().getDescricao());
        } else {
            clearEvento();
        }
    }

    private void clearEvento() {
        txtCodEvento.clear();
        txtEvento.clear();
    }

    /**
     * Opens the shared report window with the RPA receipt report panel, at 1300 by 400 pixels and
     * centred on screen.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Recibo Pagamento Autônomo", new RelatorioReciboRPAFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * Editing is refused once an item folha autonomo is linked, which is the same condition
     * currentObjectToScreen uses for the integrated checkbox. With no current object nothing
     * happens.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (currentObject != null) {
            GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;
            if (vo.getItemFolhaAutonomo() != null) {
                throw new ExceptionService("RPA já foi integrado para a Folha.");
            }
            super.editAction();
        }
    }

    /**
     * Saves through the RPA service's salvarReciboRpa operation instead of the base save. The
     * object the service returns becomes currentObject and is repainted, so values produced during
     * saving show up on screen.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        currentObject = ServiceFactory.getServiceGeracaoReciboRPA().execute(CoreRequestContext.newInstance().setAttribute("vo", currentObject), "salvarReciboRpa");
        currentObjectToScreen();
    }

    /**
     * Makes the INSS and IRRF value fields editable only while manual tax entry is checked.
     */
    private void liberarInss() {

        if ((getCurrentState() != 1) && (getCurrentState() != 2)) {
            txtValorInss.setEnabled(false);
            txtValorIrrf.setEnabled(false);
        }
        // This branch sets both fields either way, so the checkbox alone decides their final
        // enabled state.
        if (chcInformarImpManual.isSelected()) {
            txtValorInss.setEnabled(true);
            txtValorIrrf.setEnabled(true);
        } else {
            txtValorInss.setEnabled(false);
            txtValorIrrf.setEnabled(false);
        }

    }

    /**
     * Ticks title generation before delegating, so every new record starts with that option on.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcGerarTituloRPA.setSelected(true);
        super.newAction();
    }

    /**
     * Three extra menu entries. Their ids 1, 2 and 3 are the values processOption checks.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Reprocessar Folha");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Estornar Financeiro");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Contabilizar RPA");

        return Arrays.asList(op1, op2, op3);
    }

    /**
     * Sends each option id to its action. The three tests are independent, and an id outside 1 to
     * 3 does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            reprocessarRPA();
        }
        if (option.getIdOption() == 2) {
            estornarFinanceiro();
        }
        if (option.getIdOption() == 3) {
            contabilizarRPA();
        }
    }

    /**
     * Accounts the RPAs of a date range. It runs only in screen state 0 and asks for a start date
     * and then an end date; a missing answer to either stops with a message. Both dates are passed
     * to the RPA service's contabilizarRps operation, and its return value is not used.
     */
    private void contabilizarRPA() {
        try {

            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            Date dataInicio = DialogsHelper.showInputDate("Data Inicio");
            if (dataInicio == null) {
                DialogsHelper.showError("Data Inicio Invalida");
                return;
            }

            Date dataFinal = DialogsHelper.showInputDate("Data Final");
            if (dataFinal == null) {
                DialogsHelper.showError("Data Final Invalida");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicio", dataInicio);
            r.setAttribute("dataFinal", dataFinal);

            ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "contabilizarRps");

            DialogsHelper.showInfo("RPA Contabilizados");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Integrates the current RPA into payroll. It needs screen state 0, a current record and a
     * record not yet flagged as integrated. It first asks the payroll service for the matching
     * payroll movement (MovimentoFolha) by collaborator and period, and stops with a message when
     * none is found.
     */
    private void reprocessarRPA() {
        try {

            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }

            GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            if (vo.getLancado().equals((short) 1)) {
                DialogsHelper.showInfo("RPA já integrado.");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("colaborador", vo.getColaborador());
            r.setAttribute("periodoInicial", vo.getPeriodoFolha());

            MovimentoFolha m = (MovimentoFolha) ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "getMovimentoFolhaRPA");

            if (m == null) {
                DialogsHelper.showError("Folha não Encontrada");
                return;
            }

            // The same request context is reused, so the integration call receives the record,
            // collaborator and period set above plus the movement found.
            r.setAttribute("mov", m);
            ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "geracaoReciboRPA");

            DialogsHelper.showInfo("RPA integrado com sucesso");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Unlinks and deletes the current record's title. It needs screen state 0, a current record
     * and an existing title.
     */
    private void estornarFinanceiro() {
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela invalido.");
                return;
            }

            GeracaoReciboRpa vo = (GeracaoReciboRpa) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            if (vo.getTitulo() == null) {
                DialogsHelper.showInfo("RPA nao possui titulo.");
                return;
            }

            // The order matters. The record is saved without the title first, and the saved copy
            // becomes currentObject. Only then is the title deleted. If that delete fails, the
            // record is already unlinked, which is why the error text warns that the title may be
            // detached but not removed.
            Titulo t = vo.getTitulo();
            vo.setTitulo(null);
            currentObject = Service.simpleSave(getDAO(), vo);
            titulo = null;
            txtTitulo.clear();
            Service.simpleDelete(DAOFactory.getInstance().getDAOTitulo(), t);

            DialogsHelper.showInfo("Titulo desvinculado.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Nao foi possivel completar o processo. \nVerifique lastros do titulo, como baixas para remocao manual.\nTalvez o titulo tenha sido desvinculado e apenas nao foi excluido por vinculacoes.\n" + ex.getMessage());
        }
    }

    /**
     * Fills the Notas Utilizadas table with the notes the RPA service reports as linked to the
     * current record. With no current record, or an empty or null result, it shows a message and
     * leaves the table untouched.
     */
    private void buscarNotasRPA() {
        try {

            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Pagamento");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("rpa", currentObject);

            List lista = (List) ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "buscarNotasVinculadasRpa");
            if (lista != null && (!lista.isEmpty())) {
                tblNotasRpa.addRows(lista, false);
            } else {
                DialogsHelper.showError("RPA sem vinculação de notas");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Installs the real table and column models in place of the placeholders from initComponents.
     * The notes table is editable and gets automatic key handling. The accounting-entry table is
     * read-only.
     */
    private void initTable() {
        tblNotasRpa.setModel(new NotasRpaTableModel(new ArrayList<>()));
        tblNotasRpa.setColumnModel(new NotasRpaColumnModel());
        tblNotasRpa.setAutoKeyEventListener(true);
        tblNotasRpa.setReadWrite();

        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
    }
}
