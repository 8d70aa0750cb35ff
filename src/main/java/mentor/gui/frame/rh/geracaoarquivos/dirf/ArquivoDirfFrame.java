/*
 * Edits an ArquivoDirf record on a Swing form and writes a DIRF text file from it.
 * currentObjectToScreen copies the record's short codes into radio-button selections.
 * screenToCurrentObject builds a fresh record from the widgets, and isValidBeforeSave checks that
 * record before it is saved. The "Gerar Arquivo" option asks for a target file and hands the
 * record to a MentorRunnable registered with MainFrame. That runnable calls one service method,
 * picked by the base year. The update timestamp has no widget, so it travels between load and save
 * in a field. The previous-receipt field is editable only while the rectifying type is selected.
 */
package mentor.gui.frame.rh.geracaoarquivos.dirf;

import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios.RelatorioInformeRendimentoDirfFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Extends BasePanel and implements OptionMenuClass, so the overridden load, save, clear, print and
 * option methods are the ones its framework calls. currentObject is not declared here; it is an
 * inherited field that these methods read and replace.
 */
public class ArquivoDirfFrame extends BasePanel implements OptionMenuClass {

    /**
     * Holds the loaded record's update timestamp, because no widget shows it.
     * currentObjectToScreen fills it and screenToCurrentObject copies it back into the new record,
     * so saving keeps the value. clearScreen sets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used only when a service call fails during file generation, to log the ExceptionService
     * before the error dialog appears.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Each group lets at most one of its radio buttons be selected. When a group has no selection,
     * screenToCurrentObject leaves the matching short field of the record unset, and
     * isValidBeforeSave then rejects the save with a message for that group.
     */
    private ContatoButtonGroup btnGroupNatDeclarante;
    private ContatoButtonGroup btnGroupPlanoSaude;
    private ContatoButtonGroup btnGroupSitDeclaracao;
    private ContatoButtonGroup btnGroupSocioOstensivo;
    private ContatoButtonGroup btnGroupTipoBeneficio;
    private ContatoButtonGroup btnGroupTipoEscrituracao;
    private ContatoCheckBox chcConsolidarMatrizFilial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoLabel lblNumeroReciboAnterior;
    /**
     * Search field for the RH company; its DAO is attached in the constructor. Its selected entity
     * is read back as an EmpresaRh when the record is built.
     */
    private SearchEntityFrame pnlEmpresaRH;
    /**
     * Search field for the person who transmits the file. Validation needs that person's document
     * to be exactly 11 characters after trimming.
     */
    private SearchEntityFrame pnlResponsavelArquivo;
    private SearchEntityFrame pnlResponsavelEmpresa;
    private ContatoPanel pnlTipoEscrituracao;
    private ContatoPanel pnlTipoRais;
    private ContatoRadioButton rdbDeclaracaoSitEspecialNAO;
    private ContatoRadioButton rdbDeclaracaoSitEspecialSIM;
    private ContatoRadioButton rdbNatDeclarante0;
    private ContatoRadioButton rdbNatDeclarante1;
    private ContatoRadioButton rdbNatDeclarante2;
    private ContatoRadioButton rdbNatDeclarante3;
    private ContatoRadioButton rdbNatDeclarante4;
    private ContatoRadioButton rdbNatDeclarante8;
    private ContatoRadioButton rdbOriginal;
    private ContatoRadioButton rdbPessoaFisica;
    private ContatoRadioButton rdbPessoaJuridica;
    private ContatoRadioButton rdbPlanoSaudeNAO;
    private ContatoRadioButton rdbPlanoSaudeSIM;
    private ContatoRadioButton rdbRetificadora;
    private ContatoRadioButton rdbSocioOstensivoNAO;
    private ContatoRadioButton rdbSocioOstensivoSIM;
    /**
     * Base year. A blank or zero value blocks saving. The value also picks the service method and
     * forms the suggested file name.
     */
    private ContatoLongTextField txtAnoBase;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEvento;
    private IdentificadorTextField txtIdentificador;
    /**
     * Previous receipt number, required only for a rectifying declaration.
     * enabledDisabledNrReciboAnterior clears it and makes it read-only whenever Original is
     * selected.
     */
    private ContatoTextField txtNumeroReciboAnterior;
    /**
     * Minimum-value fields with and without an employment bond, shown side by side under their
     * labels. They are copied to and from the record as doubles without any validation here.
     */
    private ContatoDoubleTextField txtVrVincEmpregaticioNAO;
    private ContatoDoubleTextField txtVrVincEmpregaticioSIM;

