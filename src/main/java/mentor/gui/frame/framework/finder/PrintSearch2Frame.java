/*
 * Lets the user pick, order and output the active fields of a search result, either as a printed
 * report built with DynamicJasper/JasperReports or as an XLS sheet. The constructor turns the
 * search fields into two-element rows (field, checkbox) in tblFields. The up, down and toggle
 * buttons change that table in place. getFieldsToPrint then reads the checked fields in their
 * current table order, and both output paths use that list as their columns. The radio buttons
 * decide whether rows come from data or dataSelected. The constructor hides the Confirmar button,
 * so Excel and Cancelar are the buttons shown at start.
 */
package mentor.gui.frame.framework.finder;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalTextAlign;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.excel.ToolExcel;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;
import com.touchcomp.basementortools.tools.excel.model.ExcelType;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.model.FieldsColumnModel;
import mentor.gui.frame.framework.finder.model.FieldsTableModel;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class PrintSearch2Frame extends JDialog {

    /**
     * Flag for the next mark/unmark-all click. It starts false because convertFields checks every
     * row, so the first click unchecks them all.
     */
    private boolean select = false;
    /**
     * Row sources for the two radio options: data for "all", dataSelected for "selected". Both are
     * stored as given, and each element is a bean read by the fields' property paths.
     */
    private List data, dataSelected;
    private String name;
    private String subtitle;

    private static final TLogger logger = TLogger.get(PrintSearch2Frame.class);

    /**
     * initComponents must run first because it creates tblFields; the placeholder model it sets is
     * then replaced by the real field rows. The dialog is built non-modal through super(parent,
     * false), and "print all" is the default choice.
     */
    public PrintSearch2Frame(Frame parent, boolean modal, SearchClass searchClass, List data, List dataSelected, String name, String subtitle) {
        super(parent, false);

        initComponents();

        tblFields.setModel(new FieldsTableModel(convertFields(searchClass.getSearchFields())));
        tblFields.setColumnModel(new FieldsColumnModel());

        this.data = data;
        this.name = name;
        this.subtitle = subtitle;
        this.dataSelected = dataSelected;

        rdbImprimirTodos.setSelected(true);
        btnConfirmar.setVisible(false);
        completaFechoRelatorioFrame1.setVisible(false);

    }

    /**
     * Lays out the content pane as a grid. Row 0 holds the field table and, beside it, the button
     * column contatoPanel2. Row 1 holds contatoPanel1, which spans two columns and stacks the
     * radio buttons, the hidden closing-text panel and the button row.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        contatoTable1 = new ContatoTable();
        contatoButton2 = new ContatoButton();
        contatoButton3 = new ContatoButton();
        contatoButtonGroup1 = new ContatoButtonGroup();
        jScrollPane2 = new JScrollPane();
        tblFields = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel3 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();
        btnExportarExcel = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        rdbImprimirSelecionados = new ContatoRadioButton();
        rdbImprimirTodos = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        btnParaCima = new ContatoButton();
        btnParaBaixo = new ContatoButton();
        btnDesmarcarMarcar = new ContatoButton();

        // contatoTable1 and its scroll pane get a four-column placeholder model here and are never
        // placed in the content pane.
        contatoTable1.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(contatoTable1);

        contatoButton2.setText("contatoButton2");

        contatoButton3.setText("contatoButton3");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        jScrollPane2.setMinimumSize(new Dimension(375, 275));

        // Placeholder model only; the constructor swaps in a FieldsTableModel and
        // FieldsColumnModel right after this method returns.
        tblFields.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblFields);

        // fill BOTH with weightx 1 lets the field table take the spare width. Spare height goes to
        // row 1, whose panel has weighty 1.
        var gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // gridy 1 puts the closing-text panel between the radio row (gridy 0 by default) and the
        // buttons (gridy 2).
        contatoPanel1.add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Icons are loaded from the classpath under /images.
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // In contatoPanel3 the buttons run left to right: Excel at gridx 0, Confirmar at 1,
        // Cancelar at 2. The insets leave a 3-pixel gap on the right of the first two.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(110, 20));
        btnConfirmar.setPreferredSize(new Dimension(110, 20));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(btnConfirmar, gridBagConstraints);

        btnExportarExcel.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnExportarExcel.setText("Excel");
        btnExportarExcel.setMinimumSize(new Dimension(110, 20));
        btnExportarExcel.setPreferredSize(new Dimension(110, 20));
        btnExportarExcel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExportarExcelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(btnExportarExcel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        // Both radio buttons join one group, so choosing one clears the other. The output methods
        // check only rdbImprimirSelecionados.
        contatoButtonGroup1.add(rdbImprimirSelecionados);
        rdbImprimirSelecionados.setText("Imprimir Selecionados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(rdbImprimirSelecionados, gridBagConstraints);

        contatoButtonGroup1.add(rdbImprimirTodos);
        rdbImprimirTodos.setText("Imprimir todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(rdbImprimirTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        btnParaCima.setIcon(new ImageIcon(getClass().getResource("/images/paracima.png")));
        btnParaCima.setText("Para Cima");
        btnParaCima.setMinimumSize(new Dimension(120, 20));
        btnParaCima.setPreferredSize(new Dimension(120, 20));
        btnParaCima.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnParaCima, gridBagConstraints);

        btnParaBaixo.setIcon(new ImageIcon(getClass().getResource("/images/para baixo.png")));
        btnParaBaixo.setText("Para Baixo");
        btnParaBaixo.setMinimumSize(new Dimension(120, 20));
        btnParaBaixo.setPreferredSize(new Dimension(120, 20));
        btnParaBaixo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnParaBaixo, gridBagConstraints);

        btnDesmarcarMarcar.setIcon(new ImageIcon(getClass().getResource("/images/selectall.png")));
        // The HTML label splits the text over three lines, which is why this button is 51 pixels
        // tall rather than 20.
        btnDesmarcarMarcar.setText("<html>Marcar <br>\nDesmarcar<br>\nTodos\n</html>");
        btnDesmarcarMarcar.setMinimumSize(new Dimension(120, 51));
        btnDesmarcarMarcar.setPreferredSize(new Dimension(120, 51));
        btnDesmarcarMarcar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDesmarcarMarcarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnDesmarcarMarcar, gridBagConstraints);

        // No gridx is set, so GridBagConstraints' default RELATIVE places this panel to the right
        // of the field table in row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        // pack sizes the dialog from preferred sizes; the field table's scroll pane asks for at
        // least 375x275.
        pack();
    }

    /**
     * These event handlers ignore the event and delegate to the no-argument methods of the same
     * name below.
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    private void btnParaCimaActionPerformed(ActionEvent evt) {
        btnParaCimaActionPerformed();
    }

    private void btnParaBaixoActionPerformed(ActionEvent evt) {
        btnParaBaixoActionPerformed();
    }

    private void btnDesmarcarMarcarActionPerformed(ActionEvent evt) {
        btnDesmarcarMarcarActionPerformed();
    }

    private void btnExportarExcelActionPerformed(ActionEvent evt) {
        btnExportarExcelActionPerformed();
    }

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnDesmarcarMarcar;
    private ContatoButton btnExportarExcel;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButton contatoButton2;
    private ContatoButton contatoButton3;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTable contatoTable1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbImprimirSelecionados;
    private ContatoRadioButton rdbImprimirTodos;
    private ContatoTable tblFields;

    /**
     * Keeps the non-null fields whose ativo equals the SIM value as a Short, in their original
     * order. Each row is Object[]{field, Boolean.TRUE}: index 0 is read as the column definition
     * and index 1 as the checkbox by getFieldsToPrint and the toggle button. Iterating a null list
     * would throw NullPointerException.
     */
    private List convertFields(List<SearchClassField> fields) {
        List result = new ArrayList();

        for (SearchClassField o : fields) {
            if (ToolMethods.isNotNull(o)
                    && ToolMethods.isEquals(o.getAtivo(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                Object[] ob = new Object[2];

                ob[0] = o;
                ob[1] = true;

                result.add(ob);
            }
        }

        return result;
    }

    /**
     * Shows a tip first, then builds a bean data source from dataSelected or data. It adds one
     * report column per checked field, fills the report and passes it to the export option the
     * user picks.
     */
    private void btnConfirmarActionPerformed() {
        try {
            DialogsHelper.showInfo("Experimente exportar os dados para Excel, ao invés de imprimir, principalmente se não forem impressas todas as informações\n devido a limitação do tamanho do papel.");
            List fieldsToPrint = getFieldsToPrint();
            JRDataSource ds = null;
            if (rdbImprimirSelecionados.isSelected()) {
                ds = new JRBeanCollectionDataSource(dataSelected);
            } else {
                ds = new JRBeanCollectionDataSource(data);
            }

            FastReportBuilder drb = new FastReportBuilder();

            drb.setTitle(name);
            drb.setSubtitle(subtitle);
            // A single 8-point SansSerif style shared by all columns; blank-when-null prints empty
            // cells instead of "null".
            Style s = new Style("collumns");
            s.setBlankWhenNull(true);
            s.setFont(new Font(8, "SansSerif", false));
            for (Object o : fieldsToPrint) {
                SearchClassField q = (SearchClassField) o;
                // The column reads the bean property named by pathField, uses descricao as its
                // title and percSize as its width. The alignment style from getStyle is set here,
                // but the next two lines replace it with the shared style s.
                AbstractColumn a = ColumnBuilder.getNew().setColumnProperty(q.getPathField(), Object.class).setTitle(q.getDescricao()).setWidth(q.getPercSize()).setStyle(getStyle(q)).build();
                a.setStyle(null);
                a.setStyle(s);
                drb.addColumn(a);
            }

            // Full page width makes DynamicJasper stretch the columns to the page, so the widths
            // act as proportions.
            drb.setUseFullPageWidth(true);
            MyLayoutManager la = new MyLayoutManager();
            DynamicReport dc = drb.build();
            HashMap p = new HashMap();

            // Null title and subtitle become empty strings. FECHO takes the closing-text panel's
            // result even though that panel is hidden.
            p.put("TITLE_REPORT", (name == null ? "" : name));
            p.put("SUBTITLE_REPORT", (subtitle == null ? "" : subtitle));
            p.put("FECHO", completaFechoRelatorioFrame1.getResult());
            JasperPrint jp = null;
            jp = DynamicJasperHelper.generateJasperPrint(dc, la, ds, RelatorioService.getDefaultParams(p));
            // 595x842 points is A4 portrait.
            jp.setPageWidth(595);
            jp.setPageHeight(842);
            // Only a non-negative option is exported; -1 or less from the chooser means nothing is
            // output.
            int op = EscolherOpcaoImpressaoFrame.getOption();
            if (op > -1) {
                RelatorioService.export(op, jp);
            }
        } catch (JRException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        } catch (ColumnBuilderException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Walks the table rows in their current display order, so moving rows changes the column order
     * in both outputs. Example: rows [A,true], [B,false], [C,true] give [A, C]. Casting index 1 to
     * Boolean needs a non-null value, which convertFields and the toggle always store.
     */
    private List getFieldsToPrint() {
        List r = new ArrayList();
        for (Object o : tblFields.getObjects()) {
            Object[] ob = (Object[]) o;
            if (((Boolean) ob[1])) {
                r.add(ob[0]);
            }
        }
        return r;
    }

    /**
     * Only hides the dialog. DISPOSE_ON_CLOSE applies to the window's close control, not to this
     * button.
     */
    private void btnCancelarActionPerformed() {
        this.setVisible(false);
    }

    /**
     * Moves the selected field row; the new position becomes its column position in the output.
     */
    private void btnParaCimaActionPerformed() {
        tblFields.moveUpSelectedRow();
    }

    private void btnParaBaixoActionPerformed() {
        tblFields.moveDownSelectedRow();
    }

    /**
     * Sets every checkbox to the current flag, then flips the flag. Example: first click gives all
     * false and select becomes true; the second click gives all true. The flag ignores single
     * boxes the user changed in between.
     */
    private void btnDesmarcarMarcarActionPerformed() {
        for (Object o : tblFields.getObjects()) {
            ((Object[]) o)[1] = select;
        }
        select = !select;
        // The row arrays are changed in place, so the table is repainted to show the new checkbox
        // values.
        tblFields.repaint();
    }

    /**
     * Picks alignment from the suffix of the field's class name. "java.lang.Double" ends in
     * "Double" and goes right, and "java.util.Date" goes centre. Integer is not in the list, so
     * "java.lang.Integer" stays left. A null fieldClass would throw on endsWith.
     */
    private Style getStyle(SearchClassField q) {
        Style style = new Style();
        style.setHorizontalTextAlign(HorizontalTextAlign.LEFT);
        if (q.getFieldClass().endsWith(Short.class.getSimpleName())
                || q.getFieldClass().endsWith(Long.class.getSimpleName())
                || q.getFieldClass().endsWith(Float.class.getSimpleName())
                || q.getFieldClass().endsWith(Double.class.getSimpleName())) {
            style.setHorizontalTextAlign(HorizontalTextAlign.RIGHT);
        } else if (q.getFieldClass().endsWith(Date.class.getSimpleName())) {
            style.setHorizontalTextAlign(HorizontalTextAlign.CENTER);
        }
        return style;
    }

    /**
     * Builds an in-memory sheet with a header row 0 of descriptions and one row per entity below
     * it. Example: 2 checked fields and 3 entities fill rows 0 to 3 and columns 0 to 1.
     */
    private void btnExportarExcelActionPerformed() {
        try {
            ExcelSheet ex = new ExcelSheet();
            List fieldsToPrint = getFieldsToPrint();

            ex.setName("dados_erp");

            int line = 0;
            int collumn = 0;

            ExcelSheet.Row r = ex.newRow(line);
            for (Object o : fieldsToPrint) {
                SearchClassField q = (SearchClassField) o;
                r.newCell(collumn).setString(q.getDescricao());
                collumn++;
            }

            line++;

            // Same source rule as the print path: dataSelected when "selected" is chosen,
            // otherwise data.
            List dados = data;
            if (rdbImprimirSelecionados.isSelected()) {
                dados = dataSelected;
            }

            for (Object entity : dados) {
                // The column index resets for each entity, so each cell lines up under its header
                // from row 0.
                collumn = 0;
                r = ex.newRow(line);

                for (Object o : fieldsToPrint) {
                    SearchClassField q = (SearchClassField) o;

                    // Reads the value through the getter chain named by pathField. A null becomes
                    // an empty string, so it falls to the String.valueOf branch and writes a blank
                    // text cell.
                    Object object = ToolReflections.getFieldValueFromGetMethod(q.getPathField(), entity);
                    if (object == null) {
                        object = "";
                    }

                    ExcelSheet.Cell cell = r.newCell(collumn);

                    // Double, Float, Integer, Short and Long go into numeric cells; Float is
                    // widened to double first. A Date is written as text in dd/MM/yyyy HH:mm, an
                    // Object[] as its Arrays.toString form, and anything else through
                    // String.valueOf.
                    if (object instanceof Double) {
                        cell.setNumeric((Double) object);
                    } else if (object instanceof Float) {
                        cell.setNumeric(((Float) object).doubleValue());
                    } else if (object instanceof Integer) {
                        cell.setNumeric((Integer) object);
                    } else if (object instanceof Short) {
                        cell.setNumeric((Short) object);
                    } else if (object instanceof Long) {
                        cell.setNumeric((Long) object);
                    } else if (object instanceof Date) {
                        cell.setString(ToolDate.dateToStr((Date) object, "dd/MM/yyyy HH:mm"));
                    } else if (object.getClass().isArray()) {
                        cell.setString(Arrays.toString((Object[]) object));
                    } else {
                        cell.setString(String.valueOf(object));
                    }

                    collumn++;
                }
                line++;
            }

            // The current time in milliseconds goes into the temp file name, so each export gets
            // its own file.
            File f = ToolFile.createTempFile("exportacao_excel_" + new Date().getTime() + ".xls");

            // The sheet is written as legacy XLS and then opened with the system's default
            // application for that file.
            ToolExcel.write(f, ExcelType.XLS, ex);
            ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            DialogsHelper.showInfo("Dados exportados com sucesso.");

        } catch (Exception ex) {
            TLogger.get(getClass()).error(ex);
            DialogsHelper.showError("Ocorreu um erro ao exportar os dados: " + ex.getMessage());
        }
    }
}
