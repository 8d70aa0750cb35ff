/*
 * Modal dialog that collects a validity start date, an optional end date and a choice between
 * production and restricted production, then asks the service layer to generate an eSocial
 * exclusion event for one object. panelExclusaoEventos builds the dialog, stores the object in
 * objeto and shows it. The Gerar Evento button runs gerarEvento, which validates the input, fills
 * a CoreRequestContext and calls "gerarEventoExclusaoESocial" on the exclusion service. The dialog
 * closes after success, after a service error, when the object is missing, or on Cancelar.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class EventosExclusaoEsocialPane extends JDialog {

    /**
     * Shared by all instances; used only to log service failures in gerarEvento.
     */
    private static final TLogger logger = TLogger.get(EventosExclusaoEsocialPane.class);
    /**
     * Set by panelExclusaoEventos before the dialog is shown; if it is null, gerarEvento reports
     * an error and closes.
     */
    Object objeto;

    /**
     * Unlike the private constructor used by panelExclusaoEventos, this one preselects Produção.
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
     * Grid layout: row 1 holds the labels, row 2 the date fields, row 3 the radio buttons and row
     * 4 the action buttons. Column 0 holds start date, Produção and Gerar Evento; column 1 holds
     * end date, Produção Restrita and Cancelar.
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

        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Inicio Validade");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtInicioValidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        getContentPane().add(txtFinalValidade, gridBagConstraints);

        // Both action buttons get the same fixed 130x20 size, so they line up in row 4.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Gerar Evento");
        contatoButton1.setMaximumSize(new Dimension(130, 20));
        contatoButton1.setMinimumSize(new Dimension(130, 20));
        contatoButton1.setPreferredSize(new Dimension(130, 20));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;

        getContentPane().add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        contatoButton2.setMaximumSize(new Dimension(130, 20));
        contatoButton2.setMinimumSize(new Dimension(130, 20));
        contatoButton2.setPreferredSize(new Dimension(130, 20));
        contatoButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;

        getContentPane().add(contatoButton2, gridBagConstraints);

        // Both radio buttons share this group, so at most one can be selected at a time.
        contatoButtonGroup1.add(rdbProducao);
        rdbProducao.setText("Produção ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(rdbProducao, gridBagConstraints);

        contatoButtonGroup1.add(rdbProducaoRestrita);
        rdbProducaoRestrita.setText("Produção Restrita");
        gridBagConstraints = new GridBagConstraints();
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

    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProducaoRestrita;
    private ContatoDateTextField txtFinalValidade;
    private ContatoDateTextField txtInicioValidade;

    /**
     * Opens the dialog for an object to be excluded. The dialog is modal, so the object and title
     * are set before setVisible, which blocks until the dialog closes.
     */
    public static void panelExclusaoEventos(Object objeto) {
        // The owner is a new JFrame that is never shown; modal is true, so setVisible below blocks
        // the caller until dispose.
        EventosExclusaoEsocialPane dialog = new EventosExclusaoEsocialPane(new javax.swing.JFrame(), true);
        // Sizing comes before setLocationRelativeTo(null), so the dialog is centred on screen
        // using its final 400x200 size.
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Gerar Eventos Exclusões");
        dialog.objeto = objeto;
        dialog.setVisible(true);
    }

    private void fecharPanel() {
        dispose();
    }

    /**
     * Checks run in order: start date, then object, then environment. Only the missing start date
     * and the missing environment leave the dialog open for correction; a missing object closes
     * it.
     */
    private void gerarEvento() {
        try {
            // The end date is not checked; it may be null and is passed on as is.
            if (txtInicioValidade.getCurrentDate() == null) {
                DialogsHelper.showError("Inicio da Validade Obrigatorio");
            } else if (objeto == null) {
                DialogsHelper.showError("Evento não informado");
                dispose();
            } else {
                Short tipo = null;
                // Needed because the dialog opened through panelExclusaoEventos starts with
                // neither radio selected.
                if (!(rdbProducao.isSelected() || rdbProducaoRestrita.isSelected())) {
                    DialogsHelper.showError("Selecione o Tipo de Evento, Produção Restrita ou Produção");
                    return;
                }
                // Produção maps to EVENTO_PRODUCAO and Produção Restrita to EVENTO_PRODUCAO_TESTE.
                if (rdbProducao.isSelected()) {
                    tipo = EnumConstEventoProducao.EVENTO_PRODUCAO.getValue();
                } else {
                    tipo = EnumConstEventoProducao.EVENTO_PRODUCAO_TESTE.getValue();
                }
                // The attribute keys ("usuario", "objeto", "tipo", "dataInicio", "dataFinal",
                // "empresa") are the names the service call receives; user and company come from
                // the current session in StaticObjects.
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("usuario", StaticObjects.getUsuario());
                request.setAttribute("objeto", objeto);
                request.setAttribute("tipo", tipo);
                request.setAttribute("dataInicio", txtInicioValidade.getCurrentDate());
                request.setAttribute("dataFinal", txtFinalValidade.getCurrentDate());
                request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                CoreServiceFactory.getServiceExclusaoESocialAux().execute(request, "gerarEventoExclusaoESocial");
                // Success is reported before closing; the message asks the user to search for the
                // record again.
                DialogsHelper.showInfo("Evento de Exclusão criado com Sucesso!Pesquise o registro novamente.");
                dispose();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            dispose();
        }
    }
}
