/*
 * Panel that edits an OpcoesRelacManifestoCte: the e-mail server, a copy flag, the billing and
 * cancellation e-mail models, and, for each of six recipient kinds, one billing check box and one
 * cancellation check box. afterShow loads the lists of the three combos from the database.
 * currentObjectToScreen then selects the stored values in those combos, and screenToCurrentObject
 * writes the screen back into currentObject. Billing controls sit in grid column 0 and
 * cancellation controls in column 1.
 */
package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.OpcoesRelacManifestoCte;
import com.touchcomp.basementor.model.vo.ServidorEmail;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * The e-mail options of the MDF-e billing: the server, the models of the billing and cancellation
 * e-mails, and to whom each is sent. Shown as a tab inside OpcoesFaturamentoManifestoCteFrame.
 */
public class OpcoesRelacManifestoCteFrame extends BasePanel {

    private final ContatoComboBox cmbServidorEmail = new ContatoComboBox();
    private final ContatoComboBox cmbModeloEmailFaturamento = new ContatoComboBox();
    private final ContatoComboBox cmbModeloEmailCancelamento = new ContatoComboBox();
    private final ContatoCheckBox chcEnviarCopiaEmail = new ContatoCheckBox();
    /**
     * Index i of this array and of chcCancelamento is the recipient DESTINATARIOS[i]. Both arrays
     * must stay as long as DESTINATARIOS, because initComponents fills them by that length. The
     * getter and setter calls below tie each index to one field, for example index 3 to the Exped
     * flags.
     */
    private final ContatoCheckBox[] chcFaturamento = new ContatoCheckBox[6];
    private final ContatoCheckBox[] chcCancelamento = new ContatoCheckBox[6];

    /**
     * Order matters: it fixes both the check box text and which index maps to which field of the
     * options.
     */
    private static final String[] DESTINATARIOS = {"Tomador/Cliente", "Remetente", "Destinatário", "Expedidor", "Recebedor", "Transportador Agregado"};

    public OpcoesRelacManifestoCteFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        addComponente(new ContatoLabel("Servidor de E-mail"), 0, 0);
        addComponente(cmbServidorEmail, 0, 1);
        chcEnviarCopiaEmail.setText("Enviar cópia do e-mail");
        addComponente(chcEnviarCopiaEmail, 0, 2);
        addComponente(new ContatoLabel("Modelo E-mail Faturamento"), 0, 3);
        addComponente(cmbModeloEmailFaturamento, 0, 4);
        addComponente(new ContatoLabel("Modelo E-mail Cancelamento"), 1, 3);
        addComponente(cmbModeloEmailCancelamento, 1, 4);
        // Row 5 + i holds recipient i in both columns, so the six recipients take rows 5 to 10.
        for (int i = 0; i < DESTINATARIOS.length; i++) {
            chcFaturamento[i] = new ContatoCheckBox();
            chcFaturamento[i].setText("Enviar ao " + DESTINATARIOS[i]);
            addComponente(chcFaturamento[i], 0, 5 + i);
            chcCancelamento[i] = new ContatoCheckBox();
            chcCancelamento[i].setText("Enviar ao " + DESTINATARIOS[i]);
            addComponente(chcCancelamento[i], 1, 5 + i);
        }
    }

    /**
     * Places a component at grid cell (x, y), anchored to the top left with a 5-pixel top and left
     * gap and no fill.
     */
    private void addComponente(java.awt.Component comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbServidorEmail.setObjects(CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorEmail()));
            cmbModeloEmailFaturamento.setObjects(CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOModeloEmail()));
            // The billing and cancellation model combos each run their own query on the same DAO,
            // so they offer the same models.
            cmbModeloEmailCancelamento.setObjects(CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOModeloEmail()));
        } catch (ExceptionService ex) {
            // A lookup failure aborts showing the panel and keeps the cause.
            throw new FrameDependenceException("Erro ao pesquisar os servidores e modelos de e-mail.", ex);
        }
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesRelacManifestoCte vo = (OpcoesRelacManifestoCte) currentObject;
        // With no object, returns without touching the controls, so they keep what they showed
        // before.
        if (vo == null) {
            return;
        }
        cmbServidorEmail.setSelectedItem(vo.getServidorEmailFatCanc());
        cmbModeloEmailFaturamento.setSelectedItem(vo.getModeloEmailFaturamento());
        cmbModeloEmailCancelamento.setSelectedItem(vo.getModeloEmailCancelamento());
        // Flags go through setSelectedFlag and come back through isSelectedFlag in
        // screenToCurrentObject. Both methods must keep the same index-to-field mapping.
        chcEnviarCopiaEmail.setSelectedFlag(vo.getEnviarCopiaEmail());
        chcFaturamento[0].setSelectedFlag(vo.getEnviarEmailFatTomCli());
        chcFaturamento[1].setSelectedFlag(vo.getEnviarEmailFatRemet());
        chcFaturamento[2].setSelectedFlag(vo.getEnviarEmailFatDest());
        chcFaturamento[3].setSelectedFlag(vo.getEnviarEmailFatExped());
        chcFaturamento[4].setSelectedFlag(vo.getEnviarEmailFatReceb());
        chcFaturamento[5].setSelectedFlag(vo.getEnviarEmailFatTranspAgreg());
        chcCancelamento[0].setSelectedFlag(vo.getEnviarEmailCancTomCli());
        chcCancelamento[1].setSelectedFlag(vo.getEnviarEmailCancRemet());
        chcCancelamento[2].setSelectedFlag(vo.getEnviarEmailCancDest());
        chcCancelamento[3].setSelectedFlag(vo.getEnviarEmailCancExped());
        chcCancelamento[4].setSelectedFlag(vo.getEnviarEmailCancReceb());
        chcCancelamento[5].setSelectedFlag(vo.getEnviarEmailCancTranspAgreg());
    }

    @Override
    public void screenToCurrentObject() {
        // Keeps the loaded row (and its identifier) so saving the parent updates it.
        OpcoesRelacManifestoCte vo = (OpcoesRelacManifestoCte) currentObject;
        if (vo == null) {
            // Only when nothing was loaded does a new options row get built.
            vo = new OpcoesRelacManifestoCte();
        }
        // A combo with no selection gives null here.
        vo.setServidorEmailFatCanc((ServidorEmail) cmbServidorEmail.getSelectedItem());
        vo.setModeloEmailFaturamento((ModeloEmail) cmbModeloEmailFaturamento.getSelectedItem());
        vo.setModeloEmailCancelamento((ModeloEmail) cmbModeloEmailCancelamento.getSelectedItem());
        vo.setEnviarCopiaEmail(chcEnviarCopiaEmail.isSelectedFlag());
        vo.setEnviarEmailFatTomCli(chcFaturamento[0].isSelectedFlag());
        vo.setEnviarEmailFatRemet(chcFaturamento[1].isSelectedFlag());
        vo.setEnviarEmailFatDest(chcFaturamento[2].isSelectedFlag());
        vo.setEnviarEmailFatExped(chcFaturamento[3].isSelectedFlag());
        vo.setEnviarEmailFatReceb(chcFaturamento[4].isSelectedFlag());
        vo.setEnviarEmailFatTranspAgreg(chcFaturamento[5].isSelectedFlag());
        vo.setEnviarEmailCancTomCli(chcCancelamento[0].isSelectedFlag());
        vo.setEnviarEmailCancRemet(chcCancelamento[1].isSelectedFlag());
        vo.setEnviarEmailCancDest(chcCancelamento[2].isSelectedFlag());
        vo.setEnviarEmailCancExped(chcCancelamento[3].isSelectedFlag());
        vo.setEnviarEmailCancReceb(chcCancelamento[4].isSelectedFlag());
        vo.setEnviarEmailCancTranspAgreg(chcCancelamento[5].isSelectedFlag());
        currentObject = vo;
    }
}
