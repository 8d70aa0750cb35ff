/*
 * Swing form that edits one VerbasRescisorias record: its name, print field, provento/desconto
 * type, a print formula and a table of LancamentoVerbasRescisorias entries, one per
 * TipoCalculoEvento. Data moves both ways through currentObjectToScreen, which copies a loaded
 * record into the widgets, and screenToCurrentObject, which builds a fresh record from them and
 * links every table entry back to it. The token buttons insert fixed @...@ placeholders into the
 * formula text through putFormatTermoRescisao, but only while the body panel's state is non-zero.
 * Adicionar appends chosen event types that are not already in the table, and Remover deletes the
 * selected rows. The constructor must build the widgets before it swaps in the real table model
 * and registers the frame as the Adicionar listener.
 */
package mentor.gui.frame.rh.recisao.verbasrecisorias;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.LancamentoVerbasRescisorias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.VerbasRescisorias;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.recisao.verbasrecisorias.model.VerbasRescisaoColumnModel;
import mentor.gui.frame.rh.recisao.verbasrecisorias.model.VerbasRescisaoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The frame is the ActionListener for btnAdicionar only; every other button gets its own anonymous
 * listener in initComponents, so actionPerformed needs to handle just that one source.
 */
public class VerbasRescisoriasFrame extends BasePanel implements ActionListener {

    /**
     * Holds the loaded record's update timestamp, which no widget shows, so that
     * screenToCurrentObject can copy it onto the rebuilt record instead of dropping it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAvosDecTermo;
    private ContatoButton btnAvosFeriasTermo;
    private ContatoButton btnAvosIndenizadasTermo;
    private ContatoButton btnDiasAvisoExcedentes;
    private ContatoButton btnDiasDescontosDSRTermo;
    private ContatoButton btnDiasFaltososTermo;
    private ContatoButton btnDiasFeriadosTermo;
    private ContatoButton btnDiasFolgasTermo;
    private ContatoButton btnDiasTrabalhadosTermo;
    private ContatoButton btnDiasUteisTermo;
    private ContatoButton btnFinalPeriodAqTermo;
    private ContatoButton btnInicioAqFeriasTermo;
    private ContatoButton btnReferenciaTermo;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel14;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane7;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoRadioButton rdbDesconto;
    private ContatoRadioButton rdbProvento;
    private MentorTable tblRubricas;
    private ContatoTextField txtCampo;
    private ContatoTextArea txtFormulaImpressao;
    private ContatoTextField txtNomeVerba;

    /**
     * Runs three steps in a fixed order: initComponents creates every widget, initTable then
     * replaces the table's placeholder model, and the listener is registered last, once
     * btnAdicionar exists.
     */
    public VerbasRescisoriasFrame() {
        initComponents();
        // Must follow initComponents, because tblRubricas is only created there and would still be
        // null before it.
        initTable();
        // btnAdicionar is the one button not wired in initComponents, so without this line
        // clicking it would do nothing.
        btnAdicionar.addActionListener(this);
    }

