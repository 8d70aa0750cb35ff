/*
 * Opened only through showPanelAlteracaoEventos, this dialog collects a validity start date, an
 * optional end date and a Production or Restricted Production environment for a given object. The
 * generate button checks the start date and maps the radio choice to environment code "1" or "2".
 * It then passes the object, the logged user, the code and both dates to ServiceReinfPreEvento,
 * taken from the Spring context. The dialog closes on success and stays open when the service
 * reports the object as not found.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Modal dialog that asks for the validity period and the environment, then creates the EFD-Reinf
 * alteration pre-events of the record it was given.
 */
public class EventosAlteracaoReinfPanel extends JDialog {

    private static final TLogger logger = TLogger.get(EventosAlteracaoReinfPanel.class);

    /**
     * The record whose alteration pre-events are generated; it is handed to the service as is,
     * with no type check here.
     */
    private final Object objeto;
    private final ContatoDateTextField txtInicioValidade = new ContatoDateTextField();
    private final ContatoDateTextField txtFinalValidade = new ContatoDateTextField();
    private final ContatoRadioButton rdbProducao = new ContatoRadioButton();
    private final ContatoRadioButton rdbProducaoRestrita = new ContatoRadioButton();

    private EventosAlteracaoReinfPanel(Object objeto) {
        this.objeto = objeto;
        // Because the dialog is modal, setVisible in showPanelAlteracaoEventos blocks the caller
        // until the dialog is disposed.
        setModal(true);
        setTitle("Gerar Eventos de Alteração");
        initComponents();
    }

    private void initComponents() {
        getContentPane().setLayout(new GridBagLayout());
        ContatoLabel lblInicio = new ContatoLabel();
        lblInicio.setText("Inicio Validade");
        add(lblInicio, 0, 0);
        ContatoLabel lblFinal = new ContatoLabel();
        lblFinal.setText("Final Validade");
        add(lblFinal, 1, 0);
        add(txtInicioValidade, 0, 1);
        add(txtFinalValidade, 1, 1);

        ContatoButtonGroup grupo = new ContatoButtonGroup();
        grupo.add(rdbProducao);
        grupo.add(rdbProducaoRestrita);
        rdbProducao.setText("Produção");
        rdbProducaoRestrita.setText("Produção Restrita");
        // Production is preselected, so the environment is code "1" unless the user switches.
        rdbProducao.setSelected(true);
        add(rdbProducao, 0, 2);
        add(rdbProducaoRestrita, 1, 2);

        ContatoButton btnGerar = new ContatoButton();
        btnGerar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerar.setText("Gerar Evento");
        btnGerar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                gerarEvento();
            }
        });
        add(btnGerar, 0, 3);

        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        add(btnCancelar, 1, 3);
    }

    /**
     * Overloads add with grid coordinates. Each call builds fresh constraints, so no layout
     * setting carries over from one component to the next.
     */
    private void add(java.awt.Component comp, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.insets = new Insets(3, 5, 0, 0);
        getContentPane().add(comp, c);
    }

    public static void showPanelAlteracaoEventos(Object objeto) {
        EventosAlteracaoReinfPanel dialog = new EventosAlteracaoReinfPanel(objeto);
        // The dialog gets a fixed size of 400 by 200 and is then centred on the screen, because
        // the relative component is null.
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private void gerarEvento() {
        // Only the start date is mandatory, so a blank end date goes to the service as null.
        if (txtInicioValidade.getCurrentDate() == null) {
            DialogsHelper.showError("Inicio da Validade Obrigatorio");
            return;
        }
        // The two buttons share one group, so when Production is not selected the choice is
        // Restricted Production, code "2".
        String ambiente = rdbProducao.isSelected() ? "1" : "2";
        try {
            ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            service.criarPreEventosAlteracaoRetificacao(objeto, StaticObjects.getUsuario(), ambiente,
                    txtInicioValidade.getCurrentDate(), txtFinalValidade.getCurrentDate());
            DialogsHelper.showInfo("Evento de Alteração criado com Sucesso!");
            // The dialog closes only after the service returns, so a failure keeps the typed dates
            // for another try.
            dispose();
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
