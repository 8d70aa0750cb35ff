/*
 * Swing screen for editing a LoteGuiaGNRE batch and its list of GuiaGNRE records, plugged into the
 * lifecycle of BasePanel. currentObjectToScreen copies a loaded batch into the fields and the
 * guide table. screenToCurrentObject builds a fresh batch from those fields and rows, and
 * isValidBeforeSave checks it. Guides enter the table through the search button, which skips
 * guides already listed, or through exibirGuias and setarNotasEnvio, which add rows unfiltered.
 * Edit and delete throw ExceptionService once the batch is flagged as sent, and dataAtualizacao is
 * the only non-widget state, carried from load to save. Two further paths call services: one
 * writes the service's XML for the current batch to a chosen file, and confirmBeforeAction queries
 * a UF configuration built from the first guide.
 */
package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.LoteGuiaGNRE;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.guiagnre.model.LoteGuiaGNREColumnModel;
import mentor.gui.frame.fiscal.guiagnre.model.LoteGuiaGNRETableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefaturamento.LoteFaturamentoConstants;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Search and remove buttons reach this class's actionPerformed through listeners added in
 * initPropertiesComp. The consult and XML buttons use their own anonymous listeners from
 * initComponents.
 */
public class LoteGuiaGNREFrame extends BasePanel implements FocusListener, New, Edit, OptionMenuClass, ContatoBeforeConfirm, ActionListener {

    private static final TLogger logger = TLogger.get(LoteGuiaGNREFrame.class);
    /**
     * Update timestamp of the loaded batch, not shown on screen. currentObjectToScreen stores it
     * and screenToCurrentObject copies it into the rebuilt batch, so the value survives the round
     * trip. clearScreen nulls it so a new batch does not inherit the previous one's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnConsultarStatusLote;
    private ContatoButton btnGerarXMLSemValidade;
    private ContatoButton btnPesquisarGuias;
    private ContatoButton btnRemoverGuias;
    private ContatoCheckBox chcEnviadoReceita;
    private ContatoComboBox cmbVersaoNFe;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoTable tblGuias;
    private ContatoIntegerTextField txtCodigoStatus;
    private ContatoDateTextField txtDataEmissao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivo;
    private ContatoTextField txtNumeroReciboNfe;

    /**
     * Order matters: initComponents creates every widget, and initTable then replaces the
     * placeholder table model set there. initPropertiesComp runs last because it marks fields
     * read-only and registers listeners on buttons that must already exist.
     */
    public LoteGuiaGNREFrame() {
        initComponents();
        initTable();
        initPropertiesComp();
    }

