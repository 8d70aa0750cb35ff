/*
 * Swing panel for one annex of a Simples Nacional apuration. It keeps a table of monthly revenue
 * items that the user fills by loading earlier months from ServiceApuracaoSimplesNacional or by
 * adding months by hand, and it splits the Simples amount among the taxes for the month that ends
 * the parent frame's period. calcularImpostos pools revenue over the items of every annex in
 * getList(), picks a TabelaSimplesNacional row and derives the effective rate. The calcular*
 * helpers then write each tax result to the month, the annex VO and a read-only field.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional;

import com.touchcomp.basementor.model.vo.AnexoSimplesNacional;
import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalAnexo;
import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalItem;
import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalMes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TabelaSimplesNacional;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceApuracaoSimplesNacional;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import static com.touchcomp.basementortools.tools.methods.ToolMethods.isEquals;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.model.ApuracaoSimplesNacionalItemColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.model.ApuracaoSimplesNacionalTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Sub-resource panel of the apuration frame. BasePanel supplies currentObject and getList(), and
 * confirmBeforeAction and deleteBeforeAction send confirm and delete through the parent's
 * recalculation. As ActionListener, the panel serves the three item buttons that initFields
 * registers. The tax fields are locked, so only code writes them: either calcularImpostos or
 * currentObjectToScreen. The parent frame supplies the period, the Fator R value and the Fator R
 * checkbox, and it must be set before any button or calculation runs.
 */
public class ApuracaoSimplesNacionalAnexoFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeConfirm, ContatoAfterDelete {

    private final static TLogger logger = TLogger.get(ApuracaoSimplesNacionalAnexoFrame.class);
    /**
     * Owning frame. The buttons, calcularImpostos, newAction and both before-hooks read the
     * period, the Fator R value or the Fator R checkbox from it without a null check, so
     * setApuracaoSimplesNacionalFrame has to be called before the panel is used.
     */
    private ApuracaoSimplesNacionalFrame apuracaoSimplesNacionalFrame;

