/*
 * Modal dialog that asks only for the environment, production or restricted production, and then
 * generates an eSocial retification event for an InterfaceVOEsocial through the
 * "gerarEventoRetificacao" operation of the colaborador sanitation service.
 * panelRetificacaoEventos stores the object and the retification type in vo and tipoRet before
 * showing the dialog. Neither constructor preselects a radio button, so gerarEvento refuses to run
 * until one is chosen. The dialog closes after success, after a service error, or on Cancelar.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class EventosRetificacaoEsocialPanel extends javax.swing.JDialog {

    /**
     * Set by panelRetificacaoEventos and sent to the service as "vo" without a null check here.
     */
    InterfaceVOEsocial vo = null;
    /**
     * Sent as "tipoRet", separate from the Short environment sent as "tipoEvento".
     */
    Long tipoRet;
    /**
     * Per-instance logger, used only when the service call fails.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public EventosRetificacaoEsocialPanel() {
        initComponents();
    }

    /**
     * The parent and modal arguments are passed to JDialog, which sets the owner and modality.
     */
    private EventosRetificacaoEsocialPanel(javax.swing.JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        rdbProducao = new contato.swing.ContatoRadioButton();
        rdbProducaoRestrita = new contato.swing.ContatoRadioButton();
        contatoButton2 = new contato.swing.ContatoButton();
        contatoButton1 = new contato.swing.ContatoButton();

        // JDialog forwards setLayout and add to its content pane, so this matches the explicit
        // getContentPane() calls in the exclusion dialog.
        setLayout(new java.awt.GridBagLayout());

        // Grouping makes the two radio buttons mutually exclusive; the radios sit in row 3 and the
        // buttons in row 4, with Gerar Evento in column 0.
        contatoButtonGroup1.add(rdbProducao);
        rdbProducao.setText("Produção ");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(rdbProducao, gridBagConstraints);

        contatoButtonGroup1.add(rdbProducaoRestrita);
        rdbProducaoRestrita.setText("Produção Restrita");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(rdbProducaoRestrita, gridBagConstraints);

        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        contatoButton2.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        add(contatoButton2, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Gerar Evento");
        contatoButton1.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(contatoButton1, gridBagConstraints);
    }

    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        fecharPanel();
    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        gerarEvento();
    }

    private void fecharPanel() {

        dispose();

    }

    private void gerarEvento() {

        try {

            // tipo stays null when neither radio is selected, which is the only case the check
            // below rejects.
            Short tipo = null;

            if (rdbProducao.isSelected()) {
                tipo = EnumConstEventoProducao.EVENTO_PRODUCAO.getValue();
            } else if (rdbProducaoRestrita.isSelected()) {
                tipo = EnumConstEventoProducao.EVENTO_PRODUCAO_TESTE.getValue();
            }

            // Returning here keeps the dialog open so the user can choose an environment and try
            // again.
            if (tipo == null) {
                DialogsHelper.showError("Selecione o Tipo de Registro");
                return;
            }

            // Besides the user and the logged company, the request also carries the RH company
            // from StaticObjects as "empresaRh".
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("tipoEvento", tipo);
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            r.setAttribute("tipoRet", tipoRet);
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoRetificacao");
            DialogsHelper.showInfo("Evento de Retificação criado com sucesso!");
            dispose();
        } catch (ExceptionService ex) {

            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            dispose();

        }

    }

    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoButton contatoButton2;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoRadioButton rdbProducao;
    private contato.swing.ContatoRadioButton rdbProducaoRestrita;

    /**
     * Blocks the caller until the dialog closes, because it is created modal and shown with
     * setVisible(true).
     */
    public static void panelRetificacaoEventos(InterfaceVOEsocial vo, Long tipoEvento) {

        // The owner is a new, never-shown JFrame; the 400x200 bounds are set before centring so
        // the final size is used.
        EventosRetificacaoEsocialPanel dialog = new EventosRetificacaoEsocialPanel(new javax.swing.JFrame(), true);
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        // The dialog is modal, so vo and tipoRet are set before it is shown; it stays on top of
        // other windows.
        dialog.setAlwaysOnTop(true);
        dialog.setTitle("Gerar Eventos Alteração");
        dialog.vo = vo;
        dialog.tipoRet = tipoEvento;
        dialog.setVisible(true);

    }
}