    /**
     * Lays out jPanel1 as a GridBagLayout column. Identifier is on rows 0–1, emission date on 2–3,
     * receipt number on 4–5, the version label and combo on 9–10, the status panel on row 12 and
     * the description on row 15. The tabbed guide table is on row 25, and the button panel sits at
     * column 15 to the right, spanning rows 0–8.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblIdentificador = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblGuias = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarGuias = new ContatoButton();
        btnRemoverGuias = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        txtNumeroReciboNfe = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        chcEnviadoReceita = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtCodigoStatus = new ContatoIntegerTextField();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnConsultarStatusLote = new ContatoButton();
        btnGerarXMLSemValidade = new ContatoButton();
        contatoPanel12 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        txtIdentificador = new IdentificadorTextField();
        cmbVersaoNFe = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Emissão ");
        // Each component gets a new GridBagConstraints instance, so settings from one placement
        // never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        jPanel1.add(txtDataEmissao, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblIdentificador, gridBagConstraints);

        contatoPanel1.setMinimumSize(new java.awt.Dimension(900, 448));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(900, 448));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 400));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 400));

        // Placeholder model with four empty rows and no columns; initTable swaps it for the guide
        // table and column models right after construction.
        tblGuias.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(tblGuias);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnPesquisarGuias.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarGuias.setText("Pesquisar");
        btnPesquisarGuias.setMinimumSize(new java.awt.Dimension(130, 20));
        btnPesquisarGuias.setPreferredSize(new java.awt.Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        contatoPanel2.add(btnPesquisarGuias, gridBagConstraints);

        btnRemoverGuias.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnRemoverGuias.setText("Remover");
        btnRemoverGuias.setMinimumSize(new java.awt.Dimension(130, 20));
        btnRemoverGuias.setPreferredSize(new java.awt.Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnRemoverGuias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Guias GNRE", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Spans 40 columns and 30 rows with full weight, so the guide tab takes the space left
        // below the fields.
        jPanel1.add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel2.setText("Número do Recibo Guia GNRE ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        jPanel1.add(txtNumeroReciboNfe, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Status do Lote"));
        chcEnviadoReceita.setText("Enviado a Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcEnviadoReceita, gridBagConstraints);

        contatoLabel4.setText("Cód. Status ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtCodigoStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setMinimumSize(new java.awt.Dimension(300, 30));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(300, 30));
        btnConsultarStatusLote.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnConsultarStatusLote.setText("Consultar Status");
        btnConsultarStatusLote.setMinimumSize(new java.awt.Dimension(200, 20));
        btnConsultarStatusLote.setPreferredSize(new java.awt.Dimension(200, 20));
        // Delegates to consultarLoteFaturamento through btnConsultarStatusLoteActionPerformed
        // rather than through this class's actionPerformed.
        btnConsultarStatusLote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConsultarStatusLoteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnConsultarStatusLote, gridBagConstraints);

        btnGerarXMLSemValidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnGerarXMLSemValidade.setText("Gerar XML sem Validade");
        btnGerarXMLSemValidade.setMinimumSize(new java.awt.Dimension(200, 20));
        btnGerarXMLSemValidade.setPreferredSize(new java.awt.Dimension(200, 20));
        // Runs the XML export in btnGerarXmlSemValidade; nothing happens when no batch is loaded.
        btnGerarXMLSemValidade.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarXMLSemValidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnGerarXMLSemValidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Placed at grid column 15, right of the left-hand fields, and stretched horizontally by
        // weightx.
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        jPanel1.add(contatoPanel4, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(contatoLabel5, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(400, 70));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel12.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoPanel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(cmbVersaoNFe, gridBagConstraints);

        contatoLabel7.setText("Versão Guia GNRE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        jPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }

    private void btnConsultarStatusLoteActionPerformed(ActionEvent evt) {
        consultarLoteFaturamento();
    }

    private void btnGerarXMLSemValidadeActionPerformed(ActionEvent evt) {
        btnGerarXmlSemValidade();
    }

    /**
     * For a non-null batch, loads each of its guides through initializeGuiaGNRE before editing;
     * editAction calls it after its sent check. A null argument does nothing, and the cast fails
     * for anything other than a LoteGuiaGNRE.
     */
    @Override
    public void initializeObject(Object o) {
        if (o != null) {
            for (Object oo : ((LoteGuiaGNRE) o).getGuiasGNRE()) {
                GuiaGNRE vo = (GuiaGNRE) oo;
                initializeGuiaGNRE(vo);
            }
        }
    }