    /**
     * initComponents must run first, because the search fields are null until it creates them. The
     * DAOs are attached afterwards. The company field uses the application DAOFactory, and both
     * person fields use the Pessoa DAO from CoreDAOFactory.
     */
    public ArquivoDirfFrame() {
        initComponents();
        pnlEmpresaRH.setBaseDAO(DAOFactory.getInstance().getEmpresaRhDAO());
        pnlResponsavelArquivo.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlResponsavelEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    /**
     * Creates every widget, puts the radio buttons into their groups and places everything with
     * GridBagLayout. Only the two escrituração buttons get action listeners. All other choices are
     * read only when the screen is converted into a record.
     */
    private void initComponents() {

        btnGroupSitDeclaracao = new ContatoButtonGroup();
        btnGroupSocioOstensivo = new ContatoButtonGroup();
        btnGroupPlanoSaude = new ContatoButtonGroup();
        btnGroupTipoEscrituracao = new ContatoButtonGroup();
        btnGroupNatDeclarante = new ContatoButtonGroup();
        btnGroupTipoBeneficio = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbDeclaracaoSitEspecialSIM = new ContatoRadioButton();
        rdbDeclaracaoSitEspecialNAO = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        txtDataEvento = new ContatoDateTextField();
        contatoPanel5 = new ContatoPanel();
        pnlResponsavelArquivo = new SearchEntityFrame();
        pnlEmpresaRH = new SearchEntityFrame();
        txtAnoBase = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel5 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        pnlTipoRais = new ContatoPanel();
        rdbSocioOstensivoSIM = new ContatoRadioButton();
        rdbSocioOstensivoNAO = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbPlanoSaudeSIM = new ContatoRadioButton();
        rdbPlanoSaudeNAO = new ContatoRadioButton();
        pnlTipoEscrituracao = new ContatoPanel();
        rdbOriginal = new ContatoRadioButton();
        rdbRetificadora = new ContatoRadioButton();
        lblNumeroReciboAnterior = new ContatoLabel();
        txtNumeroReciboAnterior = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        rdbNatDeclarante0 = new ContatoRadioButton();
        rdbNatDeclarante2 = new ContatoRadioButton();
        rdbNatDeclarante3 = new ContatoRadioButton();
        rdbNatDeclarante4 = new ContatoRadioButton();
        rdbNatDeclarante8 = new ContatoRadioButton();
        rdbNatDeclarante1 = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        pnlResponsavelEmpresa = new SearchEntityFrame();
        txtVrVincEmpregaticioSIM = new ContatoDoubleTextField();
        txtVrVincEmpregaticioNAO = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        chcConsolidarMatrizFilial = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        rdbPessoaJuridica = new ContatoRadioButton();
        rdbPessoaFisica = new ContatoRadioButton();

        // Outer grid rows: 0 identifier label, 1 identifier and registration date, 2 labels, 3
        // year and limit values, 4 company, 5 file responsible, 6 company responsible, 7 declarant
        // nature, 8 special situation, 9 sócio ostensivo and health plan, 10 escrituração type,
        // 11–12 receipt, 13 consolidation checkbox, 15 beneficiary type. Row 14 holds nothing, so
        // GridBagLayout gives it no height.
        this.setLayout(new GridBagLayout());

        // Special-situation panel: the yes/no pair plus the event date. Validation requires the
        // date only when the yes button is chosen.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Indicador de Situação Especial"));
        btnGroupSitDeclaracao.add(rdbDeclaracaoSitEspecialSIM);
        rdbDeclaracaoSitEspecialSIM.setText("Declaração de Situação Especial");
        // A fresh GridBagConstraints is made before every add so that insets, weights and spans
        // set for one component go back to their defaults for the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbDeclaracaoSitEspecialSIM, gridBagConstraints);

        btnGroupSitDeclaracao.add(rdbDeclaracaoSitEspecialNAO);
        rdbDeclaracaoSitEspecialNAO.setText("Não é declaração de Situação Especial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbDeclaracaoSitEspecialNAO, gridBagConstraints);

        contatoLabel2.setText("Data Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtDataEvento, gridBagConstraints);

        // The special-situation panel sits on outer row 8, spanning 16 columns from the left edge.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Responsável pela Transmissão Arquivo (Pessoa Física)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(pnlResponsavelArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlEmpresaRH, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtAnoBase, gridBagConstraints);

        // Label over the bonded minimum value at column 3. The unbonded label and field share the
        // same rows at column 5.
        contatoLabel1.setText("Limite Mínimo com Vinc. Empregatício");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtIdentificador, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel5, gridBagConstraints);

        // Column 20 lies past the identifier's four columns, and empty grid columns have zero
        // width. The registration date therefore lands just to the right of the identifier, with a
        // 3-pixel gap.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // pnlTipoRais holds the sócio ostensivo yes/no pair, not anything else its name might
        // suggest. A fixed 250×69 size keeps it next to the health-plan panel on row 9.
        pnlTipoRais.setBorder(BorderFactory.createTitledBorder("Sócio ostensivo responsável por sociedade"));
        pnlTipoRais.setMinimumSize(new Dimension(250, 69));
        pnlTipoRais.setPreferredSize(new Dimension(250, 69));
        btnGroupSocioOstensivo.add(rdbSocioOstensivoSIM);
        rdbSocioOstensivoSIM.setText("Sócio ostensivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRais.add(rdbSocioOstensivoSIM, gridBagConstraints);

        btnGroupSocioOstensivo.add(rdbSocioOstensivoNAO);
        rdbSocioOstensivoNAO.setText("Nao é sócio ostensivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Giving the lower button all the weight lets its cell absorb spare panel space. With the
        // NORTHWEST anchor, both buttons stay packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTipoRais.add(rdbSocioOstensivoNAO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(pnlTipoRais, gridBagConstraints);

        // Health-plan panel, placed in column 1 of row 9 with a 17-pixel left inset. Its
        // horizontal weight lets it take any extra width on that row.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Plano Saúde "));
        contatoPanel3.setMinimumSize(new Dimension(420, 70));
        contatoPanel3.setName("");
        contatoPanel3.setPreferredSize(new Dimension(420, 70));
        btnGroupPlanoSaude.add(rdbPlanoSaudeSIM);
        rdbPlanoSaudeSIM.setText("Existe pagamento de valor pelo titular do plano de saúde");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbPlanoSaudeSIM, gridBagConstraints);

        btnGroupPlanoSaude.add(rdbPlanoSaudeNAO);
        rdbPlanoSaudeNAO.setText("Não existe pagamento de valor pelo titular do plano de saúde");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(rdbPlanoSaudeNAO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 17, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // The escrituração panel's title is centered, unlike the other panels' titles, which use
        // the default position.
        pnlTipoEscrituracao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Escrituração", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoEscrituracao.setMinimumSize(new Dimension(180, 60));
        pnlTipoEscrituracao.setPreferredSize(new Dimension(180, 60));
        btnGroupTipoEscrituracao.add(rdbOriginal);
        rdbOriginal.setText("Original");
        // Both escrituração buttons route to enabledDisabledNrReciboAnterior. A user click on
        // either one immediately clears or unlocks the receipt field.
        rdbOriginal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbOriginalActionPerformed(evt);
            }
        });
        // No gridx or gridy is set, so both stay RELATIVE. Original and Retificadora are laid out
        // left to right in the order they are added.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoEscrituracao.add(rdbOriginal, gridBagConstraints);

        btnGroupTipoEscrituracao.add(rdbRetificadora);
        rdbRetificadora.setText("Retificadora");
        rdbRetificadora.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbRetificadoraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoEscrituracao.add(rdbRetificadora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoEscrituracao, gridBagConstraints);

        lblNumeroReciboAnterior.setText("Número do Recibo Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroReciboAnterior, gridBagConstraints);

        txtNumeroReciboAnterior.setMinimumSize(new Dimension(280, 18));
        txtNumeroReciboAnterior.setPreferredSize(new Dimension(280, 18));
        txtNumeroReciboAnterior.putClientProperty("ACCESS", 1);
        txtNumeroReciboAnterior.setDocument(new FixedLengthDocument(12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroReciboAnterior, gridBagConstraints);

        // Declarant-nature panel with codes 0–4 and 8. Each button's code is fixed by the mappings
        // in currentObjectToScreen and screenToCurrentObject, not by its position.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Natureza de Declarante"));
        contatoPanel4.setMinimumSize(new Dimension(550, 160));
        contatoPanel4.setName("");
        contatoPanel4.setPreferredSize(new Dimension(550, 160));
        btnGroupNatDeclarante.add(rdbNatDeclarante0);
        rdbNatDeclarante0.setText("0 - Pessoa jurídica de direito privado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbNatDeclarante0, gridBagConstraints);

        btnGroupNatDeclarante.add(rdbNatDeclarante2);
        rdbNatDeclarante2.setText("2 - Órgãos, autarquias e fundações da administração pública estadual, municipal ou do Distrito Federal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbNatDeclarante2, gridBagConstraints);

        btnGroupNatDeclarante.add(rdbNatDeclarante3);
        rdbNatDeclarante3.setText("3 - Empresa pública ou sociedade de economia mista federal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbNatDeclarante3, gridBagConstraints);

        btnGroupNatDeclarante.add(rdbNatDeclarante4);
        rdbNatDeclarante4.setText("4 - Empresa pública ou sociedade de economia mista estadual, municipal ou do Distrito Federal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbNatDeclarante4, gridBagConstraints);

        btnGroupNatDeclarante.add(rdbNatDeclarante8);
        rdbNatDeclarante8.setText("8 - Entidade com alteração da natureza jurídica (uso restrito)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Rows 1–4 carry weight 1 and this last row carries 10. About 10/14 of any spare panel
        // height therefore goes below the buttons, which keeps the list bunched at the top.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        contatoPanel4.add(rdbNatDeclarante8, gridBagConstraints);

        // Code 1 is added last but given gridy 1, so it is displayed between codes 0 and 2.
        btnGroupNatDeclarante.add(rdbNatDeclarante1);
        rdbNatDeclarante1.setText("1 - Órgãos, autarquias e fundações da administração pública federal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbNatDeclarante1, gridBagConstraints);

        // The nature panel goes on outer row 7 with a 7-pixel left inset. Its 550×160 preferred
        // size leaves room for the long code descriptions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // Company-responsible panel on row 6, directly under the file-responsible panel. Both
        // panels span 39 columns so their search fields line up.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Responsável pela Empresa (Pessoa Física)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(pnlResponsavelEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        // Both limit fields are fixed at 120×18 so the two values align under their labels on row
        // 3.
        txtVrVincEmpregaticioSIM.setMinimumSize(new Dimension(120, 18));
        txtVrVincEmpregaticioSIM.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtVrVincEmpregaticioSIM, gridBagConstraints);

        txtVrVincEmpregaticioNAO.setMinimumSize(new Dimension(120, 18));
        txtVrVincEmpregaticioNAO.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtVrVincEmpregaticioNAO, gridBagConstraints);

        contatoLabel3.setText("Limite Mínimo sem Vinc. Empregatício");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Ano Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel4, gridBagConstraints);

        // The Java string "\\" displays as a single backslash. The checked state becomes the
        // consolidation flag, which sends a 2016 base year to the matrix/branch service method.
        chcConsolidarMatrizFilial.setText("Consolidar Informações Matriz \\ Filial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcConsolidarMatrizFilial, gridBagConstraints);

        // Beneficiary-type panel. Jurídica is shown in column 0 and Física in column 1, but Física
        // is stored as code 0 and Jurídica as code 1.
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Tipo de Beneficiario"));
        contatoPanel7.setMinimumSize(new Dimension(380, 70));
        contatoPanel7.setName("");
        contatoPanel7.setPreferredSize(new Dimension(380, 70));
        btnGroupTipoBeneficio.add(rdbPessoaJuridica);
        rdbPessoaJuridica.setText("Pessoa Juridica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        contatoPanel7.add(rdbPessoaJuridica, gridBagConstraints);

        btnGroupTipoBeneficio.add(rdbPessoaFisica);
        rdbPessoaFisica.setText("Pessoa Fisica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        contatoPanel7.add(rdbPessoaFisica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The only component in the outer grid with vertical weight. It takes all spare height at
        // the bottom, so the form stays anchored to the top.
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel7, gridBagConstraints);

    }

    /**
     * Fires only on user action. Programmatic selection of Original is followed by an explicit
     * call in clearScreen instead.
     */
    private void rdbOriginalActionPerformed(ActionEvent evt) {
        enabledDisabledNrReciboAnterior();
    }

    private void rdbRetificadoraActionPerformed(ActionEvent evt) {
        enabledDisabledNrReciboAnterior();
    }

    /**
     * Does nothing when there is no current record. Each indicator is read through shortValue(),
     * so the record is expected to carry every code. setSelected fires no action events, so
     * loading does not by itself change whether the receipt field is editable.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ArquivoDirf vo = (ArquivoDirf) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept aside so that the next screenToCurrentObject puts the same timestamp back into
            // the record it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtAnoBase.setLong(vo.getAnoBase());
            // Each search field is handed its entity and then asked to render it. The same
            // two-step pattern repeats for both person fields.
            pnlEmpresaRH.setCurrentObject(vo.getEmpresaRh());
            pnlEmpresaRH.currentObjectToScreen();
            pnlResponsavelArquivo.setCurrentObject(vo.getResponsavelArquivo());
            pnlResponsavelArquivo.currentObjectToScreen();
            pnlResponsavelEmpresa.setCurrentObject(vo.getResponsavelEmpresa());
            pnlResponsavelEmpresa.currentObjectToScreen();
            // Only code 1 selects the yes button. Any other value, 0 or otherwise, selects no. The
            // sócio ostensivo and health-plan indicators below follow the same rule.
            if (vo.getIndicadorDeclaracao().shortValue() == 1) {
                rdbDeclaracaoSitEspecialSIM.setSelected(true);
            } else {
                rdbDeclaracaoSitEspecialNAO.setSelected(true);
            }
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            if (vo.getIndicadorSocioOstensivo().shortValue() == 1) {
                rdbSocioOstensivoSIM.setSelected(true);
            } else {
                rdbSocioOstensivoNAO.setSelected(true);
            }
            if (vo.getIndicadorPlanoSaude().shortValue() == 1) {
                rdbPlanoSaudeSIM.setSelected(true);
            } else {
                rdbPlanoSaudeNAO.setSelected(true);
            }
            // Code 0 means Original. Any other value, such as 1, selects Retificadora.
            if (vo.getTipoEscrituracao().shortValue() == 0) {
                rdbOriginal.setSelected(true);
            } else {
                rdbRetificadora.setSelected(true);
            }
            txtNumeroReciboAnterior.setText(vo.getNrRecibo());
            // Only codes 0, 1, 2, 3, 4 and 8 match. A code such as 5 leaves whatever selection the
            // group already had.
            if (vo.getNaturezaDeclarante().shortValue() == 0) {
                rdbNatDeclarante0.setSelected(true);
            } else if (vo.getNaturezaDeclarante().shortValue() == 1) {
                rdbNatDeclarante1.setSelected(true);
            } else if (vo.getNaturezaDeclarante().shortValue() == 2) {
                rdbNatDeclarante2.setSelected(true);
            } else if (vo.getNaturezaDeclarante().shortValue() == 3) {
                rdbNatDeclarante3.setSelected(true);
            } else if (vo.getNaturezaDeclarante().shortValue() == 4) {
                rdbNatDeclarante4.setSelected(true);
            } else if (vo.getNaturezaDeclarante().shortValue() == 8) {
                rdbNatDeclarante8.setSelected(true);
            }
            txtVrVincEmpregaticioSIM.setDouble(vo.getValorVincEmpregaticioSIM());
            txtVrVincEmpregaticioNAO.setDouble(vo.getValorVincEmpregaticioNAO());
            // Read and written as a short flag, not a boolean, through setSelectedFlag and
            // isSelectedFlag.
            chcConsolidarMatrizFilial.setSelectedFlag(vo.getConsolidarInformacoesMatrizFilial());
            // Code 0 selects Pessoa Física and code 1 Pessoa Jurídica. Any other value leaves the
            // group as it was.
            if (vo.getTipoBeneficiario().equals((short) 0)) {
                rdbPessoaFisica.setSelected(true);
            } else if (vo.getTipoBeneficiario().equals((short) 1)) {
                rdbPessoaJuridica.setSelected(true);
            }
        }
    }

    /**
     * Builds a brand-new ArquivoDirf rather than updating the loaded one, then replaces
     * currentObject with it. Only values present on screen, plus the saved timestamp, reach the
     * new record. A group with no selection leaves its field null for isValidBeforeSave to catch.
     */
    @Override
    public void screenToCurrentObject() {
        ArquivoDirf vo = new ArquivoDirf();
        // The identifier is set only when it is positive. A blank or zero identifier leaves it
        // null, so the record is treated as not yet stored.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAnoBase(txtAnoBase.getLong());
        vo.setEmpresaRh((EmpresaRh) pnlEmpresaRH.getCurrentObject());
        vo.setResponsavelArquivo((Pessoa) pnlResponsavelArquivo.getCurrentObject());
        vo.setResponsavelEmpresa((Pessoa) pnlResponsavelEmpresa.getCurrentObject());
        // Yes maps to 1 and no to 0, the inverse of the loading rule above. A record loaded with
        // code 7 would come back as 0.
        if (rdbDeclaracaoSitEspecialSIM.isSelected()) {
            vo.setIndicadorDeclaracao((short) 1);
        } else if (rdbDeclaracaoSitEspecialNAO.isSelected()) {
            vo.setIndicadorDeclaracao((short) 0);
        }
        vo.setDataEvento(txtDataEvento.getCurrentDate());
        if (rdbSocioOstensivoSIM.isSelected()) {
            vo.setIndicadorSocioOstensivo((short) 1);
        } else if (rdbSocioOstensivoNAO.isSelected()) {
            vo.setIndicadorSocioOstensivo((short) 0);
        }
        if (rdbPlanoSaudeSIM.isSelected()) {
            vo.setIndicadorPlanoSaude((short) 1);
        } else if (rdbPlanoSaudeNAO.isSelected()) {
            vo.setIndicadorPlanoSaude((short) 0);
        }
        // Original maps to 0 and Retificadora to 1. Together with the loading rule, this means any
        // non-zero stored code is saved back as 1.
        if (rdbOriginal.isSelected()) {
            vo.setTipoEscrituracao((short) 0);
        } else if (rdbRetificadora.isSelected()) {
            vo.setTipoEscrituracao((short) 1);
        }
        // Copied in both modes. When Original is selected, enabledDisabledNrReciboAnterior has
        // already cleared the field.
        vo.setNrRecibo(txtNumeroReciboAnterior.getText());
        // The button-to-code mapping mirrors currentObjectToScreen exactly. Adding a new nature
        // code needs a button, a branch here and a branch there.
        if (rdbNatDeclarante0.isSelected()) {
            vo.setNaturezaDeclarante((short) 0);
        } else if (rdbNatDeclarante1.isSelected()) {
            vo.setNaturezaDeclarante((short) 1);
        } else if (rdbNatDeclarante2.isSelected()) {
            vo.setNaturezaDeclarante((short) 2);
        } else if (rdbNatDeclarante3.isSelected()) {
            vo.setNaturezaDeclarante((short) 3);
        } else if (rdbNatDeclarante4.isSelected()) {
            vo.setNaturezaDeclarante((short) 4);
        } else if (rdbNatDeclarante8.isSelected()) {
            vo.setNaturezaDeclarante((short) 8);
        }
        vo.setValorVincEmpregaticioNAO(txtVrVincEmpregaticioNAO.getDouble());
        vo.setValorVincEmpregaticioSIM(txtVrVincEmpregaticioSIM.getDouble());
        vo.setConsolidarInformacoesMatrizFilial(chcConsolidarMatrizFilial.isSelectedFlag());
        // Física is saved as 0 and Jurídica as 1, matching the loading code rather than the
        // on-screen order.
        if (rdbPessoaFisica.isSelected()) {
            vo.setTipoBeneficiario((short) 0);
        } else if (rdbPessoaJuridica.isSelected()) {
            vo.setTipoBeneficiario((short) 1);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAODirf();
    }

    /**
     * Focus starts on the base year, which is also the first thing validation checks.
     */
    @Override
    public void getFirstFocus() {
        txtAnoBase.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. Checks run in a fixed
     * order and stop at the first failure: an error dialog appears, focus moves to the offending
     * widget, and false is returned. Without a non-zero base year no other field is checked. For
     * example, a blank year shows only "Informe o Ano Base."
     */
    @Override
    public boolean isValidBeforeSave() {
        ArquivoDirf vo = (ArquivoDirf) currentObject;
        Boolean retValue = true;
        // A null year and a year of 0 both go to the else branch. Any other value, even a negative
        // one, enters the detailed checks.
        if (vo.getAnoBase() != null && vo.getAnoBase() != 0) {
            retValue = TextValidation.validateRequired(vo.getEmpresaRh());
            if (!retValue) {
                DialogsHelper.showError("Informe a Empresa RH.");
                pnlEmpresaRH.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getResponsavelArquivo());
            if (!retValue) {
                DialogsHelper.showError("Informe a pessoa responsável pela transmissão do arquivo.");
                pnlResponsavelArquivo.requestFocus();
                return false;
            }

            // CPF tem 11 digitos; outro tamanho indica pessoa juridica
            if (vo.getResponsavelArquivo().getComplemento().getCnpj().trim().length() != 11) {
                DialogsHelper.showError("Pessoa responsável pela transmissão do arquivo deve ser uma pessoa física!");
                pnlResponsavelArquivo.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getResponsavelEmpresa());
            if (!retValue) {
                DialogsHelper.showError("Informe a pessoa responsável pela Empresa.");
                pnlResponsavelEmpresa.requestFocus();
                return false;
            }

            // The same 11-character test as for the file responsible. A company document of 14
            // characters fails, and surrounding spaces are trimmed before counting.
            if (vo.getResponsavelEmpresa().getComplemento().getCnpj().trim().length() != 11) {
                DialogsHelper.showError("Pessoa responsável pela Empresa deve ser uma pessoa física!");
                pnlResponsavelEmpresa.requestFocus();
                return false;
            }

            // Focus goes to the code-0 button, the first in the group, because the group itself
            // cannot take focus.
            retValue = TextValidation.validateRequired(vo.getNaturezaDeclarante());
            if (!retValue) {
                DialogsHelper.showError("Informe a natureza do declarante.");
                rdbNatDeclarante0.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getIndicadorDeclaracao());
            if (!retValue) {
                DialogsHelper.showError("Informe a situação da declaração.");
                rdbDeclaracaoSitEspecialSIM.requestFocus();
                return false;
            }

            // This unboxing is safe only because the null check on the same indicator runs just
            // above. Moving this test earlier would fail on a record with no situation chosen.
            if (vo.getIndicadorDeclaracao().shortValue() == 1) {
                retValue = TextValidation.validateRequired(vo.getDataEvento());
                if (!retValue) {
                    DialogsHelper.showError("Informe a data do evento.");
                    txtDataEvento.requestFocus();
                    return false;
                }
            }

            retValue = TextValidation.validateRequired(vo.getIndicadorSocioOstensivo());
            if (!retValue) {
                DialogsHelper.showError("Informe se é um sócio ostensivo.");
                rdbSocioOstensivoSIM.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getIndicadorPlanoSaude());
            if (!retValue) {
                DialogsHelper.showError("Informe se houve pagamento para Plano de Saúde.");
                rdbPlanoSaudeSIM.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getTipoEscrituracao());
            if (!retValue) {
                DialogsHelper.showError("Campo Tipo de Escrituração é Obrigatório!");
                rdbOriginal.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getTipoBeneficiario());
            if (!retValue) {
                DialogsHelper.showError("Informe os Tipos de Beneficiarios");
                rdbPessoaFisica.requestFocus();
                return false;
            }

            // Reads the radio button directly rather than the record's code. Since
            // screenToCurrentObject maps Retificadora to 1, both views agree after conversion.
            if (rdbRetificadora.isSelected()) {
                retValue = TextValidation.validateRequired(vo.getNrRecibo());
                if (!retValue) {
                    DialogsHelper.showError("Campo Número do Recibo Anterior é Obrigatório!");
                    txtNumeroReciboAnterior.requestFocus();
                    return false;
                }
            }
            return true;
        } else {
            DialogsHelper.showError("Informe o Ano Base.");
            txtAnoBase.requestFocus();
            return false;
        }
    }

    /**
     * After the base clear, the registration date is set to today and the timestamp dropped. Four
     * radio groups are cleared, and Original is chosen as the default. setSelected fires no action
     * event, so enabledDisabledNrReciboAnterior is called explicitly to clear and lock the receipt
     * field.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        btnGroupPlanoSaude.clear();
        btnGroupSitDeclaracao.clear();
        btnGroupSocioOstensivo.clear();
        btnGroupTipoEscrituracao.clear();
        rdbOriginal.setSelected(true);
        enabledDisabledNrReciboAnterior();
    }

    /**
     * Offers a single menu entry with id 1. processOption does not inspect the option it receives.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        return aux;
    }

    /**
     * Refuses to run while the screen is in state 1 or 2 or when no record is current, showing a
     * message in each case. It then suggests a file name from the base year and asks for a
     * location. A null answer is treated as no folder chosen, and nothing is generated.
     */
    @Override
    public void processOption(OptionMenu option) {
        ArquivoDirf vo = (ArquivoDirf) currentObject;
        // estados 2 e 1: registro em edicao ou inclusao
        if (getCurrentState() == 2 || getCurrentState() == 1) {
            DialogsHelper.showError("Status do Recurso não permite está Operação");
            return;
        }
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um registro Dirf a ser gerado.");
            return;
        }
        // For a base year of 2019 the suggested name is "DIRF_2019.txt". The year must be set,
        // since toString is called on it.
        String fileName = "DIRF_" + vo.getAnoBase().toString() + ".txt";
        File arquivo = ContatoFileChooserUtilities.getDirectoryAndFileToSave(fileName);
        if (arquivo == null) {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
            return;
        }
        gerarArquivo(vo, arquivo);
    }

    /**
     * Runs inside the MentorRunnable built by gerarArquivo. It passes the record and the file to
     * the service as request attributes named "arquivoDirf" and "file", then calls the method
     * chosen for the year. For 2016, the flag value 0 or 1 picks the branch. Any other flag value
     * falls to the range test, fails it and ends in the unsupported-year error.
     */
    private void gerarArquivoDirf(ArquivoDirf vo, File arquivo) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("arquivoDirf", vo);
            request.setAttribute("file", arquivo);
            // Each base year maps to its own service method. 2016 is further split by the
            // matrix/branch consolidation flag. Any year from 2023 upward shares the 2023 method.
            // A base year below 2013 matches no branch, so no service runs and an error is shown.
            if (vo.getAnoBase().equals((long) 2013)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirf");
            } else if (vo.getAnoBase().equals((long) 2014)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirfAnoBase2014");
            } else if (vo.getAnoBase().equals((long) 2015)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirfAnoBase");
            } else if (vo.getAnoBase().equals((long) 2016) && vo.getConsolidarInformacoesMatrizFilial().equals((short) 0)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirfAnoBase2016");
            } else if (vo.getAnoBase().equals((long) 2016) && vo.getConsolidarInformacoesMatrizFilial().equals((short) 1)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirf2016MatrizFilial");
            } else if (vo.getAnoBase().equals((long) 2017)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirf2017");
            } else if (vo.getAnoBase().equals((long) 2018)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirf2018");
            } else if (vo.getAnoBase().equals((long) 2019)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirf2019");
            } else if (vo.getAnoBase().equals((long) 2020)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirf2020");
            } else if (vo.getAnoBase().equals((long) 2022)) {
                // 2022 is tested before 2021. Because both tests are exact matches, the order does
                // not change which method runs.
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirf2022");
            } else if (vo.getAnoBase().equals((long) 2021)) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirf2021");
            } else if (vo.getAnoBase() >= 2023) {
                ServiceFactory.getServiceDirf().execute(request, "gerarArquivoDirf2023");

            } else {
                DialogsHelper.showError("Ano Base não suportado para geração do arquivo DIRF.");
                // Returning here skips the success dialog below, so the user sees only the
                // unsupported-year message.
                return;
            }

            // Reached whenever execute returns without an ExceptionService.
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (ExceptionService ex) {
            // The failure is logged with the exception's class. The user then sees the service's
            // own message on a new line after the prefix.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo:" + "\n" + ex.getMessage());
        }
    }

    /**
     * Only Original clears and locks the field. Retificadora, or no selection at all, leaves it
     * editable. Any text typed earlier is discarded as soon as Original is chosen.
     */
    private void enabledDisabledNrReciboAnterior() {
        if (rdbOriginal.isSelected()) {
            txtNumeroReciboAnterior.clear();
            txtNumeroReciboAnterior.setEditable(false);
        } else {
            txtNumeroReciboAnterior.setEditable(true);
        }
    }

    /**
     * Opens the shared reports window obtained from getInstance, with a single income-statement
     * panel. The window is sized 1300×400 and centered on screen, since
     * setLocationRelativeTo(null) centers it. Nothing from the current record is passed in.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.setTitle("RELATORIOS CONFERENCIA DIRF");
        relatorio.putPanel("Informativo de Rendimento ", new RelatorioInformeRendimentoDirfFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);

    }

    /**
     * The parameters are final so the anonymous runnable can capture them. The runnable is named
     * after this class, set to lock the main body scroll panel, and registered with MainFrame to
     * start. The dialogs from gerarArquivoDirf are shown from inside it.
     */
    private void gerarArquivo(final ArquivoDirf vo, final File arquivo) {
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo DIRF") {
            @Override
            public void run() {
                gerarArquivoDirf(vo, arquivo);
            }
        };
        runnable.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        runnable.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * After the base new-record action, Pessoa Física is preselected. A new record therefore saves
     * beneficiary type 0 unless the user picks Jurídica.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbPessoaFisica.setSelected(true);
    }
}
