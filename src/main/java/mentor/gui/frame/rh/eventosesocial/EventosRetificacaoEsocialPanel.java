/*
 * Shows a modal dialog that asks only for Produção or Produção Restrita and then calls
 * gerarEventoRetificacao to generate a rectification event for the record in vo.
 * panelRetificacaoEventos stores vo and tipoRet on a new dialog, keeps it above other windows and
 * blocks in setVisible. Gerar Evento runs gerarEvento, which maps the choice to a short code and
 * adds it to a CoreRequestContext, together with vo, tipoRet and the values of
 * StaticObjects.getUsuario, getLogedEmpresa and getEmpresaRh. Cancel, a successful call and a
 * service failure each dispose the dialog.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;

import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class EventosRetificacaoEsocialPanel extends JDialog {

   /**
    * Holds the record to rectify. It stays null unless panelRetificacaoEventos assigns it, and
    * gerarEvento forwards it without a null check.
    */
   InterfaceVOEsocial vo = null;
   /**
    * Copied from the tipoEvento argument of panelRetificacaoEventos and sent unchanged as the
    * tipoRet attribute.
    */
   Long tipoRet;
   /**
    * An instance field built from getClass(), so each dialog gets its own logger reference.
    */
   private TLogger logger = TLogger.get(getClass());
    /**
     * Neither constructor preselects an option, so the dialog always opens with both radio buttons
     * clear and the null check in gerarEvento decides.
     */
    public EventosRetificacaoEsocialPanel() {
        initComponents();
    }

    private EventosRetificacaoEsocialPanel(JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    @SuppressWarnings("unchecked")

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        rdbProducao = new ContatoRadioButton();
        rdbProducaoRestrita = new ContatoRadioButton();
        contatoButton2 = new ContatoButton();
        contatoButton1 = new ContatoButton();

        // JDialog forwards setLayout and add to its content pane, so these calls lay out the
        // content pane just as the other dialogs do through getContentPane().
        setLayout(new java.awt.GridBagLayout());

        contatoButtonGroup1.add(rdbProducao);
        rdbProducao.setText("Produção ");
        // Each component gets its own GridBagConstraints, so the anchor set here does not carry
        // over to the buttons.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(rdbProducao, gridBagConstraints);

        contatoButtonGroup1.add(rdbProducaoRestrita);
        rdbProducaoRestrita.setText("Produção Restrita");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(rdbProducaoRestrita, gridBagConstraints);

        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        contatoButton2.setText("Cancelar");
        // Fixing all three sizes at 130 by 20 stops the grid from stretching or shrinking the
        // button.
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
        this.dispose();
    }

    /**
     * Leaving tipo null when nothing is selected turns the null check into the only validation.
     * There are no dates, and vo and tipoRet go through unchecked.
     */
    private void gerarEvento() {
        try {
            Short tipo = null;
            if (rdbProducao.isSelected()) {
                tipo = EnumConstEventoProducao.EVENTO_PRODUCAO.getValue();
            } else if (rdbProducaoRestrita.isSelected()) {
                tipo = EnumConstEventoProducao.EVENTO_PRODUCAO_TESTE.getValue();
            }
            if (tipo == null) {
                DialogsHelper.showError("Selecione o Tipo de Registro");
                return;
            }
            // Inputs are passed as string-keyed attributes, which the compiler cannot check. The
            // key for the option here is tipoEvento, and empresaRh is added from
            // StaticObjects.getEmpresaRh.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("tipoEvento", tipo);
            r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            r.setAttribute("tipoRet", tipoRet);
            // An ExceptionService from this call skips the success message and goes to the catch
            // block; other exception types are not caught here.
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoRetificacao");
            DialogsHelper.showInfo("Evento de Retificação criado com sucesso!");
            this.dispose();

        } catch (ExceptionService ex) {
            // Logs the failure with its stack trace, shows the message and closes the dialog, so
            // retrying needs a new call to panelRetificacaoEventos.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }

    /**
     * tipoEvento is stored in tipoRet. The dialog is modal, so vo and tipoRet are assigned before
     * setVisible, which blocks until the dialog closes.
     */
    public static void panelRetificacaoEventos(InterfaceVOEsocial vo, Long tipoEvento) {
        EventosRetificacaoEsocialPanel dialog = new EventosRetificacaoEsocialPanel(new javax.swing.JFrame(), true);
        // The size is set before setLocationRelativeTo(null), so the 400 by 200 window is what
        // gets centred.
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        // Keeps the dialog above other windows while it waits for input.
        dialog.setAlwaysOnTop(true);

        dialog.setTitle("Gerar Eventos Alteração");
        dialog.vo = vo;
        dialog.tipoRet = tipoEvento;
        dialog.setVisible(true);

    }

    /**
     * These fields are declared after the methods; placement does not matter in Java, and
     * initComponents assigns all of them before any method reads them.
     */
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProducaoRestrita;
}
