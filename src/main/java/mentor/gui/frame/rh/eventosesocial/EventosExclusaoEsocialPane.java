/*
 * Shows a small modal dialog that collects a validity start date, an optional end date and a
 * choice between Produção and Produção Restrita. It then asks the exclusion service to generate an
 * exclusion event for the record held in objeto. panelExclusaoEventos creates the dialog through
 * the private constructor, assigns the record and waits in setVisible. Gerar Evento calls
 * gerarEvento, which validates the inputs, adds the values of StaticObjects.getUsuario and
 * getLogedEmpresa, and calls gerarEventoExclusaoESocial through a CoreRequestContext. The dialog
 * is disposed on Cancel, after a successful call and after a service failure.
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

public class EventosExclusaoEsocialPane extends JDialog {

    /**
     * Holds the record whose exclusion event is generated. It is package-private so
     * panelExclusaoEventos can assign it after construction, and gerarEvento refuses to run while
     * it is null.
     */
    Object objeto;
    /**
     * Static and shared by every instance; it only records the service errors caught in
     * gerarEvento.
     */
    private static final TLogger logger = TLogger.get(EventosExclusaoEsocialPane.class);
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    /**
     * Grouped in contatoButtonGroup1, so selecting one option clears the other; the chosen option
     * decides the tipo attribute sent to the service.
     */
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProducaoRestrita;
    private ContatoDateTextField txtFinalValidade;
    private ContatoDateTextField txtInicioValidade;

    /**
     * Only this public constructor selects Produção by default. The private constructor used by
     * panelExclusaoEventos does not, so that dialog opens with no option chosen.
     */
    public EventosExclusaoEsocialPane() {
        initComponents();
        rdbProducao.setSelected(true);
    }

    /**
     * The parent and modal arguments are passed to JDialog, which sets the owner and modality.
     */
    private EventosExclusaoEsocialPane(JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Builds a grid with labels in row 1, date fields in row 2, options in row 3 and buttons in
     * row 4. Column 0 takes the start date, Produção and Gerar Evento, and column 1 takes their
     * counterparts.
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
        // Each component gets its own GridBagConstraints, so the NORTH anchor set for the radio
        // buttons cannot leak into other components.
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
        // Equal minimum, preferred and maximum sizes of 130 by 20 pin the button to one size
        // whatever space the grid offers.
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
     * The dialog is modal, so objeto and the title are set before setVisible, which blocks until
     * the dialog closes.
     */
    public static void panelExclusaoEventos(Object objeto) {
        EventosExclusaoEsocialPane dialog = new EventosExclusaoEsocialPane(new javax.swing.JFrame(), true);
        // The size is set before setLocationRelativeTo(null), so the centring is computed for the
        // final 400 by 200 window.
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Gerar Eventos Exclusões");
        dialog.objeto = objeto;
        dialog.setVisible(true);
    }

    private void fecharPanel() {
        this.dispose();
    }

    /**
     * Validation order matters. A missing start date only shows an error and keeps the dialog
     * open, while a missing record closes it. With both missing, only the date error appears.
     */
    private void gerarEvento() {
        try {
            if (txtInicioValidade.getCurrentDate() == null) {
                DialogsHelper.showError("Inicio da Validade Obrigatorio");
                return;
            }
            // The record can only come from panelExclusaoEventos, so nothing typed here can fix
            // its absence, and the dialog is closed.
            if (objeto == null) {
                DialogsHelper.showError("Evento não informado");
                this.dispose();
                return;
            }
            // tipo is set only in the two branches that pass the selection check. The first branch
            // returns early, so tipo is never null when the request is built.
            Short tipo = null;
            // Needed because the dialog from panelExclusaoEventos opens with neither option
            // selected.
            if ((rdbProducao.isSelected() == false) && (rdbProducaoRestrita.isSelected() == false)) {
                DialogsHelper.showError("Selecione o Tipo de Evento, Produção Restrita ou Produção");
                return;
            } else if (rdbProducao.isSelected()) {
                tipo = EnumConstEventoProducao.EVENTO_PRODUCAO.getValue();
            } else {
                tipo = EnumConstEventoProducao.EVENTO_PRODUCAO_TESTE.getValue();
            }
            // Inputs are passed as string-keyed attributes, so the compiler does not check them.
            // No check runs on the final date, so it may be sent as null.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("objeto", objeto);
            request.setAttribute("tipo", tipo);
            request.setAttribute("dataInicio", txtInicioValidade.getCurrentDate());
            request.setAttribute("dataFinal", txtFinalValidade.getCurrentDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // An ExceptionService thrown here jumps to the catch block before the success message;
            // any other exception type passes out of this method.
            CoreServiceFactory.getServiceExclusaoESocialAux().execute(request, "gerarEventoExclusaoESocial");
            DialogsHelper.showInfo("Evento de Exclusão criado com Sucesso!Pesquise o registro novamente.");
            this.dispose();
        } catch (ExceptionService ex) {
            // Logs the error with its stack trace, shows its message and disposes the dialog; the
            // user must reopen it through panelExclusaoEventos to try again.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }
}//end EventosExclusaoEsocialPane