    /**
     * Creates all widgets and places them in one GridBagLayout; from top to bottom the rows hold
     * the header, the print field, the name, the type box, the token buttons, the formula, the
     * Adicionar and Remover buttons and the table. Rows 5, 10 and 12 hold nothing, so they take no
     * height.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtNomeVerba = new ContatoTextField();
        txtCampo = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        btnDiasFolgasTermo = new ContatoButton();
        btnDiasFeriadosTermo = new ContatoButton();
        btnDiasTrabalhadosTermo = new ContatoButton();
        btnDiasFaltososTermo = new ContatoButton();
        btnDiasDescontosDSRTermo = new ContatoButton();
        btnInicioAqFeriasTermo = new ContatoButton();
        btnFinalPeriodAqTermo = new ContatoButton();
        btnReferenciaTermo = new ContatoButton();
        btnAvosDecTermo = new ContatoButton();
        btnAvosIndenizadasTermo = new ContatoButton();
        btnDiasUteisTermo = new ContatoButton();
        btnAvosFeriasTermo = new ContatoButton();
        btnDiasAvisoExcedentes = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        txtFormulaImpressao = new ContatoTextArea();
        contatoLabel5 = new ContatoLabel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblRubricas = new MentorTable();
        contatoPanel14 = new ContatoPanel();
        rdbProvento = new ContatoRadioButton();
        rdbDesconto = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        // The header sets no gridx or gridy, so it falls into the first free cell at the top and
        // spans three columns above the labelled fields.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Nome Rubricas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNomeVerba, gridBagConstraints);

        // Minimum and preferred size are both fixed at 60x25 so the short print field keeps its
        // width when the layout shrinks.
        txtCampo.setMinimumSize(new Dimension(60, 25));
        txtCampo.setPreferredSize(new Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCampo, gridBagConstraints);

        contatoLabel2.setText("Campo Impressão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Container for the formula token buttons; its fixed 400x60 minimum and preferred size
        // reserves room for two rows of buttons.
        contatoPanel11.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel11.setMinimumSize(new Dimension(400, 60));
        contatoPanel11.setPreferredSize(new Dimension(400, 60));

        btnDiasFolgasTermo.setText("Dias Folgas");
        btnDiasFolgasTermo.setMinimumSize(new Dimension(150, 23));
        btnDiasFolgasTermo.setPreferredSize(new Dimension(150, 23));
        // Each token button calls a matching private handler that inserts one fixed placeholder
        // into the formula; this pattern repeats for every button in the panel.
        btnDiasFolgasTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDiasFolgasTermoActionPerformed(evt);
            }
        });
        // The first five buttons set no gridx or gridy, so the layout places them one after
        // another along the panel's first row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnDiasFolgasTermo, gridBagConstraints);

        btnDiasFeriadosTermo.setText("Dias Feriados");
        btnDiasFeriadosTermo.setMaximumSize(new Dimension(135, 23));
        btnDiasFeriadosTermo.setMinimumSize(new Dimension(150, 23));
        btnDiasFeriadosTermo.setPreferredSize(new Dimension(150, 23));
        btnDiasFeriadosTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDiasFeriadosTermoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnDiasFeriadosTermo, gridBagConstraints);

        btnDiasTrabalhadosTermo.setText("Dias Trabalhados");
        btnDiasTrabalhadosTermo.setMaximumSize(new Dimension(135, 23));
        btnDiasTrabalhadosTermo.setMinimumSize(new Dimension(150, 23));
        btnDiasTrabalhadosTermo.setPreferredSize(new Dimension(150, 23));
        btnDiasTrabalhadosTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDiasTrabalhadosTermoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnDiasTrabalhadosTermo, gridBagConstraints);

        btnDiasFaltososTermo.setText("Dias Faltosos");
        btnDiasFaltososTermo.setMaximumSize(new Dimension(135, 23));
        btnDiasFaltososTermo.setMinimumSize(new Dimension(150, 23));
        btnDiasFaltososTermo.setPreferredSize(new Dimension(150, 23));
        btnDiasFaltososTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDiasFaltososTermoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnDiasFaltososTermo, gridBagConstraints);

        btnDiasDescontosDSRTermo.setText("Dias Descontos DSR");
        btnDiasDescontosDSRTermo.setMaximumSize(new Dimension(135, 23));
        btnDiasDescontosDSRTermo.setMinimumSize(new Dimension(150, 23));
        btnDiasDescontosDSRTermo.setPreferredSize(new Dimension(150, 23));
        btnDiasDescontosDSRTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDiasDescontosDSRTermoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnDiasDescontosDSRTermo, gridBagConstraints);

        btnInicioAqFeriasTermo.setText("Inicio Ferias Vencidas");
        btnInicioAqFeriasTermo.setMinimumSize(new Dimension(150, 23));
        btnInicioAqFeriasTermo.setPreferredSize(new Dimension(150, 23));
        btnInicioAqFeriasTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInicioAqFeriasTermoActionPerformed(evt);
            }
        });
        // The second row begins here at column 0 and continues through column 5 with the buttons
        // that follow.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnInicioAqFeriasTermo, gridBagConstraints);

        btnFinalPeriodAqTermo.setText("Final Ferias Vencidas");
        btnFinalPeriodAqTermo.setMaximumSize(new Dimension(135, 23));
        btnFinalPeriodAqTermo.setMinimumSize(new Dimension(150, 23));
        btnFinalPeriodAqTermo.setPreferredSize(new Dimension(150, 23));
        btnFinalPeriodAqTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFinalPeriodAqTermoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnFinalPeriodAqTermo, gridBagConstraints);

        btnReferenciaTermo.setText("Referência");
        btnReferenciaTermo.setMaximumSize(new Dimension(135, 23));
        btnReferenciaTermo.setMinimumSize(new Dimension(150, 23));
        btnReferenciaTermo.setPreferredSize(new Dimension(150, 23));
        btnReferenciaTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnReferenciaTermoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnReferenciaTermo, gridBagConstraints);

        btnAvosDecTermo.setText("Nr Avos 13º");
        btnAvosDecTermo.setMaximumSize(new Dimension(150, 23));
        btnAvosDecTermo.setMinimumSize(new Dimension(150, 23));
        btnAvosDecTermo.setPreferredSize(new Dimension(150, 23));
        btnAvosDecTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAvosDecTermoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnAvosDecTermo, gridBagConstraints);

        btnAvosIndenizadasTermo.setText("Avos Indenizados");
        btnAvosIndenizadasTermo.setMaximumSize(new Dimension(135, 23));
        btnAvosIndenizadasTermo.setMinimumSize(new Dimension(150, 23));
        btnAvosIndenizadasTermo.setPreferredSize(new Dimension(150, 23));
        btnAvosIndenizadasTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAvosIndenizadasTermoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        // A weighty of 1.0 on this cell gives the second row any extra vertical space in the
        // panel.
        gridBagConstraints.weighty = 1.0;
        contatoPanel11.add(btnAvosIndenizadasTermo, gridBagConstraints);

        btnDiasUteisTermo.setText("Dias Úteis");
        btnDiasUteisTermo.setMaximumSize(new Dimension(135, 23));
        btnDiasUteisTermo.setMinimumSize(new Dimension(150, 23));
        btnDiasUteisTermo.setPreferredSize(new Dimension(150, 23));
        btnDiasUteisTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDiasUteisTermoActionPerformed(evt);
            }
        });
        // Dias Úteis sits at column 5 of the first row, after the five buttons placed without
        // coordinates.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnDiasUteisTermo, gridBagConstraints);

        btnAvosFeriasTermo.setText("Nr Avos Ferias");
        btnAvosFeriasTermo.setMinimumSize(new Dimension(150, 23));
        btnAvosFeriasTermo.setPreferredSize(new Dimension(150, 23));
        btnAvosFeriasTermo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAvosFeriasTermoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel11.add(btnAvosFeriasTermo, gridBagConstraints);

        btnDiasAvisoExcedentes.setText("Dias Aviso Excedentes");
        btnDiasAvisoExcedentes.setMinimumSize(new Dimension(150, 23));
        btnDiasAvisoExcedentes.setPreferredSize(new Dimension(150, 23));
        btnDiasAvisoExcedentes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDiasAvisoExcedentesActionPerformed(evt);
            }
        });
        // The last button in the first row takes weightx 1.0, so it absorbs any extra width and
        // keeps the other buttons packed to the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        contatoPanel11.add(btnDiasAvisoExcedentes, gridBagConstraints);

        // The token panel spans seven columns at row 7, just above the formula label and text
        // area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel11, gridBagConstraints);

        // The scroll pane's preferred height of 50 keeps the formula area short; longer formulas
        // scroll instead of growing the form.
        jScrollPane7.setPreferredSize(new Dimension(166, 50));

        txtFormulaImpressao.setColumns(20);
        txtFormulaImpressao.setRows(5);
        txtFormulaImpressao.setFont(new Font("Arial", 0, 11));
        txtFormulaImpressao.setMaximumSize(new Dimension(164, 94));
        txtFormulaImpressao.setMinimumSize(new Dimension(164, 60));
        txtFormulaImpressao.setPreferredSize(new Dimension(164, 60));
        // The text area's focus-lost event is routed to txtFormulaImpressaoFocusLost.
        txtFormulaImpressao.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFormulaImpressaoFocusLost(evt);
            }
        });
        jScrollPane7.setViewportView(txtFormulaImpressao);

        // The formula editor spans eight columns at row 9, directly under its label at row 8.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane7, gridBagConstraints);

        contatoLabel5.setText("Formula para impressão do Termo de Rescisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // The icon is loaded from the classpath with getResource; the image path must exist on the
        // classpath or the ImageIcon cannot be built.
        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnRemover, gridBagConstraints);

        // Placeholder four-column model; initTable replaces it with the VerbasRescisaoTableModel
        // right after initComponents returns, so it is never used for data.
        tblRubricas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblRubricas);

        // The table is the only cell with weightx and weighty of 1.0 in the main panel, so it
        // takes all leftover space when the form is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Tipo Rubrica"));
        contatoPanel14.setMaximumSize(new Dimension(160, 50));
        contatoPanel14.setMinimumSize(new Dimension(160, 50));
        contatoPanel14.setPreferredSize(new Dimension(200, 50));

        // Grouping the two radio buttons makes Provento and Desconto mutually exclusive; neither
        // is selected until a record is loaded or the user picks one.
        ButtonGroup grupoTipoRubrica = new ButtonGroup();
        grupoTipoRubrica.add(rdbProvento);
        grupoTipoRubrica.add(rdbDesconto);

        rdbProvento.setText("Provento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        contatoPanel14.add(rdbProvento, gridBagConstraints);

        rdbDesconto.setText("Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel14.add(rdbDesconto, gridBagConstraints);

        // The type box sits at row 6, between the name field and the token buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        add(contatoPanel14, gridBagConstraints);
    }

    /**
     * Like every token handler below, it passes an empty start marker, so only the placeholder
     * text is inserted, at the end of the current selection.
     */
    private void btnDiasFolgasTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@dias_folgas@");
    }

    private void btnDiasFeriadosTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@dias_feriados@");
    }

    private void btnDiasTrabalhadosTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@dias_trabalhados@");
    }

    private void btnDiasFaltososTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@dias_faltosos@");
    }

    private void btnDiasDescontosDSRTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@dias_desconto_dsr@");
    }

    private void btnInicioAqFeriasTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@inicio_ferias_vencidas@");
    }

    private void btnFinalPeriodAqTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@final_ferias_vencidas@");
    }

    private void btnReferenciaTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@referencia@");
    }

    private void btnAvosDecTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@numero_avos_dec@");
    }

    private void btnAvosIndenizadasTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@avos_rescisao_indenizada@");
    }

    private void btnDiasUteisTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@dias_uteis@");
    }

    private void btnAvosFeriasTermoActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@numero_avos_ferias@");
    }

    private void txtFormulaImpressaoFocusLost(FocusEvent evt) {

    }

    /**
     * Remover deletes through deleteEvento.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        deleteEvento();
    }

    /**
     * This handler is declared after the others but follows the same pattern: it inserts its
     * placeholder at the end of the current selection.
     */
    private void btnDiasAvisoExcedentesActionPerformed(ActionEvent evt) {
        putFormatTermoRescisao("", "@dias_aviso_excedentes@");
    }

    /**
     * Copies the loaded record into the widgets; with no current object the widgets keep whatever
     * they already show.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            VerbasRescisorias vo = (VerbasRescisorias) currentObject;
            // A null or non-positive identifier is not passed to the header, so the header keeps
            // its previous identifier in that case.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Saved in the field rather than shown, so screenToCurrentObject can write it back
            // unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            txtNomeVerba.setText(vo.getNome());
            txtCampo.setText(vo.getCampoTermo());
            txtFormulaImpressao.setText(vo.getFormulaImpressao());
            // Rows are added to what the table already holds, via MentorTable.addRows with its
            // second argument false.
            tblRubricas.addRows(vo.getLancamentos(), false);

            // Only an exact match with the EVENTO_PROVENTO value selects Provento; any other
            // stored value selects Desconto.
            if (vo.getTipoVerba().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rdbProvento.setSelected(true);
            } else {
                rdbDesconto.setSelected(true);
            }
        }
    }

    /**
     * Builds a new VerbasRescisorias from the widgets instead of changing the loaded object, then
     * makes it the current object.
     */
    public void screenToCurrentObject() {
        VerbasRescisorias vo = new VerbasRescisorias();
        // The identifier is copied only when it is positive, so a new record with no positive
        // identifier leaves it unset on the object.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0L)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNome(txtNomeVerba.getText());
        vo.setCampoTermo(txtCampo.getText());
        vo.setFormulaImpressao(txtFormulaImpressao.getText());
        // The entries are taken from the table's current rows, so rows added or removed on screen
        // go straight into the record.
        vo.setLancamentos(tblRubricas.getObjects());

        // Each entry gets a back-reference to the new record; without it the entries would still
        // point at the old object, or at nothing if they were just added.
        for (LancamentoVerbasRescisorias lancamento : vo.getLancamentos()) {
            lancamento.setVerbaRecisoria(vo);
        }

        // If neither radio button is selected, the record is saved as EVENTO_DESCONTO, because the
        // else branch covers that case as well.
        if (rdbProvento.isSelected()) {
            vo.setTipoVerba(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue());
        } else {
            vo.setTipoVerba(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue());
        }
        currentObject = vo;
    }

    /**
     * Supplies the VerbasRescisorias DAO from the shared CoreDAOFactory instance.
     */
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOVerbasRescisorias();
    }

    /**
     * Puts the caret in the print field, which is the first input at the top of the form.
     */
    public void getFirstFocus() {
        txtCampo.requestFocus();
    }

    // Wraps the current selection of the formula with the given markers
    private void putFormatTermoRescisao(String formatStart, String formatEnd) {
        // Insertion only happens when the body panel's current state is non-zero; in state 0 the
        // button clicks change nothing.
        int state = MainFrame.getInstance().getBodyPanel().getCurrentState();

        if (state != 0) {
            // If no text is selected, start and end are both the caret position, so the marker
            // goes in at the caret.
            int start = txtFormulaImpressao.getSelectionStart();
            int end = txtFormulaImpressao.getSelectionEnd();

            // The start marker's length is needed because inserting it first shifts the original
            // selection end to the right by that many characters.
            int formatStartLength = (formatStart != null) ? formatStart.length() : 0;

            // Inserting at start before inserting at end keeps start valid; the end position is
            // then corrected by formatStartLength. With every caller passing "", this insert adds
            // nothing.
            txtFormulaImpressao.insert(formatStart, start);
            // Example: selection 4..9 with formatStart "" puts the placeholder at 9; with a
            // two-character start marker the end would shift to 11, so the placeholder would still
            // land right after the selected text.
            txtFormulaImpressao.insert(formatEnd, end + formatStartLength);
            // Moves the selection start back to the original start position, and focus returns to
            // the formula so typing can continue.
            txtFormulaImpressao.setSelectionStart(start);
            txtFormulaImpressao.requestFocus();
        }
    }

    /**
     * Replaces the placeholder model with a VerbasRescisaoTableModel over an empty list and
     * installs the matching column model; both models must be set before any rows are added.
     */
    private void initTable() {
        tblRubricas.setModel(new VerbasRescisaoTableModel(new ArrayList()));
        tblRubricas.setColumnModel(new VerbasRescisaoColumnModel());
        // Turns on MentorTable's automatic key handling and makes the table editable.
        tblRubricas.setAutoKeyEventListener(true);
        tblRubricas.setReadWrite();
    }

    /**
     * Removes the selected rows through MentorTable with its flag argument set to true; the
     * entries leave the record only at the next screenToCurrentObject.
     */
    private void deleteEvento() {
        tblRubricas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Only btnAdicionar is registered with this listener, so any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnAdicionar)) {
            criarRubricaRescisao();
        }
    }

    /**
     * Lets the user pick TipoCalculoEvento entries in the finder, appends one new
     * LancamentoVerbasRescisorias per pick that the table does not already hold, and reports
     * skipped picks once. Example: three picks with one already listed adds two rows and shows one
     * message.
     */
    private void criarRubricaRescisao() {
        boolean msg = false;
        // A null or empty result, such as a cancelled search, skips the loop, so nothing is added
        // and no message appears.
        List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());

        if ((list != null) && (!list.isEmpty())) {
            for (Object obj : list) {
                TipoCalculoEvento tp = (TipoCalculoEvento) obj;
                // Each pick is checked against the table's current rows before it is added, so
                // duplicates never get a second entry.
                if (!verificarEventoTabela(tp)) {
                    LancamentoVerbasRescisorias l = new LancamentoVerbasRescisorias(tp);
                    tblRubricas.addRow(l);
                } else {
                    // Only sets the flag; the message waits until the loop ends, so the user sees
                    // one dialog however many picks were skipped.
                    msg = true;
                }

            }
            if (msg) {
                DialogsHelper.showInfo("Alguns evento já se encontram na Tabela");
            }

        }

    }

    /**
     * Scans the table's rows in order and returns true at the first entry whose event type equals
     * tp; an empty table returns false.
     */
    private boolean verificarEventoTabela(TipoCalculoEvento tp) {
        for (Object obj : tblRubricas.getObjects()) {
            LancamentoVerbasRescisorias l = (LancamentoVerbasRescisorias) obj;
            // The match relies on TipoCalculoEvento.equals, so what counts as the same event type
            // is decided by that class.
            if (l.getTpCalculoEvento().equals(tp)) {
                return true;
            }
        }
        return false;

    }

}
