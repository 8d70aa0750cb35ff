/*
 * Shows a small modal dialog that collects a validity start date, an optional end date and a
 * choice between Produção and Produção Restrita. It then asks the alteration service to generate
 * an alteration event for the record held in objeto. panelAlteracaoEventos builds the dialog
 * through the private constructor, stores the record and blocks in setVisible. The Gerar Evento
 * button runs gerarEvento, which validates the inputs and packs them, along with the values of
 * StaticObjects.getUsuario and getLogedEmpresa, into a CoreRequestContext for
 * gerarEventoAlteracaoEsocial. Cancel, a successful call and a service failure all dispose the
 * dialog, which lets the caller continue.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class EventosAlteracaoEsocialPane extends JDialog {

    /**
     * Holds the record the event is generated for. It is package-private so panelAlteracaoEventos
     * can set it after construction, and it is null until then, which gerarEvento rejects.
     */
    Object objeto;
    /**
     * Static and shared by every instance; it is used only to record the service failures caught
     * in gerarEvento.
     */
    private static final TLogger logger = TLogger.get(EventosAlteracaoEsocialPane.class);
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    /**
     * Both radio buttons join contatoButtonGroup1, so at most one is selected, and gerarEvento
     * maps the choice to EVENTO_PRODUCAO or EVENTO_PRODUCAO_TESTE.
     */
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProducaoRestrita;
    private ContatoDateTextField txtFinalValidade;
    private ContatoDateTextField txtInicioValidade;

    /**
     * Only this public constructor preselects Produção. The private one used by
     * panelAlteracaoEventos leaves both options clear, so the selection check in gerarEvento can
     * fire for that dialog.
     */
    public EventosAlteracaoEsocialPane() {
        initComponents();
        rdbProducao.setSelected(true);
    }

    /**
     * The parent and modal arguments are passed to JDialog, which sets the owner and modality.
     */
    private EventosAlteracaoEsocialPane(JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Lays the controls out on a grid. Labels go in row 1, date fields in row 2, radio buttons in
     * row 3 and action buttons in row 4. Column 0 holds the start date, Produção and Gerar Evento,
     * and column 1 holds the rest.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtInicioValidade = new ContatoDateTextField();
        txtFinalValidade = new ContatoDateTextField();
        contatoButton1 = new ContatoButton();
        contatoButton2 = new ContatoButton();
        rdbProducao = new ContatoRadioButton();
        rdbProducaoRestrita = new ContatoRadioButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Inicio Validade");
        // A fresh GridBagConstraints is made for each component, so a setting such as the anchor
        // on the radio buttons does not carry over to later adds.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtInicioValidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtFinalValidade, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Gerar Evento");
        // Minimum, preferred and maximum sizes are all 130 by 20, so the layout keeps the button
        // at that fixed size.
        contatoButton1.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        contatoButton2.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoButton2, gridBagConstraints);

        contatoButtonGroup1.add(rdbProducao);
        rdbProducao.setText("Produção ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(rdbProducao, gridBagConstraints);

        contatoButtonGroup1.add(rdbProducaoRestrita);
        rdbProducaoRestrita.setText("Produção Restrita");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(rdbProducaoRestrita, gridBagConstraints);
    }

    private void contatoButton2ActionPerformed(ActionEvent evt) {

        fecharPanel();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {

        gerarEvento();
    }


    /**
     * Opens the dialog for the given record. The dialog is modal, so objeto and the title are set
     * before setVisible, which blocks until the dialog closes.
     */
    public static void panelAlteracaoEventos(Object objeto) {
        EventosAlteracaoEsocialPane dialog = new EventosAlteracaoEsocialPane(new javax.swing.JFrame(), true);
        // The 400 by 200 size is set first so that setLocationRelativeTo(null) can centre a window
        // of that size on the screen; reversing the two calls would centre a zero-size window.
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Gerar Eventos Alteração");
        dialog.objeto = objeto;
        dialog.setVisible(true);
    }

    private void fecharPanel() {
        this.dispose();
    }

    /**
     * Checks run in a fixed order: start date, then record, then option. If both the date and the
     * record are missing, the user sees only the date error and the dialog stays open.
     */
    private void gerarEvento() {
        try {
            if (txtInicioValidade.getCurrentDate() == null) {
                DialogsHelper.showError("Inicio da Validade Obrigatorio");
                return;
            }
            // No control in this dialog can supply a record, so the dialog is closed rather than
            // left open for correction.
            if (objeto == null) {
                DialogsHelper.showError("Evento não informado");
                this.dispose();
                return;
            }
            // This check is needed because the dialog opened by panelAlteracaoEventos starts with
            // no option selected.
            if ((rdbProducao.isSelected() == false) && (rdbProducaoRestrita.isSelected() == false)) {
                DialogsHelper.showError("Selecione o Tipo de Evento, Produção Restrita ou Produção");
                return;
            }
            // Only the two grouped options exist, so once the check above passes, anything other
            // than Produção means Produção Restrita.
            Short tipo = null;
            if (rdbProducao.isSelected()) {
                tipo = EnumConstEventoProducao.EVENTO_PRODUCAO.getValue();
            } else {
                tipo = EnumConstEventoProducao.EVENTO_PRODUCAO_TESTE.getValue();
            }
            // Inputs travel as string-keyed attributes, so the compiler does not check the keys.
            // The final date is never validated and may be passed as null.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("objeto", objeto);
            request.setAttribute("tipo", tipo);
            request.setAttribute("dataInicio", txtInicioValidade.getCurrentDate());
            request.setAttribute("dataFinal", txtFinalValidade.getCurrentDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // An ExceptionService thrown here skips the success message and goes to the catch
            // block; other exception types are not caught in this method.
            CoreServiceFactory.getServiceAlteracaoESocialAux().execute(request, "gerarEventoAlteracaoEsocial");
            DialogsHelper.showInfo("Evento de Alteração criado com Sucesso! Pesquise o Registro novamente.");
            this.dispose();
        } catch (ExceptionService ex) {
            // Logs the failure with its stack trace, shows the message and closes the dialog, so
            // retrying means calling panelAlteracaoEventos again.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }
}//end EventosAlteracaoEsocialPane
