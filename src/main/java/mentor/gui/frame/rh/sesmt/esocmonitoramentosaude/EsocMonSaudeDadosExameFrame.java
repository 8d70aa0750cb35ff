/*
 * Edits one exam-data record (EsocMonSaudeDadosExame): an identifier, an exam date, a diagnostic
 * procedure picked through a lookup panel, an exam order and a result indication picked from combo
 * boxes, and a free-text note. The constructor builds a one-column layout and then wires each
 * lookup and combo box to its DAO. afterShow loads both combo boxes. currentObjectToScreen copies
 * the shared currentObject into the fields, and screenToCurrentObject replaces currentObject with
 * a new object built from them. isValidBeforeSave then checks that object for required values and
 * checks it against the records returned by getList for a repeated date and procedure.
 */
package mentor.gui.frame.rh.sesmt.esocmonitoramentosaude;

import com.touchcomp.basementor.model.vo.EsocIndicacaoResultados;
import com.touchcomp.basementor.model.vo.EsocMonSaudeDadosExame;
import com.touchcomp.basementor.model.vo.EsocOrdemExame;
import com.touchcomp.basementor.model.vo.EsocProcedimentosDiagnosticos;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class EsocMonSaudeDadosExameFrame
        extends BasePanel
        implements ContatoControllerSubResourceInterface {

    private MentorComboBox cmbIndicacaoResultados;
    private MentorComboBox cmbOrdemExame;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataExame;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIndicacaoResultados;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblOrdemExame;
    /**
     * Lookup panel that holds the chosen procedure. Its getCurrentObject is cast back to
     * EsocProcedimentosDiagnosticos when the screen is read.
     */
    private SearchEntityFrame pnlProcDiagnostico;
    private ContatoToolbarItens toolbarItensBasicButtons;
    private ContatoDateTextField txtDataExame;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first because initFields calls methods on components created there.
     * Reversing the two calls would throw a NullPointerException.
     */
    public EsocMonSaudeDadosExameFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The lookup panel searches through this DAO. The two combo boxes only get their DAOs
        // here, and their items are loaded later by updateComboBox in afterShow.
        pnlProcDiagnostico.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocProcedimentosDiagnosticos());
        pnlProcDiagnostico.getLblCustom().setText("Procedimentos Diagnósticos");
        cmbOrdemExame.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocOrdemExame());
        cmbIndicacaoResultados.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocIndicacaoResultados());
        txtObservacao.putClientProperty("ACCESS", 1);
        // Swapping the document here, after the text area has been built, replaces the default
        // document with one built with the length 999.
        txtObservacao.setDocument(new FixedLengthDocument(999));
        // Binds the toolbar to this panel after construction, although the toolbar already
        // received this panel in its constructor.
        toolbarItensBasicButtons.setBasePanel(this);
    }

    /**
     * Places every component in column 0, with rows 0 to 11 running top to bottom: toolbar, then
     * label and field pairs, then the note. Top insets of 5 on the labels separate each pair from
     * the one above.
     */
    private void initComponents() {

        toolbarItensBasicButtons = new ContatoToolbarItens(this);
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataExame = new ContatoLabel();
        txtDataExame = new ContatoDateTextField();
        pnlProcDiagnostico = new SearchEntityFrame();
        lblOrdemExame = new ContatoLabel();
        cmbOrdemExame = new MentorComboBox();
        lblIndicacaoResultados = new ContatoLabel();
        cmbIndicacaoResultados = new MentorComboBox();
        lblObservacao = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDataExame.setText("Data do Exame");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataExame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataExame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlProcDiagnostico, gridBagConstraints);

        lblOrdemExame.setText("Ordem do Exame");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblOrdemExame, gridBagConstraints);

        // Minimum and preferred sizes are both 450x25, so GridBagLayout keeps the combo at that
        // size even when it falls back to minimum sizes in a narrow panel.
        cmbOrdemExame.setMinimumSize(new Dimension(450, 25));
        cmbOrdemExame.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbOrdemExame, gridBagConstraints);

        lblIndicacaoResultados.setText("Indicação dos Resultados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIndicacaoResultados, gridBagConstraints);

        cmbIndicacaoResultados.setMinimumSize(new Dimension(450, 25));
        cmbIndicacaoResultados.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbIndicacaoResultados, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);

        // Twenty columns by five rows sets the note's preferred size inside the scroll pane. Line
        // wrap breaks long text onto new lines instead of forcing a horizontal scroll.
        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        // Only this cell has non-zero weights and fill BOTH, so any extra width or height of the
        // panel goes to the note area while the other rows keep their preferred sizes.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        EsocMonSaudeDadosExame vo = (EsocMonSaudeDadosExame) currentObject;
        // When there is no current object the fields are left as they were, not cleared.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataExame.setCurrentDate(vo.getDataExame());
            pnlProcDiagnostico.setAndShowCurrentObject(vo.getEsocProcedimentosDiagnosticos());
            cmbOrdemExame.setSelectedItem(vo.getEsocOrdemExame());
            cmbIndicacaoResultados.setSelectedItem(vo.getEsocIndicacaoResultados());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so values of the previous currentObject that have
        // no field on this screen are not carried over. The identifier comes back from the text
        // field, which currentObjectToScreen filled.
        EsocMonSaudeDadosExame vo = new EsocMonSaudeDadosExame();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataExame(txtDataExame.getCurrentDate());
        vo.setEsocProcedimentosDiagnosticos((EsocProcedimentosDiagnosticos) pnlProcDiagnostico.getCurrentObject());
        vo.setEsocOrdemExame((EsocOrdemExame) cmbOrdemExame.getSelectedItem());
        vo.setEsocIndicacaoResultados((EsocIndicacaoResultados) cmbIndicacaoResultados.getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence DAO for the edited record itself, separate from the DAOs that feed the
        // lookup panel and combo boxes.
        return CoreDAOFactory.getInstance().getDAOEsocMonSaudeDadosExame();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the exam date, which is the first field isValidBeforeSave checks.
        txtDataExame.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must already have run for the check to see
        // what is on screen.
        EsocMonSaudeDadosExame vo = (EsocMonSaudeDadosExame) currentObject;
        // Checks run in a fixed order: date, then procedure, then the repeat check, then exam
        // order. The first failure shows a message, focuses the matching field and returns false.
        // Result indication and note are never required.
        if (!TextValidation.validateRequired(vo.getDataExame())) {
            DialogsHelper.showError("Data do Exame é obrigatório!");
            txtDataExame.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEsocProcedimentosDiagnosticos())) {
            DialogsHelper.showError("Procedimentos Diagnósticos é obrigatório!");
            pnlProcDiagnostico.requestFocus();
            return false;
        }
        // Rejects the record if any entry from getList has the same date and the same procedure,
        // as judged by isEquals. Example: if the list holds date D with procedure P, a new D and P
        // pair fails, while P on another date, or D with another procedure, passes to the
        // exam-order check.
        for (EsocMonSaudeDadosExame e : (List<EsocMonSaudeDadosExame>) getList()) {
            if (isEquals(e.getDataExame(), vo.getDataExame())
                    && isEquals(e.getEsocProcedimentosDiagnosticos(), vo.getEsocProcedimentosDiagnosticos())) {
                DialogsHelper.showError("Este procedimento já foi informado com esta data");
                txtDataExame.requestFocus();
                return false;
            }
        }
        if (!TextValidation.validateRequired(vo.getEsocOrdemExame())) {
            DialogsHelper.showError("Ordem do Exame é obrigatório!");
            cmbOrdemExame.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The inherited afterShow runs before the combo boxes are loaded.
        super.afterShow();
        try {
            // Each load failure is turned into a FrameDependenceException: ExceptionService gives
            // a search-error message, and ExceptionNotFound gives a not-registered message. The
            // exam-order combo loads first, so a failure here stops the method before the
            // result-indication combo is loaded.
            cmbOrdemExame.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a Ordem do Exame!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Ordem do Exame não cadastrado. Entre em contato com o suporte técnico!");
        }
        try {
            cmbIndicacaoResultados.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a Indicação dos Resultados!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Indicação dos Resultados não cadastrado. Entre em contato com o suporte técnico!");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }
}
