/*
 * Edits one TipoOcorrenciaPonto record in a form laid out with GridBagLayout, through the hooks
 * that BasePanel defines. afterShow fills the status combo with every StatusIntegracaoPonto.
 * currentObjectToScreen copies a loaded record into the widgets, and screenToCurrentObject builds
 * a new record from them. isValidBeforeSave then checks that new record, so it depends on
 * screenToCurrentObject having run first. getDAO supplies the DAO for occurrence types, and the
 * constructor points the event search panel at the DAO for TipoCalculoEvento.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto.status;

import com.touchcomp.basementor.constants.enums.tipoocorrenciaponto.EnumTipoOcorrenciaPontoTipoReferencia;
import com.touchcomp.basementor.model.vo.StatusIntegracaoPonto;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementorvalidator.entities.impl.tipoocorrenciaponto.ValidTipoOcorrenciaPonto;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class TipoOcorrenciaPontoFrame extends BasePanel {

    /**
     * Keeps the loaded record's update timestamp, which no widget shows. currentObjectToScreen
     * sets it and screenToCurrentObject copies it into the new record, so the value survives a
     * save.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcCompoeAberturaPerido;
    private ContatoCheckBox chcCompoeApuracao;
    private ContatoCheckBox chcDescontarVA;
    private ContatoCheckBox chcDescontarVT;
    private ContatoCheckBox chcPagamentoHorasIntegral;
    private ContatoCheckBox chcReprocessar;
    private ContatoComboBox cmbTipoOcorrencia;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private SearchEntityFrame pnlEvento;
    private ContatoRadioButton rdbReferenciaDia;
    private ContatoRadioButton rdbReferenciaHora;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtReferenciaPadrao;

    public TipoOcorrenciaPontoFrame() {
        initComponents();
        // Must come after initComponents, which creates pnlEvento; the panel then searches
        // TipoCalculoEvento records through this DAO.
        pnlEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
    }

    /**
     * Creates every widget and places it by gridy. Labels and fields stack in column 0 from row 0
     * to row 9, most fields span two columns, and the check boxes take rows 10 to 16, leaving row
     * 15 empty.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        cmbTipoOcorrencia = new ContatoComboBox();
        pnlEvento = new SearchEntityFrame();
        rdbReferenciaDia = new ContatoRadioButton();
        rdbReferenciaHora = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        txtReferenciaPadrao = new ContatoDoubleTextField();
        chcDescontarVA = new ContatoCheckBox();
        chcDescontarVT = new ContatoCheckBox();
        chcPagamentoHorasIntegral = new ContatoCheckBox();
        chcCompoeApuracao = new ContatoCheckBox();
        chcCompoeAberturaPerido = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcReprocessar = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The user cannot type an identifier; the field is filled only by currentObjectToScreen,
        // and only from a positive stored id.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Status Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoOcorrencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the event panel has a horizontal weight, so it takes any extra width the form
        // receives.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEvento, gridBagConstraints);

        // Both radio buttons share contatoButtonGroup1, so selecting one clears the other;
        // together they encode tipoReferencia.
        contatoButtonGroup1.add(rdbReferenciaDia);
        rdbReferenciaDia.setText("Referencia Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(rdbReferenciaDia, gridBagConstraints);

        contatoButtonGroup1.add(rdbReferenciaHora);
        rdbReferenciaHora.setText("Referencia Hora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(rdbReferenciaHora, gridBagConstraints);

        contatoLabel2.setText("Referencia Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtReferenciaPadrao, gridBagConstraints);

        chcDescontarVA.setText("Descontar VA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcDescontarVA, gridBagConstraints);

        chcDescontarVT.setText("Descontar VT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcDescontarVT, gridBagConstraints);

        // Labelled Abonar Dia, but both copy methods bind this box to geraHoraExtraIntegral.
        chcPagamentoHorasIntegral.setText("Abonar Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcPagamentoHorasIntegral, gridBagConstraints);

        chcCompoeApuracao.setText("Compoe Apuração de Ponto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcCompoeApuracao, gridBagConstraints);

        // Placed in row 13, above chcCompoeApuracao in row 14, even though it is added after it;
        // gridy alone sets the order on screen.
        chcCompoeAberturaPerido.setText("Compoe Abertura de Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcCompoeAberturaPerido, gridBagConstraints);

        // Added after the check boxes, but gridy puts the description label and field in rows 4
        // and 5, between the status combo and the event panel.
        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // A minimum and preferred size of 350 by 25 keep GridBagLayout from shrinking the
        // description field to its content.
        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chcReprocessar.setText("Reprocessar quando necessario no recurso 1521, quando estiver neste tipo de ocorrência (Voltar para situação Normal)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weighty of 1.0 on this last row takes all spare vertical space, so together with
        // FIRST_LINE_START it keeps the form pinned to the top.
        gridBagConstraints.weighty = 1.0;
        add(chcReprocessar, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {

        // A null currentObject leaves every widget as it was.
        if (currentObject != null) {
            TipoOcorrenciaPonto vo = (TipoOcorrenciaPonto) currentObject;
            // A null or non-positive identifier is not written, so the field keeps whatever text
            // it held before.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            cmbTipoOcorrencia.setSelectedItem(vo.getStatusPonto());
            // The event is handed to the search panel and then drawn by the panel's own
            // currentObjectToScreen.
            pnlEvento.setCurrentObject(vo.getTipoCalculoEvento());
            pnlEvento.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();

            // Only the hours value selects Referencia Hora, and any other stored value selects
            // Referencia Dia. A null tipoReferencia throws from equals.
            if (vo.getTipoReferencia().equals(EnumTipoOcorrenciaPontoTipoReferencia.TIPO_REFERENCIA_HORAS.getValue())) {
                rdbReferenciaHora.setSelected(true);
            } else {
                rdbReferenciaDia.setSelected(true);
            }

            txtReferenciaPadrao.setDouble(vo.getReferenciaPadrao());
            chcDescontarVA.setSelectedFlag(vo.getDescontarVA());
            chcDescontarVT.setSelectedFlag(vo.getDescontarVT());
            chcPagamentoHorasIntegral.setSelectedFlag(vo.getGeraHoraExtraIntegral());
            chcCompoeApuracao.setSelectedFlag(vo.getCompoeApuracaoPonto());
            chcCompoeAberturaPerido.setSelectedFlag(vo.getCompoeAberturaPeriodo());
            txtDescricao.setText(vo.getDescricao());
            chcReprocessar.setSelectedFlag(vo.getReprocessar());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record on each call instead of editing the loaded one. Any field not copied
        // here, apart from dataAtualizacao, keeps the new object's default.
        TipoOcorrenciaPonto vo = new TipoOcorrenciaPonto();
        // A blank or non-positive identifier leaves the new record's identifier unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // The cast assumes the combo holds StatusIntegracaoPonto items, as afterShow loads them;
        // with no selection the status is null.
        vo.setStatusPonto((StatusIntegracaoPonto) cmbTipoOcorrencia.getSelectedItem());
        vo.setTipoCalculoEvento((TipoCalculoEvento) pnlEvento.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        // Referencia Dia maps to the daily value, and anything else maps to hours, including a
        // fresh form where neither button has been chosen, which saves as hours.
        if (rdbReferenciaDia.isSelected()) {
            vo.setTipoReferencia(EnumTipoOcorrenciaPontoTipoReferencia.TIPO_REFERENCIA_DIARIA.getValue());
        } else {
            vo.setTipoReferencia(EnumTipoOcorrenciaPontoTipoReferencia.TIPO_REFERENCIA_HORAS.getValue());
        }

        vo.setReferenciaPadrao(txtReferenciaPadrao.getDouble());
        vo.setDescontarVA(chcDescontarVA.isSelectedFlag());
        vo.setDescontarVT(chcDescontarVT.isSelectedFlag());
        vo.setGeraHoraExtraIntegral(chcPagamentoHorasIntegral.isSelectedFlag());
        vo.setCompoeApuracaoPonto(chcCompoeApuracao.isSelectedFlag());
        vo.setCompoeAberturaPeriodo(chcCompoeAberturaPerido.isSelectedFlag());
        // The description is stored upper-cased, e.g. "Falta justificada" is saved as "FALTA
        // JUSTIFICADA".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setReprocessar(chcReprocessar.isSelectedFlag());
        // isValidBeforeSave reads this new currentObject, so it checks exactly what this method
        // built.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto();
    }

    @Override
    public void getFirstFocus() {
        cmbTipoOcorrencia.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Any error the validator reports is shown as its text, and returning false stops the
        // save.
        ValidTipoOcorrenciaPonto v = new ValidTipoOcorrenciaPonto();
        v.isValid((TipoOcorrenciaPonto) this.currentObject);
        if (v.hasErrors()) {
            DialogsHelper.showError(v.toString());
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            // Loads every StatusIntegracaoPonto into the status combo. A null or empty result
            // keeps the combo's current model, and a service error is logged and shown without
            // being thrown on.
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto());
            if ((c != null) && (!c.isEmpty())) {
                cmbTipoOcorrencia.setModel(new DefaultComboBoxModel(c.toArray()));
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