    /**
     * Copies the loaded batch into the widgets and appends its guides to the table. The status
     * code is written only when the batch has one, so a null status leaves the field's current
     * value untouched. dataAtualizacao is kept in the field because no widget shows it.
     */
    @Override
    public void currentObjectToScreen() {
        LoteGuiaGNRE vo = (LoteGuiaGNRE) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            tblGuias.addRows(vo.getGuiasGNRE(), false);
            txtNumeroReciboNfe.setText(vo.getNumeroReciboLote());
            chcEnviadoReceita.setSelectedFlag(vo.getEnviadoReceita());
            if (vo.getStatusLote() != null) {
                txtCodigoStatus.setInteger(vo.getStatusLote().intValue());
            }
            txtMotivo.setText(vo.getMotivo());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Builds a new LoteGuiaGNRE each time instead of changing the loaded one. Only the properties
     * set here, plus dataAtualizacao, reach the saved object, and the guide list comes straight
     * from the table rows.
     */
    @Override
    public void screenToCurrentObject() {
        LoteGuiaGNRE vo = new LoteGuiaGNRE();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setNumeroReciboLote(txtNumeroReciboNfe.getText());
        vo.setEnviadoReceita(chcEnviadoReceita.isSelectedFlag());
        vo.setMotivo(txtMotivo.getText());
        // Narrows the integer status to short. 105 stays 105, but a value above 32767 would wrap,
        // since Java narrowing keeps only the low 16 bits.
        vo.setStatusLote(txtCodigoStatus.getInteger().shortValue());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGuiasGNRE(getGuias(vo));
        currentObject = vo;
    }

    /**
     * Returns the table's row list as the batch's guide list. The loop only casts each row to
     * GuiaGNRE and keeps nothing, so any row that is not a GuiaGNRE raises ClassCastException
     * during the save.
     */
    private List getGuias(LoteGuiaGNRE vo) {
        for (Object o : tblGuias.getObjects()) {
            GuiaGNRE gnre = (GuiaGNRE) o;
        }
        return tblGuias.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().DAOLoteGuiaGNRE();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Validates the object built by screenToCurrentObject in a fixed order: emission date first,
     * then at least one guide. The first failure shows its own message and returns false, so the
     * user sees one error per attempt.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteGuiaGNRE vo = (LoteGuiaGNRE) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDataEmissao());   //Data Emissao.
        if (!retValue) {
            DialogsHelper.showError("Campo data de emissão é obrigatório.");
            return false;
        }

        // A null list and an empty list are both rejected here.
        retValue = (vo.getGuiasGNRE() != null && vo.getGuiasGNRE().size() > 0);   //Lista de Guias.
        if (!retValue) {
            DialogsHelper.showError("Informe as Guias GNRE");
            return false;
        }

        return true;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Calls the base reset first, then drops the timestamp held outside any widget so it cannot
     * leak into the next batch.
     */
    @Override
    public void clearScreen() {

        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        operacoesNewAction();
    }

    /**
     * Sets the defaults for a new batch: not sent, today's date, the LOTE_NAO_LOCALIZADO status
     * value and a fixed description. These fields are read-only on screen (see
     * initPropertiesComp), so these values stay unless code changes them.
     */
    public void operacoesNewAction() {

        chcEnviadoReceita.setSelected(false);
        txtDataEmissao.setCurrentDate(new Date());
        txtCodigoStatus.setInteger(EnumConstNFeStatus.LOTE_NAO_LOCALIZADO.getValue());
        txtMotivo.setText("Lote normal, ainda não enviado a receita.");
    }

    /**
     * Refuses editing only when the sent flag is exactly 1. A null batch or a null flag passes,
     * and the guides are then loaded through initializeObject.
     */
    @Override
    public void editAction() throws ExceptionService {
        LoteGuiaGNRE l = (LoteGuiaGNRE) currentObject;

        if (
            (l != null) && (l.getEnviadoReceita() != null)
            && (l.getEnviadoReceita().shortValue() == (short) 1)) {
            throw new ExceptionService("Não é possível alterar o Lote de Faturamento, pois o mesmo já foi enviado em modo normal");
        }

        initializeObject(currentObject);
    }

    /**
     * Refuses deletion only when all three hold: the batch exists, its flag differs from
     * LoteFaturamentoConstants.NAO_ENVIADA, and it has at least one guide. A sent batch with no
     * guides can therefore still be deleted through super.deleteAction.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        LoteGuiaGNRE l = (LoteGuiaGNRE) currentObject;
        if (l != null
            && l.getEnviadoReceita().shortValue() != LoteFaturamentoConstants.NAO_ENVIADA
            && l.getGuiasGNRE() != null
            && l.getGuiasGNRE().size() > 0) {
            throw new ExceptionService("Não é possível excluir o Lote de Guias, pois o mesmo já foi enviado.");
        }
        super.deleteAction();
    }

    /**
     * Returns an empty list, so the screen offers no extra menu options and processOption receives
     * none to handle.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();

        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
    }

    private void consultarLoteFaturamento() {
    }

    /**
     * Exports the service-generated XML of the current batch to a user-chosen file. It returns
     * silently with no batch or no file. File-writing errors show a generic message, service
     * errors show the service's own message, and both are logged.
     */
    private void btnGerarXmlSemValidade() {

        if (currentObject == null) {
            return;
        }
        String arquivo = "xml_lote_faturamento";
        // Proposes a default name built from the base name with the "xml" extension. The chosen
        // file then goes through getFileName again with "xml" before the null check.
        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");
        if (f == null) {
            return;

        }
        try {

            CoreRequestContext c = new CoreRequestContext();
            // The service reads the batch under the key "loteFaturamento"; the following entries
            // add the logged session's company, user, group and settings from StaticObjects.
            c.setAttribute("loteFaturamento", currentObject);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
            // Passes the combo's selected item unchanged; JComboBox returns null when nothing is
            // selected.
            c.setAttribute("versaoNFe", cmbVersaoNFe.getSelectedItem());
            c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
            c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());

            // The "gerarXMLSemValidadeLoteFat" operation must return a String, which is written to
            // the chosen path as is.
            String conteudo = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeLoteFat");
            CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), conteudo);

