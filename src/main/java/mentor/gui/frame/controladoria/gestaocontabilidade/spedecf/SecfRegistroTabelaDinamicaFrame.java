/*
 * Shows and edits the lines of SPED ECF registers that pair a period, a code from the register's
 * dynamic table and a value. Subclasses such as X291 and X292 pass the register code and title and
 * supply novoRegistro and getDAO. afterShow fills the code combo from the dynamic table, filtered
 * by the register code. screenToCurrentObject and currentObjectToScreen move periodo,
 * tabelaDinamica and valor by property name through PropertyUtils, so the record classes need no
 * common type. isValidBeforeSave checks whatever record currentObject holds, which is the one
 * screenToCurrentObject built when it ran before.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;

import java.awt.Dimension;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The SPED ECF registers whose lines are a code of the register's dynamic table and its value for
 * a period (N620, N660, P130, P200, P230, P300, P400, P500, X291, X292, Y680), as the N630 panel. The
 * record classes hold the properties periodo, tabelaDinamica and valor.
 */
public abstract class SecfRegistroTabelaDinamicaFrame extends SecfRegistroListaFrame {

    /**
     * Register code, such as X291: the filter for the dynamic table in afterShow and part of the
     * missing-code message.
     */
    private final String registro;
    private final String titulo;

    private ContatoPeriodTextField txtPeriodo;
    private ContatoComboBox cmbTabelaDinamica;
    private ContatoDoubleTextField txtValor;

    protected SecfRegistroTabelaDinamicaFrame(String registro, String titulo) {
        // Property names and their column headings, paired by position; the names must also exist
        // on every record class, since the reflective calls below use them.
        super(new String[]{"periodo", "tabelaDinamica", "valor"}, new String[]{"Período", "Tabela Dinâmica", "Valor"});
        this.registro = registro;
        this.titulo = titulo;
    }

    /**
     * A new, empty record of the register.
     */
    protected abstract Object novoRegistro();

    @Override
    protected void initCampos() {
        txtPeriodo = new ContatoPeriodTextField();
        cmbTabelaDinamica = new ContatoComboBox();
        txtValor = new ContatoDoubleTextField();
        // Minimum and preferred sizes are set alike so the layout keeps the combo at 450 by 20.
        cmbTabelaDinamica.setMinimumSize(new Dimension(450, 20));
        cmbTabelaDinamica.setPreferredSize(new Dimension(450, 20));
        txtValor.setMinimumSize(new Dimension(150, 25));
        txtValor.setPreferredSize(new Dimension(150, 25));
        adicionarCampo("Período", txtPeriodo);
        adicionarCampo("Código", cmbTabelaDinamica);
        adicionarCampo("Valor", txtValor);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            // Each property is read by name and cast, so a record whose identificador, periodo or
            // valor has another type fails here with ClassCastException; with no current object
            // the fields keep their old content.
            txtIdentificador.setLong((Long) propriedade(currentObject, "identificador"));
            txtPeriodo.setPeriod((Date) propriedade(currentObject, "periodo"));
            cmbTabelaDinamica.setSelectedItem(propriedade(currentObject, "tabelaDinamica"));
            txtValor.setDouble((Double) propriedade(currentObject, "valor"));
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call fills a new record and does not edit the one shown; only the identifier is
        // carried over, from the screen.
        Object vo = novoRegistro();
        try {
            PropertyUtils.setProperty(vo, "identificador", getIdentificadorTela());
            PropertyUtils.setProperty(vo, "periodo", txtPeriodo.getPeriod());
            PropertyUtils.setProperty(vo, "tabelaDinamica", cmbTabelaDinamica.getSelectedItem());
            PropertyUtils.setProperty(vo, "valor", txtValor.getDouble());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        currentObject = vo;
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    /**
     * Loads the codes of the register's dynamic table; without them no line can be saved.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Only codes whose tipo equals the register code are loaded, e.g. tipo = "X291" on the
            // X291 screen; super.afterShow runs first.
            List tabelas = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo", registro, 0, null, Boolean.TRUE);
            // A null result and an empty list are treated alike and stop the screen with
            // FrameDependenceException.
            if (tabelas == null || tabelas.isEmpty()) {
                throw new FrameDependenceException("Tabela Dinamica do Sped ECF não estão cadastradas (" + registro + "). Entre em contato com o suporte técnico.");
            }
            setTabelasDinamicas(tabelas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A service error is logged and becomes the same dependence exception, with the
            // service message appended.
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }
    }

    /**
     * The codes offered for a line: those of the register's dynamic table.
     */
    void setTabelasDinamicas(List<SecfTabelaDinamica> tabelas) {
        // Replaces the whole model, so earlier codes are dropped and the new model starts on the
        // first code; initCampos must already have created the combo.
        cmbTabelaDinamica.setModel(new DefaultComboBoxModel(tabelas.toArray()));
    }

    @Override
    public boolean isValidBeforeSave() {
        Object vo = currentObject;
        if (!TextValidation.validateRequired(propriedade(vo, "periodo"))) {
            DialogsHelper.showError("Informe o Período!");
            txtPeriodo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(propriedade(vo, "tabelaDinamica"))) {
            // For X292 the message reads "Informe o Código referente a operação (X292 - Operações
            // com o Exterior - ...)!"; valor is never checked.
            DialogsHelper.showError("Informe o Código referente a operação (" + registro + " - " + titulo + ")!");
            cmbTabelaDinamica.requestFocus();
            return false;
        }
        return true;
    }
}