    /**
     * Order matters: initComponents creates every widget, initFields then configures them, and
     * initTable replaces the placeholder model that initComponents put on tblItens; running either
     * init method first would reach fields that are still null.
     */
    public ApuracaoSimplesNacionalAnexoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Links the toolbar to this panel and points the annex combo at its DAO, so afterShow can fill
     * it. It locks every tax field, because those values come only from calcularImpostos or
     * currentObjectToScreen. pnlSublimites, which holds the Sub fields of every tax except ICMS,
     * starts hidden; the ICMS Sub fields sit on the main tax grid and stay visible.
     */
    @SuppressWarnings("unchecked")
    private void initFields() {
        toolbarItensBasicButtons.setBasePanel(this);
        cmbAnexoSimplesNacional.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOAnexoSimplesNacional());
        txtAliquota.setReadOnly();
        txtValorSimples.setReadOnly();
        txtPercIRPJ.setReadOnly();
        txtPercCSLL.setReadOnly();
        txtPercCOFINS.setReadOnly();
        txtPercPIS.setReadOnly();
        txtPercCPP.setReadOnly();
        txtPercISS.setReadOnly();
        txtPercIPI.setReadOnly();
        txtPercICMS.setReadOnly();
        txtValorIRPJ.setReadOnly();
        txtValorCSLL.setReadOnly();
        txtValorCOFINS.setReadOnly();
        txtValorPIS.setReadOnly();
        txtValorCPP.setReadOnly();
        txtValorISS.setReadOnly();
        txtValorIPI.setReadOnly();
        txtValorICMS.setReadOnly();
        txtFaixaIRPJ.setReadOnly();
        txtFaixaCSLL.setReadOnly();
        txtFaixaCOFINS.setReadOnly();
        txtFaixaPIS.setReadOnly();
        txtFaixaCPP.setReadOnly();
        txtFaixaISS.setReadOnly();
        txtFaixaIPI.setReadOnly();
        txtFaixaICMS.setReadOnly();
        txtPercIRPJSub.setReadOnly();
        txtPercCSLLSub.setReadOnly();
        txtPercCOFINSSub.setReadOnly();
        txtPercPISSub.setReadOnly();
        txtPercCPPSub.setReadOnly();
        txtPercISSSub.setReadOnly();
        txtPercIPISub.setReadOnly();
        txtPercICMSSub.setReadOnly();
        txtValorIRPJSub.setReadOnly();
        txtValorCSLLSub.setReadOnly();
        txtValorCOFINSSub.setReadOnly();
        txtValorPISSub.setReadOnly();
        txtValorCPPSub.setReadOnly();
        txtValorISSSub.setReadOnly();
        txtValorIPISub.setReadOnly();
        txtValorICMSSub.setReadOnly();
        txtFaixaIRPJSub.setReadOnly();
        txtFaixaCSLLSub.setReadOnly();
        txtFaixaCOFINSSub.setReadOnly();
        txtFaixaPISSub.setReadOnly();
        txtFaixaCPPSub.setReadOnly();
        txtFaixaISSSub.setReadOnly();
        txtFaixaIPISub.setReadOnly();
        txtFaixaICMSSub.setReadOnly();
        pnlSublimites.setVisible(false);
        // The panel handles all three button clicks itself; actionPerformed tells them apart by
        // comparing the event source.
        btnPesquisarPeriodoAnterior.addActionListener(this);
        btnAdicionarManual.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * Installs the real item model and column layout over the generated placeholder. The anonymous
     * model subclass exists only to hook setValueAt. Casting the row object assumes every row
     * holds an ApuracaoSimplesNacionalItem; pesquisarPeriodosAnteriores, adicionarMesManual and
     * currentObjectToScreen all add only such items.
     */
    private void initTable() {
        // Editing any cell recalculates the row's liquid value, then its Simples value from that
        // liquid value and the stored rate, and repaints so both show at once.
        tblItens.setModel(new ApuracaoSimplesNacionalTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ApuracaoSimplesNacionalItem item = (ApuracaoSimplesNacionalItem) tblItens.getObject(row);
                // Order is required: calcularValorSimples reads the liquid total that
                // calcularValorLiquido has just written, so swapping the two calls would price the
                // month with its previous liquid value.
                calcularValorLiquido(item);
                calcularValorSimples(item);
                tblItens.repaint();
            }
        });
        tblItens.setColumnModel(new ApuracaoSimplesNacionalItemColumnModel());
        // setReadWrite makes the cells editable, and editing is what triggers the setValueAt hook
        // above.
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
    }

    /**
     * Liquid total is sales minus returns plus other credits minus other debits, written back onto
     * the item's month. For example, 100000 − 5000 + 1000 − 2000 gives 94000.
     */
    private void calcularValorLiquido(ApuracaoSimplesNacionalItem vo) {
        vo.getMes().setValorTotalLiquido(vo.getMes().getValorTotalVendas() - vo.getMes().getValorTotalDevolucoes() + vo.getMes().getValorOutrosCreditos() - vo.getMes().getValorOutrosDebitos());
    }

    /**
     * Uses the month's stored aliquotaSimplesNacional, which calcularImpostos sets to the sum of
     * the nine distributed percentages. A month edited before any calculation is priced with
     * whatever rate it already carries.
     */
    private void calcularValorSimples(ApuracaoSimplesNacionalItem vo) {
        // The rate is a percent. For example, a liquid value of 50000 at 7.19 gives 3595.
        vo.getMes().setValorSimplesNacional(vo.getMes().getValorTotalLiquido() * (vo.getMes().getAliquotaSimplesNacional() / 100));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        toolbarItensBasicButtons = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarPeriodoAnterior = new ContatoButton();
        btnAdicionarManual = new ContatoButton();
        btnRemover = new ContatoButton();
        txtValorSimples = new ContatoDoubleTextField();
        lblValorSimples = new ContatoLabel();
        txtAliquota = new ContatoDoubleTextField(4);
        lblAliquota = new ContatoLabel();
        cmbAnexoSimplesNacional = new MentorComboBox();
        lblAnexoSimplesNacional = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtValorCSLL = new ContatoDoubleTextField();
        txtPercPIS = new ContatoDoubleTextField(6);
        txtValorCOFINS = new ContatoDoubleTextField();
        txtPercCOFINS = new ContatoDoubleTextField(6);
        txtValorPIS = new ContatoDoubleTextField();
        txtPercCPP = new ContatoDoubleTextField(6);
        txtValorCPP = new ContatoDoubleTextField();
        txtPercISS = new ContatoDoubleTextField(6);
        txtValorISS = new ContatoDoubleTextField();
        txtPercIPI = new ContatoDoubleTextField(6);
        contatoLabel12 = new ContatoLabel();
        txtValorICMS = new ContatoDoubleTextField();
        txtPercIRPJ = new ContatoDoubleTextField(6);
        contatoLabel14 = new ContatoLabel();
        txtValorIRPJ = new ContatoDoubleTextField();
        txtValorIPI = new ContatoDoubleTextField();
        txtPercICMS = new ContatoDoubleTextField(6);
        contatoLabel16 = new ContatoLabel();
        txtPercCSLL = new ContatoDoubleTextField(6);
        txtFaixaCSLL = new ContatoShortTextField();
        txtFaixaCOFINS = new ContatoShortTextField();
        txtFaixaPIS = new ContatoShortTextField();
        txtFaixaCPP = new ContatoShortTextField();
        txtFaixaISS = new ContatoShortTextField();
        txtFaixaIPI = new ContatoShortTextField();
        contatoLabel23 = new ContatoLabel();
        txtFaixaICMS = new ContatoShortTextField();
        contatoLabel24 = new ContatoLabel();
        txtFaixaIRPJ = new ContatoShortTextField();
        contatoLabel25 = new ContatoLabel();
        txtFaixaICMSSub = new ContatoShortTextField();
        contatoLabel26 = new ContatoLabel();
        txtPercICMSSub = new ContatoDoubleTextField(6);
        contatoLabel27 = new ContatoLabel();
        txtValorICMSSub = new ContatoDoubleTextField();
        contatoLabel31 = new ContatoLabel();
        contatoLabel32 = new ContatoLabel();
        contatoLabel33 = new ContatoLabel();
        contatoLabel34 = new ContatoLabel();
        contatoLabel35 = new ContatoLabel();
        contatoLabel36 = new ContatoLabel();
        contatoLabel37 = new ContatoLabel();
        contatoLabel38 = new ContatoLabel();
        contatoLabel39 = new ContatoLabel();
        contatoLabel40 = new ContatoLabel();
        contatoLabel41 = new ContatoLabel();
        contatoLabel42 = new ContatoLabel();
        contatoLabel43 = new ContatoLabel();
        contatoLabel44 = new ContatoLabel();
        contatoLabel45 = new ContatoLabel();
        contatoLabel46 = new ContatoLabel();
        contatoLabel47 = new ContatoLabel();
        contatoLabel48 = new ContatoLabel();
        pnlSublimites = new ContatoPanel();
        txtValorIPISub = new ContatoDoubleTextField();
        txtPercIPISub = new ContatoDoubleTextField(6);
        txtFaixaIPISub = new ContatoShortTextField();
        contatoLabel22 = new ContatoLabel();
        txtFaixaCPPSub = new ContatoShortTextField();
        txtFaixaIRPJSub = new ContatoShortTextField();
        contatoLabel28 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        txtFaixaCSLLSub = new ContatoShortTextField();
        contatoLabel18 = new ContatoLabel();
        txtFaixaCOFINSSub = new ContatoShortTextField();
        contatoLabel19 = new ContatoLabel();
        txtFaixaPISSub = new ContatoShortTextField();
        contatoLabel20 = new ContatoLabel();
        contatoLabel21 = new ContatoLabel();
        txtFaixaISSSub = new ContatoShortTextField();
        contatoLabel13 = new ContatoLabel();
        txtPercISSSub = new ContatoDoubleTextField(6);
        contatoLabel11 = new ContatoLabel();
        txtPercCPPSub = new ContatoDoubleTextField(6);
        contatoLabel9 = new ContatoLabel();
        txtPercPISSub = new ContatoDoubleTextField(6);
        contatoLabel7 = new ContatoLabel();
        txtPercCOFINSSub = new ContatoDoubleTextField(6);
        contatoLabel5 = new ContatoLabel();
        txtPercCSLLSub = new ContatoDoubleTextField(6);
        contatoLabel3 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtPercIRPJSub = new ContatoDoubleTextField(6);
        contatoLabel30 = new ContatoLabel();
        txtValorIRPJSub = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtValorCSLLSub = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtValorCOFINSSub = new ContatoDoubleTextField();
        txtValorPISSub = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtValorCPPSub = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtValorISSSub = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder model from the form editor; initTable runs right after initComponents and
        // replaces it with ApuracaoSimplesNacionalTableModel and its own column model.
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
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        // The three item buttons share a fixed 170x25 size and sit together in contatoPanel1,
        // which goes on row 5 of the first tab, just above the table's scroll pane on row 6.
        btnPesquisarPeriodoAnterior.setText("Pesquisar Períodos");
        btnPesquisarPeriodoAnterior.setMinimumSize(new Dimension(170, 25));
        btnPesquisarPeriodoAnterior.setPreferredSize(new Dimension(170, 25));
        contatoPanel1.add(btnPesquisarPeriodoAnterior, new GridBagConstraints());

        btnAdicionarManual.setText("Adicionar Manual");
        btnAdicionarManual.setMinimumSize(new Dimension(170, 25));
        btnAdicionarManual.setPreferredSize(new Dimension(170, 25));
        contatoPanel1.add(btnAdicionarManual, new GridBagConstraints());

        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(170, 25));
        btnRemover.setPreferredSize(new Dimension(170, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        txtValorSimples.setMinimumSize(new Dimension(120, 25));
        txtValorSimples.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtValorSimples, gridBagConstraints);

        lblValorSimples.setText("Valor Simples");
        lblValorSimples.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblValorSimples, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtAliquota, gridBagConstraints);

        lblAliquota.setText("Alíquota Período (%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblAliquota, gridBagConstraints);

        cmbAnexoSimplesNacional.setMinimumSize(new Dimension(280, 25));
        cmbAnexoSimplesNacional.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbAnexoSimplesNacional, gridBagConstraints);

        lblAnexoSimplesNacional.setText("Anexo Simples Nacional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblAnexoSimplesNacional, gridBagConstraints);

        // First tab layout: annex combo, period rate and Simples total on rows 3 and 4, the
        // buttons on row 5, and the item table on row 6, which takes all spare space through its
        // weights and BOTH fill.
        contatoTabbedPane1.addTab("Apuração", contatoPanel4);

        // Second tab grid: column 0 holds faixa fields, column 2 holds percentages and column 5
        // holds values. Each tax uses a label row and a field row: IRPJ 0–1, CSLL 3–4, COFINS 6–7,
        // PIS 9–10, CPP 12–13, ISS 15–16, IPI 18–19, ICMS 21–22 and ICMS Sub 24–25.
        contatoLabel1.setText("% IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        txtValorCSLL.setMinimumSize(new Dimension(100, 25));
        txtValorCSLL.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorCSLL, gridBagConstraints);

        txtPercPIS.setMinimumSize(new Dimension(100, 25));
        txtPercPIS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercPIS, gridBagConstraints);

        txtValorCOFINS.setMinimumSize(new Dimension(100, 25));
        txtValorCOFINS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorCOFINS, gridBagConstraints);

        txtPercCOFINS.setMinimumSize(new Dimension(100, 25));
        txtPercCOFINS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercCOFINS, gridBagConstraints);

        txtValorPIS.setMinimumSize(new Dimension(100, 25));
        txtValorPIS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorPIS, gridBagConstraints);

        txtPercCPP.setMinimumSize(new Dimension(100, 25));
        txtPercCPP.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercCPP, gridBagConstraints);

        txtValorCPP.setMinimumSize(new Dimension(100, 25));
        txtValorCPP.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorCPP, gridBagConstraints);

        txtPercISS.setMinimumSize(new Dimension(100, 25));
        txtPercISS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercISS, gridBagConstraints);

        txtValorISS.setMinimumSize(new Dimension(100, 25));
        txtValorISS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorISS, gridBagConstraints);

        txtPercIPI.setMinimumSize(new Dimension(100, 25));
        txtPercIPI.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercIPI, gridBagConstraints);

        contatoLabel12.setText("Valor ICMS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints);

        txtValorICMS.setMinimumSize(new Dimension(100, 25));
        txtValorICMS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorICMS, gridBagConstraints);

        txtPercIRPJ.setMinimumSize(new Dimension(100, 25));
        txtPercIRPJ.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercIRPJ, gridBagConstraints);

        contatoLabel14.setText("Valor IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel14, gridBagConstraints);

        txtValorIRPJ.setMinimumSize(new Dimension(100, 25));
        txtValorIRPJ.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorIRPJ, gridBagConstraints);

        txtValorIPI.setMinimumSize(new Dimension(100, 25));
        txtValorIPI.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorIPI, gridBagConstraints);

        txtPercICMS.setMinimumSize(new Dimension(100, 25));
        txtPercICMS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercICMS, gridBagConstraints);

        contatoLabel16.setText("% ICMS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel16, gridBagConstraints);

        txtPercCSLL.setMinimumSize(new Dimension(100, 25));
        txtPercCSLL.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercCSLL, gridBagConstraints);

        txtFaixaCSLL.setMinimumSize(new Dimension(100, 25));
        txtFaixaCSLL.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtFaixaCSLL, gridBagConstraints);

        txtFaixaCOFINS.setMinimumSize(new Dimension(100, 25));
        txtFaixaCOFINS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtFaixaCOFINS, gridBagConstraints);

        txtFaixaPIS.setMinimumSize(new Dimension(100, 25));
        txtFaixaPIS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtFaixaPIS, gridBagConstraints);

        txtFaixaCPP.setMinimumSize(new Dimension(100, 25));
        txtFaixaCPP.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtFaixaCPP, gridBagConstraints);

        txtFaixaISS.setMinimumSize(new Dimension(100, 25));
        txtFaixaISS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtFaixaISS, gridBagConstraints);

        txtFaixaIPI.setMinimumSize(new Dimension(100, 25));
        txtFaixaIPI.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtFaixaIPI, gridBagConstraints);

        contatoLabel23.setText("Faixa ICMS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        contatoPanel2.add(contatoLabel23, gridBagConstraints);

        txtFaixaICMS.setMinimumSize(new Dimension(100, 25));
        txtFaixaICMS.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtFaixaICMS, gridBagConstraints);

        contatoLabel24.setText("Faixa IRPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel24, gridBagConstraints);

        txtFaixaIRPJ.setMinimumSize(new Dimension(100, 25));
        txtFaixaIRPJ.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtFaixaIRPJ, gridBagConstraints);

        contatoLabel25.setText("Faixa ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel25, gridBagConstraints);

        // The ICMS Sub faixa, percentage and value go on contatoPanel2, not on pnlSublimites, so
        // they stay visible while the other Sub fields are hidden. weighty on this bottom row
        // pushes the grid up to the top of the tab.
        txtFaixaICMSSub.setMinimumSize(new Dimension(100, 25));
        txtFaixaICMSSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel2.add(txtFaixaICMSSub, gridBagConstraints);

        contatoLabel26.setText("% ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel26, gridBagConstraints);

        txtPercICMSSub.setMinimumSize(new Dimension(100, 25));
        txtPercICMSSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPercICMSSub, gridBagConstraints);

        contatoLabel27.setText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel27, gridBagConstraints);

        txtValorICMSSub.setMinimumSize(new Dimension(100, 25));
        txtValorICMSSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // weightx and weighty on this last cell take up the spare space, so the tax grid stays
        // anchored at the top left of the tab.
        contatoPanel2.add(txtValorICMSSub, gridBagConstraints);

        contatoLabel31.setText("Faixa CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(contatoLabel31, gridBagConstraints);

        contatoLabel32.setText("% CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel32, gridBagConstraints);

        contatoLabel33.setText("Valor CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel33, gridBagConstraints);

        contatoLabel34.setText("Faixa COFINS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel34, gridBagConstraints);

        contatoLabel35.setText("Faixa PIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel35, gridBagConstraints);

        contatoLabel36.setText("Faixa CPP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel36, gridBagConstraints);

        contatoLabel37.setText("Faixa ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel37, gridBagConstraints);

        contatoLabel38.setText("Faixa IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel38, gridBagConstraints);

        contatoLabel39.setText("% COFINS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel39, gridBagConstraints);

        contatoLabel40.setText("% PIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel40, gridBagConstraints);

        contatoLabel41.setText("% CPP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel41, gridBagConstraints);

        contatoLabel42.setText("% ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel42, gridBagConstraints);

        contatoLabel43.setText("% IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel43, gridBagConstraints);

        contatoLabel44.setText("Valor COFINS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel44, gridBagConstraints);

        contatoLabel45.setText("Valor PIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel45, gridBagConstraints);

        contatoLabel46.setText("Valor CPP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel46, gridBagConstraints);

        contatoLabel47.setText("Valor ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel47, gridBagConstraints);

        contatoLabel48.setText("Valor IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel48, gridBagConstraints);

        // pnlSublimites repeats the main grid's rows for the Sub version of each tax from IRPJ to
        // IPI, using its own columns: 7 for faixa, 9 for percentage and 12 for value.
        txtValorIPISub.setMinimumSize(new Dimension(100, 25));
        txtValorIPISub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtValorIPISub, gridBagConstraints);

        txtPercIPISub.setMinimumSize(new Dimension(100, 25));
        txtPercIPISub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtPercIPISub, gridBagConstraints);

        txtFaixaIPISub.setMinimumSize(new Dimension(100, 25));
        txtFaixaIPISub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 14, 0, 0);
        pnlSublimites.add(txtFaixaIPISub, gridBagConstraints);

        contatoLabel22.setText("Faixa IPI Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 14, 0, 0);
        pnlSublimites.add(contatoLabel22, gridBagConstraints);

        txtFaixaCPPSub.setMinimumSize(new Dimension(100, 25));
        txtFaixaCPPSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 14, 0, 0);
        pnlSublimites.add(txtFaixaCPPSub, gridBagConstraints);

        txtFaixaIRPJSub.setMinimumSize(new Dimension(100, 25));
        txtFaixaIRPJSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 14, 0, 0);
        pnlSublimites.add(txtFaixaIRPJSub, gridBagConstraints);

        contatoLabel28.setText("Faixa IRPJ Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 14, 0, 0);
        pnlSublimites.add(contatoLabel28, gridBagConstraints);

        contatoLabel17.setText("Faixa CSLLSub ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 13, 0, 0);
        pnlSublimites.add(contatoLabel17, gridBagConstraints);

        txtFaixaCSLLSub.setMinimumSize(new Dimension(100, 25));
        txtFaixaCSLLSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 14, 0, 0);
        pnlSublimites.add(txtFaixaCSLLSub, gridBagConstraints);

        contatoLabel18.setText("Faixa COFINS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 14, 0, 0);
        pnlSublimites.add(contatoLabel18, gridBagConstraints);

        txtFaixaCOFINSSub.setMinimumSize(new Dimension(100, 25));
        txtFaixaCOFINSSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 14, 0, 0);
        pnlSublimites.add(txtFaixaCOFINSSub, gridBagConstraints);

        contatoLabel19.setText("Faixa PIS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 14, 0, 0);
        pnlSublimites.add(contatoLabel19, gridBagConstraints);

        txtFaixaPISSub.setMinimumSize(new Dimension(100, 25));
        txtFaixaPISSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 14, 0, 0);
        pnlSublimites.add(txtFaixaPISSub, gridBagConstraints);

        contatoLabel20.setText("Faixa CPP Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 14, 0, 0);
        pnlSublimites.add(contatoLabel20, gridBagConstraints);

        contatoLabel21.setText("Faixa ISS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 14, 0, 0);
        pnlSublimites.add(contatoLabel21, gridBagConstraints);

        txtFaixaISSSub.setMinimumSize(new Dimension(100, 25));
        txtFaixaISSSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 14, 0, 0);
        pnlSublimites.add(txtFaixaISSSub, gridBagConstraints);

        contatoLabel13.setText("% IPI Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel13, gridBagConstraints);

        txtPercISSSub.setMinimumSize(new Dimension(100, 25));
        txtPercISSSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtPercISSSub, gridBagConstraints);

        contatoLabel11.setText("% ISS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel11, gridBagConstraints);

        txtPercCPPSub.setMinimumSize(new Dimension(100, 25));
        txtPercCPPSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtPercCPPSub, gridBagConstraints);

        contatoLabel9.setText("% CPP Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel9, gridBagConstraints);

        txtPercPISSub.setMinimumSize(new Dimension(100, 25));
        txtPercPISSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtPercPISSub, gridBagConstraints);

        contatoLabel7.setText("% PIS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel7, gridBagConstraints);

        txtPercCOFINSSub.setMinimumSize(new Dimension(100, 25));
        txtPercCOFINSSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtPercCOFINSSub, gridBagConstraints);

        contatoLabel5.setText("% COFINS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel5, gridBagConstraints);

        txtPercCSLLSub.setMinimumSize(new Dimension(100, 25));
        txtPercCSLLSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtPercCSLLSub, gridBagConstraints);

        contatoLabel3.setText("% CSLL Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel3, gridBagConstraints);

        contatoLabel29.setText("% IRPJ Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel29, gridBagConstraints);

        txtPercIRPJSub.setMinimumSize(new Dimension(100, 25));
        txtPercIRPJSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtPercIRPJSub, gridBagConstraints);

        contatoLabel30.setText("Valor IRPJ Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel30, gridBagConstraints);

        txtValorIRPJSub.setMinimumSize(new Dimension(100, 25));
        txtValorIRPJSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtValorIRPJSub, gridBagConstraints);

        contatoLabel2.setText("Valor CSLL Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel2, gridBagConstraints);

        txtValorCSLLSub.setMinimumSize(new Dimension(100, 25));
        txtValorCSLLSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtValorCSLLSub, gridBagConstraints);

        contatoLabel4.setText("Valor COFINS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel4, gridBagConstraints);

        txtValorCOFINSSub.setMinimumSize(new Dimension(100, 25));
        txtValorCOFINSSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtValorCOFINSSub, gridBagConstraints);

        txtValorPISSub.setMinimumSize(new Dimension(100, 25));
        txtValorPISSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtValorPISSub, gridBagConstraints);

        contatoLabel6.setText("Valor PIS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel6, gridBagConstraints);

        contatoLabel8.setText("Valor CPP Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel8, gridBagConstraints);

        txtValorCPPSub.setMinimumSize(new Dimension(100, 25));
        txtValorCPPSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtValorCPPSub, gridBagConstraints);

        contatoLabel10.setText("Valor ISS Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel10, gridBagConstraints);

        txtValorISSSub.setMinimumSize(new Dimension(100, 25));
        txtValorISSSub.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSublimites.add(txtValorISSSub, gridBagConstraints);

        contatoLabel15.setText("Valor IPI Sub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSublimites.add(contatoLabel15, gridBagConstraints);

        // pnlSublimites sits at column 10 and spans 25 rows to the right of the main grid.
        // initFields hides it, and GridBagLayout leaves no room for a hidden component, so the
        // column takes no space while it stays hidden.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(pnlSublimites, gridBagConstraints);

        contatoTabbedPane1.addTab("Distribuição Impostos", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tab pane fills all remaining space below the identifier field.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Copies the current annex onto the screen, field by field. With no current object nothing
     * changes, so the fields keep whatever they held. Items pass through ordenarLancamentos first,
     * so the newest period is on top. The Sub values are loaded too, even those whose fields sit
     * in the hidden panel.
     */
    @Override
    public void currentObjectToScreen() {
        ApuracaoSimplesNacionalAnexo vo = (ApuracaoSimplesNacionalAnexo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbAnexoSimplesNacional.setSelectedItem(vo.getAnexoSimplesNacional());
            txtAliquota.setDouble(vo.getAliquota());
            txtValorSimples.setDouble(vo.getValorSimplesNacional());
            tblItens.addRows(ordenarLancamentos(vo.getItens()), false);
            txtPercIRPJ.setDouble(vo.getPercIRPJ());
            txtPercCSLL.setDouble(vo.getPercCSLL());
            txtPercCOFINS.setDouble(vo.getPercCofins());
            txtPercPIS.setDouble(vo.getPercPis());
            txtPercCPP.setDouble(vo.getPercCPP());
            txtPercISS.setDouble(vo.getPercISS());
            txtPercIPI.setDouble(vo.getPercIPI());
            txtPercICMS.setDouble(vo.getPercICMS());
            txtValorIRPJ.setDouble(vo.getValorIRPJ());
            txtValorCSLL.setDouble(vo.getValorCSLL());
            txtValorCOFINS.setDouble(vo.getValorCofins());
            txtValorPIS.setDouble(vo.getValorPis());
            txtValorCPP.setDouble(vo.getValorCPP());
            txtValorISS.setDouble(vo.getValorISS());
            txtValorIPI.setDouble(vo.getValorIPI());
            txtValorICMS.setDouble(vo.getValorICMS());
            txtFaixaIRPJ.setShort(vo.getFaixaIRPJ());
            txtFaixaCSLL.setShort(vo.getFaixaCSLL());
            txtFaixaCOFINS.setShort(vo.getFaixaCofins());
            txtFaixaPIS.setShort(vo.getFaixaPis());
            txtFaixaCPP.setShort(vo.getFaixaCPP());
            txtFaixaISS.setShort(vo.getFaixaISS());
            txtFaixaIPI.setShort(vo.getFaixaIPI());
            txtFaixaICMS.setShort(vo.getFaixaICMS());
            txtPercIRPJSub.setDouble(vo.getPercIRPJSub());
            txtPercCSLLSub.setDouble(vo.getPercCSLLSub());
            txtPercCOFINSSub.setDouble(vo.getPercCofinsSub());
            txtPercPISSub.setDouble(vo.getPercPisSub());
            txtPercCPPSub.setDouble(vo.getPercCPPSub());
            txtPercISSSub.setDouble(vo.getPercISSSub());
            txtPercIPISub.setDouble(vo.getPercIPISub());
            txtPercICMSSub.setDouble(vo.getPercICMSSub());
            txtValorIRPJSub.setDouble(vo.getValorIRPJSub());
            txtValorCSLLSub.setDouble(vo.getValorCSLLSub());
            txtValorCOFINSSub.setDouble(vo.getValorCofinsSub());
            txtValorPISSub.setDouble(vo.getValorPisSub());
            txtValorCPPSub.setDouble(vo.getValorCPPSub());
            txtValorISSSub.setDouble(vo.getValorISSSub());
            txtValorIPISub.setDouble(vo.getValorIPISub());
            txtValorICMSSub.setDouble(vo.getValorICMSSub());
            txtFaixaIRPJSub.setShort(vo.getFaixaIRPJSub());
            txtFaixaCSLLSub.setShort(vo.getFaixaCSLLSub());
            txtFaixaCOFINSSub.setShort(vo.getFaixaCofinsSub());
            txtFaixaPISSub.setShort(vo.getFaixaPisSub());
            txtFaixaCPPSub.setShort(vo.getFaixaCPPSub());
            txtFaixaISSSub.setShort(vo.getFaixaISSSub());
            txtFaixaIPISub.setShort(vo.getFaixaIPISub());
            txtFaixaICMSSub.setShort(vo.getFaixaICMSSub());
        }
    }

    /**
     * Sorts the list in place by the month's period, newest first, and returns that same list. A
     * null list yields a new empty ArrayList, so callers can pass the result straight to addRows.
     * Each item needs a month with a period for the comparison to run.
     */
    private List<ApuracaoSimplesNacionalItem> ordenarLancamentos(List<ApuracaoSimplesNacionalItem> itens) {
        if (itens != null) {
            Collections.sort(itens, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ApuracaoSimplesNacionalItem item1 = (ApuracaoSimplesNacionalItem) o1;
                    ApuracaoSimplesNacionalItem item2 = (ApuracaoSimplesNacionalItem) o2;
                    Date data1 = item1.getMes().getPeriodo();
                    Date data2 = item2.getMes().getPeriodo();
                    // The arguments are reversed to get descending order: periods January, March
                    // and February come out as March, February, January.
                    return data2.compareTo(data1);
                }
            });
            return itens;
        }

        return new ArrayList<ApuracaoSimplesNacionalItem>();
    }

    /**
     * Builds a fresh ApuracaoSimplesNacionalAnexo from the screen instead of editing
     * currentObject, then makes it the current object. Any VO property that has no matching field
     * here is not carried over from the object shown before. This includes the results
     * calcularImpostos stored on the old VO without a screen counterpart.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoSimplesNacionalAnexo vo = new ApuracaoSimplesNacionalAnexo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAnexoSimplesNacional((AnexoSimplesNacional) cmbAnexoSimplesNacional.getSelectedItem());
        vo.setAliquota(txtAliquota.getDouble());
        vo.setValorSimplesNacional(txtValorSimples.getDouble());
        vo.setItens(tblItens.getObjects());
        // Each table item is pointed back at the new VO, so the items and the annex being saved
        // refer to the same object.
        vo.getItens().forEach(item -> item.setApuracaoSimplesNacionalAnexo(vo));
        vo.setPercIRPJ(txtPercIRPJ.getDouble());
        vo.setPercCSLL(txtPercCSLL.getDouble());
        vo.setPercCofins(txtPercCOFINS.getDouble());
        vo.setPercPis(txtPercPIS.getDouble());
        vo.setPercCPP(txtPercCPP.getDouble());
        vo.setPercISS(txtPercISS.getDouble());
        vo.setPercIPI(txtPercIPI.getDouble());
        vo.setPercICMS(txtPercICMS.getDouble());
        vo.setPercICMSSub(txtPercICMSSub.getDouble());
        vo.setValorIRPJ(txtValorIRPJ.getDouble());
        vo.setValorCSLL(txtValorCSLL.getDouble());
        vo.setValorCofins(txtValorCOFINS.getDouble());
        vo.setValorPis(txtValorPIS.getDouble());
        vo.setValorCPP(txtValorCPP.getDouble());
        vo.setValorISS(txtValorISS.getDouble());
        vo.setValorIPI(txtValorIPI.getDouble());
        vo.setValorICMS(txtValorICMS.getDouble());
        vo.setValorICMSSub(txtValorICMSSub.getDouble());
        vo.setFaixaIRPJ(txtFaixaIRPJ.getShort());
        vo.setFaixaCSLL(txtFaixaCSLL.getShort());
        vo.setFaixaCofins(txtFaixaCOFINS.getShort());
        vo.setFaixaPis(txtFaixaPIS.getShort());
        vo.setFaixaCPP(txtFaixaCPP.getShort());
        vo.setFaixaISS(txtFaixaISS.getShort());
        vo.setFaixaIPI(txtFaixaIPI.getShort());
        vo.setFaixaICMS(txtFaixaICMS.getShort());
        vo.setFaixaICMSSub(txtFaixaICMSSub.getShort());
        vo.setPercIRPJSub(txtPercIRPJSub.getDouble());
        vo.setPercCSLLSub(txtPercCSLLSub.getDouble());
        vo.setPercCofinsSub(txtPercCOFINSSub.getDouble());
        vo.setPercPisSub(txtPercPISSub.getDouble());
        vo.setPercCPPSub(txtPercCPPSub.getDouble());
        vo.setPercISSSub(txtPercISSSub.getDouble());
        vo.setPercIPISub(txtPercIPISub.getDouble());
        vo.setPercICMSSub(txtPercICMSSub.getDouble());
        vo.setValorIRPJSub(txtValorIRPJSub.getDouble());
        vo.setValorCSLLSub(txtValorCSLLSub.getDouble());
        vo.setValorCofinsSub(txtValorCOFINSSub.getDouble());
        vo.setValorPisSub(txtValorPISSub.getDouble());
        vo.setValorCPPSub(txtValorCPPSub.getDouble());
        vo.setValorISSSub(txtValorISSSub.getDouble());
        vo.setValorIPISub(txtValorIPISub.getDouble());
        vo.setValorICMSSub(txtValorICMSSub.getDouble());
        vo.setFaixaIRPJSub(txtFaixaIRPJSub.getShort());
        vo.setFaixaCSLLSub(txtFaixaCSLLSub.getShort());
        vo.setFaixaCofinsSub(txtFaixaCOFINSSub.getShort());
        vo.setFaixaPisSub(txtFaixaPISSub.getShort());
        vo.setFaixaCPPSub(txtFaixaCPPSub.getShort());
        vo.setFaixaISSSub(txtFaixaISSSub.getShort());
        vo.setFaixaIPISub(txtFaixaIPISub.getShort());
        vo.setFaixaICMSSub(txtFaixaICMSSub.getShort());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoSimplesNacionalAnexo();
    }

    /**
     * Focus starts on the annex combo, the one field that isValidBeforeSave requires.
     */
    @Override
    public void getFirstFocus() {
        cmbAnexoSimplesNacional.requestFocus();
    }

    /**
     * Works on currentObject, so screenToCurrentObject must have run first. Only the annex is
     * mandatory: a missing annex shows an error, moves focus back to the combo and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoSimplesNacionalAnexo vo = (ApuracaoSimplesNacionalAnexo) currentObject;
        if (!TextValidation.validateRequired(vo.getAnexoSimplesNacional())) {
            DialogsHelper.showError("Anexo Simples Nacional é obrigatório!");
            cmbAnexoSimplesNacional.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    /**
     * Before confirm, the parent frame's calcularImpostos runs. confirmAction below is empty, so
     * this hook is the only work done at confirm time.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        apuracaoSimplesNacionalFrame.calcularImpostos();
    }

    /**
     * Refills the annex combo each time the panel is shown. A service error and an empty annex
     * register each become a FrameDependenceException with its own message.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbAnexoSimplesNacional.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Anexo Simples Nacional!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Anexo Simples Nacional não cadastrado. Entre em contato com o suporte técnico!");
        }
    }

    /**
     * Routes each button click to its handler by comparing the event source; events from any other
     * source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPeriodoAnterior)) {
            pesquisarPeriodosAnteriores();
        } else if (e.getSource().equals(btnAdicionarManual)) {
            adicionarMesManual();
        } else if (e.getSource().equals(btnRemover)) {
            removerItens();
        }
    }

    /**
     * Fills the table with the earlier months the service returns for the logged company and the
     * selected annex, plus a newly computed item for the current period. Both the parent period
     * and the annex must be set; each one that is missing stops the search with an error before
     * any service call.
     */
    private void pesquisarPeriodosAnteriores() {
        // The period is checked first because both the earlier-months query and the current-period
        // item depend on it.
        if (apuracaoSimplesNacionalFrame.getTxtPeriodo().getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o período a ser apurado!");
            return;
        }
        if (cmbAnexoSimplesNacional.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe o Anexo Simples Nacional!");
            return;
        }
        ServiceApuracaoSimplesNacional serviceApuracaoSimplesNacional = (ServiceApuracaoSimplesNacional) ConfApplicationContext.getBean(ServiceApuracaoSimplesNacional.class);
        Date periodo = apuracaoSimplesNacionalFrame.getTxtPeriodo().getPeriod();
        AnexoSimplesNacional anexo = (AnexoSimplesNacional) cmbAnexoSimplesNacional.getSelectedItem();
        // Before the query, ToolDate.getDateLastMonthDay moves the period to the last day of its
        // month, the same form adicionarMesManual uses for its dates.
        periodo = ToolDate.getDateLastMonthDay(periodo);
        List<ApuracaoSimplesNacionalMes> mesesAnteriores = serviceApuracaoSimplesNacional.getPeriodosAnteriores(periodo, StaticObjects.getLogedEmpresa(), anexo);
        List<ApuracaoSimplesNacionalItem> itens = new ArrayList<ApuracaoSimplesNacionalItem>();
        // A null or empty answer only shows a message. The current-period item is still built
        // below and added on its own.
        if (mesesAnteriores == null || mesesAnteriores.isEmpty()) {
            DialogsHelper.showInfo("Nenhum período anterior encontrado para ser apurado!");
        } else {
            // Each earlier month is wrapped in a new item. informadoManual is not set on these
            // items, unlike the current-period item built by getValoresPeriodo.
            for (ApuracaoSimplesNacionalMes meses : mesesAnteriores) {
                ApuracaoSimplesNacionalItem item = new ApuracaoSimplesNacionalItem();
                item.setMes(meses);
                itens.add(item);
            }
        }
        // periodo was overwritten with the month end above, so it is read again from the parent to
        // get the first and last days of the same month.
        periodo = apuracaoSimplesNacionalFrame.getTxtPeriodo().getPeriod();
        // The current month is computed over its first to last day, with the annex read live from
        // the combo rather than from the VO.
        ApuracaoSimplesNacionalItem itemPeriodo = getValoresPeriodo(ToolDate.getDateFirstMonthDay(periodo), ToolDate.getDateLastMonthDay(periodo), StaticObjects.getLogedEmpresa(), (AnexoSimplesNacional) cmbAnexoSimplesNacional.getSelectedItem());
        itens.add(itemPeriodo);
        tblItens.addRows(ordenarLancamentos(itens), false);
    }

    /**
     * Builds an unsaved item for one month from the service's revenue totals and chooses the
     * queries by the annex's flags. If neither flag equals 1, billing and returns both stay 0.
     */
    private ApuracaoSimplesNacionalItem getValoresPeriodo(Date dataInicial, Date dataFinal, Empresa empresa, AnexoSimplesNacional anexoSimplesNacional) {
        ServiceApuracaoSimplesNacional serviceApuracaoSimplesNacional = (ServiceApuracaoSimplesNacional) ConfApplicationContext.getBean(ServiceApuracaoSimplesNacional.class);
        Double valorFaturamento = 0d;
        Double valorDevolucoes = 0d;
        if (isEquals(anexoSimplesNacional.getUtilizaIndustria(), (short) 1)) {
            valorFaturamento = serviceApuracaoSimplesNacional.valorTotalFaturamentoAnexoIndustria(dataInicial, dataFinal, empresa);
            valorDevolucoes = serviceApuracaoSimplesNacional.valorTotalDevolucoesAnexoIndustria(dataInicial, dataFinal, empresa);
        }
        // A service flag replaces billing with the services query result but keeps the returns
        // from the industry query, or 0 if the annex is not also flagged for industry.
        if (isEquals(anexoSimplesNacional.getUtilizaServico(), (short) 1)) {
            valorFaturamento = serviceApuracaoSimplesNacional.valorTotalFaturamentoAnexoServicos(dataInicial, dataFinal, empresa);
        }
        ApuracaoSimplesNacionalItem item = new ApuracaoSimplesNacionalItem();
        item.setInformadoManual((short) 0);
        ApuracaoSimplesNacionalMes mes = new ApuracaoSimplesNacionalMes();
        mes.setEmpresa(empresa);
        // The month is stamped with dataFinal, the last day of the range, which is the date
        // existeRegistroTabela and calcularImpostos compare against.
        mes.setPeriodo(dataFinal);
        mes.setValorTotalFaturamento(valorFaturamento);
        // Sales and billing get the same amount, and liquid is billing minus returns with no other
        // credits or debits. For example, 80000 billed with 3000 returned gives 77000.
        mes.setValorTotalVendas(valorFaturamento);
        mes.setValorTotalDevolucoes(valorDevolucoes);
        mes.setValorTotalLiquido(valorFaturamento - valorDevolucoes);
        mes.setAnexoSimplesNacional(anexoSimplesNacional);
        // A month whose liquid value is exactly 0 is flagged manual (1), the flag that
        // removerItens accepts for deletion; otherwise the flag stays 0.
        if(mes.getValorTotalLiquido() == 0) {
            item.setInformadoManual((short) 1);
        }
        item.setMes(mes);
        return item;
    }

    /**
     * Adds an empty month chosen by the user and flags it manual, so its revenue can be typed into
     * the table. There setValueAt recomputes the liquid and Simples values. The annex must be
     * selected first.
     */
    private void adicionarMesManual() {
        if (cmbAnexoSimplesNacional.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe o Anexo Simples Nacional!");
            return;
        }
        // A null date from the dialog shows an error and adds nothing.
        Date data = DialogsHelper.showInputDate("Informe o período!");
        if (data == null) {
            DialogsHelper.showError("Informe o período que será gerado manualmente!");
        } else {
            data = ToolDate.getDateLastMonthDay(data);
            // The date is moved to its month's last day first, so any day the user picks maps to
            // one month. A month already in the table is skipped without a message.
            if (!existeRegistroTabela(data)) {
                ApuracaoSimplesNacionalItem item = new ApuracaoSimplesNacionalItem();
                item.setInformadoManual((short) 1);
                ApuracaoSimplesNacionalMes mes = new ApuracaoSimplesNacionalMes();
                mes.setPeriodo(data);
                mes.setEmpresa(StaticObjects.getLogedEmpresa());
                // The new month takes the logged company and the combo's annex; its revenue fields
                // stay empty until edited in the table.
                mes.setAnexoSimplesNacional((AnexoSimplesNacional) cmbAnexoSimplesNacional.getSelectedItem());
                item.setMes(mes);
                tblItens.addRow(item);
                // Sorts the table's object list in place; the returned list is not used.
                ordenarLancamentos(tblItens.getObjects());
            }
        }
    }

    /**
     * Scans the table rows in a straight line for a month whose period equals the date.
     * Date.equals compares to the millisecond, so a stored period with a different time of day
     * does not count as the same month.
     */
    private boolean existeRegistroTabela(Date data) {
        for (Object o : tblItens.getObjects()) {
            ApuracaoSimplesNacionalItem item = (ApuracaoSimplesNacionalItem) o;
            if (item.getMes().getPeriodo().equals(data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the selected row only if it was entered manually (flag 1) or its period falls on the
     * parent period's final date, both compared without time. With no selection, or any other row,
     * nothing is deleted and no message is shown.
     */
    private void removerItens() {
        ApuracaoSimplesNacionalItem item = (ApuracaoSimplesNacionalItem) tblItens.getSelectedObject();
        if (item != null) {
            Date data1 = ToolDate.dataSemHora(item.getMes().getPeriodo());
            Date data2 = ToolDate.dataSemHora(apuracaoSimplesNacionalFrame.getTxtPeriodo().getFinalDate());
            if (item.getInformadoManual().equals((short) 1) || data1.equals(data2)) {
                tblItens.deleteSelectedRowsFromStandardTableModel(true);
            }
        }
    }

    public ApuracaoSimplesNacionalFrame getApuracaoSimplesNacionalFrame() {
        return apuracaoSimplesNacionalFrame;
    }

    /**
     * Called by the owning frame to link itself to this panel; see the field for which methods
     * depend on it.
     */
    public void setApuracaoSimplesNacionalFrame(ApuracaoSimplesNacionalFrame apuracaoSimplesNacionalFrame) {
        this.apuracaoSimplesNacionalFrame = apuracaoSimplesNacionalFrame;
    }

    /**
     * Gives IRPJ its part of the effective rate. The IRPJ percentage is the rate times the table's
     * IRPJ share over 100, rounded to 6 places, and the amount is that percentage of the liquid
     * value, rounded to 2. For example, rate 6.0 with share 5.5 gives 0.33, and 100000 of liquid
     * gives 330.00. Percentage, amount and the row's faixa go to the month, the VO and the screen.
     */
    private void calcularIRPJ(ApuracaoSimplesNacionalItem item, TabelaSimplesNacional tabela, Double aliquotaSimples, Double valorLiquido, ApuracaoSimplesNacionalAnexo vo) {
        Double percIRPJ = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercIRPJ() / 100), 6);
        Double valorIRPJ = ToolFormatter.arrredondarNumero((valorLiquido * percIRPJ / 100), 2);
        item.getMes().setPercIRPJ(percIRPJ);
        item.getMes().setValorIRPJ(valorIRPJ);
        item.getMes().setFaixaIRPJ(tabela.getFaixa());
        vo.setPercIRPJ(percIRPJ);
        vo.setValorIRPJ(valorIRPJ);
        vo.setFaixaIRPJ(tabela.getFaixa());
        txtPercIRPJ.setDouble(percIRPJ);
        txtValorIRPJ.setDouble(valorIRPJ);
        txtFaixaIRPJ.setShort(tabela.getFaixa());
    }

    /**
     * Same scheme as calcularIRPJ with the table's CSLL share: rate 8.0 with share 3.5 gives 0.28,
     * and 50000 of liquid gives 140.00.
     */
    private void calcularCSLL(ApuracaoSimplesNacionalItem item, TabelaSimplesNacional tabela, Double aliquotaSimples, Double valorLiquido, ApuracaoSimplesNacionalAnexo vo) {
        Double percCSLL = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercCSLL() / 100), 6);
        Double valorCSLL = ToolFormatter.arrredondarNumero((valorLiquido * percCSLL / 100), 2);
        item.getMes().setPercCSLL(percCSLL);
        item.getMes().setValorCSLL(valorCSLL);
        item.getMes().setFaixaCSLL(tabela.getFaixa());
        vo.setPercCSLL(percCSLL);
        vo.setValorCSLL(valorCSLL);
        vo.setFaixaCSLL(tabela.getFaixa());
        txtPercCSLL.setDouble(percCSLL);
        txtValorCSLL.setDouble(valorCSLL);
        txtFaixaCSLL.setShort(tabela.getFaixa());
    }

    /**
     * Same scheme with the COFINS share: rate 10.0 with share 12.74 gives 1.274, and 200000 of
     * liquid gives 2548.00.
     */
    private void calcularCofins(ApuracaoSimplesNacionalItem item, TabelaSimplesNacional tabela, Double aliquotaSimples, Double valorLiquido, ApuracaoSimplesNacionalAnexo vo) {
        Double percCofins = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercCofins() / 100), 6);
        Double valorCofins = ToolFormatter.arrredondarNumero((valorLiquido * percCofins / 100), 2);
        item.getMes().setPercCofins(percCofins);
        item.getMes().setValorCofins(valorCofins);
        item.getMes().setFaixaCofins(tabela.getFaixa());
        vo.setPercCofins(percCofins);
        vo.setValorCofins(valorCofins);
        vo.setFaixaCofins(tabela.getFaixa());
        txtPercCOFINS.setDouble(percCofins);
        txtValorCOFINS.setDouble(valorCofins);
        txtFaixaCOFINS.setShort(tabela.getFaixa());
    }

    /**
     * Same scheme with the PIS share: rate 6.0 with share 2.76 gives 0.1656, and 100000 of liquid
     * gives 165.60.
     */
    private void calcularPis(ApuracaoSimplesNacionalItem item, TabelaSimplesNacional tabela, Double aliquotaSimples, Double valorLiquido, ApuracaoSimplesNacionalAnexo vo) {
        Double percPis = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercPis() / 100), 6);
        Double valorPis = ToolFormatter.arrredondarNumero((valorLiquido * percPis / 100), 2);
        item.getMes().setPercPis(percPis);
        item.getMes().setValorPis(valorPis);
        item.getMes().setFaixaPis(tabela.getFaixa());
        vo.setPercPis(percPis);
        vo.setValorPis(valorPis);
        vo.setFaixaPis(tabela.getFaixa());
        txtPercPIS.setDouble(percPis);
        txtValorPIS.setDouble(valorPis);
        txtFaixaPIS.setShort(tabela.getFaixa());
    }

    /**
     * Same scheme with the CPP share: rate 11.2 with share 41.5 gives 4.648, and 30000 of liquid
     * gives 1394.40.
     */
    private void calcularCPP(ApuracaoSimplesNacionalItem item, TabelaSimplesNacional tabela, Double aliquotaSimples, Double valorLiquido, ApuracaoSimplesNacionalAnexo vo) {
        Double percCPP = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercCPP() / 100), 6);
        Double valorCPP = ToolFormatter.arrredondarNumero((valorLiquido * percCPP / 100), 2);
        item.getMes().setPercCPP(percCPP);
        item.getMes().setValorCPP(valorCPP);
        item.getMes().setFaixaCPP(tabela.getFaixa());
        vo.setPercCPP(percCPP);
        vo.setValorCPP(valorCPP);
        vo.setFaixaCPP(tabela.getFaixa());
        txtPercCPP.setDouble(percCPP);
        txtValorCPP.setDouble(valorCPP);
        txtFaixaCPP.setShort(tabela.getFaixa());
    }

    /**
     * Same scheme with the IPI share. A row whose IPI share is 0 writes an explicit 0 percentage
     * and amount, so no earlier IPI result remains on the month or the screen.
     */
    private void calcularIPI(ApuracaoSimplesNacionalItem item, TabelaSimplesNacional tabela, Double aliquotaSimples, Double valorLiquido, ApuracaoSimplesNacionalAnexo vo) {
        Double percIPI = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercIPI() / 100), 6);
        Double valorIPI = ToolFormatter.arrredondarNumero((valorLiquido * percIPI / 100), 2);
        item.getMes().setPercIPI(percIPI);
        item.getMes().setValorIPI(valorIPI);
        item.getMes().setFaixaIPI(tabela.getFaixa());
        vo.setPercIPI(percIPI);
        vo.setValorIPI(valorIPI);
        vo.setFaixaIPI(tabela.getFaixa());
        txtPercIPI.setDouble(percIPI);
        txtValorIPI.setDouble(valorIPI);
        txtFaixaIPI.setShort(tabela.getFaixa());
    }

    /**
     * Two paths. For faixa 6 of a service annex, the ISS rate comes from the revenue base through
     * its own formula and is capped, and the part above the cap is spread onto IRPJ, CSLL, COFINS,
     * PIS and CPP by the recalular* methods. Every other case uses the proportional scheme of
     * calcularIRPJ. valorAcumulado here is the full base, with any amount held aside for the
     * lookup added back.
     */
    private void calcularISS(ApuracaoSimplesNacionalItem item, TabelaSimplesNacional tabela, Double aliquotaSimples, Double valorLiquido, ApuracaoSimplesNacionalAnexo vo, Double valorAcumulado) {
        // Both values are Shorts unboxed for ==. The annex checked is the one on the table row in
        // use, which may be the Fator R row swapped in by calcularImpostos, not the VO's annex.
        if (tabela.getFaixa() == 6 && tabela.getAnexoSimplesNacional().getUtilizaServico() == 1) {
            Double fatorR = apuracaoSimplesNacionalFrame.getTxtFatorR().getDouble();
            Double percISS = 0d;
            // The first formula applies when Fator R is below 28 and the option is checked,
            // otherwise the second. Both return a fraction, not a percent: with a base of 4000000
            // the second gives (840000 − 125640) / 4000000 × 0.335 = 0.05982765.
            if (fatorR < 28d && apuracaoSimplesNacionalFrame.getChcCalcularTabelaFatorR().isSelected()) {
                percISS = ((valorAcumulado * 0.23d - 62100d) / valorAcumulado) * 0.235d;
            } else {
                percISS = ((valorAcumulado * 0.21d - 125640d) / valorAcumulado) * 0.335d;
            }
            // Rounding to 6 places turns 0.05982765 into 0.059828.
            percISS = ToolFormatter.arrredondarNumero(percISS, 6);
            Double percSobra = 0d;
            // Caps ISS at 0.05. In the example, ISS keeps 0.05 and percSobra becomes 0.009828. At
            // or below the cap percSobra stays 0 and no redistribution follows.
            if (percISS > 0.05d) {
                percSobra = percISS - 0.05d;
                percSobra = ToolFormatter.arrredondarNumero(percSobra, 6);
                percISS = 0.05d;
            }
            // percISS is a fraction here, so there is no division by 100: 100000 × 0.05 = 5000.00.
            // It is multiplied by 100 only when stored, giving 5.0, the same percent form the
            // other taxes use.
            Double valorISS = ToolFormatter.arrredondarNumero(valorLiquido * percISS, 2);
            item.getMes().setPercISS(percISS * 100);
            item.getMes().setValorISS(valorISS);
            item.getMes().setFaixaISS(tabela.getFaixa());
            vo.setPercISS(percISS * 100);
            vo.setValorISS(valorISS);
            vo.setFaixaISS(tabela.getFaixa());
            txtPercISS.setDouble(percISS * 100);
            txtValorISS.setDouble(valorISS);
            txtFaixaISS.setShort(tabela.getFaixa());
            // The excess amount is liquid times percSobra: 100000 × 0.009828 = 982.80.
            if (percSobra > 0d) {
                Double valorIssExcedente = ToolFormatter.arrredondarNumero(valorLiquido * percSobra, 2);
                // The share set is chosen by the opposite of the formula condition above: the
                // second formula pairs with the first set, and the first formula with the second.
                // Each set adds up to 100, so the whole excess is spread up to cent rounding. In
                // the example IRPJ +59.16, CSLL +51.70, COFINS +189.48, PIS +41.08 and CPP +641.38
                // total exactly 982.80.
                if (fatorR >= 28d || !apuracaoSimplesNacionalFrame.getChcCalcularTabelaFatorR().isSelected()) {
                    recalularIRPJServico(valorIssExcedente, valorLiquido, item, vo, 6.02);
                    recalularCSLLServico(valorIssExcedente, valorLiquido, item, vo, 5.26);
                    recalularCofinsServico(valorIssExcedente, valorLiquido, item, vo, 19.28);
                    recalularPisServico(valorIssExcedente, valorLiquido, item, vo, 4.18);
                    recalularCPPServico(valorIssExcedente, valorLiquido, item, vo, 65.26);
                } else {
                    recalularIRPJServico(valorIssExcedente, valorLiquido, item, vo, 30.07);
                    recalularCSLLServico(valorIssExcedente, valorLiquido, item, vo, 16.34);
                    recalularCofinsServico(valorIssExcedente, valorLiquido, item, vo, 18.43);
                    recalularPisServico(valorIssExcedente, valorLiquido, item, vo, 3.99);
                    recalularCPPServico(valorIssExcedente, valorLiquido, item, vo, 31.17);
                }
            }
        } else {
            // Regular path, identical to calcularIRPJ but using the ISS share; the percentage is
            // already in percent form and is stored as is.
            Double percISS = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercISS() / 100), 6);
            Double valorISS = ToolFormatter.arrredondarNumero((valorLiquido * percISS / 100), 2);
            item.getMes().setPercISS(percISS);
            item.getMes().setValorISS(valorISS);
            item.getMes().setFaixaISS(tabela.getFaixa());
            vo.setPercISS(percISS);
            vo.setValorISS(valorISS);
            vo.setFaixaISS(tabela.getFaixa());
            txtPercISS.setDouble(percISS);
            txtValorISS.setDouble(valorISS);
            txtFaixaISS.setShort(tabela.getFaixa());
        }
    }

    /**
     * Used when the year's revenue is at most 3600000. Without an ICMS table on the row it uses
     * the common proportional scheme. With one, it derives a separate effective rate from that
     * table and applies that table's ICMS share, so the ICMS percentage need not follow the rate
     * shown in txtAliquota.
     */
    private void calcularICMS(ApuracaoSimplesNacionalItem item, TabelaSimplesNacional tabela, Double aliquotaSimples, Double valorLiquido, Double valorAcumulado, ApuracaoSimplesNacionalAnexo vo) {
        Double percICMS = 0d;
        Short faixa = null;
        if (tabela.getTabelaICMS() == null) {
            percICMS = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercICMS() / 100), 6);
            faixa = tabela.getFaixa();
        } else {
            Double aliqSimplesICMS = 0d;
            // Division guard: with no positive base, aliqSimplesICMS stays 0, and so do the ICMS
            // percentage and amount.
            if (valorAcumulado > 0d) {
                // Same effective-rate formula as calcularImpostos, rounded to 4 places: base
                // 500000, rate 10 and deduction 20000 give (50000 − 20000) / 500000 × 100 = 6.0.
                aliqSimplesICMS = ToolFormatter.arrredondarNumero((((valorAcumulado * (tabela.getTabelaICMS().getAliquota() / 100)) - tabela.getTabelaICMS().getValorDeducao()) / valorAcumulado) * 100, 4);
            }
            percICMS = ToolFormatter.arrredondarNumero((aliqSimplesICMS * tabela.getTabelaICMS().getPercICMS() / 100), 6);
            faixa = tabela.getTabelaICMS().getFaixa();
            // On this path the faixa written is the ICMS table's faixa plus one, so a stored 2 is
            // shown as 3. The plain path uses the row's faixa unchanged.
            faixa++;
        }
        item.getMes().setPercICMS(percICMS);
        vo.setPercICMS(percICMS);
        txtPercICMS.setDouble(percICMS);
        // The amount uses the month's liquid value: 100000 at 1.5 gives 1500.00, rounded to 2
        // places.
        Double valorICMS = ToolFormatter.arrredondarNumero((valorLiquido * percICMS / 100), 2);
        item.getMes().setValorICMS(valorICMS);
        vo.setValorICMS(valorICMS);
        txtValorICMS.setDouble(valorICMS);
        item.getMes().setFaixaICMS(faixa);
        vo.setFaixaICMS(faixa);
        txtFaixaICMS.setShort(faixa);
    }

    /**
     * Used when the year's revenue exceeds 3600000. It splits the month's liquid value into the
     * part that still fits under valorLimite, taxed as ICMS, and the part above it, taxed as ICMS
     * Sub. When ultrapassouAteSublimite is true the computation is skipped, and every ICMS and
     * ICMS Sub output, faixas included, is written as 0.
     */
    private void calcularICMSAndSubICMS(
            ApuracaoSimplesNacionalItem item,
            TabelaSimplesNacional tabela,
            Double aliquotaSimples,
            Double valorLiquido,
            Double valorAcumulado,
            ApuracaoSimplesNacionalAnexo vo,
            Double valorAcumuladoAnual,
            Double valorAcumuladoAnualAnterior,
            Double valorServicoMes,
            Boolean ultrapassouAteSublimite) {
        Double percICMS = 0d;
        Double percICMSSub = 0.0;
        Short faixa = 0;
        Short faixaSub = 0;
        Double valorICMS = 0.0;
        Double valorICMSSub = 0.0;
        // valorLimite marks where the split happens and, when an ICMS table exists, is also the
        // fixed base for the Sub rate.
        Double valorLimite = 3600000.0;
        if (ultrapassouAteSublimite == false) {
            // valorAcimaAnual is how far the year, current month included, goes past the limit.
            // valorSublimiteAnterior is the same measure for the year before this month, and it is
            // floored at 0 below.
            Double valorAcimaAnual = ToolFormatter.arrredondarNumero(valorAcumuladoAnual - valorLimite, 2);
            Double aliqSimplesICMSSub;
            Double valorSublimiteAnterior = ToolFormatter.arrredondarNumero(valorAcumuladoAnualAnterior - valorLimite, 2);
            // Without an ICMS table, both parts get the same proportional percentage and the row's
            // faixa.
            if (tabela.getTabelaICMS() == null) {
                percICMS = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercICMS() / 100), 6);
                faixa = tabela.getFaixa();
                percICMSSub = ToolFormatter.arrredondarNumero((aliquotaSimples * tabela.getPercICMS() / 100), 6);
                faixaSub = tabela.getFaixa();
            } else {
                Double aliqSimplesICMS = ToolFormatter.arrredondarNumero((((valorAcumulado * (tabela.getTabelaICMS().getAliquota() / 100)) - tabela.getTabelaICMS().getValorDeducao()) / valorAcumulado) * 100, 4);
                percICMS = ToolFormatter.arrredondarNumero((aliqSimplesICMS * tabela.getTabelaICMS().getPercICMS() / 100), 6);
                faixa = tabela.getTabelaICMS().getFaixa();
                faixa++;
                // The Sub rate uses valorLimite as its base instead of the revenue base, so it
                // does not move with revenue: rate 10 and deduction 20000 give (360000 − 20000) /
                // 3600000 × 100 = 9.4444.
                aliqSimplesICMSSub = ToolFormatter.arrredondarNumero((((valorLimite * (tabela.getTabelaICMS().getAliquota() / 100)) - tabela.getTabelaICMS().getValorDeducao()) / valorLimite) * 100, 4);
                percICMSSub = ToolFormatter.arrredondarNumero((aliqSimplesICMSSub * tabela.getTabelaICMS().getPercICMS() / 100), 6);
                faixaSub = tabela.getTabelaICMS().getFaixa();
                faixaSub++;
            }
            // A year that was still under the limit before this month contributes no earlier
            // excess, so the floor keeps the next two formulas from shifting by a negative amount.
            if (valorSublimiteAnterior < 0.0) {
                valorSublimiteAnterior = 0.0;
            }
            // Worked case: year 3700000, year before this month 3550000, month 150000, no service
            // revenue. The year is 100000 over and the earlier excess −50000 floors to 0, so the
            // ICMS base is 150000 − 100000 + 0 = 50000 and the Sub base is 100000 − 0 − 0 =
            // 100000.
            valorICMS = ToolFormatter.arrredondarNumero(((valorLiquido - valorAcimaAnual) + valorSublimiteAnterior) * percICMS / 100, 2);
            // A negative amount, for example when the year's excess is larger than this annex's
            // liquid plus the earlier excess, is replaced by 0, and its percentage is set to 0
            // with it.
            if (valorICMS < 0.0) {
                valorICMS = 0.0;
                percICMS = 0.0;
            }
            // The month's service revenue is taken out of the Sub base: with 100000 over the
            // limit, 30000 of services and no earlier excess, the Sub base drops to 70000.
            valorICMSSub = ToolFormatter.arrredondarNumero(((valorAcimaAnual - valorServicoMes) - valorSublimiteAnterior) * percICMSSub / 100, 2);
            if (valorICMSSub < 0.0) {
                valorICMSSub = 0.0;
                percICMSSub = 0.0;
            }
        }
        // The outputs are written even when the split was skipped, so a month past the sublimit
        // ends with zero ICMS and ICMS Sub rather than values from a previous run.
        item.getMes().setPercICMS(percICMS);
        vo.setPercICMS(percICMS);
        txtPercICMS.setDouble(percICMS);
        item.getMes().setValorICMS(valorICMS);
        vo.setValorICMS(valorICMS);
        txtValorICMS.setDouble(valorICMS);
        item.getMes().setFaixaICMS(faixa);
        vo.setFaixaICMS(faixa);
        txtFaixaICMS.setShort(faixa);

        item.getMes().setPercICMSSub(percICMSSub);
        vo.setPercICMSSub(percICMSSub);
        txtPercICMSSub.setDouble(percICMSSub);
        item.getMes().setValorICMSSub(valorICMSSub);
        vo.setValorICMSSub(valorICMSSub);
        txtValorICMSSub.setDouble(valorICMSSub);
        item.getMes().setFaixaICMSSub(faixaSub);
        vo.setFaixaICMSSub(faixaSub);
        txtFaixaICMSSub.setShort(faixaSub);
    }

    /**
     * Blanks the main result fields, ICMS Sub included, when no table row or no current-period
     * item is found. The hidden Sub fields, the VO and its items keep their values.
     */
    private void clearValores() {
        txtValorSimples.clear();
        txtAliquota.clear();
        txtAliquota.clear();
        txtValorSimples.clear();
        txtPercIRPJ.clear();
        txtPercCSLL.clear();
        txtPercCOFINS.clear();
        txtPercPIS.clear();
        txtPercCPP.clear();
        txtPercISS.clear();
        txtPercIPI.clear();
        txtPercICMS.clear();
        txtPercICMSSub.clear();
        txtValorIRPJ.clear();
        txtValorCSLL.clear();
        txtValorCOFINS.clear();
        txtValorPIS.clear();
        txtValorCPP.clear();
        txtValorISS.clear();
        txtValorIPI.clear();
        txtValorICMS.clear();
        txtValorICMSSub.clear();
        txtFaixaIRPJ.clear();
        txtFaixaCSLL.clear();
        txtFaixaCOFINS.clear();
        txtFaixaPIS.clear();
        txtFaixaCPP.clear();
        txtFaixaISS.clear();
        txtFaixaIPI.clear();
        txtFaixaICMS.clear();
        txtFaixaICMSSub.clear();
    }

    /**
     * Recomputes every annex in getList() for the month that ends the parent period. Each annex is
     * checked first, and the first failing check shows an error and stops the whole run, so later
     * annexes keep their old values. Each pass overwrites or clears the shared screen fields, so
     * at the end they show the last annex processed.
     */
    public void calcularImpostos() {
        for (Object obj : getList()) {
            ApuracaoSimplesNacionalAnexo vo = (ApuracaoSimplesNacionalAnexo) obj;
            if (apuracaoSimplesNacionalFrame.getTxtPeriodo().getPeriod() == null) {
                DialogsHelper.showError("Primeiro, informe o período a ser apurado!");
                return;
            }
            if (vo.getAnexoSimplesNacional() == null) {
                DialogsHelper.showError("Primeiro, informe o Anexo Simples Nacional!");
                return;
            }
            // Only service annexes need a Fator R, and only while the Fator R table option is
            // checked; a value equal to 0 counts as missing.
            if (ToolMethods.isEquals(vo.getAnexoSimplesNacional().getUtilizaServico(), (short) 1)) {
                if (apuracaoSimplesNacionalFrame.getChcCalcularTabelaFatorR().isSelected() && ToolMethods.isEquals(apuracaoSimplesNacionalFrame.getTxtFatorR().getDouble(), 0.0d)) {
                    DialogsHelper.showError("Primeiro, informe o Fator R para apuração do Anexo III, IV ou V");
                    return;
                }
            }
            // Four sums. valorAcumulado covers months other than the current one,
            // valorAcumuladoAnual the current calendar year, and valorAcumuladoAnualAnterior that
            // year without the current month. valorServicoMes covers current-month items of
            // service annexes.
            Double valorAcumulado = 0d;
            Double valorAcumuladoAnual = 0d;
            Double valorAcumuladoAnualAnterior = 0d;
            Double valorServicoMes = 0d;
            // ano and mes come from the final date of the parent period, and that same date
            // identifies the current month in the loop below.
            Integer ano = ToolDate.yearFromDate(apuracaoSimplesNacionalFrame.getTxtPeriodo().getFinalDate());
            Integer mes = ToolDate.monthFromDate(apuracaoSimplesNacionalFrame.getTxtPeriodo().getFinalDate());
            int contador = 0;
            Double valorLiquidoMes = 0d;
            // The sums walk the items of every annex in the list, not only vo. Revenue is
            // therefore pooled across annexes, and every outer pass computes the same totals.
            for (Object o : getList()) {
                ApuracaoSimplesNacionalAnexo anexo = (ApuracaoSimplesNacionalAnexo) o;
                for (Object ob : anexo.getItens()) {
                    ApuracaoSimplesNacionalItem item = (ApuracaoSimplesNacionalItem) ob;
                    // Time is stripped on both sides so a period stored with a time of day still
                    // matches the final date.
                    Date data1 = ToolDate.dataSemHora(item.getMes().getPeriodo());
                    Integer anoPeriodo = ToolDate.yearFromDate(data1);
                    Date data2 = ToolDate.dataSemHora(apuracaoSimplesNacionalFrame.getTxtPeriodo().getFinalDate());
                    // Every item that is not the current month counts once toward contador,
                    // whatever its date. The current month's liquid value is kept apart, and when
                    // several annexes have one, the last item read wins.
                    if (!data1.equals(data2)) {
                        valorAcumulado += item.getMes().getValorTotalLiquido();
                        contador++;
                    } else {
                        valorLiquidoMes = item.getMes().getValorTotalLiquido();
                    }
                    if (data1.equals(data2) && anexo.getAnexoSimplesNacional().getUtilizaServico().equals((short) 1)) {
                        valorServicoMes += item.getMes().getValorTotalLiquido();
                    }
                    // Example for a period ending 31 March: January 100000, February 120000, March
                    // 150000 and the previous December 90000 give valorAcumulado 310000 with
                    // contador 3, an annual total of 370000, and 220000 for the year before March.
                    if (ano.equals(anoPeriodo)) {
                        valorAcumuladoAnual += item.getMes().getValorTotalLiquido();
                        if (!data1.equals(data2)) {
                            valorAcumuladoAnualAnterior += item.getMes().getValorTotalLiquido();
                        }
                    }
                }
            }
            // Fewer than 12 earlier months are annualized: 310000 over 3 months becomes 310000 / 3
            // × 12 = 1240000. Twelve or more are used as summed.
            if (contador < 12) {
                if (contador == 0) {
                    // With no earlier month, the current month is projected over the rest of the
                    // year: with mes 4 that is 12 − 4 + 1 = 9 months, so 50000 becomes 450000.
                    int qtdMesesFaltaAno = 12 - mes + 1;
                    valorAcumulado = valorLiquidoMes * qtdMesesFaltaAno;
                } else {
                    valorAcumulado = (valorAcumulado / contador) * 12;
                }
            }
            Double valorAcimaTeto = 0d;
            // Above 4800000 the excess is held in valorAcimaTeto and the base is capped for the
            // table lookup only: 5000000 looks up 4800000 and holds 200000 aside.
            if (valorAcumulado > 4800000d) {
                valorAcimaTeto = ToolFormatter.arrredondarNumero(valorAcumulado - 4800000d, 2);
                valorAcumulado = 4800000d;
            }
            System.out.println("Valor Acima Teto: " + valorAcimaTeto.toString());
            ServiceApuracaoSimplesNacional serviceApuracaoSimplesNacional = (ServiceApuracaoSimplesNacional) ConfApplicationContext.getBean(ServiceApuracaoSimplesNacional.class);
            // Finds the table row for the annex and the capped base. A null row clears the screen
            // and ends the run for all remaining annexes.
            TabelaSimplesNacional tabela = serviceApuracaoSimplesNacional.findAliquotaSimples(vo.getAnexoSimplesNacional(), valorAcumulado);
            if (tabela == null) {
                DialogsHelper.showError("Nenhuma tabela de simples nacional encontrada. Não foi possível calcular os impostos");
                clearValores();
                return;
            }
            // The held excess is added back, so the effective rate, ISS and ICMS all use the full
            // 5000000, while the row was chosen with 4800000.
            valorAcumulado = valorAcumulado + valorAcimaTeto;
            Double aliquotaSimples = 0d;
            // With Fator R below 28 and the option checked, the row's linked Fator R row replaces
            // it. The lookup made for the original annex and base still decides which link is
            // used, and a row without a link is kept.
            if (apuracaoSimplesNacionalFrame.getTxtFatorR().getDouble() < 28d && tabela.getTabelaFatorR() != null && apuracaoSimplesNacionalFrame.getChcCalcularTabelaFatorR().isSelected()) {
                tabela = tabela.getTabelaFatorR();
            }
            // Effective rate = (base × nominal rate / 100 − deduction) / base × 100, rounded to 6
            // places: base 500000, rate 10 and deduction 20000 give 6.0. A zero base leaves the
            // rate at 0 and avoids dividing by zero.
            if (valorAcumulado > 0d) {
                aliquotaSimples = ToolFormatter.arrredondarNumero((((valorAcumulado * (tabela.getAliquota() / 100)) - tabela.getValorDeducao()) / valorAcumulado) * 100, 6);
            }
            // achou records whether vo has an item for the current month; if none is found,
            // clearValores runs after the loop.
            boolean achou = false;
            for (ApuracaoSimplesNacionalItem item : vo.getItens()) {
                Date data1 = ToolDate.dataSemHora(item.getMes().getPeriodo());
                Date data2 = ToolDate.dataSemHora(apuracaoSimplesNacionalFrame.getTxtPeriodo().getFinalDate());
                // Only the current month's item is priced; the earlier months only feed the sums
                // above.
                if (data1.equals(data2)) {
                    Double valorLiquido = item.getMes().getValorTotalLiquido();
                    // valorMedia keeps the revenue base, restored beyond the cap.
                    item.getMes().setValorMedia(valorAcumulado);
                    txtAliquota.setDouble(aliquotaSimples);
                    vo.setAliquota(aliquotaSimples);
                    Boolean ultrapassouAteSublimite = false;
                    // The sublimit state is decided from the year before this month: above
                    // 4320000, calcularICMSAndSubICMS writes zeros for both ICMS outputs.
                    if (valorAcumuladoAnualAnterior > 4320000d) {
                        ultrapassouAteSublimite = true;
                    }
                    // Call order matters: IRPJ, CSLL, COFINS, PIS, IPI and CPP must set their
                    // values before calcularISS runs, because its excess redistribution adds onto
                    // those values and onto the matching screen fields.
                    calcularIRPJ(item, tabela, aliquotaSimples, valorLiquido, vo);
                    calcularCSLL(item, tabela, aliquotaSimples, valorLiquido, vo);
                    calcularCofins(item, tabela, aliquotaSimples, valorLiquido, vo);
                    calcularPis(item, tabela, aliquotaSimples, valorLiquido, vo);
                    calcularIPI(item, tabela, aliquotaSimples, valorLiquido, vo);
                    calcularCPP(item, tabela, aliquotaSimples, valorLiquido, vo);
                    calcularISS(item, tabela, aliquotaSimples, valorLiquido, vo, valorAcumulado);
                    // The annual total, current month included, picks the ICMS method: up to
                    // 3600000 plain ICMS, above it the split into ICMS and ICMS Sub.
                    if (valorAcumuladoAnual <= 3600000d) {
                        calcularICMS(item, tabela, aliquotaSimples, valorLiquido, valorAcumulado, vo);
                    } else {
                        calcularICMSAndSubICMS(item, tabela, aliquotaSimples, valorLiquido, valorAcumulado, vo, valorAcumuladoAnual, valorAcumuladoAnualAnterior, valorServicoMes, ultrapassouAteSublimite);
                    }
                    // The month's rate is the sum of the nine percentages, not the table's
                    // effective rate, so a separately derived ICMS rate changes it. On the
                    // plain-ICMS path percICMSSub is not rewritten, so the month's existing value
                    // enters the sum. calcularValorSimples later reuses this rate when cells are
                    // edited.
                    item.getMes().setAliquotaSimplesNacional(item.getMes().getPercIRPJ()
                            + item.getMes().getPercCSLL()
                            + item.getMes().getPercCofins()
                            + item.getMes().getPercPis()
                            + item.getMes().getPercCPP()
                            + item.getMes().getPercICMS()
                            + item.getMes().getPercICMSSub()
                            + item.getMes().getPercIPI()
                            + item.getMes().getPercISS());
                    // The Simples amount is the sum of the nine rounded tax amounts; it is shown
                    // in txtValorSimples and stored on the annex.
                    item.getMes().setValorSimplesNacional(item.getMes().getValorIRPJ()
                            + item.getMes().getValorCSLL()
                            + item.getMes().getValorCofins()
                            + item.getMes().getValorPis()
                            + item.getMes().getValorCPP()
                            + item.getMes().getValorICMS()
                            + item.getMes().getValorICMSSub()
                            + item.getMes().getValorIPI()
                            + item.getMes().getValorISS());
                    txtValorSimples.setDouble(item.getMes().getValorSimplesNacional());
                    vo.setValorSimplesNacional(item.getMes().getValorSimplesNacional());
                    achou = true;
                }
            }
            if (!achou) {
                clearValores();
            }
            // Repaints the table so the recalculated month values show without another edit.
            tblItens.repaint();
        }
    }

    /**
     * Before delete, the parent frame recalculates, as it does on confirm; deleteAction itself is
     * empty.
     */
    @Override
    public void deleteBeforeAction() throws Exception {
        apuracaoSimplesNacionalFrame.calcularImpostos();
    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    /**
     * Adds IRPJ's share of the ISS excess to the amount already on the month, the VO and the
     * screen field, then recomputes the percentage from the field. With 330.00 already set and
     * 59.16 added, 100000 of liquid gives 389.16 × 100 / 100000 = 0.38916.
     */
    private void recalularIRPJServico(Double valorIssExcedente, Double valorLiquido, ApuracaoSimplesNacionalItem item, ApuracaoSimplesNacionalAnexo vo, Double percentual) {
        Double valorIRPJ = ToolFormatter.arrredondarNumero(valorIssExcedente * percentual / 100, 2);
        item.getMes().setValorIRPJ(valorIRPJ + item.getMes().getValorIRPJ());
        vo.setValorIRPJ(valorIRPJ + vo.getValorIRPJ());
        // The screen field is the source for the new percentage, so it must already hold the
        // calcularIRPJ result; adding the same share in all three places keeps them equal.
        Double valorOld = txtValorIRPJ.getDouble();
        txtValorIRPJ.setDouble(valorIRPJ + valorOld);
        // With zero or negative liquid, the percentage keeps the value calcularIRPJ set; only the
        // amounts grow.
        if (valorLiquido > 0) {
            Double novoPercIrpj = ToolFormatter.arrredondarNumero(txtValorIRPJ.getDouble() * 100 / valorLiquido, 6);
            item.getMes().setPercIRPJ(novoPercIrpj);
            vo.setPercIRPJ(novoPercIrpj);
            txtPercIRPJ.setDouble(novoPercIrpj);
        }
    }

    /**
     * Same steps for CSLL: 5.26% of 982.80 adds 51.70, and the CSLL percentage is recomputed from
     * the updated screen value over the liquid amount.
     */
    private void recalularCSLLServico(Double valorIssExcedente, Double valorLiquido, ApuracaoSimplesNacionalItem item, ApuracaoSimplesNacionalAnexo vo, Double percentual) {
        Double valorCSLL = ToolFormatter.arrredondarNumero(valorIssExcedente * percentual / 100, 2);
        item.getMes().setValorCSLL(valorCSLL + item.getMes().getValorCSLL());
        vo.setValorCSLL(valorCSLL + vo.getValorCSLL());
        Double valorOld = txtValorCSLL.getDouble();
        txtValorCSLL.setDouble(valorCSLL + valorOld);
        if (valorLiquido > 0) {
            Double novoPercCSLL = ToolFormatter.arrredondarNumero(txtValorCSLL.getDouble() * 100 / valorLiquido, 6);
            item.getMes().setPercCSLL(novoPercCSLL);
            vo.setPercCSLL(novoPercCSLL);
            txtPercCSLL.setDouble(novoPercCSLL);
        }
    }

    /**
     * Same steps for COFINS: 19.28% of 982.80 adds 189.48 before the percentage is recomputed from
     * the screen value.
     */
    private void recalularCofinsServico(Double valorIssExcedente, Double valorLiquido, ApuracaoSimplesNacionalItem item, ApuracaoSimplesNacionalAnexo vo, Double percentual) {
        Double valorCofins = ToolFormatter.arrredondarNumero(valorIssExcedente * percentual / 100, 2);
        item.getMes().setValorCofins(valorCofins + item.getMes().getValorCofins());
        vo.setValorCofins(valorCofins + vo.getValorCofins());
        Double valorOld = txtValorCOFINS.getDouble();
        txtValorCOFINS.setDouble(valorCofins + valorOld);
        if (valorLiquido > 0) {
            Double novoPercCOFINS = ToolFormatter.arrredondarNumero(txtValorCOFINS.getDouble() * 100 / valorLiquido, 6);
            item.getMes().setPercCofins(novoPercCOFINS);
            vo.setPercCofins(novoPercCOFINS);
            txtPercCOFINS.setDouble(novoPercCOFINS);
        }
    }

    /**
     * Same steps for PIS: 4.18% of 982.80 adds 41.08 before the percentage is recomputed from the
     * screen value.
     */
    private void recalularPisServico(Double valorIssExcedente, Double valorLiquido, ApuracaoSimplesNacionalItem item, ApuracaoSimplesNacionalAnexo vo, Double percentual) {
        Double valorPis = ToolFormatter.arrredondarNumero(valorIssExcedente * percentual / 100, 2);
        item.getMes().setValorPis(valorPis + item.getMes().getValorPis());
        vo.setValorPis(valorPis + vo.getValorPis());
        Double valorOld = txtValorPIS.getDouble();
        txtValorPIS.setDouble(valorPis + valorOld);
        if (valorLiquido > 0) {
            Double novoPercPIS = ToolFormatter.arrredondarNumero(txtValorPIS.getDouble() * 100 / valorLiquido, 6);
            item.getMes().setPercPis(novoPercPIS);
            vo.setPercPis(novoPercPIS);
            txtPercPIS.setDouble(novoPercPIS);
        }
    }

    /**
     * Same steps for CPP: 65.26% of 982.80 adds 641.38, the largest share in that set, before the
     * percentage is recomputed.
     */
    private void recalularCPPServico(Double valorIssExcedente, Double valorLiquido, ApuracaoSimplesNacionalItem item, ApuracaoSimplesNacionalAnexo vo, Double percentual) {
        Double valorCPP = ToolFormatter.arrredondarNumero(valorIssExcedente * percentual / 100, 2);
        item.getMes().setValorCPP(valorCPP + item.getMes().getValorCPP());
        vo.setValorCPP(valorCPP + vo.getValorCPP());
        Double valorOld = txtValorCPP.getDouble();
        txtValorCPP.setDouble(valorCPP + valorOld);
        if (valorLiquido > 0) {
            Double novoPercCPP = ToolFormatter.arrredondarNumero(txtValorCPP.getDouble() * 100 / valorLiquido, 6);
            item.getMes().setPercCPP(novoPercCPP);
            vo.setPercCPP(novoPercCPP);
            txtPercCPP.setDouble(novoPercCPP);
        }
    }

    /**
     * Raises ExceptionService with a message while the Fator R option is checked and Fator R
     * equals 0. Unlike the check in calcularImpostos, this one applies whatever the annex type.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (apuracaoSimplesNacionalFrame.getChcCalcularTabelaFatorR().isSelected() && isEquals(apuracaoSimplesNacionalFrame.getTxtFatorR().getDouble(), 0.0d)) {
            throw new ExceptionService("Primeiro, informe o Fator R!");
        }
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarManual;
    private ContatoButton btnPesquisarPeriodoAnterior;
    private ContatoButton btnRemover;
    private MentorComboBox cmbAnexoSimplesNacional;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    private ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel48;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblAliquota;
    private ContatoLabel lblAnexoSimplesNacional;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblValorSimples;
    /**
     * Holds the Sub fields for IRPJ through IPI; initFields hides it.
     */
    private ContatoPanel pnlSublimites;
    /**
     * Item table; initTable sets its model and columns.
     */
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons;
    private ContatoDoubleTextField txtAliquota;
    private ContatoShortTextField txtFaixaCOFINS;
    private ContatoShortTextField txtFaixaCOFINSSub;
    private ContatoShortTextField txtFaixaCPP;
    private ContatoShortTextField txtFaixaCPPSub;
    private ContatoShortTextField txtFaixaCSLL;
    private ContatoShortTextField txtFaixaCSLLSub;
    private ContatoShortTextField txtFaixaICMS;
    private ContatoShortTextField txtFaixaICMSSub;
    private ContatoShortTextField txtFaixaIPI;
    private ContatoShortTextField txtFaixaIPISub;
    private ContatoShortTextField txtFaixaIRPJ;
    private ContatoShortTextField txtFaixaIRPJSub;
    private ContatoShortTextField txtFaixaISS;
    private ContatoShortTextField txtFaixaISSSub;
    private ContatoShortTextField txtFaixaPIS;
    private ContatoShortTextField txtFaixaPISSub;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtPercCOFINS;
    private ContatoDoubleTextField txtPercCOFINSSub;
    private ContatoDoubleTextField txtPercCPP;
    private ContatoDoubleTextField txtPercCPPSub;
    private ContatoDoubleTextField txtPercCSLL;
    private ContatoDoubleTextField txtPercCSLLSub;
    private ContatoDoubleTextField txtPercICMS;
    private ContatoDoubleTextField txtPercICMSSub;
    private ContatoDoubleTextField txtPercIPI;
    private ContatoDoubleTextField txtPercIPISub;
    private ContatoDoubleTextField txtPercIRPJ;
    private ContatoDoubleTextField txtPercIRPJSub;
    private ContatoDoubleTextField txtPercISS;
    private ContatoDoubleTextField txtPercISSSub;
    private ContatoDoubleTextField txtPercPIS;
    private ContatoDoubleTextField txtPercPISSub;
    private ContatoDoubleTextField txtValorCOFINS;
    private ContatoDoubleTextField txtValorCOFINSSub;
    private ContatoDoubleTextField txtValorCPP;
    private ContatoDoubleTextField txtValorCPPSub;
    private ContatoDoubleTextField txtValorCSLL;
    private ContatoDoubleTextField txtValorCSLLSub;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSSub;
    private ContatoDoubleTextField txtValorIPI;
    private ContatoDoubleTextField txtValorIPISub;
    private ContatoDoubleTextField txtValorIRPJ;
    private ContatoDoubleTextField txtValorIRPJSub;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorISSSub;
    private ContatoDoubleTextField txtValorPIS;
    private ContatoDoubleTextField txtValorPISSub;
    private ContatoDoubleTextField txtValorSimples;
    // End of variables declaration//GEN-END:variables
}