            DialogsHelper.showInfo("Arquivo gerado com sucesso.");

        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o arquivo.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Reads the revenue code from the first guide's model chain and the UF sigla from that guide's
     * federative unit. It sends them with fixed tipoAmbiente and courier values to
     * "consultarConfigUf" and discards the result. It assumes the batch holds at least one guide
     * with those links set, and any ExceptionService propagates to the caller.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {

        LoteGuiaGNRE lote = ((LoteGuiaGNRE) currentObject);
        GuiaGNRE g = (GuiaGNRE) lote.getGuiasGNRE().get(0);

        String codReceita = g.getModeloGNREUF().getModeloGNRE().getCodigoReceita();
        String codUf = g.getUnidadeFederativa().getSigla();

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("codReceita", codReceita);
        r.setAttribute("uf", codUf);
        r.setAttribute("tipoAmbiente", (short) 2);
        r.setAttribute("courier", (short) 0);

        ServiceFactory.getServiceGuiaGnre().execute(r, "consultarConfigUf");
    }

    /**
     * Opens the base panel's finder over the guide DAO and loads each result with
     * initializeGuiaGNRE. Results not yet in the table are added in one addRows call, and one
     * message is shown if any were skipped. Example: three results with one already listed add two
     * rows and show the message. The duplicate check is against this table only.
     */
    public void findGuiasGNRE() {

        List result = finderLista(DAOFactory.getInstance().getGuiaGNREDAO());
        List filter = new ArrayList();
        boolean tm = false;

        for (Object o : result) {
            GuiaGNRE n = (GuiaGNRE) o;
            initializeGuiaGNRE(n);

            if (isPassed(n)) {
                filter.add(o);
            } else {
                tm = true;
            }
        }
        tblGuias.addRows(filter, true);
        if (tm) {
            DialogsHelper.showError("Algumas Guias não foram adicionadas ao lote por já existirem no mesmo e/ou por fazerem parte de outros Lotes de Guias.");
        }
    }

    /**
     * Starts a new batch through newAction, which sets defaults but does not clear the table, then
     * appends the given guides without duplicate filtering. A failure in newAction is logged,
     * shown to the user, and the rows are not added.
     */
    public void exibirGuias(List guias) {

        try {
            newAction();
            tblGuias.addRows(guias, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar o recurso.");
        }

    }

    /**
     * True when the guide is not yet in the table; findGuiasGNRE uses it as its filter.
     */
    private boolean isPassed(GuiaGNRE n) {
        if (existeGuiaNaTabela(n)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Deletes the rows the user selected from the table model.
     */
    private void removerGuiasGNRE() {
        tblGuias.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Marks the identifier, date, receipt, status, description and sent flag read-only, so only
     * code such as operacoesNewAction and currentObjectToScreen fills them. It then routes the
     * search and remove buttons to this class's actionPerformed.
     */
    private void initPropertiesComp() {
        txtNumeroReciboNfe.setReadOnly();
        btnConsultarStatusLote.setDontController();
        txtDataEmissao.setReadOnly();
        txtCodigoStatus.setReadOnly();
        txtMotivo.setReadOnly();
        txtIdentificador.setReadOnly();
        chcEnviadoReceita.setReadOnly();
        btnGerarXMLSemValidade.setDontController();

        btnPesquisarGuias.addActionListener(this);
        btnRemoverGuias.addActionListener(this);
    }

    /**
     * Appends rows unfiltered and without initializeGuiaGNRE, unlike findGuiasGNRE.
     */
    public void setarNotasEnvio(List notas) {
        tblGuias.addRows(notas, false);
    }

    /**
     * Replaces the placeholder model from initComponents with the guide table model and its column
     * model.
     */
    private void initTable() {
        tblGuias.setReadWrite();
        tblGuias.setModel(new LoteGuiaGNRETableModel(null));
        tblGuias.setColumnModel(new LoteGuiaGNREColumnModel());
    }

    /**
     * Loads the guide through the base panel's initializeObject using the guide DAO and the
     * argument 2.
     */
    private void initializeGuiaGNRE(final GuiaGNRE vo) {
        initializeObject(DAOFactory.getInstance().getGuiaGNREDAO(), vo, 2);
    }

    /**
     * Linear scan that compares with GuiaGNRE.equals, so that method decides what counts as a
     * duplicate. Each search costs table size times result count comparisons.
     */
    private boolean existeGuiaNaTabela(GuiaGNRE n) {
        List guias = tblGuias.getObjects();
        for (Object o : guias) {
            GuiaGNRE guiaTabela = (GuiaGNRE) o;
            if (guiaTabela.equals(n)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by event source to search or remove; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnPesquisarGuias)) {
            findGuiasGNRE();
        } else if (e.getSource().equals(btnRemoverGuias)) {
            removerGuiasGNRE();
        }

    }

}
